/*
 * Renders a list of top tyres, one row per entry, with each tyre's readable size shown in the
 * row's text view.
 */
package ag.saitow.tyres.android.search.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovan.tyre24.network.models.tyres.TopTyre;

import java.util.ArrayList;

/**
 * A class for rendering the top tyre items.
 *
 */
public final class TopTyreRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Starts out null because the constructor does not set it, so it must be assigned before the
     * adapter is attached; getItemCount reads its size directly.
     */
    public ArrayList<TopTyre> tyres;

    public TopTyreRecyclerAdapter() {

    }

    @Override
    public final int getItemCount() {
        return tyres.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TopTyre topTyre = tyres.get(i);
        holder.mMatchcode.setText(topTyre.readableSize);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself; ButterKnife then fills the holder's mMatchcode field.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493101, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131296830)
        TextView mMatchcode;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
