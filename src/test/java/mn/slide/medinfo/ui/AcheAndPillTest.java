/*
 * Drives the disease and drug sections from start to finish against records the tests expect in
 * the default Realm. Category trees either expand or open lists, list rows open detail screens,
 * and detail screens show or hide each section by its content. The toolbar's save and font actions
 * change stored state. Helpers start detail screens straight from an id under "data", read the
 * HTML a WebView last loaded, and check icons and fonts by resource id and style bit. The
 * assertions depend on specific ids, row counts and texts being present in that data.
 */
package mn.slide.medinfo.ui;

import static mn.slide.medinfo.Screens.follow;
import static mn.slide.medinfo.Screens.idle;
import static mn.slide.medinfo.Screens.layout;
import static mn.slide.medinfo.Screens.tapRow;
import static mn.slide.medinfo.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mn.slide.medinfo.MainActivity;
import mn.slide.medinfo.MedicalApplication;
import mn.slide.medinfo.R;
import mn.slide.medinfo.Screens;
import mn.slide.medinfo.model.AcheInfo;
import mn.slide.medinfo.model.PillInfo;
import mn.slide.medinfo.ui.ache.AcheCategoryAcitivty;
import mn.slide.medinfo.ui.ache.AcheInfoActivity;
import mn.slide.medinfo.ui.ache.AcheListActivity;
import mn.slide.medinfo.ui.lab.LabInfoActivity;
import mn.slide.medinfo.ui.pill.PillCategoryActivity;
import mn.slide.medinfo.ui.pill.PillInfoActivity;
import mn.slide.medinfo.ui.pill.PillListActivity;

@RunWith(RobolectricTestRunner.class)
public class AcheAndPillTest {

    /**
     * Starts the disease detail screen straight away. The record id goes under the same "data"
     * extra the list screen uses, so tests can skip the tree and the list.
     */
    private static AcheInfoActivity disease(int id) {
        return Robolectric.buildActivity(AcheInfoActivity.class,
                new Intent().putExtra("data", id)).setup().get();
    }

    private static PillInfoActivity drug(int id) {
        return Robolectric.buildActivity(PillInfoActivity.class,
                new Intent().putExtra("data", id)).setup().get();
    }

    /**
     * Returns the HTML of the last loadDataWithBaseURL call, as recorded by Robolectric's WebView
     * shadow. Assertions check for substrings because the page wraps the record's text in more
     * markup.
     */
    private static String page(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Returns the drawable resource the image was created from, so icons are compared by resource
     * id and not by pixels.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean bold(View text) {
        Typeface typeface = ((TextView) text).getTypeface();
        // A null typeface counts as not bold. Otherwise only the BOLD bit of the style is tested,
        // so BOLD_ITALIC also counts as bold.
        return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0;
    }

    /** Taps the list button on the tree row that shows this text. */
    private static void listButton(Activity tree, String text) {
        ((View) Screens.find(tree.findViewById(R.id.container), text).getParent()).findViewById(R.id.categoryBtn).performClick();
    }

    /**
     * Reads the save item from the toolbar's own menu, so its icon can be checked after each
     * click.
     */
    private static MenuItem saveItem(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save);
    }

    /**
     * Follows home → disease tree → category list → disease detail, and checks that the detail
     * shows every section of a fully filled record.
     */
    @Test
    public void diseaseTreeLeafOpensItsListAndARowItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.acheButton).performClick();
        AcheCategoryAcitivty tree = follow(main, AcheCategoryAcitivty.class);

        // This category has children, so tapping it only expands it in place and nothing starts.
        // The next line asserts that.
        tapText(tree.findViewById(R.id.container), "Халдварт өвчин");
        assertNull("a category with children only expands", shadowOf(tree).getNextStartedActivity());
        // The row's list button and a tap on the leaf row must both open the same list for
        // category 3.
        listButton(tree, "Гэдэсний халдвар");
        // Screens.opened removes this intent from the queue, so the follow call below sees only
        // the intent from the tap.
        assertEquals("the list button names its category", 3, Screens.opened(tree, AcheListActivity.class).getIntExtra("id", 0));
        tapText(tree.findViewById(R.id.container), "Гэдэсний халдвар");
        AcheListActivity list = follow(tree, AcheListActivity.class);
        assertEquals(3, list.getIntent().getIntExtra("id", 0));

        ListView rows = list.findViewById(R.id.listView);
        // Category 3 is expected to hold two diseases. getView with a null convertView inflates a
        // fresh row that can be read without laying out the list.
        assertEquals(2, rows.getAdapter().getCount());
        TextView first = rows.getAdapter().getView(0, null, rows).findViewById(R.id.node_value);
        assertEquals("Цусан суулга", first.getText().toString());
        // performItemClick fires the ListView's item listener for row 0 directly, so no touch
        // events or layout are needed.
        shadowOf(rows).performItemClick(0);
        AcheInfoActivity info = follow(list, AcheInfoActivity.class);

        assertEquals("Цусан суулга", info.getTitle().toString());
        String top = page(info.findViewById(R.id.webView));
        // The page title joins the local name and the Latin name in parentheses, with no space
        // between them.
        assertTrue(top.contains("Цусан суулга(Dysentery)"));
        assertTrue(top.contains("бүдүүн гэдэсний халдварт үрэвсэл"));
        // Record 1 is expected to fill every field, so all seven section rows show. In
        // emptyFieldsHideTheirSections, record 2 hides all of them.
        for (int section : new int[]{R.id.reasonView, R.id.categoryView, R.id.medicalView, R.id.analysisView,
                R.id.instructionView, R.id.treatmentView, R.id.labView}) {
            assertEquals(View.VISIBLE, info.findViewById(section).getVisibility());
        }
        assertTrue(page(info.findViewById(R.id.treatmentWebView)).contains("Шингэн нөхөх"));
        // The detail screen shares the lab section layout with the drug screen. Here its title
        // names laboratories, while the drug screen names pharmacies.
        assertEquals("Лаборатори", ((TextView) info.findViewById(R.id.labTitle)).getText().toString());
    }

    @Test
    public void sectionRowTogglesItsWebViewAndArrow() {
        // Each section starts collapsed, with its WebView gone.
        AcheInfoActivity info = disease(1);
        WebView reason = info.findViewById(R.id.reasonWebView);
        assertEquals(View.GONE, reason.getVisibility());

        info.findViewById(R.id.reasonView).performClick();
        // Runs anything the click posted to the main looper before visibility is checked.
        idle();
        assertEquals(View.VISIBLE, reason.getVisibility());
        // The arrow points down while the section is open and right while it is closed. A second
        // click restores both the view and the arrow.
        assertEquals(R.drawable.ic_keyboard_arrow_down_black_18dp, image(info.findViewById(R.id.reasonBtn)));

        info.findViewById(R.id.reasonView).performClick();
        idle();
        assertEquals(View.GONE, reason.getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_right_black_18dp, image(info.findViewById(R.id.reasonBtn)));
    }

    @Test
    public void diseaseLabRowOpensTheLab() {
        AcheInfoActivity info = disease(1);
        // The lab rows live in a RecyclerView, which has no performItemClick, so the row is tapped
        // with real down and up touch events.
        tapRow(info.findViewById(R.id.recyclerView), 0);
        LabInfoActivity lab = follow(info, LabInfoActivity.class);
        // The lab screen gets the lab's id under "labInfo". The title and address come from that
        // record.
        assertEquals(1, lab.getIntent().getIntExtra("labInfo", 0));
        assertEquals("Төв лаборатори", lab.getTitle().toString());
        assertEquals("Жишээ хаяг: 1-р хороо, 5-р байр", ((TextView) lab.findViewById(R.id.addressText)).getText().toString());
    }

    @Test
    public void drugTreeListDetailAndPharmacy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pillButton).performClick();
        PillCategoryActivity tree = follow(main, PillCategoryActivity.class);
        View container = tree.findViewById(R.id.container);
        // Of these two categories, only "Антибиотик" is expected to be drawn in bold. It is also
        // the one that expands when tapped.
        assertTrue(bold(Screens.find(container, "Антибиотик")));
        assertFalse(bold(Screens.find(container, "Өвдөлт намдаах эм")));

        tapText(container, "Антибиотик");
        assertNull(shadowOf(tree).getNextStartedActivity());
        listButton(tree, "Пенициллины бүлэг");
        Intent byButton = Screens.opened(tree, PillListActivity.class);
        tapText(container, "Пенициллины бүлэг");
        PillListActivity list = follow(tree, PillListActivity.class);
        // Both ways of opening the list must carry the same category id. byButton is read before
        // the tap because opened removes the intent from the queue.
        assertEquals("the list button names its category", list.getIntent().getIntExtra("id", 0), byButton.getIntExtra("id", -1));

        ListView rows = list.findViewById(R.id.listView);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 0 has an image and row 1 has none. A row without an image must hide its ImageView,
        // not leave an empty space.
        View withImage = rows.getAdapter().getView(0, null, rows);
        View withoutImage = rows.getAdapter().getView(1, null, rows);
        assertEquals("Амоксициллин", ((TextView) withImage.findViewById(R.id.node_value)).getText().toString());
        assertEquals(View.VISIBLE, withImage.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, withoutImage.findViewById(R.id.imageView).getVisibility());
        shadowOf(rows).performItemClick(0);
        PillInfoActivity info = follow(list, PillInfoActivity.class);

        assertEquals("Амоксициллин", info.getTitle().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.imageView).getVisibility());
        for (int section : new int[]{R.id.doseView, R.id.actionView, R.id.intractionView, R.id.sideEffectView,
                R.id.pregnancyUsageView}) {
            assertEquals(View.VISIBLE, info.findViewById(section).getVisibility());
        }
        // Nothing runs the looper between this click and the assertion, so the section toggle must
        // take effect at once.
        info.findViewById(R.id.sideEffectView).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.sideEffectWebView).getVisibility());
        assertTrue(page(info.findViewById(R.id.sideEffectWebView)).contains("арьсны тууралт"));

        // On the drug screen the same lab section lists pharmacies, and its rows still open
        // LabInfoActivity.
        assertEquals("Эмийн сан", ((TextView) info.findViewById(R.id.labTitle)).getText().toString());
        tapRow(info.findViewById(R.id.recyclerView), 0);
        LabInfoActivity lab = follow(info, LabInfoActivity.class);
        assertEquals("Эмийн сан №1", lab.getTitle().toString());
    }

    /**
     * Two screens toggle at the same time. The toast check sees only the latest toast, the drug's,
     * while the saved flag is read back from Realm for both records.
     */
    @Test
    public void saveActionFlipsTheBookmarkBothWays() {
        AcheInfoActivity disease = disease(1);
        PillInfoActivity drug = drug(3);
        MenuItem diseaseIcon = saveItem(disease);
        MenuItem drugIcon = saveItem(drug);
        Realm database = Realm.getDefaultInstance();

        // The first click marks the record saved and fills the bookmark icon. The second click
        // clears the flag and restores the outline icon.
        shadowOf(disease).clickMenuItem(R.id.action_save);
        shadowOf(drug).clickMenuItem(R.id.action_save);
        assertEquals("Хадгалагдлаа", ShadowToast.getTextOfLatestToast());
        assertTrue(database.where(AcheInfo.class).equalTo("id", 1).findFirst().isSaved());
        assertTrue(database.where(PillInfo.class).equalTo("id", 3).findFirst().isSaved());
        assertEquals(R.drawable.ic_bookmark_black_24dp, shadowOf(diseaseIcon.getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.ic_bookmark_black_24dp, shadowOf(drugIcon.getIcon()).getCreatedFromResId());

        shadowOf(disease).clickMenuItem(R.id.action_save);
        shadowOf(drug).clickMenuItem(R.id.action_save);
        assertEquals("Хасагдлаа", ShadowToast.getTextOfLatestToast());
        assertFalse(database.where(AcheInfo.class).equalTo("id", 1).findFirst().isSaved());
        assertFalse(database.where(PillInfo.class).equalTo("id", 3).findFirst().isSaved());
        assertEquals(R.drawable.ic_bookmark_border_white_24dp, shadowOf(diseaseIcon.getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.ic_bookmark_border_white_24dp, shadowOf(drugIcon.getIcon()).getCreatedFromResId());
    }

    @Test
    public void saveActionOnAMissingRecordDoesNothing() {
        // Covers an id with no record (999) and an intent with no "data" extra at all. In both
        // cases save must show no toast.
        for (Intent intent : new Intent[]{new Intent().putExtra("data", 999), new Intent()}) {
            AcheInfoActivity disease = Robolectric.buildActivity(AcheInfoActivity.class, intent).setup().get();
            shadowOf(disease).clickMenuItem(R.id.action_save);
            assertNull(ShadowToast.getLatestToast());
        }
    }

    @Test
    public void fontActionStoresTheSizeAndZoomsEveryPage() {
        AcheInfoActivity disease = disease(1);
        WebView treatment = disease.findViewById(R.id.treatmentWebView);
        // With no stored size the page zoom is 116, which matches the dialog's preselected choice,
        // index 1.
        assertEquals(116, treatment.getSettings().getTextZoom());

        shadowOf(disease).clickMenuItem(R.id.action_font);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The font dialog preselects index 1, the same default the zoom above reflects.
        assertEquals(1, dialog.getSelectedIndex());
        RecyclerView choices = dialog.getRecyclerView();
        // A RecyclerView that has not been laid out has no view holders, so the list is measured
        // first to make choice 2 clickable.
        layout(choices);
        choices.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();

        // The chosen index is stored under "fontSizeWebView". The -1 default would show that
        // nothing was written.
        assertEquals(2, MedicalApplication.getInstance().getPreferences().getInt("fontSizeWebView", -1));
        // The assertions pin index 0 to 96, index 1 to 116 and index 2 to 136, a step of 20 per
        // choice. Index 2 therefore gives 116 + 20 = 136 on every open page.
        assertEquals(136, treatment.getSettings().getTextZoom());
        assertEquals(136, ((WebView) disease.findViewById(R.id.webView)).getSettings().getTextZoom());
        // A drug screen started after the change reads the stored index, so the size carries over
        // to new screens.
        assertEquals(136, ((WebView) drug(1).findViewById(R.id.doseWebView)).getSettings().getTextZoom());
    }

    @Test
    public void emptyFieldsHideTheirSections() {
        // Record 2 is expected to have only a name, so the title is set but every section is
        // hidden.
        AcheInfoActivity nameOnly = disease(2);
        assertEquals("Гэдэсний хижиг", nameOnly.getTitle().toString());
        for (int section : new int[]{R.id.reasonView, R.id.categoryView, R.id.medicalView, R.id.analysisView,
                R.id.instructionView, R.id.treatmentView, R.id.labView}) {
            assertEquals(View.GONE, nameOnly.findViewById(section).getVisibility());
        }
        // Drug 2 is expected to have only a dose, so only that section shows. Its image and
        // pharmacy section are hidden too.
        PillInfoActivity doseOnly = drug(2);
        assertEquals(View.VISIBLE, doseOnly.findViewById(R.id.doseView).getVisibility());
        for (int section : new int[]{R.id.imageView, R.id.actionView, R.id.intractionView, R.id.sideEffectView,
                R.id.pregnancyUsageView, R.id.labView}) {
            assertEquals(View.GONE, doseOnly.findViewById(section).getVisibility());
        }
    }
}
