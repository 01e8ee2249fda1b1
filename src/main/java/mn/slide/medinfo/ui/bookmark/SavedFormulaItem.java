/*
 * One saved formula row in a FlexibleAdapter list, showing the formula's name in the item_formula
 * layout. ButterKnife fills the view holder's text field when the holder is created. Equality and
 * hashing use the formula id. Filtering is a substring match on the lowercased, trimmed name, and
 * bindViewHolder highlights that match while a filter is active.
 */
package mn.slide.medinfo.ui.bookmark;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.utils.FlexibleUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.Formula;

public class SavedFormulaItem extends AbstractFlexibleItem<SavedFormulaItem.FormulaViewHolder> implements IFilterable<String> {

    public Formula formula;

    public SavedFormulaItem(Formula formula) {
        this.formula = formula;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SavedFormulaItem) {
            SavedFormulaItem inItem = (SavedFormulaItem) o;
            // Two rows wrapping the same formula id are equal, whatever the wrapper objects.
            return formula.getId() == inItem.formula.getId();
        }
        return false;
    }

    // Matches equals, so items of the same record hash alike in the adapter's sets.
    @Override
    public int hashCode() {
        return formula.getId();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_formula;
    }

    @Override
    public boolean filter(String constraint) {
        // Example: the name "BMI " becomes "bmi", which contains "bm"; a null name never matches.
        // The constraint itself is not lowercased here.
        return formula.getName() != null && formula.getName().toLowerCase().trim().contains(constraint);
    }

    @Override
    public FormulaViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new FormulaViewHolder(view, adapter);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FormulaViewHolder holder, int position, List payloads) {
        // While a filter is active, the matched part of the name is highlighted; otherwise the
        // plain name is shown.
        if (adapter.hasFilter()) {
            FlexibleUtils.highlightText(holder.node_value, formula.getName(), (String) adapter.getFilter(String.class));
        } else {
            holder.node_value.setText(formula.getName());
        }
    }

    public class FormulaViewHolder extends FlexibleViewHolder {
        @BindView(R.id.node_value)
        TextView node_value;

        public FormulaViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills node_value; this must happen here, before bindViewHolder writes to it.
            ButterKnife.bind(this, view);
        }
    }
}
