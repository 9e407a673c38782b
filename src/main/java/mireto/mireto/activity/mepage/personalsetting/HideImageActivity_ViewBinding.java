/*
 * Binds HideImageActivity's personal-info views from its layout: each field is looked up by id and
 * cast to its type. Eight views (the back icon, the right title button, the avatar row and the
 * user, name, password, email and phone rows) get a debounced click listener that passes the
 * clicked view to the one target.onViewClicked handler. The one-argument constructor binds against
 * the window's decor view, so the content view must already be set or the required lookups fail.
 * unbind clears the target first, then nulls every field and detaches each listener, and it throws
 * if called twice.
 */
package mireto.mireto.activity.mepage.personalsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class HideImageActivity_ViewBinding implements Unbinder {
  private HideImageActivity target;
  /**
   * One reference per clickable view, kept so unbind can detach its listener; the names follow the
   * layout ids, including rl_hide_usre.
   */
  private View view_iv_back;
  private View view_tv_right;
  private View view_rl_hide_image;
  private View view_rl_hide_usre;
  private View view_rl_hide_name;
  private View view_rl_hide_pwd;
  private View view_rl_hide_email;
  private View view_rl_hide_phone;

  @UiThread
  public HideImageActivity_ViewBinding(HideImageActivity target) {
    // Binds against the whole window, so the layout must already be set for the required lookups
    // to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HideImageActivity_ViewBinding(final HideImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    // Passes p0 on, so the single onViewClicked handler receives the view that was actually
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view_tv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHideImage = Utils.findRequiredViewAsType(source, R.id.iv_hide_image, "field 'ivHideImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_hide_image, "field 'rlHideImage' and method 'onViewClicked'");
    target.rlHideImage = Utils.castView(view, R.id.rl_hide_image, "field 'rlHideImage'", RelativeLayout.class);
    view_rl_hide_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    // The layout id rl_hide_usre and the field rlHideUser are spelled differently; both must stay
    // matched to the layout.
    view = Utils.findRequiredView(source, R.id.rl_hide_usre, "field 'rlHideUser' and method 'onViewClicked'");
    target.rlHideUser = Utils.castView(view, R.id.rl_hide_usre, "field 'rlHideUser'", RelativeLayout.class);
    view_rl_hide_usre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_hide_name, "field 'rlHideName' and method 'onViewClicked'");
    target.rlHideName = Utils.castView(view, R.id.rl_hide_name, "field 'rlHideName'", RelativeLayout.class);
    view_rl_hide_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_pwd, "field 'rlHidePwd' and method 'onViewClicked'");
    target.rlHidePwd = Utils.castView(view, R.id.rl_hide_pwd, "field 'rlHidePwd'", RelativeLayout.class);
    view_rl_hide_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_email, "field 'rlHideEmail' and method 'onViewClicked'");
    target.rlHideEmail = Utils.castView(view, R.id.rl_hide_email, "field 'rlHideEmail'", RelativeLayout.class);
    view_rl_hide_email = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id tv_user_naem is used as it stands and is bound to the field tvUserName.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_naem, "field 'tvUserName'", TextView.class);
    // Bound as TextView, so the etPhone field must be declared as TextView or a supertype for this
    // assignment to compile; the same applies to etEmail.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hide_phone, "field 'rlHidePhone' and method 'onViewClicked'");
    target.rlHidePhone = Utils.castView(view, R.id.rl_hide_phone, "field 'rlHidePhone'", RelativeLayout.class);
    view_rl_hide_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a second call throw the
    // IllegalStateException below.
    HideImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHideImage = null;
    target.rlHideImage = null;
    target.tvUser = null;
    target.rlHideUser = null;
    target.etName = null;
    target.rlHideName = null;
    target.rlHidePwd = null;
    target.rlHideEmail = null;
    target.tvUserName = null;
    target.etPhone = null;
    target.rlHidePhone = null;
    target.etEmail = null;
    target.tvPhone = null;
    target.tvEmail = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // nulled above.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_right.setOnClickListener(null);
    view_tv_right = null;
    view_rl_hide_image.setOnClickListener(null);
    view_rl_hide_image = null;
    view_rl_hide_usre.setOnClickListener(null);
    view_rl_hide_usre = null;
    view_rl_hide_name.setOnClickListener(null);
    view_rl_hide_name = null;
    view_rl_hide_pwd.setOnClickListener(null);
    view_rl_hide_pwd = null;
    view_rl_hide_email.setOnClickListener(null);
    view_rl_hide_email = null;
    view_rl_hide_phone.setOnClickListener(null);
    view_rl_hide_phone = null;
  }
}
