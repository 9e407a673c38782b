/*
 * Defines the contract for the details screen. The View receives a parsed CoursePlayEntity, a
 * signal that a comment was sent, and network error messages. The Presenter loads course data,
 * posts a scored comment, and adds or removes a collection.
 */
package mireto.mireto.activity.kpointdetails;

import android.content.Context;
import android.widget.ImageView;

import mireto.mireto.entity.CoursePlayEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

public class KpointDetailsContract {
    interface View extends BaseView {
        void parseData(CoursePlayEntity data);

        void parseDataComments();

        void getNetError(String message);
    }
        interface Presenter extends BasePresenter<View> {
        void getNetInitData(Context context, final String id);

        /**
         * score is a float taken from a rating value, and the implementation converts it before
         * sending.
         */
        void sendComments(Context context, String otherId, String content, final String type, float score);
        void sendNoCollection(final Context context, final int id, final ImageView ivCollection);

        void sendCollection(final Context context, final int id, final ImageView ivCollection);

        /**
         * Must be called before any request method, because the implementation creates its API
         * object here.
         */
        void first();

    }
}
