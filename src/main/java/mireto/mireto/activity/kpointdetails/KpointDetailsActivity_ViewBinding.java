/*
 * Binds the views of a KpointDetailsActivity by looking each id up in a source view and storing it
 * in the activity's matching field. Eight of these views also get click listeners that all call
 * the activity's onViewClicked. The constructor does all of the binding in one pass. unbind
 * reverses it: it nulls the fields, removes the listeners and clears target, so a second unbind
 * throws. The private view fields exist so unbind can still reach the two clickable views that
 * have no field on the activity.
 */
package mireto.mireto.activity.kpointdetails;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;
import mireto.mireto.view.MyRatingBar;

public class KpointDetailsActivity_ViewBinding<T extends KpointDetailsActivity> implements Unbinder {
  /**
   * The activity receiving the views. It is set to null by unbind, and unbind checks that null to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Each of these View fields is kept only so unbind can remove that view's click listener.
   */
  private View ivBackView;

  private View ivCollectionView;

  private View ivShareView;

  private View btCourseBuyView;

  private View bgCommentView;

  private View btScoreView;

  private View ivDownloadView;

  private View ibInformationView;

  /**
   * Precondition: source must contain every id below. Butter Knife's findRequiredView throws if an
   * id is missing, and castView throws if the view has the wrong type. The description string
   * names the field or method in that error message.
   */
  public KpointDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same onViewClicked, so the activity must tell them apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call, and no reference is kept
    // here.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.viewpageFragment = Utils.findRequiredViewAsType(source, R.id.viewpage_fragment, "field 'viewpageFragment'", ViewPager.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_course_buy, "field 'btCourseBuy' and method 'onViewClicked'");
    target.btCourseBuy = Utils.castView(view, R.id.bt_course_buy, "field 'btCourseBuy'", Button.class);
    btCourseBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
    target.detailsTablayout = Utils.findRequiredViewAsType(source, R.id.details_tablayout, "field 'detailsTablayout'", TabLayout.class);
    // The id name does not match the field name. This line is the only link between
    // R.id.tv_course_111 and tvCourseName.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_111, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.rlBottomCourse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_course, "field 'rlBottomCourse'", RelativeLayout.class);
    target.rlCourseComment1 = Utils.findRequiredViewAsType(source, R.id.rl_course_comment1, "field 'rlCourseComment1'", LinearLayout.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    target.btComments = Utils.findRequiredViewAsType(source, R.id.bt_comments, "field 'btComments'", Button.class);
    // Two MyRatingBar views are bound: ratingBar comes from rt_comments, and rtScore below comes
    // from rt_score.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rt_comments, "field 'ratingBar'", MyRatingBar.class);
    view = Utils.findRequiredView(source, R.id.bg_comment, "field 'bgComment' and method 'onViewClicked'");
    // bgComment is declared as a plain View, so it is stored without a cast.
    target.bgComment = view;
    bgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    target.rtScore = Utils.findRequiredViewAsType(source, R.id.rt_score, "field 'rtScore'", MyRatingBar.class);
    view = Utils.findRequiredView(source, R.id.bt_score, "field 'btScore' and method 'onViewClicked'");
    target.btScore = Utils.castView(view, R.id.bt_score, "field 'btScore'", Button.class);
    btScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached here. The activity has no field for iv_download or
    // ib_information, so ivDownloadView and ibInformationView are the only references kept to
    // them.
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_information, "method 'onViewClicked'");
    ibInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the views.
    target.ivBack = null;
    target.ivCollection = null;
    target.ivShare = null;
    target.tvCenter = null;
    target.viewpageFragment = null;
    target.courseImage = null;
    target.btCourseBuy = null;
    target.llBargaining = null;
    target.detailsTablayout = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.tvFloorPrice = null;
    target.tvOriginalPrice = null;
    target.rlBottomCourse = null;
    target.rlCourseComment1 = null;
    target.etComments = null;
    target.btComments = null;
    target.ratingBar = null;
    target.bgComment = null;
    target.rlScore = null;
    target.rtScore = null;
    target.btScore = null;

    // The listeners are removed before the references are dropped. Each anonymous listener holds
    // target, so leaving them attached would keep the views pointing back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btCourseBuyView.setOnClickListener(null);
    btCourseBuyView = null;
    bgCommentView.setOnClickListener(null);
    bgCommentView = null;
    btScoreView.setOnClickListener(null);
    btScoreView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ibInformationView.setOnClickListener(null);
    ibInformationView = null;

    // This is cleared last, and it is what the check at the top of unbind reads.
    this.target = null;
  }
}
