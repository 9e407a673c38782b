/*
 * Loads the member center data for AssociatorActivity. first() builds the Retrofit service, and
 * getNetAssociator() then posts the token, token time and user id taken from Constants. A
 * successful reply goes to the view's parseData, a non-success reply shows the server message as a
 * toast, and a transport error goes to requestError. detachView cancels the request if it is still
 * pending.
 */
package mireto.mireto.activity.mepage.associator;

import android.util.Log;

import mireto.mireto.entity.MyAssociatorEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AssociatorPresenter extends BasePresenterImpl<AssociatorContract.View> implements AssociatorContract.Presenter {
    private Subscription getNetAssociatorSubscription;
    private final String TAG = "URL";

    @Override
    public void first() {
        //会员中心联网
        associatorInterface = RetrofitManager.getInstance().create(AssociatorInterface.class);
    }

    /**
     * Stays null until first() runs, and getNetAssociator calls through it without a check.
     */
    AssociatorInterface associatorInterface;

    private interface AssociatorInterface {
        /**
         * The three values are sent as query parameters on the POST URL, not in a request body.
         */
        @POST("/webapp/user/associator")
        Observable<MyAssociatorEntity> getNetAssociator(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId);

    }

    @Override
    public void getNetAssociator() {
        // The subscription is kept so detachView can cancel it; a second call overwrites the
        // reference to the earlier one.
        getNetAssociatorSubscription = observe(associatorInterface.getNetAssociator(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID)))
                .subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "获取会员类型和开通记录联网失败==" + e.getLocalizedMessage());
                        mView.requestError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MyAssociatorEntity associator) {
                        // On a non-success reply the view is not called, so its lists keep
                        // whatever they showed before.
                        if (associator.isSuccess()) {
                            mView.parseData(associator);
                        } else {
                            Utils.setToast(associator.getMessage());
                        }
                    }
                });
    }


    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribe is skipped when no request was ever made or the request has already ended.
        if (getNetAssociatorSubscription != null && !getNetAssociatorSubscription.isUnsubscribed()) {
            getNetAssociatorSubscription.unsubscribe();
        }
    }
}
