/*
 * Looks up one Lab by primary key from the "labInfo" extra and fills the title, address and phone.
 * The back arrow finishes the screen.
 */
package mn.slide.medinfo.ui.lab;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.Lab;
import mn.slide.medinfo.ui.BaseDBActivity;

/**
 * Shows the laboratory or pharmacy whose id comes in the int extra "labInfo".
 */
public class LabInfoActivity extends BaseDBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        // A missing extra reads as 0. When no Lab has that id, findFirst returns null and the
        // screen keeps its layout's default texts and title.
        Lab lab = database.where(Lab.class).equalTo("id", getIntent().getIntExtra("labInfo", 0)).findFirst();
        if (lab != null) {
            setTitle(lab.getName());
            ((TextView) findViewById(R.id.addressText)).setText(lab.getAddress());
            ((TextView) findViewById(R.id.phoneText)).setText(lab.getPhone());
        }
    }
}
