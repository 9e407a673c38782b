/*
 * Binds the comments fragment's refresh layout and recycler view from its layout by id; unbind
 * clears both fields and refuses to run twice.
 */
package mireto.mireto.fragment.course.coursecomments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.mireto.R;

public class CourseCommentsFragment_ViewBinding<T extends CourseCommentsFragment> implements Unbinder {
  protected T target;

  public CourseCommentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails if either id is missing or holds a view of another type.
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easylayout = null;
    target.rv_content = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
