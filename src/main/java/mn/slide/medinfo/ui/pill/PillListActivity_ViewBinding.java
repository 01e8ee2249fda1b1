/*
 * Binds PillListActivity's list view and toolbar by id on top of the base activity binding.
 * unbind() clears them and then delegates to the base class.
 */
package mn.slide.medinfo.ui.pill;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import mn.slide.medinfo.R;
import mn.slide.medinfo.ui.BaseActivity_ViewBinding;

public class PillListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PillListActivity target;

    public PillListActivity_ViewBinding(PillListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PillListActivity_ViewBinding(PillListActivity target, View source) {
        // The base binding runs first, so its fields are set before this subclass binds its own.
        super(target, source);

        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        PillListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.toolbar = null;

        // The base class unbinds last, after this class's null-target check has passed and its
        // fields are cleared.
        super.unbind();
    }
}
