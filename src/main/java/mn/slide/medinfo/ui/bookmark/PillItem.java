/*
 * One pill row in a FlexibleAdapter list, binding the pill's image and name into the item_pill
 * layout. The adapter uses equality and hashing, both based on the pill's id, to tell rows apart.
 * When a filter is active, filter decides whether the row stays and bindViewHolder highlights the
 * matched text. The view holder looks up its title and image views once, and binding reuses them.
 */
package mn.slide.medinfo.ui.bookmark;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.utils.FlexibleUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import mn.slide.medinfo.MedicalApplication;
import mn.slide.medinfo.R;
import mn.slide.medinfo.model.PillInfo;

public class PillItem extends AbstractFlexibleItem<PillItem.AcheViewHolder> implements IFilterable<String> {

    public PillInfo pillInfo;

    public PillItem(PillInfo info) {
        this.pillInfo = info;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PillItem) {
            PillItem inItem = (PillItem) o;
            // Identity is the pill's id, not the wrapper object, so two items wrapping the same
            // record count as one.
            return pillInfo.getId() == inItem.pillInfo.getId();
        }
        return false;
    }

    // Matches equals, so items of the same record hash alike in the adapter's sets.
    @Override
    public int hashCode() {
        return pillInfo.getId();
    }

    @Override
    public PillItem.AcheViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new PillItem.AcheViewHolder(view, adapter);
    }

    @Override
    public boolean filter(String constraint) {
        // Only the name is lowercased and trimmed; the constraint is used as received, in a
        // substring test. Example: the name " Aspirin " becomes "aspirin", which contains "spir".
        // A null name never matches.
        return pillInfo.getName() != null && pillInfo.getName().toLowerCase().trim().contains(constraint);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, PillItem.AcheViewHolder holder, int position, List payloads) {

        // Loads through the application context, so the request follows the application's
        // lifecycle rather than a screen's. With no image, the view is hidden rather than left
        // showing a recycled row's picture.
        if (!TextUtils.isEmpty(pillInfo.getImage())) {
            Glide.with(MedicalApplication.getInstance())
                    .load(pillInfo.getImage())
                    .into(holder.imageView);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        if (adapter.hasFilter()) {
            // Marks the current filter text inside the name.
            FlexibleUtils.highlightText(holder.title, pillInfo.getName(), (String) adapter.getFilter(String.class));
        } else {
            holder.title.setText(pillInfo.getName());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pill;
    }

    /**
     * Holds the row's title and image views, found once when the holder is created.
     */
    public class AcheViewHolder extends FlexibleViewHolder {

        public TextView title;
        public ImageView imageView;

        public AcheViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            title = view.findViewById(R.id.node_value);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
