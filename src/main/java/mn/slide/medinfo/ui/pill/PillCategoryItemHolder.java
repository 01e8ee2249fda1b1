/*
 * Builds the row view for each node of the pill category tree. createNodeView inflates
 * layout_choice_node and shows the category name, in bold when isNews is true. It shows the arrow
 * only when the category has subcategories and makes the category button open PillListActivity for
 * that category. toggle swaps the arrow between the down and right icons. IconTreeItem is the
 * value carried by each TreeNode.
 */
package mn.slide.medinfo.ui.pill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.PillCategory;

public class PillCategoryItemHolder extends TreeNode.BaseNodeViewHolder<PillCategoryItemHolder.IconTreeItem> {
    private TextView tvValue;
    private Context context;
    private ImageView arrowView;
    /**
     * These view fields are overwritten on each createNodeView call, so one holder instance serves
     * one node; toggle relies on arrowView having been set there first.
     */
    private ImageView categoryBtn;

    public PillCategoryItemHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_choice_node, null, false);
        tvValue = view.findViewById(R.id.node_value);
        categoryBtn = view.findViewById(R.id.categoryBtn);
        arrowView = view.findViewById(R.id.arrow_icon);

        categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PillListActivity with this node's category id under "id", as a leaf
                // click in PillCategoryActivity does.
                Intent i = new Intent(context, PillListActivity.class);
                i.putExtra("id", value.category.getId());
                context.startActivity(i);
            }
        });

        // Typeface is set in both branches so the weight always follows isNews and never keeps a
        // value from the layout.
        if (value.category.isNews()) {
            tvValue.setTypeface(null, Typeface.BOLD);
        } else {
            tvValue.setTypeface(null, Typeface.NORMAL);
        }

        tvValue.setText(value.category.getName());
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf rows and parent rows start
        // their text at the same position.
        if (value.category.getCategories() != null && value.category.getCategories().size() > 0) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowView.setImageResource(active ? R.drawable.ic_keyboard_arrow_down_black_18dp : R.drawable.ic_keyboard_arrow_right_black_18dp);
    }

    public static class IconTreeItem {
        public PillCategory category;

        public IconTreeItem(PillCategory category) {
            this.category = category;
        }
    }
}
