/*
 * Lists Formula records from the local Realm database and opens FormulaInfoActivity for the tapped
 * record, following the same steps as AcheFragment. With isSearch true it shows every formula;
 * otherwise only saved ones. When none are found, the empty view replaces the list and mAdapter
 * stays null, so the base class's search has no effect.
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

import mn.slide.medinfo.model.Formula;
import mn.slide.medinfo.ui.formula.FormulaInfoActivity;
import mn.slide.medinfo.utils.RecyclerItemClickListener;

public class FormulaFragment extends BaseSearchFragment {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        List<IFlexible> listItems = new ArrayList<>();
        List<Formula> list = null;
        // Missing arguments fall back to the saved-only query.
        if (getArguments() != null && getArguments().getBoolean("isSearch")) {
            // copyFromRealm returns detached copies, so the list is a snapshot. Bookmark changes
            // made later appear only when this method runs again.
            list = database.copyFromRealm(database.where(Formula.class).findAll());
        } else {
            list = database.copyFromRealm(database.where(Formula.class).equalTo("isSaved", true).findAll());
        }
        if (list != null && list.size() > 0) {
            for (Formula item : list) {
                listItems.add(new SavedFormulaItem(item));
            }
            // Passing this here and to addListener registers the fragment as the adapter's
            // listener. true asks for stable ids.
            mAdapter = new FlexibleAdapter(listItems, this, true);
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
                    // Only SavedFormulaItem rows open the detail screen; any other item type is
                    // ignored.
                    if (iFlexible instanceof SavedFormulaItem) {
                        SavedFormulaItem item = (SavedFormulaItem) iFlexible;
                        Intent intent = new Intent(getContext(), FormulaInfoActivity.class);
                        // The id goes under the key id, unlike AcheFragment's data key, so
                        // FormulaInfoActivity must read it under id.
                        intent.putExtra("id", item.formula.getId());
                        startActivity(intent);
                    }
                }
            }));
            // Visibility of the empty view and the list is swapped so that only one of them shows.
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
