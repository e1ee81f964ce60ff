/*
 * Turns calendar and class-status requests into network calls and sends each result back through
 * the presenter to its view. Each method builds an HttpRxObserver whose onStart, onError and
 * onSuccess callbacks drive the view's loading indicator, toast and result callback. It then
 * subscribes that observer to an observable built from an ApiService call and the presenter's
 * activity. Nothing is sent when the presenter or its view is null at call time.
 */
package com.rennonix.dt.rennonix_android.ui.calendarInfo;

import com.rennonix.dt.rennonix_android.base.BaseModel;
import com.rennonix.dt.rennonix_android.data.http.api.ApiService;
import com.rennonix.dt.rennonix_android.data.http.exception.ApiException;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObservable;
import com.rennonix.dt.rennonix_android.data.http.observer.HttpRxObserver;
import com.rennonix.dt.rennonix_android.entity.CourseEntity;
import com.rennonix.dt.rennonix_android.entity.WebViewEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The presenter handed to the constructor goes to BaseModel, and every callback below reaches the
 * view through it.
 */
public class CalendarModel extends BaseModel<CalendarPresenter> implements ICalendarInfoContract.ICalendarModel {

    public CalendarModel(CalendarPresenter presenter) {
        super(presenter);
    }

    @Override
    public void getCalendarInfo(int userId,String username, String date) {
        // This check runs once, when the request starts; the callbacks call presenter.getView()
        // again when the response arrives.
        if (presenter != null && presenter.getView() != null) {
            HttpRxObserver mObserver = new HttpRxObserver<List<CourseEntity>>() {

                // Unlike the other two requests, no loading indicator is shown at start here, yet
                // both outcomes still call closeLoading.
                @Override
                protected void onStart(Disposable d) {
                }

                @Override
                protected void onError(ApiException e) {
                    // On failure the view gets only the error message as a toast, and
                    // getCalendarInfoSucceed is not called.
                    presenter.getView().showToast(e.getMsg());
                    presenter.getView().closeLoading();
                }

                @Override
                protected void onSuccess(List<CourseEntity> entities) {
                    // The indicator is closed before the list is handed over, so the view's
                    // handler runs with loading already dismissed.
                    presenter.getView().closeLoading();
                    presenter.getView().getCalendarInfoSucceed(entities);
                }
            };

            // The subscription is tied to the activity's lifecycle.
            HttpRxObservable.getObservable(ApiService.getInstance().getCalenderApiService().get_calender_info(userId,username, date)
                    , presenter.getActivity()).subscribe(mObserver);
        }
    }

    /**
     * Same flow as getCalendarInfo but against get_calender_details, with a loading indicator
     * shown from the start and results delivered to getCalendarDetailSucceed.
     */
    @Override
    public void getCalendarDetails(int userId,String username, String date) {
        if (presenter != null && presenter.getView() != null) {
            HttpRxObserver mObserver = new HttpRxObserver<List<CourseEntity>>() {

                @Override
                protected void onStart(Disposable d) {
                    presenter.getView().showLoading();
                }
                @Override
                protected void onError(ApiException e) {
                    presenter.getView().showToast(e.getMsg());
                    presenter.getView().closeLoading();
                }

                @Override
                protected void onSuccess(List<CourseEntity> entities) {
                    presenter.getView().closeLoading();
                    presenter.getView().getCalendarDetailSucceed(entities);
                }
            };
            // Same lifecycle binding as above.
            HttpRxObservable.getObservable(ApiService.getInstance().getCalenderApiService().get_calender_details(userId,username,date)
                    ,presenter.getActivity()).subscribe(mObserver);
        }
    }

    /**
     * Asks the course API, not the calendar one, for a class's status; the result is a single
     * WebViewEntity rather than a list.
     */
    @Override
    public void getClassStatus(int userId,String username, String subject,String classDate) {
        if (presenter != null && presenter.getView() != null) {
            HttpRxObserver<WebViewEntity> mObserver = new HttpRxObserver<WebViewEntity>() {

                @Override
                protected void onStart(Disposable d) {
                    presenter.getView().showLoading();
                }

                @Override
                protected void onError(ApiException e) {
                    // Errors reach the view twice, as a toast with the message and as the full
                    // ApiException through getClassStatusError, before loading closes.
                    presenter.getView().showToast(e.getMsg());
                    presenter.getView().getClassStatusError(e);
                    presenter.getView().closeLoading();
                }

                @Override
                protected void onSuccess(WebViewEntity entity) {
                    // Here the result is delivered before closeLoading, the reverse of the order
                    // in the two calendar requests.
                    presenter.getView().getClassStatusSucceed(entity);
                    presenter.getView().closeLoading();
                }
            };
            HttpRxObservable.getObservable(ApiService.getInstance().getCourseApiService().get_class_status(userId,username,subject,classDate)
                    ,presenter.getActivity()).subscribe(mObserver);
        }
    }
}
