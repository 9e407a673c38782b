/*
 * Connects PrivacyProtocolActivity's fields to views in its layout and routes the back view's
 * clicks to onClick; unbind reverses every step and may run only once.
 */
package mireto.mireto.activity.mepage.privacyprotocol;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.mireto.R;

public class PrivacyProtocolActivity_ViewBinding<T extends PrivacyProtocolActivity> implements Unbinder {
  protected T target;

  private View backView;

  public PrivacyProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    // The view must exist and, on the next line, must be an ImageView, or binding fails with an
    // exception naming the field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.tv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_content = null;
    target.ivBack = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
