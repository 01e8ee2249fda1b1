/*
 * Binds IcdActivity's four view fields by ID from a source view, after the base binding has bound
 * its own fields, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the source. A view that is missing, or of the wrong type, makes the binding fail.
 */
package mn.slide.medinfo.ui.icd;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseActivity_ViewBinding;

public class IcdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IcdActivity target;

  public IcdActivity_ViewBinding(IcdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IcdActivity_ViewBinding(IcdActivity target, View source) {
    // The base binding runs first, so BaseActivity's fields are set before these.
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.floating_search_view = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'floating_search_view'", FloatingSearchView.class);
  }

  @Override
  public void unbind() {
    IcdActivity target = this.target;
    // unbind may run only once; on a second call target is already null, so it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.floating_search_view = null;

    // Base fields are cleared last, in the reverse of the order the constructor bound them.
    super.unbind();
  }
}
