/*
 * Sends the four course-home network requests for a presenter and passes each result to that
 * presenter's view. Each method first checks that a presenter and view exist. It then builds an
 * HttpRxObserver whose callbacks call the view's success or error method and its loading
 * indicators. Finally it subscribes that observer to the observable that
 * HttpRxObservable.getObservable builds from a course API call and the presenter's activity. The
 * view is read through presenter.getView() each time a callback runs, not stored by the model.
 */
package com.rennonix.dt.rennonix_android.ui.homePage.courseHome;

import com.rennonix.dt.rennonix_android.base.BaseModel;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObservable;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObserver;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CourseHomeModel extends BaseModel<CourseHomePresenter> implements ICourseHomeContract.ICourseModel {
    public CourseHomeModel(CourseHomePresenter presenter) {
        super(presenter);
    }
    @Override
    public void getToDayClass(int userId, String username,String subject) {
        // Without a presenter or a view there is nowhere to deliver the result, so no request is
        // built or subscribed.
        if (presenter == null || presenter.getView() == null) {
            return;
        }
        // The anonymous observer's callbacks receive the request's outcome and reach the view
        // through the presenter that this model holds.
        HttpRxObserver<List<CourseEntity>> observer = new HttpRxObserver<List<CourseEntity>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                    // A failed today's-class request shows the error message as a toast and then
                    // passes the exception to the view's error callback.
                    presenter.getView().showToast(e.getMsg());
                    presenter.getView().getToDayClassError(e);
            }

            @Override
            protected void onSuccess(List<CourseEntity> entity) {
                // Loading is closed before the list is handed to the view.
                presenter.getView().closeLoading();
                presenter.getView().getToDayClassSucceed(entity);
            }

        };
        // The course API call is combined with the presenter's activity, and subscribing the
        // observer to the result is what runs its callbacks.
        HttpRxObservable.getObservable(ApiService.getInstance().getCourseApiService().get_course_today(userId, username,subject), presenter.getActivity()).
                subscribe(observer);

    }
    @Override
    public void getFutureClass(int userId, String username, String subject,int page) {
        if (presenter == null || presenter.getView() == null) {
            return;
        }
        HttpRxObserver<List<CourseEntity>> observer = new HttpRxObserver<List<CourseEntity>>() {
            @Override
            protected void onStart(Disposable d) {
                // Loading is shown when the request starts, so both the success path and the error
                // path close it afterwards.
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // Unlike the today's-class and class-status requests, no toast is shown here; only
                // the error callback runs, followed by closing the loading indicator.
                presenter.getView().getFutureClassError(e);
                presenter.getView().closeLoading();
            }

            @Override
            protected void onSuccess(List<CourseEntity> entity) {
                presenter.getView().getFutureClassSucceed(entity);
                presenter.getView().closeLoading();
            }

        };
        // The page number is passed to the API unchanged; no paging arithmetic is done here.
        HttpRxObservable.getObservable(ApiService.getInstance().getCourseApiService().get_course_future(userId, username,subject,page), presenter.getActivity()).
                subscribe(observer);


    }

    @Override
    public void getClassReplay(int userId, String username, String subject, int page) {
        if (presenter == null || presenter.getView() == null) {
            return;
        }
        HttpRxObserver<List<CourseEntity>> observer = new HttpRxObserver<List<CourseEntity>>() {
            @Override
            protected void onStart(Disposable d) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                presenter.getView().getClassReplayError(e);
                presenter.getView().closeLoading();
            }

            @Override
            protected void onSuccess(List<CourseEntity> entity) {
                presenter.getView().getClassReplaySucceed(entity);
                presenter.getView().closeLoading();
            }

        };
        // Works like the future-class request, but against the replay endpoint.
        HttpRxObservable.getObservable(ApiService.getInstance().getCourseApiService().get_course_replay(userId, username,subject,page), presenter.getActivity()).
                subscribe(observer);

    }
    @Override
    public void getClassStatus(int userId, String username, String subject,String classDate) {
        if (presenter == null || presenter.getView() == null) {
            return;
        }
        HttpRxObserver<WebViewEntity> observer = new HttpRxObserver<WebViewEntity>() {
            @Override
            protected void onStart(Disposable d) {
                presenter.getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // Shows a toast with the message, then calls the error callback, then closes
                // loading.
                presenter.getView().showToast(e.getMsg());
                presenter.getView().getClassStatusError(e);
                presenter.getView().closeLoading();
            }

            @Override
            protected void onSuccess(WebViewEntity entity) {
                // Class status arrives as a single WebViewEntity rather than a list.
                presenter.getView().getClassStatusSucceed(entity);
                presenter.getView().closeLoading();
            }

        };
        HttpRxObservable.getObservable(ApiService.getInstance().getCourseApiService().get_class_status(userId, username,subject,classDate), presenter.getActivity()).
                subscribe(observer);

    }
}
