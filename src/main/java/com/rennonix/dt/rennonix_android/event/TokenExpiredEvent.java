/*
 * Carries no data; receiving an instance of this type is the whole signal.
 */
package com.rennonix.dt.rennonix_android.event;

import com.rennonix.dt.rennonix_android.entity.BaseEntity;

/**
 * @description token过期相关
 */

public class TokenExpiredEvent extends BaseEntity {

    public TokenExpiredEvent() {
    }


}
