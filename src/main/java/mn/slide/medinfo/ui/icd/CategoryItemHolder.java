/*
 * Renders each category node of an AndroidTreeView. The tree calls createNodeView once per node to
 * inflate a row, and calls toggle when that node expands or collapses. A row shows the category
 * label, an arrow only when the category has children, and a button that opens IcdInfoActivity
 * with the category's ID. The button is hidden for depth-zero categories. IconTreeItem carries the
 * category from the tree builder into this holder.
 */
package mn.slide.medinfo.ui.icd;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.icd.IcdCategory;

public class CategoryItemHolder extends TreeNode.BaseNodeViewHolder<CategoryItemHolder.IconTreeItem> {
    /**
     * These view fields hold the views of the row built by createNodeView, so toggle works only
     * after createNodeView has run.
     */
    private Context context;
    private ImageView arrowView;
    private TextView tvValue;
    private ImageView categoryBtn;

    public CategoryItemHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createNodeView(TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_choice_node, null, false);
        tvValue = view.findViewById(R.id.node_value);
        categoryBtn = view.findViewById(R.id.categoryBtn);
        arrowView = view.findViewById(R.id.arrow_icon);

        categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IcdInfoActivity.class);
                intent.putExtra("id", value.category.getID());
                context.startActivity(intent);
            }
        });
        // Depth-zero categories are the top-level ones that IcdActivity queries for its tree
        // roots, and they get no info button.
        if (value.category.getAverageDepth() == 0)
            categoryBtn.setVisibility(View.GONE);
        else
            categoryBtn.setVisibility(View.VISIBLE);
        tvValue.setText(value.category.getLabel());
        if (value.category.getChildCategories() != null && value.category.getChildCategories().size() > 0) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout, so a leaf's label
            // does not shift left.
            arrowView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // When active is true the node is expanded and the arrow points down; when false it points
        // right.
        arrowView.setImageResource(active ? R.drawable.ic_keyboard_arrow_down_black_18dp : R.drawable.ic_keyboard_arrow_right_black_18dp);
    }

    /**
     * IconTreeItem is the value stored in each TreeNode, and the activity's node click listener
     * casts values back to this type.
     */
    public static class IconTreeItem {
        public IcdCategory category;

        public IconTreeItem(IcdCategory category) {
            this.category = category;
        }
    }
}
