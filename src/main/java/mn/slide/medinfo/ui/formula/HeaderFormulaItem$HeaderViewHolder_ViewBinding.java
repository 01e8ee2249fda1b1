/*
 * Binds the text view of a category header's holder by id from the header view and clears it on
 * unbind. Calling unbind a second time throws, because the target is already null.
 */
package mn.slide.medinfo.ui.formula;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

public class HeaderFormulaItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderFormulaItem.HeaderViewHolder target;

  public HeaderFormulaItem$HeaderViewHolder_ViewBinding(HeaderFormulaItem.HeaderViewHolder target,
      View source) {
    this.target = target;

    // A header layout without this id, or with a view of another type there, raises an exception
    // naming node_value.
    target.node_value = Utils.findRequiredViewAsType(source, R.id.node_value, "field 'node_value'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderFormulaItem.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.node_value = null;
  }
}
