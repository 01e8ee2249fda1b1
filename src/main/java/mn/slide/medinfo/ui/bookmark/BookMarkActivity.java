/*
 * Builds a tab pager from BaseSearchFragment instances, each told through its arguments whether it
 * is in search mode. fragments and titles are parallel lists indexed by page position. In search
 * mode a fourth ICD tab is added and a visible text field sends every edit to all fragments.
 */
package mn.slide.medinfo.ui.bookmark;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import mn.slide.medinfo.R;

/**
 * Tabs of saved diseases, drugs and formulas. With the boolean extra "isSearch" the tabs list every
 * record, ICD categories too, and the text typed in the toolbar filters them.
 */
public class BookMarkActivity extends AppCompatActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private final List<BaseSearchFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        // Without the extra this defaults to false, which gives the saved-records view.
        boolean isSearch = getIntent().getBooleanExtra("isSearch", false);
        setTitle(isSearch ? "" : "Хадгалсан");
        addTab(new AcheFragment(), "Өвчин", isSearch);
        addTab(new PillFragment(), "Эм", isSearch);
        addTab(new FormulaFragment(), "Томъёо", isSearch);
        // Saved mode has three pages and search mode four, since only search adds the ICD tab.
        if (isSearch) {
            addTab(new IcdFragment(), "ӨОУА", true);
        }
        // The limit equals the page count, for example 4 in search mode, so every fragment stays
        // created and can take search text while its tab is off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        // getItem hands back the instances built above instead of new ones. fragments and titles
        // must keep the same length, because getPageTitle indexes titles by the same position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        EditText searchEditText = findViewById(R.id.searchEditText);
        // Hidden outside search mode, so the listener below fires only while searching.
        searchEditText.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including clearing the field to an empty string, goes to all tabs,
                // not only the visible one.
                for (BaseSearchFragment fragment : fragments) {
                    fragment.search(s.toString());
                }
            }
        });
    }

    /**
     * Must run before setAdapter, because the adapter's count comes from fragments and the
     * arguments must be set before a fragment is attached.
     */
    private void addTab(BaseSearchFragment fragment, String title, boolean isSearch) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isSearch", isSearch);
        fragment.setArguments(arguments);
        fragments.add(fragment);
        titles.add(title);
    }
}
