/*
 * Binds LoginActivity's toolbar and two text fields by id and wires the register, login and
 * forgot-password buttons to the activity methods of the same names, extending the base activity
 * binding. unbind() clears the fields and listeners, then hands off to the base class.
 */
package mn.slide.medinfo.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    /**
     * The buttons have no activity fields, so these references are the only way unbind() can reach
     * them to remove their listeners.
     */
    private View registerButtonView;
    private View loginButtonView;
    private View forgetPassButtonView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // The base binding is set up before this class looks up its own views.
        super(target, source);

        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
        target.passEditText = Utils.findRequiredViewAsType(source, R.id.passEditText, "field 'passEditText'", EditText.class);
        // Only the method is bound for each button, but findRequiredView still throws if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.registerButton, "method 'registerButton'");
        registerButtonView = view;
        // Each debounced listener calls into the captured target and drops clicks that arrive
        // before the previous click has been processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.registerButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginButton, "method 'loginButton'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetPassButton, "method 'forgetPassButton'");
        forgetPassButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPassButton();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind() finds target null and throws before any listener or base-class cleanup
        // runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.emailEditText = null;
        target.passEditText = null;

        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        forgetPassButtonView.setOnClickListener(null);
        forgetPassButtonView = null;

        super.unbind();
    }
}
