/*
 * Queries the diseases of one category straight from the database and shows them in a ListView
 * through AcheAdapter. Tapping a row sends that disease's id as the "data" extra to
 * AcheInfoActivity. The back arrow in the toolbar finishes the screen.
 */
package mn.slide.medinfo.ui.ache;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.AcheInfo;
import mn.slide.medinfo.ui.BaseActivity;

/**
 * Lists the diseases of the category whose id comes in the "id" extra; a row opens its detail.
 */
public class AcheListActivity extends BaseActivity {

    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    AcheAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ache_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle("Өвчний мэдээлэл");

        // adapter is assigned by connection further down in onCreate. The listener runs only on
        // taps, so by then adapter is set.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(AcheListActivity.this, AcheInfoActivity.class);
            intent.putExtra("data", adapter.getItem(i).getId());
            startActivity(intent);
        });
        connection();
    }

    private void connection() {
        // Without an "id" extra, the list shows category 1, as PillListActivity does.
        int id = getIntent().getIntExtra("id", 1);
        // The query below is synchronous on the main thread, so the loader is shown and hidden in
        // the same pass.
        showLoader();
        // findAll returns live Realm results tied to database, which BaseDBActivity closes in
        // onDestroy. An id with no diseases gives an empty list, not an error.
        adapter = new AcheAdapter(this, database.where(AcheInfo.class).equalTo("category_id", id).findAll());
        listView.setAdapter(adapter);
        hideLoader();
    }
}
