package mireto.mireto.activity.mepage.associator;

import mireto.mireto.entity.MyAssociatorEntity;
import mireto.mireto.mvp.BasePresenter;
import mireto.mireto.mvp.BaseView;

public class AssociatorContract {
    /**
     * parseData receives only responses whose success flag is true. requestError receives the
     * failure's localized message.
     */
    interface View extends BaseView {
        void parseData(MyAssociatorEntity associator);

        void requestError(String info);
    }


    /**
     * first() must be called before getNetAssociator because it creates the service that the
     * request uses.
     */
    interface Presenter extends BasePresenter<AssociatorContract.View> {
        void first();

        void getNetAssociator();
    }
}
