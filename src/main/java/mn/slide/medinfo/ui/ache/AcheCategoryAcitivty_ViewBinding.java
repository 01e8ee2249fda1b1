/*
 * Binds AcheCategoryAcitivty's container and toolbar fields to views found by id, after the base
 * binding has run, and clears them again on unbind. The lookups fail if either view is absent from
 * the source.
 */
package mn.slide.medinfo.ui.ache;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseActivity_ViewBinding;

public class AcheCategoryAcitivty_ViewBinding extends BaseActivity_ViewBinding {
  private AcheCategoryAcitivty target;

  public AcheCategoryAcitivty_ViewBinding(AcheCategoryAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcheCategoryAcitivty_ViewBinding(AcheCategoryAcitivty target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AcheCategoryAcitivty target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;

    super.unbind();
  }
}
