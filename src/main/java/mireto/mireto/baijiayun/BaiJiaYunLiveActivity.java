/*
 * Runs a live class screen. It enters the live room with the join code and name from the intent.
 * It then mirrors the room's chat messages into a comment list, and its video publish events into
 * a horizontal strip of users whose video is on. Taps are dispatched by view id to toggle the
 * comment input, chat list, brush, camera, hand raising and orientation. Raising a hand starts a
 * one-second countdown that lowers the hand after thirty ticks. onDestroy drops the three
 * subscriptions and quits the room.
 */
package mireto.mireto.baijiayun;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.models.imodels.IMediaModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;
import mireto.mireto.R;
import mireto.mireto.utils.Utils;
import mireto.mireto.view.RoundProgress;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 百家云直播间：评论、举手（倒计时）、摄像头、麦克风、画笔、更多和全屏
 * Intent参数：student_code（参加码）、userName（昵称）、title（标题）
 */
public class BaiJiaYunLiveActivity extends AppCompatActivity {
    //举手等待秒数
    private static final int RAISE_SECONDS = 30;

    ImageView ivBack;
    TextView tvTitle;
    ProgressBar loadingprogress;
    ImageView courseImage;
    RelativeLayout playBjyLayout;
    ListView bjyLiveComments;
    TextView tvButton;
    EditText etLiveComments;
    Button btLiveComments;
    RelativeLayout rlLiveComment;
    ImageView ivChat;
    ImageView ivMenuMore;
    ImageView ivPaintBrush;
    ImageView ivPeople;
    ImageView ivCamera;
    ImageView ivMike;
    RelativeLayout rlBottom;
    RelativeLayout rlNoRaiseHands;
    View viewLive;
    RecyclerView rvRemoteVideo;
    ImageView bjyFull;
    FrameLayout liveBjyPpt;
    RelativeLayout rlProgress;
    RoundProgress rpHomeProgress;
    ImageView bjyRemovePaint;

    /**
     * Supplies helper calls for the focus layout change, finding and removing remote media, and
     * unsubscribing.
     */
    private final BaiJiaYunExtract extract = new BaiJiaYunExtract();
    //开着视频的远端（含自己）
    private final List<IMediaModel> videoRemote = new ArrayList<>();
    /**
     * Backs the comment ListView; each received room message is appended as one text row.
     */
    private ArrayAdapter<String> commentAdapter;
    private RemoteAdapter remoteAdapter;
    /**
     * Null until the launch succeeds. Sending, camera toggling and quitting all check it, so taps
     * made before entry get a toast or only change the icon.
     */
    private LiveRoom liveRoom;
    private Subscription mediaSubscription;
    private Subscription messageSubscription;
    private Subscription raiseSubscription;
    /**
     * Holds either "NoRaiseHands" or "RaiseHands". It decides whether the people button raises or
     * lowers the hand, and it is passed to the focus helper.
     */
    private String stateRaiseHands = "NoRaiseHands";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_jia_yun_live);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to 直播.
        tvTitle.setText(TextUtils.isEmpty(title) ? "直播" : title);
        commentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        bjyLiveComments.setAdapter(commentAdapter);
        remoteAdapter = new RemoteAdapter();
        rvRemoteVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRemoteVideo.setAdapter(remoteAdapter);
        // The ring's maximum equals the countdown length, so one progress unit is one second.
        rpHomeProgress.setMax(RAISE_SECONDS);
        etLiveComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener reads stateRaiseHands on each focus change rather than at
                // registration, so the helper always gets the current hand state.
                extract.onFocusChange(hasFocus, etLiveComments, stateRaiseHands, rlNoRaiseHands, rlBottom, viewLive, rlLiveComment);
            }
        });
        btLiveComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // Entry is asynchronous. The spinner is hidden on either outcome. On failure the error
        // text is toasted and the screen stays open with no room.
        LiveRoom.enter(this, getIntent().getStringExtra("student_code"), getIntent().getStringExtra("userName"),
                new LiveRoom.LaunchListener() {
                    @Override
                    public void onLaunchSuccess(LiveRoom room) {
                        loadingprogress.setVisibility(View.GONE);
                        enterRoom(room);
                    }

                    @Override
                    public void onLaunchError(String error) {
                        loadingprogress.setVisibility(View.GONE);
                        Utils.setToast(BaiJiaYunLiveActivity.this, error);
                    }
                });
    }

    /**
     * Called only from the success callback. The two subscriptions are kept so onDestroy can
     * cancel them.
     */
    private void enterRoom(LiveRoom room) {
        liveRoom = room;
        messageSubscription = room.getObservableOfReceiveMessage().subscribe(new Action1<String>() {
            @Override
            public void call(String message) {
                commentAdapter.add(message);
            }
        });
        mediaSubscription = room.getObservableOfMediaPublish().subscribe(new Action1<IMediaModel>() {
            @Override
            public void call(IMediaModel model) {
                // A video-off event removes that user. A video-on event is added only when no
                // entry with the same user id exists, so repeated on events never duplicate a row.
                if (!model.isVideoOn()) {
                    extract.removeSpecificRemote(model, videoRemote);
                } else if (extract.getVideoMediaById(model.getUser().getUserId(), videoRemote) == null) {
                    videoRemote.add(model);
                }
                remoteAdapter.notifyDataSetChanged();
                // The strip is hidden whenever nobody has video on.
                rvRemoteVideo.setVisibility(videoRemote.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    //发送评论
    private void sendComment() {
        // Trimming makes whitespace-only input count as empty.
        String content = etLiveComments.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utils.setToast(this, "请输入评论内容");
            return;
        }
        if (liveRoom == null) {
            Utils.setToast(this, "正在进入直播间");
            return;
        }
        liveRoom.sendMessage(content);
        // Clearing focus fires the focus listener, so the same helper that handled opening the
        // input also handles closing it after a send.
        etLiveComments.setText("");
        etLiveComments.clearFocus();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_button://打开评论输入
                rlLiveComment.setVisibility(View.VISIBLE);
                etLiveComments.requestFocus();
                break;
            case R.id.rl_bottom://关闭评论输入
                etLiveComments.clearFocus();
                break;
            case R.id.iv_chat://显示/隐藏评论列表
                // A selected icon means the list is hidden, and an unselected icon means it is
                // shown.
                ivChat.setSelected(!ivChat.isSelected());
                bjyLiveComments.setVisibility(ivChat.isSelected() ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_muen_more:
                new SetDiaLogUtils().dialog(this);
                break;
            case R.id.iv_paintbrush://画笔
                ivPaintBrush.setSelected(!ivPaintBrush.isSelected());
                bjyRemovePaint.setVisibility(ivPaintBrush.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.bjy_remove_paint://退出画笔
                ivPaintBrush.setSelected(false);
                bjyRemovePaint.setVisibility(View.GONE);
                break;
            case R.id.iv_people://举手
                // Any state other than "NoRaiseHands" counts as raised, so the same button
                // toggles.
                if (TextUtils.equals(stateRaiseHands, "NoRaiseHands")) {
                    raiseHands();
                } else {
                    cancelRaiseHands();
                }
                break;
            case R.id.rl_Progress://取消举手
                cancelRaiseHands();
                break;
            case R.id.iv_camera:
                ivCamera.setSelected(!ivCamera.isSelected());
                if (liveRoom != null) {
                    // The button's new selected state is the requested video state. Before entry
                    // only the icon changes.
                    liveRoom.publishVideo(ivCamera.isSelected());
                }
                break;
            case R.id.iv_mike:
                ivMike.setSelected(!ivMike.isSelected());
                break;
            case R.id.bjy_full:
                // The current orientation decides the target: landscape requests portrait,
                // anything else requests landscape. The requested orientation then stays locked
                // until the next tap.
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    //举手后倒计时，到时自动放下
    private void raiseHands() {
        stateRaiseHands = "RaiseHands";
        rlNoRaiseHands.setVisibility(View.VISIBLE);
        // Starting at the maximum shows a full ring during the first second, before any tick
        // arrives.
        rpHomeProgress.setProgress(RAISE_SECONDS);
        // Ticks arrive on the main thread. Tick 0 comes after one second and sets 29, and tick 29
        // comes at thirty seconds and sets 0. take then completes the stream, and onCompleted
        // lowers the hand.
        raiseSubscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(RAISE_SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        cancelRaiseHands();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long tick) {
                        rpHomeProgress.setProgress(RAISE_SECONDS - 1 - tick.intValue());
                    }
                });
    }

    private void cancelRaiseHands() {
        // Stopping the countdown first means no later tick redraws the ring once the hand is down.
        // Manual and timed lowering both end here.
        extract.unSubscribeSubscription(raiseSubscription);
        stateRaiseHands = "NoRaiseHands";
        rlNoRaiseHands.setVisibility(View.GONE);
        // Every lowering shows the bottom bar again, whichever path caused it.
        rlBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would otherwise keep posting to this screen's views after it is
        // destroyed.
        extract.unSubscribeSubscription(raiseSubscription);
        extract.unSubscribeSubscription(mediaSubscription);
        extract.unSubscribeSubscription(messageSubscription);
        if (liveRoom != null) {
            // Quitting happens only after the room subscriptions are dropped, so no late event
            // reaches the adapters.
            liveRoom.quitRoom();
        }
    }

    //远端视频：显示用户名
    private class RemoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each row is a one-line text view showing the user's name, read straight from
         * videoRemote. The adapter must be notified after every change to that list.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(videoRemote.get(position).getUser().getName());
        }

        @Override
        public int getItemCount() {
            return videoRemote.size();
        }
    }
}
