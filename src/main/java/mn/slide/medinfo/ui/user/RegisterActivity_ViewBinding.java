/*
 * Binds RegisterActivity's views and its register click on top of the loader-view binding. The
 * constructor calls super first, then looks up three text fields, the toolbar and the button, and
 * fails at once if one is absent. unbind clears these fields and the click listener, then lets the
 * parent clear the loader view.
 */
package mn.slide.medinfo.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseActivity_ViewBinding;

/**
 * Binds four fields and the register click on top of BaseActivity_ViewBinding.
 */
public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegisterActivity target;

    private View registerButtonView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Binds against the window's decor view, so this form must be used after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        // Runs first so loaderView is bound before the subclass fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is not in the layout or the
        // view has another type.
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
        target.passEditText = Utils.findRequiredViewAsType(source, R.id.passEditText, "field 'passEditText'", EditText.class);
        target.trypassEditText = Utils.findRequiredViewAsType(source, R.id.trypassEditText, "field 'trypassEditText'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.registerButton, "method 'registerButton'");
        registerButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one burst calls registerButton
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.registerButton();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailEditText = null;
        target.passEditText = null;
        target.trypassEditText = null;
        target.toolbar = null;

        // Removing the listener stops the button from holding the activity through the anonymous
        // class.
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;

        // Called last; the parent keeps its own target reference and clears loaderView with it.
        super.unbind();
    }
}
