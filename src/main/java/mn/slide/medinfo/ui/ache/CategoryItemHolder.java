/*
 * Draws one category row for a tree view. It inflates the node layout, shows the category name,
 * shows the arrow only for categories that have titles, and opens the list screen when the icon is
 * tapped. The tree calls createNodeView to build the row and toggle when the node opens or closes.
 * toggle swaps the arrow image and relies on arrowView having been set by createNodeView.
 */
package mn.slide.medinfo.ui.ache;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.Category;

public class CategoryItemHolder extends TreeNode.BaseNodeViewHolder<CategoryItemHolder.IconTreeItem> {
    private TextView tvValue;
    private ImageView categoryBtn;
    private ImageView arrowView;
    /**
     * Used both to inflate rows and to start AcheListActivity.
     */
    private Context context;

    public CategoryItemHolder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createNodeView(final TreeNode node, final IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the tree attaches the returned view itself, and layout
        // params on the layout's root element are not applied.
        final View view = inflater.inflate(R.layout.layout_choice_node, null, false);
        tvValue = view.findViewById(R.id.node_value);
        categoryBtn = view.findViewById(R.id.categoryBtn);
        this.arrowView = view.findViewById(R.id.arrow_icon);
        // Tapping the icon opens the list screen with this node's category id under "id". Tapping
        // the row itself is left to the tree's own toggle.
        categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //on icon Clicked
                Intent intent = new Intent(context, AcheListActivity.class);
                intent.putExtra("id", value.category.getId());
                context.startActivity(intent);
            }
        });
        tvValue.setText(value.category.getName());
        // A null title list and an empty one both hide the arrow. INVISIBLE rather than GONE keeps
        // the arrow's space, so the text lines up with rows that show one.
        if (value.category.getTitles() != null && value.category.getTitles().size() > 0) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
        // active true means expanded: the arrow points down when open and right when closed. The
        // image is swapped even on rows whose arrow is invisible.
        arrowView.setImageResource(active ? R.drawable.ic_keyboard_arrow_down_black_18dp : R.drawable.ic_keyboard_arrow_right_black_18dp);
    }


    /**
     * The value each tree node carries; createNodeView reads category from it.
     */
    public static class IconTreeItem {
        public Category category;

        public IconTreeItem(Category title) {
            this.category = title;
        }

    }

}
