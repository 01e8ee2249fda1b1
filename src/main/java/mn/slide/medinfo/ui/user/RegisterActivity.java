/*
 * Creates an account from an email and a password entered twice. registerButton hides the keyboard
 * and calls registerConnection() only when isComplete() accepts the fields. registerConnection()
 * sends the trimmed email and password through client.register on an IO thread. On success it
 * shows a toast and finishes, returning to the screen that opened it; on an API error it shows the
 * parsed message and stays.
 */
package mn.slide.medinfo.ui.user;

import android.content.Context;
import android.os.Bundle;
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

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.APIError;
import mn.slide.medinfo.model.User;
import mn.slide.medinfo.ui.BaseActivity;
import mn.slide.medinfo.utils.ErrorUtils;
import mn.slide.medinfo.utils.Utils;

import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.emailEditText)
    EditText emailEditText;
    @BindView(R.id.passEditText)
    EditText passEditText;
    @BindView(R.id.trypassEditText)
    EditText trypassEditText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.register));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        hideLoader();
    }


    @OnClick(R.id.registerButton)
    void registerButton() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the confirmation field's window token to hide the keyboard; every field shares this
        // window.
        imm.hideSoftInputFromWindow(trypassEditText.getWindowToken(), 0);
        if (isComplete())
            registerConnection();
    }

    void registerConnection() {
        showLoader();
        // Only the first password is sent; the confirmation field is used solely for the match
        // check in isComplete().
        client.register(emailEditText.getText().toString().trim(), passEditText.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requests.add(d);
                    }

                    @Override
                    public void onNext(Response<User> response) {
                        // Hidden before branching, so the loader clears on success and on API
                        // errors alike; onError hides it for transport failures.
                        hideLoader();
                        if (response.isSuccessful()) {
                            Toast.makeText(RegisterActivity.this, "Амжилттай бүртгүүллээ", Toast.LENGTH_SHORT).show();
                            // Finishing returns to the screen that started registration; nothing
                            // about the new account is stored here.
                            finish();
                        } else {
                            APIError error = ErrorUtils.parseError(response);
                            Toast.makeText(RegisterActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(RegisterActivity.this, "Алдаа гарлаа та дахин оролдоно уу", Toast.LENGTH_SHORT).show();
                        hideLoader();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The checks run in order and stop at the first failure, each showing one dialog: email empty,
     * email invalid, password empty, confirmation empty, then mismatch. All of them use trimmed
     * text, so abc and abc with a trailing space count as equal. Example: a valid email with
     * passwords abc and abd passes the first four checks and fails the last with errorPassword2.
     */
    boolean isComplete() {
        if (emailEditText.getText().toString().trim().length() == 0) {

            new MaterialDialog.Builder(this)
                    .content(R.string.errorEmail)
                    .positiveText(R.string.ok)
                    .show();
            return false;
        } else if (emailEditText.getText().toString().trim().length() > 0 && !Utils.isValidEmail(emailEditText.getText().toString().trim())) {
            new MaterialDialog.Builder(this)
                    .content(R.string.errorEmail)
                    .positiveText(R.string.ok)
                    .show();
            return false;
        } else if (passEditText.getText().toString().trim().length() < 1) {

            new MaterialDialog.Builder(this)
                    .content(R.string.errorPassword)
                    .positiveText(R.string.ok)
                    .show();
            return false;
        } else if (trypassEditText.getText().toString().trim().length() < 1) {
            new MaterialDialog.Builder(this)
                    .content(R.string.errorPassword)
                    .positiveText(R.string.ok)
                    .show();
            return false;
        } else if (trypassEditText.getText().toString().trim().length() >= 1 && passEditText.getText().toString().trim().length() >= 1
                && !trypassEditText.getText().toString().trim().equals(passEditText.getText().toString().trim())) {
            new MaterialDialog.Builder(this)
                    .content(R.string.errorPassword2)
                    .positiveText(R.string.ok)
                    .show();
            return false;
        }

        return true;
    }

}
