/*
 * Fills the node_value text view of a SavedFormulaItem.FormulaViewHolder from its item view and
 * clears it again on unbind.
 */
package mn.slide.medinfo.ui.bookmark;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

public class SavedFormulaItem$FormulaViewHolder_ViewBinding implements Unbinder {
    private SavedFormulaItem.FormulaViewHolder target;

    @UiThread
    public SavedFormulaItem$FormulaViewHolder_ViewBinding(SavedFormulaItem.FormulaViewHolder target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the quoted description is used in that
        // error message.
        target.node_value = Utils.findRequiredViewAsType(source, R.id.node_value, "field 'node_value'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SavedFormulaItem.FormulaViewHolder target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.node_value = null;
    }
}
