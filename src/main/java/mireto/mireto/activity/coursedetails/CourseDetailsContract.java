/*
 * Declares both sides of the course details screen's MVP pairing. The View is implemented by the
 * activity to receive course data, loading state and the collection flag, and the Presenter issues
 * the matching network calls.
 */
package mireto.mireto.activity.coursedetails;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import mireto.mireto.entity.CoursePlayEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

public class CourseDetailsContract  {
    interface View extends BaseView {
        void getNetInitData(CoursePlayEntity.EntityBean entityBean);

        void showLoading();
        void hideLoading();

        void setCollection(boolean isCollected);
    }

    interface Presenter extends BasePresenter<View> {
        void getNetInitData(Activity activity, String courseId);

        void sendCollection(Activity activity, int courseId, ImageView ivOne);

        void sendNoCollection(Activity activity, int courseId, ImageView ivOne);

        /**
         * Must run before any other Presenter call, because the implementing presenter creates its
         * API client here.
         */
        void first();

        void sendComments(String id, String content, String type, EditText etComments, float rating);

        void courseComplete(String courseId, String kpointId);

        void shareCourseComplete();
    }
}
