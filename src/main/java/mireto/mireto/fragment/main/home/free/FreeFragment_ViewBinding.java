/*
 * Connects FreeFragment's four view fields to views found by id in the inflated layout, and
 * releases them again. The constructor looks up each id and casts it to the field's type, failing
 * if a view is missing or of another type. unbind nulls every field and the stored target, so a
 * second call throws IllegalStateException rather than clearing twice.
 */
package mireto.mireto.fragment.main.home.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.mireto.R;

public class FreeFragment_ViewBinding<T extends FreeFragment> implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  public FreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rvFreeView = Utils.findRequiredViewAsType(source, R.id.rv_free_view, "field 'rvFreeView'", RecyclerView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easylayout = null;
    target.rvFreeView = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;

    this.target = null;
  }
}
