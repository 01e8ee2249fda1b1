/*
 * Wraps one IcdCategory as a row in the searchable flat list. The adapter inflates item_formula,
 * builds a FormulaViewHolder for it and binds the label, highlighting the active filter text when
 * a filter is set. filter decides whether the row matches a query. equals and hashCode treat two
 * items as equal when their category IDs match ignoring case.
 */
package mn.slide.medinfo.ui.icd;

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
import java.util.Locale;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.icd.IcdCategory;

public class IcdItem extends AbstractFlexibleItem<IcdItem.FormulaViewHolder> implements IFilterable<String> {

    public IcdCategory icdCategory;

    public IcdItem(IcdCategory icdCategory) {
        this.icdCategory = icdCategory;
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof IcdItem) {
            IcdItem inItem = (IcdItem) o;
            // IDs compare ignoring case, so items for "a00" and "A00" are equal.
            return this.icdCategory.getID().equalsIgnoreCase(inItem.icdCategory.getID());
        }
        return false;
    }

    // Matches equals, so items of the same record hash alike in the adapter's sets.
    @Override
    public int hashCode() {
        // Both "A00" and "a00" hash as "a00"; Locale.ROOT keeps the lowercasing the same on every
        // device locale.
        return icdCategory.getID().toLowerCase(Locale.ROOT).hashCode();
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
        if (adapter.hasFilter()) {
            // With a filter set, the parts of the label that match the filter text are
            // highlighted.
            FlexibleUtils.highlightText(holder.node_value, icdCategory.getLabel(), (String) adapter.getFilter(String.class));
        } else {
            holder.node_value.setText(icdCategory.getLabel());
        }
    }


    @Override
    public boolean filter(String constraint) {
        // Only the label is lowercased and trimmed, so the check ignores case only when the
        // constraint arrives in lowercase. For example, " Cholera " becomes "cholera" and matches
        // "chol". A null label never matches.
        return icdCategory.getLabel() != null && icdCategory.getLabel().toLowerCase().trim().contains(constraint);
    }

    /**
     * node_value is filled by ButterKnife.bind in the constructor, through the matching binding
     * class.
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
