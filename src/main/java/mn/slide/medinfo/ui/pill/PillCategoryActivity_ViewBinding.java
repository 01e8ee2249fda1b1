/*
 * ButterKnife binding for PillCategoryActivity: after the BaseActivity binding runs, the
 * constructors look up container and toolbar in the given root view, which defaults to the
 * window's decor view. unbind clears both fields, and a second call throws IllegalStateException
 * because the first call nulls target.
 */
package mn.slide.medinfo.ui.pill;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseActivity_ViewBinding;

public class PillCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PillCategoryActivity target;

  public PillCategoryActivity_ViewBinding(PillCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PillCategoryActivity_ViewBinding(PillCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PillCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;

    super.unbind();
  }
}
