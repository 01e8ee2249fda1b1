/*
 * Wraps one formula as a list row that belongs to a category header, uses the item_formula layout
 * and can be filtered by name. Equality and hash both come from the formula id, so the adapter
 * treats two wrappers of the same record as one item. When the adapter has a filter, the name is
 * bound with the matching text highlighted; otherwise it is bound as plain text.
 */
package mn.slide.medinfo.ui.formula;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.utils.FlexibleUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.Formula;

public class FormulaItem extends AbstractSectionableItem<FormulaItem.FormulaViewHolder, HeaderFormulaItem> implements IFilterable<String> {

    /**
     * Public so the list screen can read the id when a row is tapped.
     */
    public Formula formula;

    public FormulaItem(HeaderFormulaItem header, Formula formula) {
        super(header);
        this.formula = formula;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FormulaItem) {
            FormulaItem inItem = (FormulaItem) o;
            // Only the ids are compared; names and content are ignored.
            return this.formula.getId() == (inItem.formula.getId());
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
    public FormulaViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new FormulaViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FormulaViewHolder holder, int position, List payloads) {
        // The filter text is read back from the adapter to choose which part of the name to
        // highlight.
        if (adapter.hasFilter())
            FlexibleUtils.highlightText(holder.node_value, formula.getName(), (String) adapter.getFilter(String.class));
        else {
            holder.node_value.setText(formula.getName());
        }
    }

    @Override
    public boolean filter(String constraint) {
        // The name is lowercased and trimmed, but the constraint is used exactly as given, and a
        // null name never matches. For example, the name "Body Mass Index" matches "mass" but not
        // "Mass".
        return formula.getName() != null && formula.getName().toLowerCase().trim().contains(constraint);
    }

    /**
     * The node_value field is filled when the holder is constructed and reused on every bind.
     */
    public class FormulaViewHolder extends FlexibleViewHolder {
        @BindView(R.id.node_value)
        TextView node_value;


        public FormulaViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}
