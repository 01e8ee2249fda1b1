/*
 * Shows each AcheInfo in a Realm collection as one list row that holds its name. A new row is
 * inflated from item_ache, and its TextView is cached in a holder stored as the view's tag, so a
 * recycled row skips the lookup and only gets new text.
 */
package mn.slide.medinfo.ui.ache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.AcheInfo;

public class AcheAdapter extends RealmBaseAdapter<AcheInfo> {

    private Context context;

    public AcheAdapter(Context context, OrderedRealmCollection<AcheInfo> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AcheHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ache, parent, false);
            holder = new AcheHolder();

            holder.title = convertView.findViewById(R.id.node_value);

            convertView.setTag(holder);
        } else {
            holder = (AcheHolder) convertView.getTag();
        }

        // Runs for both fresh and recycled rows, so a reused row never keeps the previous item's
        // name.
        holder.title.setText(getItem(position).getName());

        return convertView;
    }

    private static class AcheHolder {
        public TextView title;
    }
}
