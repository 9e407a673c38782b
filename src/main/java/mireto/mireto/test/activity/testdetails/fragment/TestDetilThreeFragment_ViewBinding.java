/*
 * Assigns the two RecyclerViews and the label of a TestDetilThreeFragment layout to its fields by
 * id. unbind clears those fields and then the target, after which another unbind throws
 * IllegalStateException.
 */
package mireto.mireto.test.activity.testdetails.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class TestDetilThreeFragment_ViewBinding<T extends TestDetilThreeFragment> implements Unbinder {
    protected T target;

    /**
     * A missing id or a view of another type makes the lookup throw, and the message names the
     * field.
     */
    public TestDetilThreeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.m_recy_class = Utils.findRequiredViewAsType(source, R.id.m_recy_class, "field 'm_recy_class'", RecyclerView.class);
        target.m_recy = Utils.findRequiredViewAsType(source, R.id.m_recy, "field 'm_recy'", RecyclerView.class);
        target.m_bar = Utils.findRequiredViewAsType(source, R.id.m_bar, "field 'm_bar'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_recy_class = null;
        target.m_recy = null;
        target.m_bar = null;

        this.target = null;
    }
}
