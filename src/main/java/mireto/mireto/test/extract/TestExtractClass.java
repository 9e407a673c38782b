/*
 * Sends add-favourite and remove-favourite requests for a paper and updates a favourite icon when
 * the server confirms. Both public methods build the same parameter map and pass the request to
 * send. send subscribes on the IO scheduler and handles the reply on the main thread, so the
 * ImageView and toasts are touched only there. The icon changes only when the reply's success
 * field is true, the server's message is toasted either way, and a request or parse failure shows
 * a fixed toast instead.
 */
package mireto.mireto.test.extract;

import android.app.Activity;
import android.widget.ImageView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import mireto.mireto.R;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.Utils;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 试卷详情页的公共操作：收藏、取消收藏试卷
 */
public class TestExtractClass {

    /**
     * 收藏试卷，成功后显示已收藏图标
     */
    public void testCollection(Activity activity, int paperId, ImageView iv) {
        send(activity, RetrofitManager.getInstance().create().addTestCollection(map(paperId)), iv, R.drawable.collect_click);
    }

    /**
     * 取消收藏试卷，成功后显示未收藏图标
     */
    public void testNoCollection(Activity activity, int paperId, ImageView iv) {
        send(activity, RetrofitManager.getInstance().create().cancelTestCollection(map(paperId)), iv, R.drawable.collect);
    }

    private Map<String, String> map(int paperId) {
        Map<String, String> map = new HashMap<>();
        // Token, token time and user id are read from Constants on each call, so every request
        // carries their current values.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", String.valueOf(paperId));
        map.put("userId", String.valueOf(Constants.ID));
        return map;
    }

    private void send(final Activity activity, Observable<ResponseBody> call, final ImageView iv, final int icon) {
        // The network call runs on the io scheduler, and callbacks come back on the main thread
        // because onNext changes a view.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only toasts; the icon stays as it was.
                        Utils.setToast(activity, "网络错误");
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // A reply without a success key makes getBoolean throw, and the catch
                            // shows 数据错误 with the icon unchanged.
                            JSONObject json = new JSONObject(body.string());
                            if (json.getBoolean("success")) {
                                iv.setImageResource(icon);
                            }
                            // Runs after the icon change: if success is true but message is
                            // missing, the icon still switches and the toast reads 数据错误.
                            Utils.setToast(activity, json.getString("message"));
                        } catch (Exception e) {
                            Utils.setToast(activity, "数据错误");
                        }
                    }
                });
    }
}
