/*
 * Shows ICD categories in the base search fragment's recycler view and opens a category's detail
 * screen when a row is tapped. The category list is read from the Realm database on a background
 * task and stored on the application object. Later fragment instances reuse that stored list
 * instead of querying again. The adapter is created empty first, so both the stored list and the
 * task's result go in through updateDataSet. The loader is shown before the query starts and
 * hidden when its result arrives.
 */
package mn.slide.medinfo.ui.bookmark;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import mn.slide.medinfo.MedicalApplication;
import mn.slide.medinfo.model.icd.IcdCategory;
import mn.slide.medinfo.ui.icd.IcdInfoActivity;
import mn.slide.medinfo.ui.icd.IcdItem;
import mn.slide.medinfo.utils.RecyclerItemClickListener;

public class IcdFragment extends BaseSearchFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts with no items, since data comes later from the application cache or from
        // ImportAsyncTask. The third argument is the library's stableIds flag.
        mAdapter = new FlexibleAdapter<>(null, IcdFragment.this, true);
        mAdapter.addListener(this)
                .setNotifyMoveOfFilteredItems(true)
                .setAnimationOnReverseScrolling(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new FlexibleItemDecoration(getContext()).withDefaultDivider());
        // The item is looked up by its adapter position, so while a filter is active a tap maps to
        // the filtered row on screen, not to an index in the full list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> {

            IFlexible item = mAdapter.getItem(position);

            // Rows of any other item type are ignored.
            if (item instanceof IcdItem) {

                IcdItem icdItem = (IcdItem) item;
                Intent intent = new Intent(getContext(), IcdInfoActivity.class);
                // The category's ID travels under the "id" extra key.
                intent.putExtra("id", icdItem.icdCategory.getID());
                startActivity(intent);
            }

        }));


        // The list is made visible before any data arrives; the loader covers the wait on a first
        // load.
        empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);


        // A non-null cached list means an earlier load already finished, so no database query is
        // made.
        if (MedicalApplication.getInstance().getIcdItems() != null) {
            // reuse the categories already loaded once
            mAdapter.updateDataSet(MedicalApplication.getInstance().getIcdItems());
        } else {
            // First load: nothing is cached yet, so the categories are read off the main thread.
            new ImportAsyncTask(IcdFragment.this).execute();
        }

    }

    /**
     * Being static, the task holds no hidden reference to the fragment; the only one it keeps is
     * icdFragment.
     */
    private static class ImportAsyncTask extends AsyncTask<Void, Void, List<IcdCategory>> {

        /**
         * Fragment whose loader and adapter are updated before and after the query.
         */
        private final IcdFragment icdFragment;
        /**
         * Assigned inside the transaction lambda, which executeTransaction runs on this same
         * thread before returning, so it is set by the time it is returned.
         */
        private List<IcdCategory> icdCategories;

        private ImportAsyncTask(IcdFragment fragment) {
            this.icdFragment = fragment;
        }

        @Override
        protected List<IcdCategory> doInBackground(Void... params) {
            // A Realm instance is bound to the thread that opened it, so the background thread
            // opens its own and closes it in finally, even if the query throws.
            Realm instance = Realm.getDefaultInstance();
            try {
                instance.executeTransaction(realm -> {
                    RealmResults<IcdCategory> categories = realm.where(IcdCategory.class)
                            .findAll();
                    // copyFromRealm detaches the objects, so they stay usable on the main thread
                    // after this instance is closed.
                    icdCategories = realm.copyFromRealm(categories);
                });
            } finally {
                instance.close();
            }
            return icdCategories;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            this.icdFragment.showLoader();
        }

        @Override
        protected void onPostExecute(List<IcdCategory> result) {

            this.icdFragment.hideLoader();

            List<IcdItem> icdItems = new ArrayList<>();

            for (IcdCategory icdCategory : result) {
                icdItems.add(new IcdItem(icdCategory));
            }

            // Caches the wrapped items so later instances of this fragment skip the query.
            MedicalApplication.getInstance().setIcdItems(icdItems);

            this.icdFragment.mAdapter.updateDataSet(icdItems);
        }
    }

}
