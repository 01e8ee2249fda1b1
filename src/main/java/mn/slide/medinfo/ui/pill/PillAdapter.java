/*
 * Binds a Realm-backed collection of PillInfo rows to list rows inflated from item_pill, each
 * showing the pill's name and, when it has an image address, that image loaded through Glide.
 * RealmBaseAdapter supplies the item count and getItem from the collection given to the
 * constructor, so getView only has to fill rows.
 */
package mn.slide.medinfo.ui.pill;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.PillInfo;

public class PillAdapter extends RealmBaseAdapter<PillInfo> {
    private Context context;

    public PillAdapter(Context context, OrderedRealmCollection<PillInfo> data) {
        super(data);
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AcheHolder acheHolder;
        // Rows are recycled: only a fresh view is inflated and has its children looked up, and the
        // holder is stored in its tag so a reused view skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pill, parent, false);
            acheHolder = new AcheHolder();
            acheHolder.title = convertView.findViewById(R.id.node_value);
            acheHolder.imageView = convertView.findViewById(R.id.imageView);
            convertView.setTag(acheHolder);
        } else {
            acheHolder = (AcheHolder) convertView.getTag();
        }

        // Both branches set visibility because a recycled row may still carry the previous pill's
        // state; a null or empty image hides the ImageView with GONE so the row collapses to the
        // name.
        if(!TextUtils.isEmpty(getItem(position).getImage())) {
            Glide.with(context).load(getItem(position).getImage()).into(acheHolder.imageView);
            acheHolder.imageView.setVisibility(View.VISIBLE);
        }else{
            acheHolder.imageView.setVisibility(View.GONE);
        }
        acheHolder.title.setText(getItem(position).getName());

        return convertView;
    }


    private static class AcheHolder {
        public TextView title;
        public ImageView imageView;
    }
}
