/*
 * Helpers for a live-class screen: one switches the comment bar and soft keyboard when the comment
 * field gains or loses focus, one cancels an RxJava subscription, and the rest search or edit
 * caller-owned lists of media models. The list helpers match entries by comparing
 * getUser().getUserId() values, not object identity, and act only on the first match. No state is
 * kept between calls; the two remove methods edit the lists they are given in place.
 */
package mireto.mireto.baijiayun;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baijiahulian.livecore.models.imodels.IMediaModel;

import java.util.List;

import rx.Subscription;

public class BaiJiaYunExtract {

    //评论输入框焦点变化时切换评论栏与软键盘
    public void onFocusChange(boolean isFocus, final EditText etLiveComments,
                              final String stateRaiseHands, final RelativeLayout rlNoRaiseHands,
                              final RelativeLayout rlBottom, final View viewLive,
                              final RelativeLayout rlLiveComment) {
        // The switch runs 200 ms later on the looper of the thread that calls this method, so that
        // thread must have a looper, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) etLiveComments.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    // Any state string other than NoRaiseHands counts as hands-raised, and only
                    // then are the no-raise-hands bar and the bottom bar hidden while typing.
                    if (!stateRaiseHands.equals("NoRaiseHands")) {//在举手状态下
                        rlNoRaiseHands.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                    }
                    viewLive.setVisibility(View.VISIBLE);
                    rlLiveComment.setVisibility(View.VISIBLE);
                    etLiveComments.requestFocus();
                    // toggleSoftInput flips the keyboard's current state, so it shows the keyboard
                    // only if the keyboard is hidden at this moment.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    viewLive.setVisibility(View.GONE);
                    rlLiveComment.setVisibility(View.GONE);
                    if (!stateRaiseHands.equals("NoRaiseHands")) {//在举手状态下
                        // Only rlBottom is restored here; rlNoRaiseHands stays hidden after the
                        // comment bar closes.
                        rlBottom.setVisibility(View.VISIBLE);
                    }
                    imm.hideSoftInputFromWindow(etLiveComments.getWindowToken(), 0);
                }
            }
        }, 200);
    }

    //删除制定视频
    public void removeSpecificRemote(IMediaModel model, List<IMediaModel> mediaModels) {
        if (mediaModels != null && mediaModels.size() > 0) {
            for (int i = 0; i < mediaModels.size(); i++) {
                // Matching by user id means a different model object for the same user still
                // matches; only the first such entry is removed and later duplicates stay.
                if (model.getUser().getUserId().equals(mediaModels.get(i).getUser().getUserId())) {
                    mediaModels.remove(i);
                    break;
                }
            }
        }
    }

    //老师保全
    public void removePreservation(IMediaModel model, List<IMediaModel> mediaModels, List<IMediaModel> videoRemote) {
        if (mediaModels != null && mediaModels.size() > 0) {
            for (int i = 0; i < mediaModels.size(); i++) {
                if (model.getUser().getUserId().equals(mediaModels.get(i).getUser().getUserId())) {
                    // The passed model, not the list element found, goes to index 0 of
                    // videoRemote; e.g. a match at index 2 leaves model first in videoRemote and
                    // mediaModels one shorter, while no match moves nothing.
                    videoRemote.add(0, model);//添加进入集合
                    mediaModels.remove(i);//删除在教师集合中的位置
                    break;
                }
            }
        }
    }

    //获取特定视频
    public IMediaModel getVideoMediaById(String userId, List<IMediaModel> mediaModels) {
        // Returns the first model whose user id equals userId, or null when none does.
        for (IMediaModel model : mediaModels) {
            if (model.getUser().getUserId().equals(userId)) {
                return model;
            }
        }
        return null;
    }

    //判断订阅是否关闭，将其关闭
    public void unSubscribeSubscription(Subscription subscription) {
        // Skipping null and already-unsubscribed subscriptions lets this be called more than once
        // on the same subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    //获取特定视频位置
    public int getSpecificPosition(IMediaModel model, List<IMediaModel> mediaModels) {
        if (mediaModels != null && mediaModels.size() > 0) {
            for (int i = 0; i < mediaModels.size(); i++) {
                if (model.getUser().getUserId().equals(mediaModels.get(i).getUser().getUserId())) {
                    return i;
                }
            }
        }
        // A null or empty list and a list with no matching id all give 0, the same value as a
        // match at index 0.
        return 0;
    }
}
