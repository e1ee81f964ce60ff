/*
 * Common supertype that makes every subclass Serializable, so instances can be passed in Bundles
 * and Intent extras.
 */
package com.rennonix.dt.rennonix_android.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
