/*
 * Lists AcheInfo records from the local Realm database in a filterable list and opens
 * AcheInfoActivity for the tapped record. With the argument isSearch true it shows every record;
 * otherwise it shows only records with isSaved set. An empty result shows the empty view instead
 * of the list. The adapter built here is stored in mAdapter, which BaseSearchFragment.search
 * filters, so search does nothing unless at least one record was found.
 */
package mn.slide.medinfo.ui.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

import mn.slide.medinfo.model.AcheInfo;
import mn.slide.medinfo.ui.ache.AcheInfoActivity;
import mn.slide.medinfo.utils.RecyclerItemClickListener;

public class AcheFragment extends BaseSearchFragment {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<AbstractFlexibleItem> listItems = new ArrayList<>();
        List<AcheInfo> list = null;
        // Missing arguments count as not searching, so the saved-only query runs.
        if (getArguments() != null && getArguments().getBoolean("isSearch")) {
            // copyFromRealm returns detached copies. The list is therefore a snapshot that does
            // not update live and stays usable after the Realm instance closes.
            list = database.copyFromRealm(database.where(AcheInfo.class).findAll());
        } else {
            list = database.copyFromRealm(database.where(AcheInfo.class).equalTo("isSaved", true).findAll());
        }
        if (list != null && list.size() > 0) {
            for (AcheInfo item : list) {
                listItems.add(new AcheItem(item));
            }
            // Passing this here and to addListener registers the fragment for the adapter listener
            // interfaces it implements. true asks the adapter for stable ids.
            mAdapter = new FlexibleAdapter(listItems, this, true);
            // During filtering, items that change place are animated as moves rather than as a
            // removal plus an insertion.
            mAdapter.addListener(this)
                    .setNotifyMoveOfFilteredItems(true)
                    .setAnimationOnReverseScrolling(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new FlexibleItemDecoration(getContext()).withDefaultDivider());
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    IFlexible iFlexible = mAdapter.getItem(position);
                    // Only AcheItem rows open the detail screen; any other item type is ignored.
                    if (iFlexible instanceof AcheItem) {
                        AcheItem acheItem = (AcheItem) iFlexible;
                        Intent intent = new Intent(getContext(), AcheInfoActivity.class);
                        // The record id goes under the key data, while FormulaFragment uses id, so
                        // AcheInfoActivity must read it as data.
                        intent.putExtra("data", acheItem.acheInfo.getId());
                        startActivity(intent);
                    }
                }
            }));
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Reached, for example, when isSearch is false and nothing is saved. mAdapter then
            // stays null.
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
