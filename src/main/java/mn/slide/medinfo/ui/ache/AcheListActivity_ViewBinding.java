/*
 * Binds AcheListActivity's list and toolbar on top of the fields bound by its base binding, and
 * clears them on unbind before handing over to the base unbind.
 */
package mn.slide.medinfo.ui.ache;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseActivity_ViewBinding;

public class AcheListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AcheListActivity target;

  public AcheListActivity_ViewBinding(AcheListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcheListActivity_ViewBinding(AcheListActivity target, View source) {
    // The base binding runs first against the same source, so its fields are set before this
    // class's.
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AcheListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // On a second call this class's own null check throws before super.unbind is reached.
    this.target = null;

    target.listView = null;
    target.toolbar = null;

    super.unbind();
  }
}
