/*
 * Checks the home screen's navigation under Robolectric. Each home button must start its own
 * section screen, and that screen must then start from the intent it was given. The contact
 * screen's mail button must send a mail-to intent addressed to the contact string resource.
 */
package mn.slide.medinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mn.slide.medinfo.ui.ache.AcheCategoryAcitivty;
import mn.slide.medinfo.ui.bookmark.BookMarkActivity;
import mn.slide.medinfo.ui.contact.ContactActivity;
import mn.slide.medinfo.ui.formula.FormulaActivity;
import mn.slide.medinfo.ui.icd.IcdActivity;
import mn.slide.medinfo.ui.pill.PillCategoryActivity;
import mn.slide.medinfo.ui.user.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsSection() {
        // Confirms Robolectric built the app's MedicalApplication from the manifest, not a plain
        // Application, before any screen starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MedicalApplication);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This array and the next are parallel, so button i must open screen i. The bookmark and
        // search buttons both open BookMarkActivity.
        int[] buttons = {R.id.acheButton, R.id.pillButton, R.id.icdButton, R.id.formulaButton,
                R.id.bookmarkButton, R.id.searchButton, R.id.accountButton, R.id.contactButton};
        Class<?>[] screens = {AcheCategoryAcitivty.class, PillCategoryActivity.class, IcdActivity.class,
                FormulaActivity.class, BookMarkActivity.class, BookMarkActivity.class, LoginActivity.class,
                ContactActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // intent from its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the search button sets "isSearch" to true. A missing extra reads as false, so
            // every other button passes whether it leaves the extra out or sets it false.
            assertEquals(buttons[i] == R.id.searchButton, next.getBooleanExtra("isSearch", false));
            // the screen the button opens starts
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
    }

    @Test
    public void contactMailButtonSendsToTheContactAddress() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contact.findViewById(R.id.mailButton).performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        // The mail intent is wrapped in a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The expected address is read from the same string resource the screen uses, so changing
        // the address does not break the test.
        assertEquals("mailto:" + contact.getString(R.string.contact_email), mail.getDataString());
    }
}
