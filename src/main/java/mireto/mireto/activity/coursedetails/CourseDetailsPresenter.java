/*
 * Sends the course details screen's network requests and routes their results back to the view.
 * first builds the API client that every other method uses, so it must be called before them. Each
 * request method fills a map with the token, token time and user ID from Constants plus its own
 * keys, then passes the call to setRequestData from the base class. Course data and collection
 * replies are parsed with the inherited gson and passed to mView, comment replies trigger an
 * EventBus message, and the two completion calls ignore the reply.
 */
package mireto.mireto.activity.coursedetails;

import android.app.Activity;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import mireto.mireto.api.ConfigurationApi;
import mireto.mireto.course96k.ToastUtil;
import mireto.mireto.entity.BaseEntity;
import mireto.mireto.entity.CoursePlayEntity;
import mireto.mireto.http.RetrofitManager;
import mireto.mireto.mvp.BasePresenterImpl;
import mireto.mireto.utils.Constants;
import mireto.mireto.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailsPresenter extends BasePresenterImpl<CourseDetailsContract.View> implements CourseDetailsContract.Presenter {

    /**
     * Stays null until first runs, and every request method dereferences it.
     */
    private ConfigurationApi courseDetailsInterface;


    @Override
    public void first() {
        courseDetailsInterface = RetrofitManager.getInstance().create();
    }

    /**
     * 获取初始化数据
     */
    public void getNetInitData(Activity activity, String courseId) {
        // The logged URL masks the token, while the time, course ID and user ID appear in the log
        // unchanged.
        Log.i("TAG", "https://wx.app.example/webapp/front/couinfo?&token=***&tokenTime=" + Constants.getTime() + "&courseId=" + courseId + "&userId=" + Constants.ID);
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", courseId);
        map.put("userId", String.valueOf(Constants.ID));
        // The reply body arrives as a string in onRequestBodyListener; how it is delivered, and on
        // which thread, is decided by setRequestData.
        setRequestData(courseDetailsInterface.getCourseData(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String s) {
                CoursePlayEntity coursePlayEntity = gson.fromJson(s, CoursePlayEntity.class);
                // On failure the view is not called at all, so the screen keeps whatever it was
                // showing and only the server's message is toasted.
                if (coursePlayEntity.isSuccess()) {
                    mView.getNetInitData(coursePlayEntity.getEntity());
                } else {
                    ToastUtil.showShort(coursePlayEntity.getMessage());
                }
            }
        });
    }

    /**
     * 收藏
     */
    public void sendCollection(Activity activity, int courseId, ImageView ivOne) {
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(courseDetailsInterface.sendCollention(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String s) {
                BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                // The toast appears on both outcomes, but the view's collection state changes only
                // on success, so a failed request leaves that state as it was.
                if (baseEntity.isSuccess()) {
                    mView.setCollection(true);
                }
                ToastUtil.showShort(baseEntity.getMessage());
            }
        });

    }

    /**
     * 取消收藏
     */

    public void sendNoCollection(Activity activity, int courseId, ImageView ivOne) {
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(Constants.ID));
        setRequestData(courseDetailsInterface.sendNoCollection(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String s) {
                BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    // Mirrors sendCollection: the flag is cleared on the view only on success, and
                    // the message is toasted either way.
                    mView.setCollection(false);
                }
                ToastUtil.showShort(baseEntity.getMessage());
            }
        });
    }

    /**
     * 课程评论
     */
    public void sendComments(String id, String content, String type, EditText etComments, float rating) {
        // A raw Map is used here, so the put calls are not type-checked, although every value
        // passed is still a String.
        Map map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("otherId", id);
        map.put("content", content);
        // String.valueOf returns a String argument unchanged, and a null type becomes the text
        // "null".
        map.put("type", String.valueOf(type));
        // Doubled before the cast, so 4.5 stars is sent as 9 and 5 stars as 10.
        map.put("commentScore", (int) (rating * 2) + "");
        setRequestData(courseDetailsInterface.commentChat(map), new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String s) {
                // The event is posted for any reply without parsing it, so listeners refresh even
                // when the server rejected the comment.
                EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
            }
        });

    }

    /**
     * 课程观看完毕
     */
    public void courseComplete(String courseId, String kpointId) {
        // When Constants.ID is 0, nothing is logged or sent.
        if (Constants.ID == 0)
            return;
        Map map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("courseId", courseId);
        map.put("kpointId", kpointId);
        Log.e("TAG", "courseComplete:视频播放完毕 " + kpointId + " - " + courseId);
        // This overload takes no listener, so the reply is not read here.
        setRequestData(courseDetailsInterface.updateCourseComplete(map));
    }


    /**
     * Reports a completed share for the current user. Like courseComplete, it does nothing when
     * Constants.ID is 0 and does not read the reply.
     */
    public void shareCourseComplete() {
        if (Constants.ID == 0)
            return;
        Map map = new HashMap<String, String>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        Log.e("TAG", "shareCourseComplete: 分享回调");
        setRequestData(courseDetailsInterface.shareCourseComplete(map));
    }
}
