/*
 * Defines the two sides of the message page. The presenter loads pages by number and runs a delete
 * confirmation, and the view receives the loaded entity, an error text, or the position of a
 * removed row.
 */
package mireto.mireto.activity.mepage.memessage;

import mireto.mireto.entity.MeMessageEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

/**
 * 我的消息：分页加载消息，确认后删除一条
 */
public class MeMessageContract {
    interface View extends BaseView {
        void onError(String message);

        void onResponse(MeMessageEntity entity);

        /** 删除成功后移除该行 */
        void onResponseRemove(int position);
    }

    interface Presenter extends BasePresenter<View> {
        void first();

        /**
         * currentPage is the page number as a string, counted from 1.
         */
        void getNetData(MeMessageActivity activity, String currentPage);

        /** 弹出删除确认框，确定后删除消息id */
        void popupWindow(MeMessageActivity activity, int id, int position);
    }
}
