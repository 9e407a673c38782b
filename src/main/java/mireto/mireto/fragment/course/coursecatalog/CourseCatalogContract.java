/*
 * Defines the two interfaces that tie the course catalog screen together: the view takes a parsed
 * catalog or an error message, and the presenter fetches data and sizes the expandable list.
 */
package mireto.mireto.fragment.course.coursecatalog;

import android.app.Activity;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import mireto.mireto.entity.CatalogEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

public class CourseCatalogContract {
    interface View extends BaseView{
        void parseData(CatalogEntity entity);
        void onError(String errorMsg);
    }
    /**
     * first() must run before getNetData or getTestAnswerData, because the presenter creates its API
     * interface there.
     */
    interface Presenter extends BasePresenter<View>{
        void first();
        void getNetData(String childCourseId);
        /**
         * isExpand holds one flag per group, 0 for expanded and 1 for collapsed.
         */
        void setListHeight (ExpandableListView listView, BaseExpandableListAdapter adapter, int[] isExpand);
        void getTestAnswerData(Activity activity,int paperId);
    }
}
