/*
 * Fetches one page of record entries with Retrofit and RxJava and passes the result to the
 * attached view. first must run before getNetRecord because it creates the service interface. Each
 * request's subscription is kept so that detachView can cancel it.
 */
package mireto.mireto.activity.mepage.record;

import android.util.Log;

import java.util.HashMap;

import mireto.mireto.entity.MyAssociatorEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class RecordPresenter extends BasePresenterImpl<RecordContract.View> implements RecordContract.Presenter {

    RecordInterface recordInterface;
    /**
     * Holds only the newest request; each getNetRecord call replaces it, and detachView cancels
     * whichever one is stored.
     */
    private Subscription getNetRecordSubscription;


    @Override
    public void first() {
        recordInterface = RetrofitManager.getInstance().create(RecordInterface.class);
    }

    @Override
    public void getNetRecord(RecordActivity recordActivity,String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // The page size is fixed at 10 entries; the caller supplies only the page number.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", currentPage);
        getNetRecordSubscription = observe(recordInterface.getNetRecord(map))
                .subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the view as the throwable's localized message, and the
                        // view uses that callback to roll back paging.
                        mView.onError(e.getLocalizedMessage());
                        Log.e("TAG", "会员记录联网失败=" + e);
                    }

                    @Override
                    public void onNext(MyAssociatorEntity myAssociatorEntity) {
                        mView.onResponse(myAssociatorEntity);
                    }
                });
    }

    /**
     * 生命周期结束时取消网络请求
     */
    @Override
    public void detachView() {
        super.detachView();
        if (getNetRecordSubscription != null && !getNetRecordSubscription.isUnsubscribed()) {
            getNetRecordSubscription.unsubscribe();
        }
    }

    private interface RecordInterface {

        @POST("/webapp/user/associatorRecord")
        Observable<MyAssociatorEntity> getNetRecord(@QueryMap HashMap<String, String> map);
    }



}
