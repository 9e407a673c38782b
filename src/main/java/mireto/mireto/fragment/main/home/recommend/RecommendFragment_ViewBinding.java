/*
 * Connects RecommendFragment's refresh layout and list fields to their views by id, failing if
 * either is missing or of the wrong type. unbind clears both fields and the target, and a second
 * call throws IllegalStateException.
 */
package mireto.mireto.fragment.main.home.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.mireto.R;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  public RecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_recommend_view = Utils.findRequiredViewAsType(source, R.id.rv_recommend_view, "field 'rv_recommend_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easylayout = null;
    target.rv_recommend_view = null;

    this.target = null;
  }
}
