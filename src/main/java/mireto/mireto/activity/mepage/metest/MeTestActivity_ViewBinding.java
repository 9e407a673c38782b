/*
 * Fills MeTestActivity's view fields from their layout ids and sends taps on the back arrow to
 * onViewClicked. The constructor must run on the inflated layout before the activity uses those
 * fields. unbind clears every field and the click listener, and it may be called only once.
 */
package mireto.mireto.activity.mepage.metest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.mireto.R;

public class MeTestActivity_ViewBinding<T extends MeTestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the back arrow.
   */
  private View ivBackView;

  public MeTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the text names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives within the same frame,
    // so the screen is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.easylayout = null;
    target.rv_content = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;

    // Removing the listener drops its reference to the activity along with the field.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
