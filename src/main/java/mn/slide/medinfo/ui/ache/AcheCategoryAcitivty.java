/*
 * Shows the category hierarchy as an expandable tree and opens the matching list when a category
 * with no children is tapped. connection queries the top-level categories (title_id equal to 0).
 * initTreeView builds the root and passes that list to addChild, which recurses through each
 * category's titles to nest children under their parents. Each node carries its Category inside an
 * IconTreeItem, which the click listener reads back.
 */
package mn.slide.medinfo.ui.ache;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.Category;
import mn.slide.medinfo.ui.BaseActivity;

public class AcheCategoryAcitivty extends BaseActivity {

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ache_category);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.setTitle("Өвчний мэдээлэл");
        connection();

    }

    /**
     * The loader wraps a query and a tree build that both finish on the calling thread before
     * hideLoader runs.
     */
    private void connection() {
        showLoader();
        initTreeView(database.where(Category.class).equalTo("title_id", 0).findAll());
        hideLoader();
    }

    /**
     * Depth-first: each category becomes a child of parent, and its own titles are attached under
     * it before the next sibling, so sibling order follows list order. A null or empty list adds
     * nothing.
     */
    private void addChild(List<Category> categories, TreeNode parent) {
        if (categories != null && !categories.isEmpty()) {
            for (Category category : categories) {
                TreeNode child = new TreeNode(new CategoryItemHolder.IconTreeItem(category));
                parent.addChild(child);
                if (category.getTitles() != null && category.getTitles().size() > 0) {
                    addChild(category.getTitles(), child);
                }
            }
        }
    }

    /**
     * With no top-level categories, the tree view is still created and added, showing an empty
     * root.
     */
    private void initTreeView(List<Category> titles) {
        TreeNode root = TreeNode.root();
        if (titles != null && !titles.isEmpty()) {

            addChild(titles, root);
        }
        AndroidTreeView tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(false);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(CategoryItemHolder.class);

        container.addView(tView.getView());

        tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {

                CategoryItemHolder.IconTreeItem selectable = (CategoryItemHolder.IconTreeItem) value;

                // Only leaf categories open the list
                if (selectable != null && selectable.category != null) {
                    if (selectable.category.getTitles() == null || selectable.category.getTitles().size() == 0) {
                        Intent list = new Intent(AcheCategoryAcitivty.this, AcheListActivity.class);
                        // The receiving list is keyed by the category id under the "id" extra.
                        list.putExtra("id", selectable.category.getId());
                        startActivity(list);

                    }
                }
            }
        });
    }


}
