/*
 * Binds BaseSearchFragment's list, empty text and loader from the root view it is given, and nulls
 * them on unbind, which throws if called twice.
 */
package mn.slide.medinfo.ui.bookmark;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mn.slide.medinfo.R;

public class BaseSearchFragment_ViewBinding implements Unbinder {
  private BaseSearchFragment target;

  public BaseSearchFragment_ViewBinding(BaseSearchFragment target, View source) {
    this.target = target;

    // The RecyclerView field is bound to the id listView, and the empty view to the platform id
    // android.R.id.empty.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", TextView.class);
    // loaderView is bound as a plain View, so no type check is made.
    target.loaderView = Utils.findRequiredView(source, R.id.loaderView, "field 'loaderView'");
  }

  @Override
  public void unbind() {
    BaseSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
    target.loaderView = null;
  }
}
