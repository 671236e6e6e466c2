package foundation.widget.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A plain RecyclerView holder whose views are looked up by id. */
public class RecycleviewViewHolder extends RecyclerView.ViewHolder {
    public RecycleviewViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
