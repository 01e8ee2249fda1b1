/*
 * Binds the three view fields of FormulaActivity by id from a source view and clears them on
 * unbind. Construction calls the base binding first, and unbind clears this class's fields before
 * delegating to the base. A missing view or a view of the wrong type raises an exception that
 * names the field.
 */
package mn.slide.medinfo.ui.formula;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.arlib.floatingsearchview.FloatingSearchView;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseActivity_ViewBinding;

public class FormulaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FormulaActivity target;

  public FormulaActivity_ViewBinding(FormulaActivity target) {
    // The whole window is the lookup source, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FormulaActivity_ViewBinding(FormulaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.floating_search_view = Utils.findRequiredViewAsType(source, R.id.floating_search_view, "field 'floating_search_view'", FloatingSearchView.class);
  }

  @Override
  public void unbind() {
    FormulaActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared before the base class clears its own.
    target.recyclerView = null;
    target.toolbar = null;
    target.floating_search_view = null;

    super.unbind();
  }
}
