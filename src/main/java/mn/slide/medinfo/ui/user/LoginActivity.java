/*
 * Handles sign-in, password recovery and the jump to registration. loginButton validates the email
 * and password, then sends the trimmed values through client.login on an IO thread and handles the
 * reply on the main thread. A successful reply passes its set-cookie header to MedicalApplication,
 * stores the user under the key user and replaces this screen with MainActivity. A failed reply
 * shows the parsed API error instead. forgetPassButton asks for an email in a dialog and sends it
 * through client.forgot, and every subscription is added to requests from BaseActivity.
 */
package mn.slide.medinfo.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mn.slide.medinfo.MainActivity;
import mn.slide.medinfo.MedicalApplication;
import mn.slide.medinfo.R;
import mn.slide.medinfo.model.APIError;
import mn.slide.medinfo.model.Status;
import mn.slide.medinfo.model.User;
import mn.slide.medinfo.ui.BaseActivity;
import mn.slide.medinfo.utils.ErrorUtils;
import mn.slide.medinfo.utils.Utils;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passEditText)
    EditText passEditText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The loader starts hidden and is shown again only by loginButton while its request runs.
        hideLoader();
        init();
    }

    void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Нэвтрэх");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @OnClick(R.id.registerButton)
    void registerButton() {
        // Hides the soft keyboard before opening RegisterActivity, which is started with request
        // code 1.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passEditText.getWindowToken(), 0);
        startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), 1);
    }

    @OnClick(R.id.loginButton)
    void loginButton() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passEditText.getWindowToken(), 0);
        // Validation stops at the first failure. An empty or invalid trimmed email shows
        // errorEmail; otherwise a blank password shows errorPassword, and only when both pass is
        // the request sent. For example, a password of three spaces trims to length 0 and is
        // rejected.
        if (emailEditText.getText().toString().trim().length() == 0 || !Utils.isValidEmail(emailEditText.getText().toString().trim()))
            new MaterialDialog.Builder(LoginActivity.this)
                    .content(getString(R.string.errorEmail))
                    .positiveText("OK")
                    .show();
        else if (passEditText.getText().toString().trim().length() == 0)
            new MaterialDialog.Builder(LoginActivity.this)
                    .content(getString(R.string.errorPassword))
                    .positiveText("OK")
                    .show();
        else {
            showLoader();
            // Both values are trimmed before sending, so a password with leading or trailing
            // spaces is sent without them. subscribeOn(io) keeps the call off the main thread, and
            // observeOn(mainThread) delivers the reply there, which the toasts, storage and
            // activity calls below rely on.
            client.login(
                    emailEditText.getText().toString().trim(),
                    passEditText.getText().toString().trim()
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<User>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable goes into the base activity's requests collection
                            // rather than being kept here.
                            requests.add(d);
                        }

                        @Override
                        public void onNext(Response<User> response) {
                            // The loader is hidden before branching, so it goes away on both the
                            // success and the API-error path.
                            hideLoader();
                            if (response.isSuccessful()) {
                                // Pass the first set-cookie header on as the session cookie
                                if (response.headers() != null && response.headers().size() > 0) {
                                    // names() yields each header name once, so the break leaves
                                    // the loop after the first name matching set-cookie regardless
                                    // of case.
                                    for (String key : response.headers().names()) {
                                        if (key != null && key.equalsIgnoreCase("set-cookie")) {
                                            MedicalApplication.getInstance().checkSessionCookie(response.headers().get(key));
                                            break;
                                        }

                                    }
                                }
                                // Store the logged-in user
                                if (response.body() != null) {
                                    // An empty User is stored when the body is null, so every
                                    // successful login writes the user key.
                                    storage.putObject("user", response.body());
                                } else {
                                    storage.putObject("user", new User());
                                }
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                // finish() removes the login screen, so Back from MainActivity
                                // does not return here.
                                finish();

                            } else {
                                // For a non-success reply, ErrorUtils turns the response into an
                                // APIError whose message is shown in a toast, and the user stays
                                // on this screen to retry.
                                APIError error = ErrorUtils.parseError(response);
                                Toast.makeText(LoginActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and conversion failures arrive here instead of onNext, so
                            // the loader must be hidden on this path as well.
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "Алдаа гарлаа та дахин оролдоно уу", Toast.LENGTH_SHORT).show();
                            hideLoader();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    @OnClick(R.id.forgetPassButton)
    void forgetPassButton() {
        // The input callback runs when the user confirms with the positive button; the negative
        // button closes the dialog without sending anything.
        new MaterialDialog.Builder(this)
                .title(R.string.insertEmail)
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The raw input is validated here, but it is trimmed only when sent, so
                        // validation sees any surrounding spaces.
                        if (input.length() != 0 && Utils.isValidEmail(input)) {
                            client.forgot(input.toString().trim())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Response<Status>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            requests.add(d);
                                        }

                                        @Override
                                        public void onNext(Response<Status> response) {
                                            hideLoader();
                                            // Any non-success reply, a null one included, gets the
                                            // same generic toast; its error body is not parsed
                                            // here.
                                            if (response != null && response.isSuccessful()) {
                                                Toast.makeText(LoginActivity.this, "Мэйл илгээгдлээ", Toast.LENGTH_SHORT).show();
                                            } else
                                                Toast.makeText(LoginActivity.this, "Алдаа гарлаа та дахин оролдоно уу", Toast.LENGTH_SHORT).show();

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            Toast.makeText(LoginActivity.this, "Алдаа гарлаа та дахин оролдоно уу", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        } else
                            Toast.makeText(LoginActivity.this, "Мэйл хаягаа зөв оруулна уу", Toast.LENGTH_SHORT).show();
                    }
                })
                .positiveText("Илгээх")
                .negativeText("Болих")
                .show();
    }
}
