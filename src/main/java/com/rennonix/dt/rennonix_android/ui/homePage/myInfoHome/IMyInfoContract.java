/*
 * Declares the my-info presenter, model and view interfaces; the presenter and model take a user
 * id and name, and the view has only a success callback.
 */
package com.rennonix.dt.rennonix_android.ui.homePage.myInfoHome;

import com.rennonix.dt.rennonix_android.base.IBaseView;
import com.rennonix.dt.rennonix_android.entity.MyInfoEntity;

public interface IMyInfoContract {
    interface IMyInfoPresenter {
        void getMyInfo(int userId,String username);
    }
    interface IMyInfoModel {
        void getMyInfo(int userId,String username);
    }

    interface IMyInfoView extends IBaseView {
        void getMyInfoSucceed( MyInfoEntity entity);
    }
}
