package mn.slide.medinfo.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

/**
 * Binds the loader view that every BaseActivity layout holds. The bindings of the subclasses extend
 * this one.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.loaderView = Utils.findRequiredView(source, R.id.loaderView, "field 'loaderView'");
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loaderView = null;
  }
}
