/*
 * Builds the start screen and wires each of its eight buttons to a section activity through open,
 * which installs a click listener that starts a new Intent on every tap. The bookmark and search
 * buttons both open BookMarkActivity. Only the search one adds the isSearch extra, which switches
 * that screen from saved records to every record.
 */
package mn.slide.medinfo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mn.slide.medinfo.ui.ache.AcheCategoryAcitivty;
import mn.slide.medinfo.ui.bookmark.BookMarkActivity;
import mn.slide.medinfo.ui.contact.ContactActivity;
import mn.slide.medinfo.ui.formula.FormulaActivity;
import mn.slide.medinfo.ui.icd.IcdActivity;
import mn.slide.medinfo.ui.pill.PillCategoryActivity;
import mn.slide.medinfo.ui.user.LoginActivity;

/**
 * The start screen: one button per section.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        open(R.id.acheButton, AcheCategoryAcitivty.class, false);
        open(R.id.pillButton, PillCategoryActivity.class, false);
        open(R.id.icdButton, IcdActivity.class, false);
        open(R.id.formulaButton, FormulaActivity.class, false);
        open(R.id.bookmarkButton, BookMarkActivity.class, false);
        open(R.id.searchButton, BookMarkActivity.class, true);
        open(R.id.accountButton, LoginActivity.class, false);
        open(R.id.contactButton, ContactActivity.class, false);
    }

    /**
     * Each call replaces any click listener already on buttonId. When isSearch is false no extra
     * is put, so the target reads its own default.
     */
    private void open(int buttonId, Class<?> screen, boolean isSearch) {
        findViewById(buttonId).setOnClickListener(v -> {
            Intent intent = new Intent(this, screen);
            if (isSearch) {
                intent.putExtra("isSearch", true);
            }
            startActivity(intent);
        });
    }
}
