/*
 * Shows ICD categories in two ways: an expandable tree of top-level categories inside container,
 * and a flat, searchable list in the RecyclerView. The list replaces the tree while the search
 * field has focus. The tree is built on the UI thread during onCreate by recursing through child
 * categories. The list uses items cached on the application object; if there are none, a
 * background task copies every category, wraps each in an IcdItem, caches the items and hands them
 * to the adapter. Tapping a leaf tree node or a list row opens IcdInfoActivity with that
 * category's ID.
 */
package mn.slide.medinfo.ui.icd;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import mn.slide.medinfo.MedicalApplication;
import mn.slide.medinfo.R;
import mn.slide.medinfo.model.icd.IcdCategory;
import mn.slide.medinfo.ui.BaseActivity;
import mn.slide.medinfo.utils.RecyclerItemClickListener;

public class IcdActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.floating_search_view)
    FloatingSearchView floating_search_view;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * The adapter for the flat list starts empty and gets its data set either from the application
     * cache or from ImportAsyncTask.
     */
    FlexibleAdapter<IcdItem> mAdapter;
    /**
     * The root of the category tree; its children are the top-level categories.
     */
    TreeNode root;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icd);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // averageDepth 0 selects only the top-level categories, and addChild reaches their
        // descendants through getChildCategories.
        RealmResults<IcdCategory> parentCategories = database.where(IcdCategory.class).equalTo("averageDepth", 0).findAll();


        hideLoader();
        root = TreeNode.root();
        // With no top-level categories no tree view is created, and container stays empty.
        if (parentCategories != null && !parentCategories.isEmpty()) {
            addChild(parentCategories, root);
            AndroidTreeView tView = new AndroidTreeView(this, root);
            tView.setDefaultAnimation(false);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            tView.setDefaultViewHolder(CategoryItemHolder.class);
            container.addView(tView.getView());
            // Only leaf categories open the detail screen here; a click on a node with children
            // does nothing in this listener.
            tView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    CategoryItemHolder.IconTreeItem item = (CategoryItemHolder.IconTreeItem) value;
                    if (item != null && item.category != null) {
                        if (item.category.getChildCategories() == null || item.category.getChildCategories().size() == 0) {
                            Intent intent = new Intent(IcdActivity.this, IcdInfoActivity.class);
                            intent.putExtra("id", item.category.getID());
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new FlexibleAdapter<>(null, this, true);
        mAdapter.addListener(this)
                .setNotifyMoveOfFilteredItems(true)
                .setAnimationOnReverseScrolling(true);
        recyclerView.setAdapter(mAdapter);
        FastScroller fastScroller = findViewById(R.id.fast_scroller);
        fastScroller.addOnScrollStateChangeListener(new FastScroller.OnScrollStateChangeListener() {
            @Override
            public void onFastScrollerStateChange(boolean scrolling) {

            }
        });
        mAdapter.setFastScroller(fastScroller);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new FlexibleItemDecoration(this).withDefaultDivider());
        // Row taps are caught by a touch listener on the RecyclerView rather than by the adapter.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position refers to the currently filtered list.
                        IcdItem item = mAdapter.getItem(position);
                        if (item != null) {
                            Intent intent = new Intent(IcdActivity.this, IcdInfoActivity.class);
                            intent.putExtra("id", item.icdCategory.getID());
                            startActivity(intent);
                        }
                    }
                }));
        // Items cached by an earlier import are reused, so the full-table copy runs only while the
        // cache is null.
        if (MedicalApplication.getInstance().getIcdItems() != null) {
            mAdapter.updateDataSet(MedicalApplication.getInstance().getIcdItems());
        } else {
            new ImportAsyncTask(this).execute();
        }
        setupSearchView();
    }

    /**
     * Text changes and submitted searches both filter the list. Focus swaps the list and the tree,
     * clearing the search drops focus and re-applies the current query, and the home action closes
     * the screen.
     */
    private void setupSearchView() {

        floating_search_view.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                floating_search_view.clearSearchFocus();
            }

            @Override
            public void onSearchAction(String currentQuery) {
                // hasNewFilter skips filtering when the query equals the adapter's current filter.
                // The argument to filterItems is a delay in milliseconds before filtering starts.
                if (mAdapter.hasNewFilter( currentQuery )) {
                    mAdapter.setFilter( currentQuery );
                    mAdapter.filterItems(100);
                }
            }
        });

        floating_search_view.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                if (mAdapter.hasNewFilter( newQuery )) {
                    mAdapter.setFilter( newQuery );
                    mAdapter.filterItems(100);
                }
            }
        });

        // Gaining focus shows the list in place of the tree, and losing focus restores the tree;
        // the adapter keeps its filter across these switches.
        floating_search_view.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                recyclerView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            }

            @Override
            public void onFocusCleared() {
                recyclerView.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            }
        });
        floating_search_view.setOnClearSearchActionListener(new FloatingSearchView.OnClearSearchActionListener() {
            @Override
            public void onClearSearchClicked() {
                floating_search_view.clearSearchFocus();
                // The filter is applied again with whatever text the search view now holds, but
                // only if that text differs from the adapter's filter.
                if (mAdapter.hasNewFilter( floating_search_view.getQuery() )) {
                    mAdapter.setFilter( floating_search_view.getQuery() );
                    mAdapter.filterItems(100);
                }
            }
        });
        floating_search_view.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                finish();
            }
        });
    }

    /**
     * Builds the tree depth first: each category becomes a TreeNode under node, and its children
     * are added beneath it before the next sibling. For example, A with children A1 and A2,
     * followed by B, gives root→A→{A1, A2} and root→B.
     */
    private void addChild(List<IcdCategory> parentCategories, TreeNode node) {
        if (parentCategories != null && !parentCategories.isEmpty()) {
            for (IcdCategory category : parentCategories) {
                TreeNode icd = new TreeNode(new CategoryItemHolder.IconTreeItem(category));
                node.addChild(icd);
                if (category.getChildCategories() != null && category.getChildCategories().size() > 0) {
                    addChild(category.getChildCategories(), icd);
                }
            }
        }
    }

    /**
     * Loads every category off the UI thread. Then, on the UI thread, it wraps them as IcdItem,
     * stores them in the application cache and fills the adapter. Because the class is static, it
     * reaches the activity only through icdActivity.
     */
    private static class ImportAsyncTask extends AsyncTask<Void, Void, List<IcdCategory>> {
        private final IcdActivity icdActivity;
        /**
         * Written inside the transaction callback and read after executeTransaction returns; that
         * method runs the callback on this thread before it returns.
         */
        private List<IcdCategory> icdCategories;

        private ImportAsyncTask(IcdActivity icdActivity) {
            this.icdActivity = icdActivity;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work, and onPostExecute hides the loader
            // again.
            icdActivity.showLoader();
        }

        @Override
        protected List<IcdCategory> doInBackground(Void... voids) {
            // copyFromRealm returns detached objects, which, unlike managed results, can be handed
            // over to the UI thread, so this thread's instance is closed once they are copied.
            Realm instance = Realm.getDefaultInstance();
            try {
                instance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        icdCategories = realm.copyFromRealm(realm.where(IcdCategory.class).findAll());
                    }
                });
            } finally {
                instance.close();
            }
            // The list holds detached copies of all categories at every depth, not only the
            // top-level ones, so the flat list can find any category.
            return icdCategories;
        }

        @Override
        protected void onPostExecute(List<IcdCategory> categories) {
            icdActivity.hideLoader();
            List<IcdItem> icdItems = new ArrayList<>();
            for (IcdCategory category : categories) {
                icdItems.add(new IcdItem(category));
            }
            // The items are cached before the adapter is updated, so later launches of this screen
            // take the cached branch in onCreate.
            MedicalApplication.getInstance().setIcdItems(icdItems);
            icdActivity.mAdapter.updateDataSet(icdItems);
        }
    }

}
