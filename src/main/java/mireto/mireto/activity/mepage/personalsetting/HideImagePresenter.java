/*
 * Sends the personal-info page's network requests through the API object that first() creates, so
 * first must run before either request. uploadHideImage posts the file as a multipart part
 * together with the stored token, token time and user id, then toasts the server's message.
 * personalModify submits the field map and reports success or failure to the view, which either
 * locks or restores its fields. The modify subscription is kept so that detachView can cancel it
 * when the page closes.
 */
package mireto.mireto.activity.mepage.personalsetting;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observer;
import rx.Subscription;

public class HideImagePresenter extends BasePresenterImpl<HideImageContract.View> implements HideImageContract.Presenter {
    private ConfigurationApi hideImageInterface;
    /**
     * Holds only the latest modify request; if an earlier one is still running, it is no longer
     * tracked.
     */
    private Subscription modifySubscription;

    @Override
    public void first() {
        hideImageInterface = RetrofitManager.getInstance().create();
    }

    @Override
    public void uploadHideImage(File file) {
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        setRequestData(hideImageInterface.uploadHideImage(map, part), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String body) {
                try {
                    // A body that is not JSON, or that lacks a message, is only logged and shows
                    // no toast.
                    mView.toast(new JSONObject(body).getString("message"));
                } catch (JSONException e) {
                    Log.e("TAG", "上传头像解析失败=" + e);
                }
            }
        });
    }

    @Override
    public void personalModify(Map<String, String> map) {
        modifySubscription = observe(hideImageInterface.personalModify(map)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "修改个人信息联网失败=" + e);
                mView.updateInfoError();
                mView.toast("修改失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // responseBody.string() reads the body once; any read, parse or missing-key
                    // error is routed to onError, so the view restores its fields and shows the
                    // failure toast.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // The keyboard is hidden for both outcomes before the result is applied.
                    mView.hideSoftInput();
                    if (jsonObject.getBoolean("success")) {
                        mView.updateInfoSuccess();
                    } else {
                        mView.updateInfoError();
                    }
                    mView.toast(jsonObject.getString("message"));
                } catch (Exception e) {
                    onError(e);
                }
            }
        });
    }

    /**
     * 页面关闭时取消未完成的修改请求
     */
    @Override
    public void detachView() {
        super.detachView();
        // Runs after super.detachView; the check skips a request that was never started or has
        // already ended.
        if (modifySubscription != null && !modifySubscription.isUnsubscribed()) {
            modifySubscription.unsubscribe();
        }
    }
}
