/*
 * Represents one formula category as a header row using the item_formula_header layout, showing
 * the category's name. Equality and hash use the category id, so two header objects for the same
 * category count as one. The list screen creates one header per category and gives it to every
 * formula row of that category.
 */
package mn.slide.medinfo.ui.formula;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.FormulaCategory;

public class HeaderFormulaItem extends AbstractHeaderItem<HeaderFormulaItem.HeaderViewHolder> {

    /**
     * The category whose name the header shows.
     */
    private FormulaCategory category;

    public HeaderFormulaItem(FormulaCategory category) {
        this.category = category;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof HeaderFormulaItem) {
            HeaderFormulaItem inItem = (HeaderFormulaItem) o;
            return this.category.getId() == (inItem.category.getId());
        }
        return false;
    }

    // Matches equals, so items of the same record hash alike in the adapter's sets.
    @Override
    public int hashCode() {
        return category.getId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_formula_header;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HeaderViewHolder holder, int position, List payloads) {
        holder.bind(category);
    }

    public class HeaderViewHolder extends FlexibleViewHolder {

        @BindView(R.id.node_value)
        TextView node_value;


        public HeaderViewHolder(View view, FlexibleAdapter adapter) {
            // The true argument builds this holder as a sticky header holder, which matches
            // setStickyHeaders on the list screen.
            super(view, adapter, true);
            ButterKnife.bind(this, view);
        }

        /**
         * Called on every bind, so a recycled header holder always shows the current category's
         * name.
         */
        public void bind(FormulaCategory category) {
            node_value.setText(category.getName());
        }
    }

}
