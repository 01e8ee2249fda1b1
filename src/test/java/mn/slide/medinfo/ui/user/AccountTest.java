package mn.slide.medinfo.ui.user;

import static mn.slide.medinfo.Screens.follow;
import static mn.slide.medinfo.Screens.idle;
import static mn.slide.medinfo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import accountserver.AccountServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.BindException;
import java.util.UUID;

import mn.slide.medinfo.MainActivity;
import mn.slide.medinfo.MedicalApplication;
import mn.slide.medinfo.R;
import mn.slide.medinfo.Screens;
import mn.slide.medinfo.model.Status;

import retrofit2.Response;

/** Login, registration and the forgotten password, against the account server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static boolean serverStarted;

    @BeforeClass
    public static void startServer() throws IOException {
        if (!serverStarted) {
            try {
                AccountServer.start(8089);
            } catch (BindException e) {
                // the README's command already runs it on this port
            }
            serverStarted = true;
        }
    }

    private static String newEmail() {
        return "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    private static LoginActivity login() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.accountButton).performClick();
        return follow(main, LoginActivity.class);
    }

    private static void fill(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static void click(android.app.Activity screen, int button) {
        screen.findViewById(button).performClick();
        idle();
    }

    private static void waitForToast(int count) {
        waitFor(() -> ShadowToast.shownToastCount() == count);
    }

    private static RegisterActivity register(String email, String password, String repeat) {
        LoginActivity login = login();
        click(login, R.id.registerButton);
        RegisterActivity register = follow(login, RegisterActivity.class);
        View form = register.getWindow().getDecorView();
        fill(form, R.id.emailEditText, email);
        fill(form, R.id.passEditText, password);
        fill(form, R.id.trypassEditText, repeat);
        click(register, R.id.registerButton);
        return register;
    }

    @Test
    public void registerANewAccountThenTheSameEmailAgain() {
        String email = newEmail();
        RegisterActivity first = register(email, "secret1", "secret1");
        waitForToast(1);
        assertEquals("Амжилттай бүртгүүллээ", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());

        RegisterActivity second = register(email, "secret2", "secret2");
        waitForToast(2);
        assertEquals("Энэ мэйл хаяг бүртгэлтэй байна", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
    }

    @Test
    public void loginWithTheRightAndAWrongPassword() {
        String email = newEmail();
        MedicalApplication.getInstance().getClient().register(email, "secret").blockingFirst();

        LoginActivity wrong = login();
        fill(wrong.getWindow().getDecorView(), R.id.emailEditText, email);
        fill(wrong.getWindow().getDecorView(), R.id.passEditText, "guess");
        click(wrong, R.id.loginButton);
        waitForToast(1);
        assertEquals("Мэйл эсвэл нууц үг буруу байна", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity right = login();
        fill(right.getWindow().getDecorView(), R.id.emailEditText, " " + email + " ");
        fill(right.getWindow().getDecorView(), R.id.passEditText, "secret");
        click(right, R.id.loginButton);
        waitFor(right::isFinishing);
        Screens.opened(right, MainActivity.class);
        SharedPreferences preferences = MedicalApplication.getInstance().getPreferences();
        assertTrue(preferences.getString("user", "").contains("\"email\":\"" + email + "\""));
        String cookie = preferences.getString("sessionCookie", "");
        assertTrue(cookie.startsWith("session="));
        Response<Status> later = MedicalApplication.getInstance().getClient().forgot(email).blockingFirst();
        assertEquals("the cookie goes back with later requests", cookie, later.raw().request().header("Cookie"));
    }

    @Test
    public void forgottenPasswordForAKnownAndAnUnknownEmail() {
        String email = newEmail();
        MedicalApplication.getInstance().getClient().register(email, "secret").blockingFirst();
        LoginActivity login = login();

        String[] answers = {"Мэйл илгээгдлээ", "Алдаа гарлаа та дахин оролдоно уу"};
        String[] emails = {email, newEmail()};
        for (int i = 0; i < 2; i++) {
            click(login, R.id.forgetPassButton);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText(emails[i]);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            waitForToast(i + 1);
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void inputChecksShowTheirDialogAndSendNothing() {
        LoginActivity login = login();
        View loginForm = login.getWindow().getDecorView();
        String[][] loginCases = {{"", "secret", "errorEmail"}, {"not-an-email", "secret", "errorEmail"},
                {"a@example.com", "  ", "errorPassword"}};
        for (String[] c : loginCases) {
            fill(loginForm, R.id.emailEditText, c[0]);
            fill(loginForm, R.id.passEditText, c[1]);
            click(login, R.id.loginButton);
            assertDialog(login, c[2]);
        }

        String[][] registerCases = {{"", "secret", "secret", "errorEmail"}, {"a@b", "secret", "secret", "errorEmail"},
                {"a@example.com", "", "secret", "errorPassword"}, {"a@example.com", "secret", "", "errorPassword"},
                {"a@example.com", "secret", "secrets", "errorPassword2"}};
        for (String[] c : registerCases) {
            RegisterActivity register = register(c[0], c[1], c[2]);
            assertDialog(register, c[3]);
        }
        assertNull(ShadowToast.getLatestToast());
    }

    private static void assertDialog(android.app.Activity screen, String message) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        int id = screen.getResources().getIdentifier(message, "string", screen.getPackageName());
        assertEquals(screen.getString(id), dialog.getContentView().getText().toString());
        dialog.dismiss();
        assertEquals("nothing is sent", View.GONE, screen.findViewById(R.id.loaderView).getVisibility());
    }
}
