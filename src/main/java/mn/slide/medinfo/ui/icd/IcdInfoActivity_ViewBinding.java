/*
 * Binds IcdInfoActivity's web view and toolbar by ID, from the window's decor view when no source
 * is given, and nulls both on unbind. Unbinding twice throws, because the first call clears
 * target.
 */
package mn.slide.medinfo.ui.icd;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

public class IcdInfoActivity_ViewBinding implements Unbinder {
  private IcdInfoActivity target;

  public IcdInfoActivity_ViewBinding(IcdInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IcdInfoActivity_ViewBinding(IcdInfoActivity target, View source) {
    this.target = target;

    // The layout must contain both IDs with these view types; otherwise the binding fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    IcdInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
