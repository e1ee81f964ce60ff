/*
 * Fetches the current user's info through the course API service's get_course_my call and delivers
 * it to the presenter's view. A guard, an anonymous observer and a subscription follow the same
 * pattern as the course-home model. A failure shows a toast and closes loading; it calls no view
 * error method, because this contract's view declares none.
 */
package com.rennonix.dt.rennonix_android.ui.homePage.myInfoHome;

import com.rennonix.dt.rennonix_android.base.BaseModel;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObservable;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObserver;
import com.rennonix.dt.rennonix_android.entity.MyInfoEntity;
import com.rennonix.dt.rennonix_android.util.L;

import io.reactivex.disposables.Disposable;

public class MyInfoModel extends BaseModel<MyInfoPresenter> implements IMyInfoContract.IMyInfoModel {
    public MyInfoModel(MyInfoPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getMyInfo(int userId, String username) {
        // Returns early, without sending a request, when there is no presenter or view to receive
        // the result.
        if (presenter == null || presenter.getView() == null) {
            return;
        }
        HttpRxObserver<MyInfoEntity> observer = new HttpRxObserver<MyInfoEntity>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                    presenter.getView().showToast(e.getMsg());
                    presenter.getView().closeLoading();
            }

            @Override
            protected void onSuccess(MyInfoEntity entity) {
                presenter.getView().closeLoading();
                presenter.getView().getMyInfoSucceed(entity);
                // Logs the entity's string form after it has been handed to the view.
                L.e("response:"+entity.toString());
            }

        };
        HttpRxObservable.getObservable(ApiService.getInstance().getCourseApiService().get_course_my(userId, username), presenter.getActivity()).
                subscribe(observer);

    }

}
