/*
 * Shows every formula in a filterable list, grouped under sticky category headers, and opens a
 * detail screen for the tapped formula. onCreate binds the views, configures the adapter and the
 * list, wires the search events in setupSearchView, and then fills the list through connection.
 * initAdapter copies the categories and their formulas out of the inherited database. It wraps
 * each formula in a FormulaItem tied to its category's HeaderFormulaItem and hands the flat list
 * to the adapter. Typed, submitted or cleared search text becomes the adapter's filter, which
 * FormulaItem reads back to match and highlight names.
 */
package mn.slide.medinfo.ui.formula;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.Formula;
import mn.slide.medinfo.model.FormulaCategory;
import mn.slide.medinfo.ui.BaseActivity;
import mn.slide.medinfo.utils.RecyclerItemClickListener;

public class FormulaActivity extends BaseActivity {

    /**
     * The one adapter shared by the click listener, initAdapter and every search callback. It
     * starts empty and receives its rows later through updateDataSet.
     */
    FlexibleAdapter<AbstractFlexibleItem> mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.floating_search_view)
    FloatingSearchView floating_search_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // A null item list means nothing shows until initAdapter runs. The third argument asks the
        // adapter for stable item ids.
        mAdapter = new FlexibleAdapter<>(null, this, true);
        mAdapter.addListener(this)
                .setNotifyMoveOfFilteredItems(true)
                .setAnimationOnReverseScrolling(true);

        // RecyclerView setup
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new FlexibleItemDecoration(this).withDefaultDivider());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position counts header rows too, so a tap can land on a header. Only
                // FormulaItem rows open the detail screen; taps on headers do nothing.
                AbstractFlexibleItem iFlexible = mAdapter.getItem(position);
                if (iFlexible instanceof FormulaItem) {
                    FormulaItem item = (FormulaItem) iFlexible;
                    Intent intent = new Intent(FormulaActivity.this, FormulaInfoActivity.class);
                    // The detail screen looks the formula up again by this "id" extra.
                    intent.putExtra("id", item.formula.getId());
                    startActivity(intent);
                }
            }
        }));

        // Headers enter the list only through the items' header references, so this flag is needed
        // for them to show when the data first loads. Sticky mode keeps the current category
        // pinned at the top while scrolling.
        mAdapter.setDisplayHeadersAtStartUp(true)
                .setStickyHeaders(true);

        setupSearchView();
        connection();
    }

    /**
     * The loader is shown and hidden around a query that runs synchronously on the calling thread.
     */
    void connection() {
        showLoader();
        initAdapter();
        hideLoader();
    }

    void initAdapter() {
        // copyFromRealm detaches the results, so the list items hold plain copies rather than live
        // database objects.
        List<FormulaCategory> formulaCategories = database.copyFromRealm(database.where(FormulaCategory.class).findAll());
        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (FormulaCategory category : formulaCategories) {
            HeaderFormulaItem headerFormulaItem = new HeaderFormulaItem(category);
            // Each category runs its own query on cat_id. A category with no formulas adds no
            // rows, so its header never appears. For example, three categories with 2, 0 and 4
            // formulas give 6 rows under two headers.
            RealmResults<Formula> formulas = database.where(Formula.class).equalTo("cat_id", category.getId()).findAll();
            List<Formula> formulaList = database.copyFromRealm(formulas);
            for (Formula formula : formulaList)
                items.add(new FormulaItem(headerFormulaItem, formula));
        }
        // updateDataSet replaces the adapter's whole list with these rows.
        mAdapter.updateDataSet(items);

    }

    private void setupSearchView() {
        floating_search_view.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                floating_search_view.clearSearchFocus();
            }

            @Override
            public void onSearchAction(String currentQuery) {
                // hasNewFilter skips the filter when the text is unchanged. filterItems(100)
                // filters after a 100 ms delay.
                if (mAdapter.hasNewFilter(currentQuery)) {
                    mAdapter.setFilter(currentQuery);
                    mAdapter.filterItems(100);
                }
            }
        });

        floating_search_view.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                // Live typing takes the same path as a submit. Each change to new text schedules a
                // filter after the 100 ms delay.
                if (mAdapter.hasNewFilter(newQuery)) {
                    mAdapter.setFilter(newQuery);
                    mAdapter.filterItems(100);
                }
            }
        });

        floating_search_view.setOnClearSearchActionListener(new FloatingSearchView.OnClearSearchActionListener() {
            @Override
            public void onClearSearchClicked() {
                floating_search_view.clearSearchFocus();
                // The query is read back from the view after the clear. The filter then becomes
                // whatever text remains, but only if that text differs from the active filter.
                if (mAdapter.hasNewFilter(floating_search_view.getQuery())) {
                    mAdapter.setFilter(floating_search_view.getQuery());
                    mAdapter.filterItems(100);
                }
            }
        });

        floating_search_view.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                // The home action closes this screen.
                finish();
            }
        });
    }
}
