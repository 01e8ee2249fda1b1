/*
 * Binds the holder's node_value text view from a row view and clears it on unbind. A second unbind
 * throws because target is already null.
 */
package mn.slide.medinfo.ui.icd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

public class IcdItem$FormulaViewHolder_ViewBinding implements Unbinder {
  private IcdItem.FormulaViewHolder target;

  public IcdItem$FormulaViewHolder_ViewBinding(IcdItem.FormulaViewHolder target, View source) {
    this.target = target;

    // The row layout must contain a TextView with the ID node_value.
    target.node_value = Utils.findRequiredViewAsType(source, R.id.node_value, "field 'node_value'", TextView.class);
  }

  @Override
  public void unbind() {
    IcdItem.FormulaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.node_value = null;
  }
}
