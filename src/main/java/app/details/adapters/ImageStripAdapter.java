/*
 * Shows at most the first two strings of the given list. Each string is bound to a
 * SingleTextBinding row as a selected DistributorFilter.
 */
package app.details.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleTextBinding;

import binding.BindingInflater;

import zensalor.DistributorFilter;

import java.util.ArrayList;

public final class ImageStripAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> images;

    public static final class ImageStripHolder extends RecyclerView.ViewHolder {
        public SingleTextBinding imageView;

        public ImageStripHolder(View view) {
            super(view);
        }
    }

    public ImageStripAdapter(ArrayList<String> arrayList, int i) {
        this.images = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList<String> arrayList = this.images;
        // Rows are capped at two: a list of 5 gives 2 rows, a list of 1 gives 1 row, and an empty
        // list gives none.
        if (arrayList.size() < 2) {
            return arrayList.size();
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SingleTextBinding singleTextBinding = ((ImageStripHolder) holder).imageView;
        // Each string is wrapped as a selected DistributorFilter and the bindings run at once, so
        // the row is correct before it is drawn.
        singleTextBinding.setAttribute(new DistributorFilter((String) this.images.get(i), true));
        singleTextBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492931, viewGroup, false);
        ImageStripHolder imageStripHolder = new ImageStripHolder(inflate);
        // The binding is attached to the inflated layout once per holder and reused on every bind.
        imageStripHolder.imageView = (SingleTextBinding) BindingInflater.bind(inflate);
        return imageStripHolder;
    }
}
