/*
 * Base class for the bookmark and search lists. It inflates the shared search layout, binds the
 * list, the empty view and the loader, starts with the loader hidden, and filters whatever adapter
 * a subclass has stored in mAdapter.
 */
package mn.slide.medinfo.ui.bookmark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseDBFragment;

public abstract class BaseSearchFragment extends BaseDBFragment {

    @BindView(R.id.listView)
    RecyclerView recyclerView;

    @BindView(android.R.id.empty)
    TextView empty;

    @BindView(R.id.loaderView)
    View loaderView;


    /**
     * Set by a subclass once it has rows, and left null when there is nothing to show.
     */
    FlexibleAdapter mAdapter;


    public void showLoader() {
        loaderView.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        loaderView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, root);
        // The loader starts hidden; showLoader must be called to reveal it.
        hideLoader();
        return root;
    }

    public void search(String query) {
        // hasNewFilter skips a query equal to the current filter, so repeated calls with the same
        // text do not filter again.
        if (mAdapter != null && mAdapter.hasNewFilter(query)) {
            mAdapter.setFilter(query);
            // Filtering is posted to run after a 100 ms delay.
            mAdapter.filterItems(100L);
        }
    }
}
