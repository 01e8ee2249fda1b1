/*
 * Connects an AcheInfoActivity's view fields to views found by id under a root view, and links six
 * section headers to the activity's click methods. The constructor sets each field from the source
 * view and stores each clickable header in its own private field. unbind later reverses both
 * steps: it nulls the activity's fields and removes the header listeners. After unbind the
 * activity must not use the bound fields, and a second unbind throws.
 */
package mn.slide.medinfo.ui.ache;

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

public class AcheInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields. unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private AcheInfoActivity target;

  /**
   * Each clickable header is kept here as a plain View so unbind can remove its listener after the
   * activity's matching field has been nulled.
   */
  private View reasonClickView;

  private View categoryClickView;

  private View medicalClickView;

  private View analysisClickView;

  private View instructionClickView;

  private View treatmentClickView;

  /**
   * Binds against the window's decor view, so every id is searched across the activity's whole
   * content. The layout must already be set, or the required lookups throw.
   */
  public AcheInfoActivity_ViewBinding(AcheInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below call back into it. source is the root
   * that every lookup searches.
   */
  public AcheInfoActivity_ViewBinding(final AcheInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable header: looked up once, cast into the target field, stored for
    // unbind, then given a listener.
    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the id.
    view = Utils.findRequiredView(source, R.id.reasonView, "field 'reasonView' and method 'reasonBtn'");
    target.reasonView = Utils.castView(view, R.id.reasonView, "field 'reasonView'", LinearLayout.class);
    reasonClickView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap calls reasonBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reasonBtn();
      }
    });
    // reasonBtn names both this ImageView field and the click method. The field is a separate view
    // from the clickable reasonView.
    target.reasonBtn = Utils.findRequiredViewAsType(source, R.id.reasonBtn, "field 'reasonBtn'", ImageView.class);
    target.reasonWebView = Utils.findRequiredViewAsType(source, R.id.reasonWebView, "field 'reasonWebView'", WebView.class);
    // The same steps repeat for category, medical, analysis, instruction and treatment. Each
    // header gets a listener that calls the method of the same name, and its icon and WebView are
    // bound as fields.
    view = Utils.findRequiredView(source, R.id.categoryView, "field 'categoryView' and method 'categoryBtn'");
    target.categoryView = Utils.castView(view, R.id.categoryView, "field 'categoryView'", LinearLayout.class);
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.categoryBtn();
      }
    });
    target.categoryBtn = Utils.findRequiredViewAsType(source, R.id.categoryBtn, "field 'categoryBtn'", ImageView.class);
    target.categoryWebView = Utils.findRequiredViewAsType(source, R.id.categoryWebView, "field 'categoryWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.medicalView, "field 'medicalView' and method 'medicalBtn'");
    target.medicalView = Utils.castView(view, R.id.medicalView, "field 'medicalView'", LinearLayout.class);
    medicalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.medicalBtn();
      }
    });
    target.medicalBtn = Utils.findRequiredViewAsType(source, R.id.medicalBtn, "field 'medicalBtn'", ImageView.class);
    target.medicalWebView = Utils.findRequiredViewAsType(source, R.id.medicalWebView, "field 'medicalWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.analysisView, "field 'analysisView' and method 'analysisBtn'");
    target.analysisView = Utils.castView(view, R.id.analysisView, "field 'analysisView'", LinearLayout.class);
    analysisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.analysisBtn();
      }
    });
    target.analysisBtn = Utils.findRequiredViewAsType(source, R.id.analysisBtn, "field 'analysisBtn'", ImageView.class);
    target.analysisWebView = Utils.findRequiredViewAsType(source, R.id.analysisWebView, "field 'analysisWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.instructionView, "field 'instructionView' and method 'instructionBtn'");
    target.instructionView = Utils.castView(view, R.id.instructionView, "field 'instructionView'", LinearLayout.class);
    instructionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instructionBtn();
      }
    });
    target.instructionBtn = Utils.findRequiredViewAsType(source, R.id.instructionBtn, "field 'instructionBtn'", ImageView.class);
    target.instructionWebView = Utils.findRequiredViewAsType(source, R.id.instructionWebView, "field 'instructionWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.treatmentView, "field 'treatmentView' and method 'treatmentBtn'");
    target.treatmentView = Utils.castView(view, R.id.treatmentView, "field 'treatmentView'", LinearLayout.class);
    treatmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.treatmentBtn();
      }
    });
    target.treatmentBtn = Utils.findRequiredViewAsType(source, R.id.treatmentBtn, "field 'treatmentBtn'", ImageView.class);
    target.treatmentWebView = Utils.findRequiredViewAsType(source, R.id.treatmentWebView, "field 'treatmentWebView'", WebView.class);
    // labView, labTitle and recyclerView are bound without listeners, so unbind only nulls them.
    target.labView = Utils.findRequiredViewAsType(source, R.id.labView, "field 'labView'", LinearLayout.class);
    target.labTitle = Utils.findRequiredViewAsType(source, R.id.labTitle, "field 'labTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before the field is cleared, so a second call sees null and
    // throws instead of touching a released activity.
    AcheInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views.
    target.webView = null;
    target.toolbar = null;
    target.reasonView = null;
    target.reasonBtn = null;
    target.reasonWebView = null;
    target.categoryView = null;
    target.categoryBtn = null;
    target.categoryWebView = null;
    target.medicalView = null;
    target.medicalBtn = null;
    target.medicalWebView = null;
    target.analysisView = null;
    target.analysisBtn = null;
    target.analysisWebView = null;
    target.instructionView = null;
    target.instructionBtn = null;
    target.instructionWebView = null;
    target.treatmentView = null;
    target.treatmentBtn = null;
    target.treatmentWebView = null;
    target.labView = null;
    target.labTitle = null;
    target.recyclerView = null;

    // Listeners are removed through the saved click views because the activity's header fields are
    // already null here. Each anonymous listener holds the activity, so a listener left in place
    // would keep it reachable from the view.
    reasonClickView.setOnClickListener(null);
    reasonClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
    medicalClickView.setOnClickListener(null);
    medicalClickView = null;
    analysisClickView.setOnClickListener(null);
    analysisClickView = null;
    instructionClickView.setOnClickListener(null);
    instructionClickView = null;
    treatmentClickView.setOnClickListener(null);
    treatmentClickView = null;
  }
}
