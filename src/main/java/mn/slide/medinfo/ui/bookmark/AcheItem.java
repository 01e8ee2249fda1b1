/*
 * Adapter item wrapping one AcheInfo for the searchable list. It binds the record's name into a
 * single text view, highlights the active filter inside that name, and decides whether the record
 * matches a search string. Identity follows the record id, so two items for the same record are
 * equal.
 */
package mn.slide.medinfo.ui.bookmark;

import android.view.View;
import android.widget.TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.utils.FlexibleUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.AcheInfo;

public class AcheItem extends AbstractFlexibleItem<AcheItem.AcheViewHolder> implements IFilterable<String> {

    public AcheInfo acheInfo;


    public AcheItem(AcheInfo acheInfo) {
        this.acheInfo = acheInfo;
    }


    @Override
    public boolean equals(Object o) {
        // Objects of any other type are never equal, even if they wrap a record with the same id.
        if (o instanceof AcheItem) {
            AcheItem inItem = (AcheItem) o;
            return this.acheInfo.getId() == inItem.acheInfo.getId();
        }
        return false;
    }

    // Matches equals, so items of the same record hash alike in the adapter's sets.
    @Override
    public int hashCode() {
        return acheInfo.getId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_ache;
    }

    @Override
    public AcheViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new AcheViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, AcheViewHolder holder, int position, List payloads) {

        if (adapter.hasFilter()) {
            // The adapter's current filter string is highlighted inside the name.
            FlexibleUtils.highlightText(holder.title, acheInfo.getName(), (String) adapter.getFilter(String.class));
        } else {
            holder.title.setText(acheInfo.getName());
        }
    }

    @Override
    public boolean filter(String constraint) {
        // A null name never matches. The name is lower-cased and trimmed but the constraint is
        // used as given, so the name "Headache " matches "head" but not "Head".
        return acheInfo.getName() != null && acheInfo.getName().toLowerCase().trim().contains(constraint);
    }

    /**
     * title is looked up under node_value, the same id the category tree rows use.
     */
    public class AcheViewHolder extends FlexibleViewHolder {
        public TextView title;

        public AcheViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            title = view.findViewById(R.id.node_value);
        }

    }
}
