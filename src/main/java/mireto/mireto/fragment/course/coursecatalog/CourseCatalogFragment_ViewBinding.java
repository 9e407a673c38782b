/*
 * Binds the catalog fragment's five views from its layout by id and releases them again; the
 * constructor fills the fields and unbind clears them.
 */
package mireto.mireto.fragment.course.coursecatalog;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.mireto.R;
import mireto.mireto.view.NoScrollListView;

public class CourseCatalogFragment_ViewBinding<T extends CourseCatalogFragment> implements Unbinder {
  protected T target;

  public CourseCatalogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under this id, otherwise binding fails; the
    // quoted name appears in that failure message.
    target.elvCatalog = Utils.findRequiredViewAsType(source, R.id.elv_catalog, "field 'elvCatalog'", ExpandableListView.class);
    target.lvTeachers = Utils.findRequiredViewAsType(source, R.id.lv_teachers, "field 'lvTeachers'", NoScrollListView.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", NoScrollListView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.elvCatalog = null;
    target.lvTeachers = null;
    target.lvRecommend = null;
    target.tvTeachers = null;
    target.tvRecommend = null;

    this.target = null;
  }
}
