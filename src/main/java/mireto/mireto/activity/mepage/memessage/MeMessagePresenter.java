/*
 * Loads the user's inbox messages page by page and deletes one message after the user confirms in
 * a popup dialog. first() must run before the other calls, because it builds the Retrofit service
 * that both requests go through. getNetData posts the token, token time, user id, a fixed page
 * size of 10 and the page number, and hands either the parsed entity or the error text to the
 * view. popupWindow shows a confirm dialog whose OK button sends the delete request, and the reply
 * makes the view drop the row at that adapter position. The popupWindow field is shared by the
 * dialog and the delete callbacks, and detachView cancels both pending requests.
 */
package mireto.mireto.activity.mepage.memessage;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;

import mireto.mireto.R;
import mireto.mireto.entity.MeMessageEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.PopupWindowUtils;
import mireto.mireto.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeMessagePresenter extends BasePresenterImpl<MeMessageContract.View>
        implements MeMessageContract.Presenter {
    /**
     * Kept so detachView can cancel a list request that is still running; each getNetData call
     * overwrites it with the newest subscription.
     */
    private Subscription getNetDataSubscription;
    /**
     * Set each time popupWindow runs; the cancel button and both delete callbacks dismiss whatever
     * dialog it refers to at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * Stays null until first() runs.
     */
    MeMessageInterface meMessageInterface;

    @Override
    public void first() {
        // Builds the implementation of the private interface declared below; without this the
        // request methods would call through a null field.
        meMessageInterface = RetrofitManager.getInstance().create(MeMessageInterface.class);
    }

    @Override
    public void getNetData(MeMessageActivity activity, String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // The page size is fixed at 10 here, unlike the exam screen, which passes its own size.
        map.put("pageSize", String.valueOf(10));
        // currentPage is already a String, so this only turns a null page into the text "null".
        map.put("currentPage", String.valueOf(currentPage));
        // The call is wrapped by the base class's observe before subscribing, and the subscription
        // is stored for detachView.
        getNetDataSubscription = observe(meMessageInterface.getNetData(map))
                .subscribe(new Observer<MeMessageEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the localized message reaches the view, and that can be null for
                        // exceptions created without a message.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MeMessageEntity entity) {
                        mView.onResponse(entity);
                    }
                });
    }

    /**
     * id is the server id of the message to delete; position is its adapter index, reported back
     * to the view only if the delete succeeds.
     */
    @Override
    public void popupWindow(MeMessageActivity activity, int id, int position) {
        //外层布局
        View popupView = LayoutInflater.from(activity).inflate(R.layout.exit_login_papawin, null);
        //popupWindow弹窗的宽高
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//可获取焦点
        popupWindow.setContentView(popupView);
        //设置弹窗显示效果
        new PopupWindowUtils().popupWindow(activity, popupWindow, true);
        //内层布局添加内容
        popupInitView(popupView, id, position);
        //弹窗显示所依附的布局
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.activity_hide_image, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the dialog's title and prompt text, makes cancel just close the dialog, and makes
     * confirm send the delete request with the captured id and position.
     */
    private void popupInitView(View popupView, int id, int position) {
        TextView tv_title = popupView.findViewById(R.id.tv_tilte_papa);
        TextView tv_prompt = popupView.findViewById(R.id.tv_prompt);
        tv_title.setText("删除消息");
        tv_prompt.setText("确定删除");
        Button bt_login_cancel = popupView.findViewById(R.id.bt_login_cancel);
        Button bt_login_determine = popupView.findViewById(R.id.bt_login_determine);
        bt_login_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        bt_login_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the request runs; onNext and onError each dismiss
                // it.
                getNetRemove(id, position);
            }
        });
    }

    /* 删除个人信息*/
    private Subscription getNetRemoveSubscription;

    private void getNetRemove(int id, int position) {
        Log.i("TAG", "MeMessageActivity=删除个人信息=getNetRemove: https://edu.example/webapp/delLetterInbox?" +
                "&userId=" + Constants.ID +
                "&id=" + id);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("id", String.valueOf(id));
        // The reply is typed as Object because its fields are read dynamically in onNext rather
        // than through an entity class.
        getNetRemoveSubscription = observe(meMessageInterface.getNetRemove(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        popupWindow.dismiss();
                        Utils.setToast("删除失败");
                    }

                    @Override
                    public void onNext(Object object) {
                        // Gson turns the deserialised object back into JSON text so that org.json
                        // can read named fields, for example {"success":true,"message":"..."}.
                        String s = new Gson().toJson(object);
                        Log.e("TAG", "onResponse: 666=" + s);
                        popupWindow.dismiss();
                        String message;
                        boolean success;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getBoolean and getString throw JSONException if the key is missing;
                            // then no row is removed and no toast appears, although the dialog is
                            // already closed.
                            success = jsonObject.getBoolean("success");
                            message = jsonObject.getString("message");
                            if (success) {
                                //通知界面移除该条目
                                mView.onResponseRemove(position);
                            }
                            // The server message is shown whether the delete succeeded or not.
                            Utils.setToast(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void detachView() {
        // The base class detaches first, then any request still running is cancelled, so no
        // callback reaches a screen that is gone.
        super.detachView();

        // The null check covers the case where this request never started.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (getNetRemoveSubscription != null && !getNetRemoveSubscription.isUnsubscribed()) {
            getNetRemoveSubscription.unsubscribe();
        }
    }


    private interface MeMessageInterface {

        @POST("/webapp/letter")
        Observable<MeMessageEntity> getNetData(@QueryMap HashMap<String, String> map);

        //删除个人信息
        @POST("/webapp/delLetterInbox")
        Observable<Object> getNetRemove(@QueryMap HashMap<String, String> map);
    }
}
