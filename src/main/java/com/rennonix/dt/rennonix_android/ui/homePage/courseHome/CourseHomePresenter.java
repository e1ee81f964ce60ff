/*
 * Checks login data before handing each course-home request to a CourseHomeModel that it creates
 * with itself. Because the model holds this presenter, the model's callbacks reach the view passed
 * to this presenter's constructor.
 */
package com.rennonix.dt.rennonix_android.ui.homePage.courseHome;

import com.rennonix.dt.rennonix_android.base.BaseActivity;
import com.rennonix.dt.rennonix_android.base.BasePresenter;
import com.rennonix.dt.rennonix_android.util.StringUtils;
import com.rennonix.dt.rennonix_android.util.T;

public class CourseHomePresenter extends BasePresenter<ICourseHomeContract.ICourseHomeView,BaseActivity> implements ICourseHomeContract.ICoursePresenter {
    /**
     * Field initialisers run after the super(...) call, so the view and activity are already set
     * when this model receives the presenter.
     */
    private final CourseHomeModel model = new CourseHomeModel(this);

    public CourseHomePresenter(ICourseHomeContract.ICourseHomeView iCourseHomeView, BaseActivity baseActivity) {
        super(iCourseHomeView,baseActivity);
    }
    @Override
    public void getToDayClass(int userId, String username,String subject) {
        // A missing or empty user name, or a user id of 0, counts as expired login: a short toast
        // is shown and no request is made.
        if (StringUtils.isEmpty(username) || userId == 0){
            T.showShort("登录信息已过期,请重新登录");
            return;
        }
        model.getToDayClass(userId,username,subject);
    }
    @Override
    public void getFutureClass(int userId, String username,String subject, int page) {
        // Same login check as for today's classes; the page is not validated.
        if (StringUtils.isEmpty(username) || userId == 0){
            T.showShort("登录信息已过期,请重新登录");
            return;
        }
        model.getFutureClass(userId,username,subject,page);
    }
    @Override
    public void getClassReplay(int userId, String username, String subject,int page) {
        if (StringUtils.isEmpty(username) || userId == 0){
            T.showShort("登录信息已过期,请重新登录");
            return;
        }
        model.getClassReplay(userId,username,subject,page);
    }
    @Override
    public void getClassStatus(int userId, String username, String subject ,String classDate) {
        // Only the user id and name are checked; the subject and classDate go to the model as
        // given.
        if (StringUtils.isEmpty(username) || userId == 0){
            T.showShort("登录信息已过期,请重新登录");
            return;
        }
        model.getClassStatus(userId,username,subject,classDate);
    }
}
