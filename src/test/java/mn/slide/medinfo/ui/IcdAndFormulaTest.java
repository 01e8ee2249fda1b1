/*
 * Covers the ICD section, with its category tree, its flat search list and a template page that
 * follows links inside the page. Also covers the formula section, with its grouped and filterable
 * list, its page, and the save and font actions on formula and ICD pages. ICD screens take string
 * codes under "id", and the list screens keep a FlexibleAdapter on R.id.recyclerView. Lists that
 * load or filter later are polled with waitFor.
 */
package mn.slide.medinfo.ui;

import static mn.slide.medinfo.Screens.follow;
import static mn.slide.medinfo.Screens.idle;
import static mn.slide.medinfo.Screens.layout;
import static mn.slide.medinfo.Screens.tapRow;
import static mn.slide.medinfo.Screens.tapText;
import static mn.slide.medinfo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.arlib.floatingsearchview.FloatingSearchView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mn.slide.medinfo.MainActivity;
import mn.slide.medinfo.R;
import mn.slide.medinfo.Screens;
import mn.slide.medinfo.model.Formula;
import mn.slide.medinfo.ui.formula.FormulaActivity;
import mn.slide.medinfo.ui.formula.FormulaInfoActivity;
import mn.slide.medinfo.ui.formula.FormulaItem;
import mn.slide.medinfo.ui.formula.HeaderFormulaItem;
import mn.slide.medinfo.ui.icd.IcdActivity;
import mn.slide.medinfo.ui.icd.IcdInfoActivity;
import mn.slide.medinfo.ui.icd.IcdItem;

@RunWith(RobolectricTestRunner.class)
public class IcdAndFormulaTest {

    /**
     * ICD ids are strings, either single codes such as "C00" or ranges such as "A00-A09", passed
     * under "id".
     */
    private static IcdInfoActivity icdInfo(String id) {
        return Robolectric.buildActivity(IcdInfoActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    private static String page(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * The ICD and formula screens both keep their FlexibleAdapter on R.id.recyclerView, so one
     * helper serves both.
     */
    private static FlexibleAdapter<?> adapter(android.app.Activity activity) {
        return (FlexibleAdapter<?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * The search view is focused before its text is set, as when a user types into it.
     */
    private static void type(FloatingSearchView search, String text) {
        search.setSearchFocused(true);
        search.setSearchText(text);
    }

    @Test
    public void icdTreeShowsChaptersAndALeafOpensItsInfo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.icdButton).performClick();
        IcdActivity icd = follow(main, IcdActivity.class);
        View tree = icd.findViewById(R.id.container);
        // A chapter shows no list button. The block below it does, and its button opens the info
        // page for its range.
        assertTrue(Screens.find(tree, "II. Хавдар (C00-D48)") != null);
        View chapter = (View) Screens.find(tree, "I. Халдварт ба шимэгчит өвчин (A00-B99)").getParent();
        assertEquals(View.GONE, chapter.findViewById(R.id.categoryBtn).getVisibility());

        tapText(tree, "I. Халдварт ба шимэгчит өвчин (A00-B99)");
        tapText(tree, "Гэдэсний халдварт өвчин (A00-A09)");
        // Expanding a chapter and then a block starts no screen.
        assertNull("a category with children only expands", shadowOf(icd).getNextStartedActivity());
        View block = (View) Screens.find(tree, "Гэдэсний халдварт өвчин (A00-A09)").getParent();
        block.findViewById(R.id.categoryBtn).performClick();
        // The block's button passes its own range code as the id.
        assertEquals("A00-A09", Screens.opened(icd, IcdInfoActivity.class).getStringExtra("id"));

        tapText(tree, "A00 Холер");
        // Tapping a single code opens the info page titled with the block that contains it, not
        // with the code.
        assertEquals("Гэдэсний халдварт өвчин (A00-A09)", follow(icd, IcdInfoActivity.class).getTitle().toString());
    }

    @Test
    public void searchFiltersTheFlatListByLabel() {
        IcdActivity icd = Robolectric.buildActivity(IcdActivity.class).setup().get();
        // The full flat list has eight entries once loading finishes.
        waitFor(() -> adapter(icd).getItemCount() == 8);
        FloatingSearchView search = icd.findViewById(R.id.floating_search_view);

        type(search, "Холер");
        waitFor(() -> adapter(icd).getItemCount() == 1);
        // While a search is active, the flat list replaces the tree container.
        assertEquals(View.VISIBLE, icd.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, icd.findViewById(R.id.container).getVisibility());
        // Only one entry matches, and its category's ID is "A00".
        assertEquals("A00", ((IcdItem) adapter(icd).getItem(0)).icdCategory.getID());

        tapRow(icd.findViewById(R.id.recyclerView), 0);
        assertEquals("A00", Screens.opened(icd, IcdInfoActivity.class).getStringExtra("id"));
    }

    @Test
    public void icdInfoPutsTheBlockIntoTheTemplateAndFollowsLinks() {
        IcdInfoActivity info = icdInfo("C00");
        WebView webView = info.findViewById(R.id.webView);
        String block = page(webView);
        assertEquals("Уруул, ам, залгиурын хавдар (C00-C14)", info.getTitle().toString());
        // The page carries a selector for the requested code and the heading of its block, so the
        // same template serves every code in the block.
        assertTrue(block.contains("document.querySelector(\"#C00\")"));
        assertTrue(block.contains("<h5>Уруул, ам, залгиурын хавдар</h5>"));
        // Links inside the page are bare ICD codes.
        assertTrue(block.contains("<a href=\"A01\">"));

        // Returning true means the client handles the link itself. The last path segment, "A01",
        // reloads the page for that code's block and changes the title.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://medinfo.example/A01"));
        assertEquals("Гэдэсний халдварт өвчин (A00-A09)", info.getTitle().toString());
        assertTrue(page(webView).contains("document.querySelector(\"#A01\")"));
        assertTrue(page(webView).contains("<h6>A01 Гэдэсний хижиг</h6>"));
    }

    @Test
    public void icdIdThatMatchesNothingLeavesThePage() {
        IcdInfoActivity info = icdInfo("A00");
        WebView webView = info.findViewById(R.id.webView);
        String before = page(webView);
        // "Z99-Z99" matches no record. Whether it arrives through a link or a direct loadData
        // call, the page and title stay as the A00 load left them.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://medinfo.example/Z99-Z99"));
        info.loadData("Z99");
        assertEquals(before, page(webView));
        assertEquals("Гэдэсний халдварт өвчин (A00-A09)", info.getTitle().toString());
    }

    @Test
    public void formulasUnderHeadersFilterAndOpenTheirPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.formulaButton).performClick();
        FormulaActivity formulas = follow(main, FormulaActivity.class);
        FlexibleAdapter<?> list = adapter(formulas);
        // Five items: headers at 0 and 3, with formulas under each.
        assertEquals(5, list.getItemCount());
        assertTrue(list.getItem(0) instanceof HeaderFormulaItem);
        assertEquals("Биеийн жингийн индекс", ((FormulaItem) list.getItem(1)).formula.getName());
        assertTrue(list.getItem(3) instanceof HeaderFormulaItem);

        type(formulas.findViewById(R.id.floating_search_view), "Клиренс");
        // Filtering leaves the matching formula's header at 0 and the match at 1.
        waitFor(() -> list.getItemCount() == 2);
        assertEquals("Креатинины клиренс", ((FormulaItem) list.getItem(1)).formula.getName());

        // Position 1 is tapped because the header occupies position 0.
        tapRow(formulas.findViewById(R.id.recyclerView), 1);
        FormulaInfoActivity info = follow(formulas, FormulaInfoActivity.class);
        assertEquals("Креатинины клиренс", info.getTitle().toString());
        String formulaPage = page(info.findViewById(R.id.webView));
        assertTrue(formulaPage.contains("function crcl()"));
        // The page's script defining crcl comes before the text naming the method it computes.
        assertTrue(formulaPage.indexOf("function crcl()") < formulaPage.indexOf("Кокрофт-Голт"));
    }

    @Test
    public void formulaAndIcdPagesSaveAndResize() {
        FormulaInfoActivity formula = Robolectric.buildActivity(FormulaInfoActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        // Two clicks set the saved flag and then clear it, leaving the record as it started.
        shadowOf(formula).clickMenuItem(R.id.action_save);
        assertTrue(Realm.getDefaultInstance().where(Formula.class).equalTo("id", 2).findFirst().isSaved());
        shadowOf(formula).clickMenuItem(R.id.action_save);
        assertFalse(Realm.getDefaultInstance().where(Formula.class).equalTo("id", 2).findFirst().isSaved());

        IcdInfoActivity icd = icdInfo("A00");
        // Both screens use the same font dialog. Choice 0 gives zoom 96, the low end of the 96,
        // 116, 136 steps.
        for (android.app.Activity screen : new android.app.Activity[]{formula, icd}) {
            shadowOf(screen).clickMenuItem(R.id.action_font);
            RecyclerView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
            layout(choices);
            choices.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            assertEquals(96, ((WebView) screen.findViewById(R.id.webView)).getSettings().getTextZoom());
        }
    }
}
