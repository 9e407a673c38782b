/*
 * Base presenter that holds the attached view and a shared Gson. setRequestData subscribes on the
 * io scheduler, delivers on the main thread and closes the loading dialog on either outcome. It
 * then turns the item into text for the listener. After detachView, results are still consumed but
 * never reach the listener.
 */
package mireto.mireto.mvp;

import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import mireto.mireto.utils.DialogUtil;
import okhttp3.ResponseBody;
import retrofit2.Call;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * P层基础实现：持有V层，统一发起网络请求（io线程请求，主线程回调）
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    /**
     * Null before attachView and after detachView; listeners that use it are skipped once the
     * presenter is detached.
     */
    protected V mView;
    protected Gson gson = new Gson();
    /** 页面已关闭（视图已解除关联）后，请求结果不再回调 */
    private boolean detached;

    /**
     * 请求结果回调，返回内容为响应文本
     */
    public interface OnResponseBodyListener {
        void onRequestBodyListener(String body);
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // attachView never resets this flag, so a presenter stays silent for good after
        // detachView.
        detached = true;
    }

    protected <T> Observable<T> observe(Observable<T> observable) {
        // Network work runs on io threads, and callbacks are moved to the main thread so listeners
        // may touch views.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> void setRequestData(Observable<T> observable, OnResponseBodyListener listener) {
        setRequestData(observable, true, listener);
    }

    /**
     * @param showDialog 请求期间是否显示加载框（只在主线程发起时显示，后台线程如EventBus的ASYNC回调不显示）
     */
    public <T> void setRequestData(Observable<T> observable, boolean showDialog, final OnResponseBodyListener listener) {
        // A dialog is shown only on the main thread and only when a view with a context is
        // attached.
        if (showDialog && mView != null && mView.getContext() != null && Looper.myLooper() == Looper.getMainLooper()) {
            DialogUtil.showLoadingDialog(mView.getContext());
        }
        observe(observable).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the listener is never called and the error is only logged, so callers
                // get no error callback.
                DialogUtil.cancelLoadingDialog();
                Log.e("TAG", "setRequestData onError: " + e);
            }

            @Override
            public void onNext(T t) {
                // The dialog is closed before the detached check, so it also closes when the page
                // is already gone.
                DialogUtil.cancelLoadingDialog();
                if (listener != null && !detached) {
                    listener.onRequestBodyListener(toText(t));
                }
            }
        });
    }

    /**
     * No dialog and no listener: the result is discarded.
     */
    public <T> void setRequestData(Observable<T> observable) {
        setRequestData(observable, false, null);
    }

    public void setRequestData(Call<ResponseBody> call, OnResponseBodyListener listener) {
        // execute() blocks, but it runs only when the observable is subscribed, which happens on
        // an io thread. This overload also shows the dialog.
        setRequestData(Observable.fromCallable(() -> call.execute().body()), listener);
    }

    private String toText(Object item) {
        // string() reads and consumes the whole body; an IOException yields an empty string.
        if (item instanceof ResponseBody) {
            try {
                return ((ResponseBody) item).string();
            } catch (IOException e) {
                return "";
            }
        }
        // Strings pass through unchanged; any other object is serialised back to JSON with gson.
        return item instanceof String ? (String) item : gson.toJson(item);
    }
}
