/*
 * ButterKnife view binding for the live-class activity: the constructor looks up each listed view
 * in source, assigns it to the matching field of the activity and, for twelve of them, installs a
 * click listener that forwards to the single target.onViewClicked(View). The views that got
 * listeners are also kept in private fields so unbind can detach those listeners later. unbind
 * nulls the activity's 25 view fields and the listener references; it may run once per binding,
 * since a second call finds target null and throws.
 */
package mireto.mireto.baijiayun;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;
import mireto.mireto.view.RoundProgress;

/**
 * T accepts the activity or any subclass of it, and target is typed as T.
 */
public class BaiJiaYunLiveActivity_ViewBinding<T extends BaiJiaYunLiveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Each ...View field holds the same View as the matching target field, kept here so unbind can
   * still reach it after the target fields are nulled.
   */
  private View ivBackView;

  private View tvButtonView;

  private View ivChatView;

  private View ivMenuMoreView;

  private View ivPaintBrushView;

  private View ivPeopleView;

  private View ivCameraView;

  private View ivMikeView;

  private View rlBottomView;

  private View bjyFullView;

  private View rlProgressView;

  private View bjyRemovePaintView;

  /**
   * source is the root searched for each id; a missing id or a widget of the wrong type makes the
   * constructor throw an exception whose message includes the description string, so the layout
   * must contain all 25 views.
   */
  public BaiJiaYunLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id: looked up, cast into the target field, saved in its
    // ...View field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before a post to the main thread
    // re-enables it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step,
    // and get no private field since there is no listener to detach.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadingprogress = Utils.findRequiredViewAsType(source, R.id.loadingprogress, "field 'loadingprogress'", ProgressBar.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.playBjyLayout = Utils.findRequiredViewAsType(source, R.id.play_bjy_layout, "field 'playBjyLayout'", RelativeLayout.class);
    target.bjyLiveComments = Utils.findRequiredViewAsType(source, R.id.bjy_live_comments, "field 'bjyLiveComments'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLiveComments = Utils.findRequiredViewAsType(source, R.id.et_live_comments, "field 'etLiveComments'", EditText.class);
    target.btLiveComments = Utils.findRequiredViewAsType(source, R.id.bt_live_comments, "field 'btLiveComments'", Button.class);
    target.rlLiveComment = Utils.findRequiredViewAsType(source, R.id.rl_live_comment, "field 'rlLiveComment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_muen_more, "field 'ivMenuMore' and method 'onViewClicked'");
    target.ivMenuMore = Utils.castView(view, R.id.iv_muen_more, "field 'ivMenuMore'", ImageView.class);
    ivMenuMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paintbrush, "field 'ivPaintBrush' and method 'onViewClicked'");
    target.ivPaintBrush = Utils.castView(view, R.id.iv_paintbrush, "field 'ivPaintBrush'", ImageView.class);
    ivPaintBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_people, "field 'ivPeople' and method 'onViewClicked'");
    target.ivPeople = Utils.castView(view, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    ivPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mike, "field 'ivMike' and method 'onViewClicked'");
    target.ivMike = Utils.castView(view, R.id.iv_mike, "field 'ivMike'", ImageView.class);
    ivMikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBottom is both a container field and a click target, so clicks on it that its children do
    // not consume reach onViewClicked with rlBottom as the view.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNoRaiseHands = Utils.findRequiredViewAsType(source, R.id.rl_no_raise_ands, "field 'rlNoRaiseHands'", RelativeLayout.class);
    // viewLive is bound as a plain View, so no cast or type check is made for it.
    target.viewLive = Utils.findRequiredView(source, R.id.view_live, "field 'viewLive'");
    target.rvRemoteVideo = Utils.findRequiredViewAsType(source, R.id.rv_remote_video, "field 'rvRemoteVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bjy_full, "field 'bjyFull' and method 'onViewClicked'");
    target.bjyFull = Utils.castView(view, R.id.bjy_full, "field 'bjyFull'", ImageView.class);
    bjyFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveBjyPpt = Utils.findRequiredViewAsType(source, R.id.live_bjy_ppt, "field 'liveBjyPpt'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_Progress, "field 'rlProgress' and method 'onViewClicked'");
    target.rlProgress = Utils.castView(view, R.id.rl_Progress, "field 'rlProgress'", RelativeLayout.class);
    rlProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The element with id rpHomeProgerss must be a RoundProgress or a subclass of it, or the cast
    // check throws.
    target.rpHomeProgress = Utils.findRequiredViewAsType(source, R.id.rpHomeProgerss, "field 'rpHomeProgress'", RoundProgress.class);
    view = Utils.findRequiredView(source, R.id.bjy_remove_paint, "field 'bjyRemovePaint' and method 'onViewClicked'");
    target.bjyRemovePaint = Utils.castView(view, R.id.bjy_remove_paint, "field 'bjyRemovePaint'", ImageView.class);
    bjyRemovePaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind ends by setting this.target to null, so any second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the activity holds no view references from this binding, and using any of
    // these fields afterwards throws NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.loadingprogress = null;
    target.courseImage = null;
    target.playBjyLayout = null;
    target.bjyLiveComments = null;
    target.tvButton = null;
    target.etLiveComments = null;
    target.btLiveComments = null;
    target.rlLiveComment = null;
    target.ivChat = null;
    target.ivMenuMore = null;
    target.ivPaintBrush = null;
    target.ivPeople = null;
    target.ivCamera = null;
    target.ivMike = null;
    target.rlBottom = null;
    target.rlNoRaiseHands = null;
    target.viewLive = null;
    target.rvRemoteVideo = null;
    target.bjyFull = null;
    target.liveBjyPpt = null;
    target.rlProgress = null;
    target.rpHomeProgress = null;
    target.bjyRemovePaint = null;

    // Each listener is removed before its field is cleared; the anonymous listeners capture
    // target, so removing them stops a view that lives on from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivMenuMoreView.setOnClickListener(null);
    ivMenuMoreView = null;
    ivPaintBrushView.setOnClickListener(null);
    ivPaintBrushView = null;
    ivPeopleView.setOnClickListener(null);
    ivPeopleView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivMikeView.setOnClickListener(null);
    ivMikeView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    bjyFullView.setOnClickListener(null);
    bjyFullView = null;
    rlProgressView.setOnClickListener(null);
    rlProgressView = null;
    bjyRemovePaintView.setOnClickListener(null);
    bjyRemovePaintView = null;

    this.target = null;
  }
}
