/*
 * Adapts a list of LabLink rows to a RecyclerView. It reuses the item_ache row layout and writes
 * each linked lab's name into its node_value text view. The list is held by reference, so a caller
 * that changes it must notify the adapter.
 */
package mn.slide.medinfo.ui.lab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mn.slide.medinfo.R;
import mn.slide.medinfo.model.LabLink;

/**
 * The laboratories of a disease or the pharmacies of a drug, one name per row.
 */
public class LabAdapter extends RecyclerView.Adapter<LabAdapter.LabHolder> {

    private final Context context;
    private final List<LabLink> labs;

    public LabAdapter(Context context, List<LabLink> labs) {
        this.context = context;
        this.labs = labs;
    }

    @Override
    public LabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabHolder(LayoutInflater.from(context).inflate(R.layout.item_ache, parent, false));
    }

    @Override
    public void onBindViewHolder(LabHolder holder, int position) {
        // Reads through the link to its Lab. position runs from 0 to getItemCount minus one.
        holder.title.setText(labs.get(position).getLab().getName());
    }

    @Override
    public int getItemCount() {
        return labs.size();
    }

    /**
     * Holds the text view found once per row view, so binding does not search the view tree again.
     */
    static class LabHolder extends RecyclerView.ViewHolder {
        final TextView title;

        LabHolder(View view) {
            super(view);
            title = view.findViewById(R.id.node_value);
        }
    }
}
