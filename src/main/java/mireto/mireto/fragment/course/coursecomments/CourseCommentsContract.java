/*
 * Declares the comments screen contract: the presenter loads a page of comments by id, page number
 * and type, and the view receives the entity or an error.
 */
package mireto.mireto.fragment.course.coursecomments;

import mireto.mireto.entity.CourseCommentsEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

public class CourseCommentsContract {
    interface View extends BaseView {
        void onResponse(CourseCommentsEntity entity);
        void onError(String errorMsg);
    }
    interface Presenter extends BasePresenter<View> {
        void first();
        void getNetData(String childCourseId, String page,int type);
    }
}
