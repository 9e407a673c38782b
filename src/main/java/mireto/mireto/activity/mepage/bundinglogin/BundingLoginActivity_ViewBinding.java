/*
 * Connects BundingLoginActivity's view fields to the views with matching ids under a root view.
 * Clicks from five views (the back icon, the two account tabs, the code button and the register
 * button) all go to the same onViewClicked, which tells them apart by id. The constructor fills
 * every field. unbind nulls the fields, removes the five listeners and clears target, after which
 * a second unbind throws IllegalStateException.
 */
package mireto.mireto.activity.mepage.bundinglogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

import mireto.mireto.R;
import mireto.mireto.view.CircleImageView;

public class BundingLoginActivity_ViewBinding<T extends BundingLoginActivity> implements Unbinder {
    /**
     * Cleared by unbind, and its null value is what the repeat-unbind check detects.
     */
    protected T target;
    /**
     * The five clickable views are held only so that unbind can remove their listeners.
     */
    private View ivBackView;
    private View tvOldAccountView;
    private View tvNewAccountView;
    private View btBundingView;
    private View btBdRegisteredView;

    public BundingLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source, and the string names the
        // field and method that depend on that view for the error text.
        View viewSource = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(viewSource, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = viewSource;
        // Each clickable view gets its own debouncing listener, which forwards the tapped view so
        // that the switch in onViewClicked sees its real id.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Display-only views are found and cast in a single call, so a wrong view type fails here
        // instead of at first use.
        target.ivBunding = Utils.findRequiredViewAsType(source, R.id.iv_bunding, "field 'ivBunding'", CircleImageView.class);
        target.tvNameBunging = Utils.findRequiredViewAsType(source, R.id.tv_name_bunging, "field 'tvNameBunging'", TextView.class);
        target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.tv_old_account, "field 'tvOldAccount' and method 'onViewClicked'");
        target.tvOldAccount = Utils.castView(viewSource, R.id.tv_old_account, "field 'tvOldAccount'", TextView.class);
        tvOldAccountView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.tv_new_account, "field 'tvNewAccount' and method 'onViewClicked'");
        target.tvNewAccount = Utils.castView(viewSource, R.id.tv_new_account, "field 'tvNewAccount'", TextView.class);
        tvNewAccountView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
        target.rlMobileEmail = Utils.findRequiredViewAsType(source, R.id.rl_mobile_email, "field 'rlMobileEmail'", RelativeLayout.class);
        viewSource = Utils.findRequiredView(source, R.id.bt_bunding, "field 'btBunding' and method 'onViewClicked'");
        // btBunding is cast to RoundTextView because the activity hands this exact view to the
        // countdown timer and to the presenter.
        target.btBunding = Utils.castView(viewSource, R.id.bt_bunding, "field 'btBunding'", RoundTextView.class);
        btBundingView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etOldAccount = Utils.findRequiredViewAsType(source, R.id.et_old_account, "field 'etOldAccount'", EditText.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.llBunding = Utils.findRequiredViewAsType(source, R.id.ll_bunding, "field 'llBunding'", RelativeLayout.class);
        target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
        target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", EditText.class);
        target.etNewAccount = Utils.findRequiredViewAsType(source, R.id.et_new_account, "field 'etNewAccount'", EditText.class);
        target.etNewEmail = Utils.findRequiredViewAsType(source, R.id.et_new_email, "field 'etNewEmail'", EditText.class);
        target.etBunding = Utils.findRequiredViewAsType(source, R.id.et_bunding, "field 'etBunding'", EditText.class);
        // The register button has no field in the activity, so this binding keeps only its
        // listener and its reference.
        viewSource = Utils.findRequiredView(source, R.id.bt_bd_registered, "method 'onViewClicked'");
        btBdRegisteredView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first one sets target to null as its last
        // step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvTitle = null;
        target.ivBunding = null;
        target.tvNameBunging = null;
        target.tvLoginName = null;
        target.tvOldAccount = null;
        target.tvNewAccount = null;
        target.rlEmail = null;
        target.rlMobile = null;
        target.rlMobileEmail = null;
        target.btBunding = null;
        target.etOldAccount = null;
        target.etOldPwd = null;
        target.llBunding = null;
        target.rlAccount = null;
        target.etNewMobile = null;
        target.etNewAccount = null;
        target.etNewEmail = null;
        target.etBunding = null;
        // Each listener is removed from its retained view, and the reference is then dropped so
        // this binding holds no views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvOldAccountView.setOnClickListener(null);
        tvOldAccountView = null;
        tvNewAccountView.setOnClickListener(null);
        tvNewAccountView = null;
        btBundingView.setOnClickListener(null);
        btBundingView = null;
        btBdRegisteredView.setOnClickListener(null);
        btBdRegisteredView = null;
        // Clearing target last makes any later unbind call fail at the check above.
        this.target = null;
    }
}
