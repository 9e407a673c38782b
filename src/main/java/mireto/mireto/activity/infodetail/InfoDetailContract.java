/*
 * Pairs the info-detail view callbacks with the presenter requests. first() must be called before
 * getDetailData or addLike, and each request answers through parseData, parseLike or a shown
 * message.
 */
package mireto.mireto.activity.infodetail;

import mireto.mireto.entity.InfoDetailEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

public class InfoDetailContract {

    interface View extends BaseView {
        /**
         * 解析资讯详情数据
         * @param entity
         */
        void parseData(InfoDetailEntity entity);
        void requestError(String message);


        void parseLike(String message);
    }

    interface Presenter extends BasePresenter<View> {


        /**
         * 获取资讯详情数据
         * @param id
         */
        void getDetailData(String id);

        /**
         * 请求网络添加点赞
         * @param id
         */
        void addLike(String id);

        void first();
    }

}
