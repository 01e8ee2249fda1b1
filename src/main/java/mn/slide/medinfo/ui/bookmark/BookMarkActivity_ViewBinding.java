/*
 * Binds BookMarkActivity's tab strip, view pager and toolbar, found under the window's decor view,
 * and sets them back to null on unbind, which throws if called twice.
 */
package mn.slide.medinfo.ui.bookmark;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import mn.slide.medinfo.R;

public class BookMarkActivity_ViewBinding implements Unbinder {
  private BookMarkActivity target;

  public BookMarkActivity_ViewBinding(BookMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookMarkActivity_ViewBinding(BookMarkActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the given
    // type, so the activity's layout must contain all three.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BookMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
