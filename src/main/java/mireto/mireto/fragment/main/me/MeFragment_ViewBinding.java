/*
 * Looks up the Me screen's views in an inflated layout, stores most of them in the fragment's
 * fields, and sends clicks from every clickable one to the fragment's single onViewClicked
 * handler. The constructor does all the binding at once, so the layout passed as source must
 * already contain each required id, or construction fails. Each view that gets a click listener is
 * also kept in a private field of this object, because unbind needs those references to detach the
 * listeners after it has cleared the fragment's fields. The object is meant for one constructor
 * call followed by at most one successful unbind.
 */
package mireto.mireto.fragment.main.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import mireto.mireto.R;
import mireto.mireto.view.CircleImageView;

/**
 * Generic over T so the same binder serves MeFragment and its subclasses; because it writes the
 * fragment's fields directly, those fields must stay non-private and keep these names and types.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set to null only at the very end of unbind, and that null is what makes a second unbind call
   * fail.
   */
  protected T target;

  /**
   * This field and the 23 below each hold one view that received a click listener in the
   * constructor, one per setOnClickListener call, so unbind can detach exactly those listeners.
   */
  private View view2131298017;

  private View view2131298692;

  private View view2131297300;

  private View view2131298445;

  private View view2131298491;

  private View view2131297953;

  private View view2131297956;

  private View view2131297954;

  private View view2131297961;

  private View view2131297960;

  private View view2131297965;

  private View view2131297958;

  private View view2131298013;

  private View view2131297955;

  private View view2131298481;

  private View view2131297226;

  private View view2131298492;

  private View view2131298490;

  private View view2131298493;

  private View view2131297957;

  private View view2131297963;

  private View view2131297962;

  private View view2131297964;

  private View view2131297959;

  /**
   * The target parameter is final so the anonymous listeners can capture it; they call it directly
   * rather than through this.target, so each listener holds its own reference to the fragment
   * until unbind detaches it.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // missing from source, so a layout without any of these ids fails at bind time instead of
    // later.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClicked'");
    // castView checks the found view against the given class and fails with the same kind of
    // descriptive error on a different widget type; the same view is then remembered in a private
    // field for unbind.
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    view2131298017 = view;
    // After one click this listener ignores further clicks until a re-enable posted to the main
    // thread runs, and that flag is shared by all instances, so a fast tap on two of these views
    // yields only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the clicked view, so
        // onViewClicked must tell the cases apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Display-only views such as this one and tvVipLevel get no listener and no private field;
    // unbind only nulls them on the fragment.
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view2131298692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage' and method 'onViewClicked'");
    target.ivUserImage = Utils.castView(view, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    view2131297300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view2131298445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_distribution, "field 'tvMineDistribution' and method 'onViewClicked'");
    target.tvMineDistribution = Utils.castView(view, R.id.tv_mine_distribution, "field 'tvMineDistribution'", TextView.class);
    view2131298491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup id and the fragment field differ here (rl_mine_account versus tvMineAccount); the
    // quoted description names the field, so any error message mentions tvMineAccount.
    view = Utils.findRequiredView(source, R.id.rl_mine_account, "field 'tvMineAccount' and method 'onViewClicked'");
    // This row and the ones down to rl_mine_class are SuperTextView instances, so the layout must
    // declare that type for each of these ids or castView fails.
    target.tvMineAccount = Utils.castView(view, R.id.rl_mine_account, "field 'tvMineAccount'", SuperTextView.class);
    view2131297953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_coupons, "field 'rl_mine_coupons' and method 'onViewClicked'");
    target.rl_mine_coupons = Utils.castView(view, R.id.rl_mine_coupons, "field 'rl_mine_coupons'", SuperTextView.class);
    view2131297956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_card, "field 'rl_mine_card' and method 'onViewClicked'");
    target.rl_mine_card = Utils.castView(view, R.id.rl_mine_card, "field 'rl_mine_card'", SuperTextView.class);
    view2131297954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_members, "field 'rl_mine_members' and method 'onViewClicked'");
    target.rl_mine_members = Utils.castView(view, R.id.rl_mine_members, "field 'rl_mine_members'", SuperTextView.class);
    view2131297961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_live, "field 'rl_mine_live' and method 'onViewClicked'");
    target.rl_mine_live = Utils.castView(view, R.id.rl_mine_live, "field 'rl_mine_live'", SuperTextView.class);
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_test, "field 'rl_mine_test' and method 'onViewClicked'");
    target.rl_mine_test = Utils.castView(view, R.id.rl_mine_test, "field 'rl_mine_test'", SuperTextView.class);
    view2131297965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_error, "field 'rl_mine_error' and method 'onViewClicked'");
    target.rl_mine_error = Utils.castView(view, R.id.rl_mine_error, "field 'rl_mine_error'", SuperTextView.class);
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_record, "field 'rl_test_record' and method 'onViewClicked'");
    target.rl_test_record = Utils.castView(view, R.id.rl_test_record, "field 'rl_test_record'", SuperTextView.class);
    view2131298013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_class, "field 'rl_mine_class' and method 'onViewClicked'");
    target.rl_mine_class = Utils.castView(view, R.id.rl_mine_class, "field 'rl_mine_class'", SuperTextView.class);
    view2131297955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Another id and field pair that differ: tv_make_points is stored on the fragment as tvPoints.
    view = Utils.findRequiredView(source, R.id.tv_make_points, "field 'tvPoints' and method 'onViewClicked'");
    target.tvPoints = Utils.castView(view, R.id.tv_make_points, "field 'tvPoints'", TextView.class);
    view2131298481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are bound for clicks only: the description names just the method,
    // nothing is written on the fragment, and the private field is the only reference kept, used
    // solely to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_download, "method 'onViewClicked'");
    view2131298492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collection, "method 'onViewClicked'");
    view2131298490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onViewClicked'");
    view2131298493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_course, "method 'onViewClicked'");
    view2131297957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_set, "method 'onViewClicked'");
    view2131297963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_message, "method 'onViewClicked'");
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_system_set, "method 'onViewClicked'");
    view2131297964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_feed_back, "method 'onViewClicked'");
    view2131297959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields, then detaches all 24 listeners, and succeeds only once per
   * binder.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already nulled by the last line of the previous call and throws
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the fragment no longer refers to these views; fragment code that reads one
    // of these fields after unbind gets null.
    target.rlUserInfo = null;
    target.tvPrompt = null;
    target.tvUserName = null;
    target.ivUserImage = null;
    target.tvVipLevel = null;
    target.tvHint = null;
    target.tvMineDistribution = null;
    target.tvMineAccount = null;
    target.rl_mine_coupons = null;
    target.rl_mine_card = null;
    target.rl_mine_members = null;
    target.rl_mine_live = null;
    target.rl_mine_test = null;
    target.rl_mine_error = null;
    target.rl_test_record = null;
    target.rl_mine_class = null;
    target.tvPoints = null;

    // Listeners are removed through this binder's own fields rather than the fragment's, which is
    // how the click-only views from iv_news onward get detached even though the fragment never
    // held them; since every listener captures the fragment, leaving one attached would keep the
    // fragment reachable from its view.
    view2131298017.setOnClickListener(null);
    view2131298017 = null;
    view2131298692.setOnClickListener(null);
    view2131298692 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131298491.setOnClickListener(null);
    view2131298491 = null;
    view2131297953.setOnClickListener(null);
    view2131297953 = null;
    view2131297956.setOnClickListener(null);
    view2131297956 = null;
    view2131297954.setOnClickListener(null);
    view2131297954 = null;
    view2131297961.setOnClickListener(null);
    view2131297961 = null;
    view2131297960.setOnClickListener(null);
    view2131297960 = null;
    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
    view2131298013.setOnClickListener(null);
    view2131298013 = null;
    view2131297955.setOnClickListener(null);
    view2131297955 = null;
    view2131298481.setOnClickListener(null);
    view2131298481 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131298492.setOnClickListener(null);
    view2131298492 = null;
    view2131298490.setOnClickListener(null);
    view2131298490 = null;
    view2131298493.setOnClickListener(null);
    view2131298493 = null;
    view2131297957.setOnClickListener(null);
    view2131297957 = null;
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131297959.setOnClickListener(null);
    view2131297959 = null;

    // Cleared last, so the double-unbind check only trips once everything above has been released.
    this.target = null;
  }
}
