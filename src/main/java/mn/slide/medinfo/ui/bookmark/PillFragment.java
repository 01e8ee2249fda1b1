/*
 * Lists pills from the Realm database: by default only saved ones, or every pill when the
 * "isSearch" argument is true. The query runs synchronously through the base class's database, and
 * its results are copied out of Realm and wrapped as PillItem rows. Tapping a row opens that
 * pill's detail screen. When the query returns nothing, the empty view replaces the list.
 */
package mn.slide.medinfo.ui.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

import mn.slide.medinfo.model.PillInfo;
import mn.slide.medinfo.ui.pill.PillInfoActivity;
import mn.slide.medinfo.utils.RecyclerItemClickListener;

public class PillFragment extends BaseSearchFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        List<PillItem> items = new ArrayList<>();

        List<PillInfo> pills;

        // Bookmark mode applies when there are no arguments or "isSearch" is false; arguments
        // holding isSearch=true select every pill instead.
        if (getArguments() == null || !getArguments().getBoolean("isSearch")) {
            // Keeps only records whose "isSaved" field is true; copyFromRealm returns detached
            // objects.
            pills = database.copyFromRealm(database.where(PillInfo.class)
                    .equalTo("isSaved", true)
                    .findAll());
        } else {
            pills = database.copyFromRealm(database.where(PillInfo.class).findAll());
        }

        // The adapter, layout manager and click listener are set up only in this branch, so with
        // no pills mAdapter is not assigned here.
        if (pills != null && pills.size() > 0) {

            for (PillInfo pillInfo : pills) {
                items.add(new PillItem(pillInfo));
            }

            mAdapter = new FlexibleAdapter<>(items, PillFragment.this, true);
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
                    // Position maps to the item shown at that row, which may be a filtered subset.
                    IFlexible item = mAdapter.getItem(position);

                    if (item instanceof PillItem) {

                        PillItem pillItem = (PillItem) item;
                        Intent intent = new Intent(getContext(), PillInfoActivity.class);
                        // The pill's id travels under the "data" extra key.
                        intent.putExtra("data", pillItem.pillInfo.getId());
                        startActivity(intent);
                    }
                }
            }));


            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
