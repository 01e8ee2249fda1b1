/*
 * Shows the pill category hierarchy as an expandable tree. onCreate binds the views and sets up
 * the toolbar back arrow. It then calls connection, which reads the top-level categories from the
 * database field of BaseActivity and hands them to initTreeView. addChild walks each category's
 * subcategory list recursively and wraps every category in a PillCategoryItemHolder.IconTreeItem
 * node. The tree's click listener opens PillListActivity only for categories without
 * subcategories.
 */
package mn.slide.medinfo.ui.pill;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

import io.realm.RealmResults;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.PillCategory;
import mn.slide.medinfo.ui.BaseActivity;

public class PillCategoryActivity extends BaseActivity {

    @BindView(R.id.container)
    RelativeLayout container;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pill_category);
        // ButterKnife.bind must come after setContentView, because it looks up container and
        // toolbar in the inflated layout; toolbar is used right after.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        setTitle("Эмийн мэдээлэл");

        connection();
    }

    private void connection() {
        showLoader();
        // A category_id of 0 selects the root categories; deeper levels come from each category's
        // getCategories list, so the database is queried once.
        RealmResults<PillCategory> pillCategories = database.where(PillCategory.class).equalTo("category_id", 0).findAll();
        initTreeView(pillCategories);
        // The query and tree build run synchronously inside onCreate, so the loader is shown and
        // hidden within this one call.
        hideLoader();
    }

    private void addChild(List<PillCategory> categories, TreeNode mainTreeNode) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        for (PillCategory category : categories) {
            TreeNode categoryNode = new TreeNode(new PillCategoryItemHolder.IconTreeItem(category));
            mainTreeNode.addChild(categoryNode);

            // Recursion depth equals the nesting depth of categories; a category with a null or
            // empty list adds its own node and stops.
            if (category.getCategories() != null && category.getCategories().size() > 0) {
                addChild(category.getCategories(), categoryNode);
            }
        }
    }

    private void initTreeView(List<PillCategory> categories) {
        TreeNode root = TreeNode.root();

        if (categories != null && !categories.isEmpty()) {
            addChild(categories, root);
        }

        AndroidTreeView tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(false);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(PillCategoryItemHolder.class);
        container.addView(tView.getView());
        // A category that has subcategories is not opened here; a childless one starts
        // PillListActivity with its id under the extra id.
        tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                PillCategoryItemHolder.IconTreeItem item = (PillCategoryItemHolder.IconTreeItem) value;
                if (item != null && item.category != null) {
                    if (item.category.getCategories() == null || item.category.getCategories().size() == 0) {
                        Intent i = new Intent(PillCategoryActivity.this, PillListActivity.class);
                        i.putExtra("id", item.category.getId());
                        startActivity(i);
                    }
                }
            }
        });

    }
}
