/*
 * Connects ContactActivity's toolbar field and routes taps on the mail button to its mailButton
 * method, then undoes both on unbind. The one-argument constructor searches the activity's window
 * decor view, so the content view must already be set. A required view that is missing makes
 * binding throw.
 */
package mn.slide.medinfo.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    /**
     * Kept so unbind can remove the click listener from this view.
     */
    private View mailButtonView;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Throws if no view with this id exists; the description names the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.mailButton, "method 'mailButton'");
        mailButtonView = view;
        // The debouncing listener suppresses rapid repeat taps, so mailButton does not run twice
        // for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mailButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // Unbinding is allowed once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // Removing the listener drops the view's reference to the activity through the click
        // callback.
        mailButtonView.setOnClickListener(null);
        mailButtonView = null;
    }
}
