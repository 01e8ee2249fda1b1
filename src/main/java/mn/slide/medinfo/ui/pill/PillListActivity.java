/*
 * Lists the pills of one category and opens PillInfoActivity for the tapped pill. onCreate binds
 * the views and sets up the toolbar. connection() then reads the category id from the launching
 * intent and queries database for PillInfo rows with that category_id. The result is wrapped in a
 * PillAdapter.
 */
package mn.slide.medinfo.ui.pill;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.PillInfo;
import mn.slide.medinfo.ui.BaseActivity;

public class PillListActivity extends BaseActivity {

    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    PillAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pill_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Position i indexes the adapter that connection() sets later in onCreate, which always
        // happens before any tap. The pill's id is passed under the key data.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(PillListActivity.this, PillInfoActivity.class);
            intent.putExtra("data", adapter.getItem(i).getId());
            startActivity(intent);
        });
        connection();
    }

    private void connection() {
        // Without an id extra the category defaults to 1.
        int id = getIntent().getIntExtra("id", 1);
        showLoader();
        adapter = new PillAdapter(this, database.where(PillInfo.class).equalTo("category_id", id).findAll());
        listView.setAdapter(adapter);
        hideLoader();

    }

}
