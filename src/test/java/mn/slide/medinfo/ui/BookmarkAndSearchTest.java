/*
 * BookMarkActivity serves both the bookmarks screen and the search screen, opened from two
 * different home buttons. The tests check the tab count and the search box, each tab's row count
 * and empty view, and that rows open the right detail screen. Each tab is found by its fragment
 * class through the fragment manager. Search results arrive later, so row counts are polled with
 * waitFor.
 */
package mn.slide.medinfo.ui;

import static mn.slide.medinfo.Screens.follow;
import static mn.slide.medinfo.Screens.layout;
import static mn.slide.medinfo.Screens.tapRow;
import static mn.slide.medinfo.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mn.slide.medinfo.MainActivity;
import mn.slide.medinfo.R;
import mn.slide.medinfo.Screens;
import mn.slide.medinfo.model.AcheInfo;
import mn.slide.medinfo.model.Formula;
import mn.slide.medinfo.ui.ache.AcheInfoActivity;
import mn.slide.medinfo.ui.bookmark.AcheFragment;
import mn.slide.medinfo.ui.bookmark.BookMarkActivity;
import mn.slide.medinfo.ui.bookmark.FormulaFragment;
import mn.slide.medinfo.ui.bookmark.IcdFragment;
import mn.slide.medinfo.ui.bookmark.PillFragment;
import mn.slide.medinfo.ui.formula.FormulaInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class BookmarkAndSearchTest {

    /**
     * Opens the screen the way a user does, then lays out the whole window once so every tab's
     * views have sizes before they are read.
     */
    private static BookMarkActivity open(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        BookMarkActivity screen = follow(main, BookMarkActivity.class);
        layout(screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * Looks up a tab by fragment class, not by position. It fails with an AssertionError when no
     * attached fragment has that type.
     */
    private static View tab(BookMarkActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static RecyclerView list(BookMarkActivity screen, Class<? extends Fragment> type) {
        return tab(screen, type).findViewById(R.id.listView);
    }

    private static int rows(BookMarkActivity screen, Class<? extends Fragment> type) {
        RecyclerView.Adapter<?> adapter = list(screen, type).getAdapter();
        // A list with no adapter yet counts as zero rows instead of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static int empty(BookMarkActivity screen, Class<? extends Fragment> type) {
        // Returns the visibility of the tab's android.R.id.empty view, which shows when the tab
        // has nothing to list.
        return tab(screen, type).findViewById(android.R.id.empty).getVisibility();
    }

    @Test
    public void bookmarksListTheSavedRecordsAndARowOpensItsPage() {
        Realm database = Realm.getDefaultInstance();
        // Marks disease 1 and formula 3 saved in one transaction before the screen opens, so the
        // bookmark lists are built from them.
        database.executeTransaction(realm -> {
            realm.where(AcheInfo.class).equalTo("id", 1).findFirst().setSaved(true);
            realm.where(Formula.class).equalTo("id", 3).findFirst().setSaved(true);
        });
        BookMarkActivity bookmarks = open(R.id.bookmarkButton);
        // In bookmark mode the screen has three tabs and hides the search box.
        assertEquals(3, ((TabLayout) bookmarks.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.searchEditText).getVisibility());

        assertEquals(1, rows(bookmarks, AcheFragment.class));
        assertEquals(1, rows(bookmarks, FormulaFragment.class));
        assertEquals(View.VISIBLE, empty(bookmarks, PillFragment.class));
        assertEquals(View.GONE, empty(bookmarks, AcheFragment.class));

        tapRow(list(bookmarks, AcheFragment.class), 0);
        // A disease row passes its id under "data", and a formula row passes it under "id".
        assertEquals(1, Screens.opened(bookmarks, AcheInfoActivity.class).getIntExtra("data", 0));
        tapRow(list(bookmarks, FormulaFragment.class), 0);
        assertEquals(3, Screens.opened(bookmarks, FormulaInfoActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void withNothingSavedEveryTabShowsTheEmptyView() {
        BookMarkActivity bookmarks = open(R.id.bookmarkButton);
        assertEquals(View.VISIBLE, empty(bookmarks, AcheFragment.class));
        assertEquals(View.VISIBLE, empty(bookmarks, PillFragment.class));
        assertEquals(View.VISIBLE, empty(bookmarks, FormulaFragment.class));
        // When a tab is empty, its list is hidden as well as its empty view being shown.
        assertEquals(View.GONE, list(bookmarks, AcheFragment.class).getVisibility());
    }

    @Test
    public void searchListsEveryRecordAndTypedTextNarrowsEachTab() {
        BookMarkActivity search = open(R.id.searchButton);
        // Search mode shows four tabs, including the ICD tab.
        assertEquals(4, ((TabLayout) search.findViewById(R.id.tabLayout)).getTabCount());
        // Waits for the ICD tab's eight rows to arrive. The other tabs are then expected to be
        // filled already and are asserted directly.
        waitFor(() -> rows(search, IcdFragment.class) == 8);
        assertEquals(3, rows(search, AcheFragment.class));
        assertEquals(3, rows(search, PillFragment.class));
        assertEquals(3, rows(search, FormulaFragment.class));

        ((EditText) search.findViewById(R.id.searchEditText)).setText("Гэдэсний");
        // The typed text narrows every tab on its own. Each tab is polled separately because each
        // one updates on its own schedule.
        waitFor(() -> rows(search, IcdFragment.class) == 2);
        waitFor(() -> rows(search, AcheFragment.class) == 1);
        waitFor(() -> rows(search, PillFragment.class) == 0);
        waitFor(() -> rows(search, FormulaFragment.class) == 0);

        tapRow(list(search, AcheFragment.class), 0);
        // The only disease left after filtering is record 2, and its row opens that record.
        assertEquals(2, Screens.opened(search, AcheInfoActivity.class).getIntExtra("data", 0));
    }
}
