/*
 * Fetches the Me screen's data through an API object from RetrofitManager and hands each reply to
 * the view, the system messages as a raw string and the user info parsed into a UserAcountEntity;
 * first() must run before either request.
 */
package mireto.mireto.fragment.main.me;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.entity.UserAcountEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;

public class MePresenter extends BasePresenterImpl<MeContract.View> implements MeContract.Presenter{
    /**
     * Null until first() runs, so calling either request method earlier throws a
     * NullPointerException here.
     */
    private ConfigurationApi meInterface;
    @Override
    public void first() {
        meInterface = RetrofitManager.getInstance().create();
    }

    @Override
    public void getNetMessage() {
        // Both requests send the token, a time value and Constants.ID as text, in that order, and
        // answer through the listener that setRequestData receives.
        setRequestData(meInterface.getUserSysMessage(Constants.getToken(),Constants.getTime(),String.valueOf(Constants.ID)), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String t) {
                mView.messageResponse(t);
            }
        });
    }

    @Override
    public void getNetHide() {
        setRequestData(meInterface.getUserInfo(Constants.getToken(),Constants.getTime(),String.valueOf(Constants.ID)), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String t) {
                // Unlike getNetMessage, this body is parsed here. A body that is not valid JSON
                // for UserAcountEntity makes gson throw inside the callback.
                mView.hideResponse(gson.fromJson(t,UserAcountEntity.class));
            }
        });
    }
}
