/*
 * Connects AssociatorActivity's view fields to the views with matching ids under a given root
 * view, and routes taps on the back icon and the right title text to onViewClicked. The
 * constructor fills every field in one pass. unbind clears the fields, detaches the two click
 * listeners and drops the target, so a second unbind throws IllegalStateException.
 */
package mireto.mireto.activity.mepage.associator;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;
import mireto.mireto.view.CircleImageView;
import mireto.mireto.view.MyScrollView;

public class AssociatorActivity_ViewBinding<T extends AssociatorActivity> implements Unbinder {
    protected T target;
    /**
     * The two clickable views are kept here so that unbind can remove the listeners from the exact
     * views they were set on.
     */
    private View ivBackView;
    private View tvRightView;

    public AssociatorActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method that depend on that view for the error text.
        View viewSource = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(viewSource, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = viewSource;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handed on, so a quick double tap on back does not call onViewClicked twice.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single call, and a wrong view
        // type fails here instead of at first use.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(viewSource, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.tvAsociator = Utils.findRequiredViewAsType(source, R.id.tv_asociator, "field 'tvAsociator'", TextView.class);
        target.ivAssociator = Utils.findRequiredViewAsType(source, R.id.iv_associator, "field 'ivAssociator'", CircleImageView.class);
        target.tvNameAssociator = Utils.findRequiredViewAsType(source, R.id.tv_name_associator, "field 'tvNameAssociator'", TextView.class);
        target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
        target.tvNoasociator = Utils.findRequiredViewAsType(source, R.id.tv_no_asociator, "field 'tvNoasociator'", TextView.class);
        target.lvNoAsociator = Utils.findRequiredViewAsType(source, R.id.lv_no_asociator, "field 'lvNoAsociator'", ListView.class);
        target.lvAsociator = Utils.findRequiredViewAsType(source, R.id.lv_asociator, "field 'lvAsociator'", ListView.class);
    }

    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, because the last step below clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.scrollView = null;
        target.tvAsociator = null;
        target.ivAssociator = null;
        target.tvNameAssociator = null;
        target.tvTimeName = null;
        target.tvNoasociator = null;
        target.lvNoAsociator = null;
        target.lvAsociator = null;
        // The listeners are detached from the retained views before those references are dropped,
        // so the activity no longer receives clicks after unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        this.target = null;
    }
}
