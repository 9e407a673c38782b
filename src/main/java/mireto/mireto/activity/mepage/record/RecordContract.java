/*
 * Pairs the record screen's presenter and view: the presenter sets up its service in first and
 * fetches a page, and the view receives either an error message or the parsed reply.
 */
package mireto.mireto.activity.mepage.record;

import mireto.mireto.entity.MyAssociatorEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

public class RecordContract {

     interface Presenter extends BasePresenter<View> {
        void getNetRecord(RecordActivity recordActivity,String currentPage);

        void first();
    }

     interface View extends BaseView {
        void onError(String result);

        void onResponse(MyAssociatorEntity result);
    }
}
