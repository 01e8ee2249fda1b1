/*
 * Connects a PillInfoActivity to its layout through ButterKnife. The constructor looks up each
 * view by id and stores it in the activity's fields. For the five clickable section rows it also
 * installs click listeners that call the activity method of the same name. The rows are bound in
 * the order dose, action, intraction, side effect and pregnancy usage, and each row has its own
 * ImageView and WebView. unbind() reverses all of this by nulling every field it set and detaching
 * the five listeners, after which the binding cannot be used again.
 */
package mn.slide.medinfo.ui.pill;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

public class PillInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind(); a null value marks the binding as
     * already cleared.
     */
    private PillInfoActivity target;

    /**
     * The five clickable rows are also kept here as plain View references, so unbind() can remove
     * their listeners after it has nulled the activity's fields.
     */
    private View doseViewRef;
    private View actionViewRef;
    private View intractionViewRef;
    private View sideEffectViewRef;
    private View pregnancyUsageViewRef;

    /**
     * Binds against the window's decor view, so any id in the activity's content layout, the
     * toolbar included, can be found from it.
     */
    public PillInfoActivity_ViewBinding(PillInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PillInfoActivity_ViewBinding(final PillInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, when the id is missing or the view has another type. A layout that loses one of
        // these ids therefore fails at bind time, not later with a null field.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        // Looked up once as a plain View because it serves two bindings: castView checks that it
        // is a LinearLayout for the field, and the same object receives the click listener.
        view = Utils.findRequiredView(source, R.id.doseView, "field 'doseView' and method 'doseBtn'");
        target.doseView = Utils.castView(view, R.id.doseView, "field 'doseView'", LinearLayout.class);
        doseViewRef = view;
        // A debounced listener drops further clicks until the re-enable step it posts to the main
        // thread has run, so a quick double tap calls doseBtn() once. It captures the final target
        // parameter, so it keeps calling this activity until unbind() removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doseBtn();
            }
        });
        // The field doseBtn is the ImageView inside the row, while the doseBtn() the row listener
        // calls is a separate method of the activity with the same name.
        target.doseBtn = Utils.findRequiredViewAsType(source, R.id.doseBtn, "field 'doseBtn'", ImageView.class);
        target.doseWebView = Utils.findRequiredViewAsType(source, R.id.doseWebView, "field 'doseWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.actionView, "field 'actionView' and method 'actionBtn'");
        target.actionView = Utils.castView(view, R.id.actionView, "field 'actionView'", LinearLayout.class);
        actionViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionBtn();
            }
        });
        target.actionBtn = Utils.findRequiredViewAsType(source, R.id.actionBtn, "field 'actionBtn'", ImageView.class);
        target.actionWebView = Utils.findRequiredViewAsType(source, R.id.actionWebView, "field 'actionWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.intractionView, "field 'intractionView' and method 'intractionBtn'");
        target.intractionView = Utils.castView(view, R.id.intractionView, "field 'intractionView'", LinearLayout.class);
        intractionViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.intractionBtn();
            }
        });
        target.intractionBtn = Utils.findRequiredViewAsType(source, R.id.intractionBtn, "field 'intractionBtn'", ImageView.class);
        target.intractionWebView = Utils.findRequiredViewAsType(source, R.id.intractionWebView, "field 'intractionWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.sideEffectView, "field 'sideEffectView' and method 'sideEffectBtn'");
        target.sideEffectView = Utils.castView(view, R.id.sideEffectView, "field 'sideEffectView'", LinearLayout.class);
        sideEffectViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sideEffectBtn();
            }
        });
        target.sideEffectBtn = Utils.findRequiredViewAsType(source, R.id.sideEffectBtn, "field 'sideEffectBtn'", ImageView.class);
        target.sideEffectWebView = Utils.findRequiredViewAsType(source, R.id.sideEffectWebView, "field 'sideEffectWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.pregnancyUsageView, "field 'pregnancyUsageView' and method 'pregnancyUsageBtn'");
        target.pregnancyUsageView = Utils.castView(view, R.id.pregnancyUsageView, "field 'pregnancyUsageView'", LinearLayout.class);
        pregnancyUsageViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pregnancyUsageBtn();
            }
        });
        target.pregnancyUsageBtn = Utils.findRequiredViewAsType(source, R.id.pregnancyUsageBtn, "field 'pregnancyUsageBtn'", ImageView.class);
        target.pregnancyUsageWebView = Utils.findRequiredViewAsType(source, R.id.pregnancyUsageWebView, "field 'pregnancyUsageWebView'", WebView.class);
        // The lab block gets no click handler: labView, labTitle and recyclerView are only looked
        // up and cast.
        target.labView = Utils.findRequiredViewAsType(source, R.id.labView, "field 'labView'", LinearLayout.class);
        target.labTitle = Utils.findRequiredViewAsType(source, R.id.labTitle, "field 'labTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PillInfoActivity target = this.target;
        // The target is copied to a local and the field is cleared first, so a second unbind()
        // hits this check and throws instead of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references into the bound layout.
        target.webView = null;
        target.toolbar = null;
        target.imageView = null;
        target.doseView = null;
        target.doseBtn = null;
        target.doseWebView = null;
        target.actionView = null;
        target.actionBtn = null;
        target.actionWebView = null;
        target.intractionView = null;
        target.intractionBtn = null;
        target.intractionWebView = null;
        target.sideEffectView = null;
        target.sideEffectBtn = null;
        target.sideEffectWebView = null;
        target.pregnancyUsageView = null;
        target.pregnancyUsageBtn = null;
        target.pregnancyUsageWebView = null;
        target.labView = null;
        target.labTitle = null;
        target.recyclerView = null;

        // The listeners are removed through the saved references because the matching activity
        // fields are already null. Removing them also drops each anonymous listener's hold on the
        // activity.
        doseViewRef.setOnClickListener(null);
        doseViewRef = null;
        actionViewRef.setOnClickListener(null);
        actionViewRef = null;
        intractionViewRef.setOnClickListener(null);
        intractionViewRef = null;
        sideEffectViewRef.setOnClickListener(null);
        sideEffectViewRef = null;
        pregnancyUsageViewRef.setOnClickListener(null);
        pregnancyUsageViewRef = null;
    }
}
