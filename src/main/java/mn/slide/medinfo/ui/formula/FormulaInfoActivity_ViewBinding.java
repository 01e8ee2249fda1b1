/*
 * Binds the web view and toolbar of FormulaInfoActivity by id on construction and clears them on
 * unbind. It has no parent binding to delegate to. A missing view or a view of the wrong type
 * raises an exception that names the field.
 */
package mn.slide.medinfo.ui.formula;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

public class FormulaInfoActivity_ViewBinding implements Unbinder {
  private FormulaInfoActivity target;

  public FormulaInfoActivity_ViewBinding(FormulaInfoActivity target) {
    // The window's decor view is the lookup source, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FormulaInfoActivity_ViewBinding(FormulaInfoActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FormulaInfoActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
