/*
 * Looks up the title text, recommend list and label views of a TestDetilOneFragment layout by id
 * and assigns them to its fields. unbind nulls those fields and then the target, so a second
 * unbind throws IllegalStateException.
 */
package mireto.mireto.test.activity.testdetails.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class TestDetilOneFragment_ViewBinding<T extends TestDetilOneFragment> implements Unbinder {
    protected T target;

    /**
     * A missing id or a view of the wrong type makes the lookup throw, and the error names the
     * field.
     */
    public TestDetilOneFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.m_title = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'm_title'", TextView.class);
        target.m_recy = Utils.findRequiredViewAsType(source, R.id.m_recy, "field 'm_recy'", RecyclerView.class);
        target.m_bar = Utils.findRequiredViewAsType(source, R.id.m_bar, "field 'm_bar'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_title = null;
        target.m_recy = null;
        target.m_bar = null;

        this.target = null;
    }
}
