/*
 * Binds TestDetilTwoFragment's three view fields by id and clears them again. The constructor
 * looks up m_recy_class, m_recy and m_bar in the source view and fails if an id is missing or has
 * another type. unbind nulls the fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package mireto.mireto.test.activity.testdetails.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class TestDetilTwoFragment_ViewBinding<T extends TestDetilTwoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TestDetilTwoFragment_ViewBinding(T target, View source) {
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
