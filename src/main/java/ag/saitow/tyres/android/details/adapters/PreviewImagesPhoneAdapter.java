/*
 * Each bind starts a Glide load of the row's URL into the square image, with a ProgressBarListener
 * wrapping the row's progress bar, and then picks one of two background drawables by comparing the
 * position with the selection value. The three public fields are plain state that the owner
 * assigns. Nothing here watches selection, so a new selected position appears only on rows that
 * get rebound.
 */
package ag.saitow.tyres.android.details.adapters;

import binding.ObservableInt;

import ag.saitow.tyres.android.R;

import ag.saitow.tyres.android.views.SquareImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;


import loading.ProgressBarListener;

/**
 * Shows preview images from imageUrls and marks the entry at selection.value with a different
 * background. The owner must set layoutId, selection and imageUrls before rows are bound.
 */
public final class PreviewImagesPhoneAdapter extends RecyclerView.Adapter {

    public ObservableInt selection;
    public int layoutId;
    public ArrayList<String> imageUrls;

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before imageUrls is
        // assigned.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final PreViewHolder localHolder = (PreViewHolder) holder;

        Glide.with(localHolder.image.getContext())
                .load(imageUrls.get(position))
                .listener(new ProgressBarListener(((PreViewHolder) holder).progressBar))
                .into(((PreViewHolder) holder).image);

        // Read at bind time; for example, with value 2 only position 2 gets the first background
        // and every other row gets the second.
        if (selection.value == position) {
            localHolder.image.setBackgroundResource(2131230854);
        } else {
            localHolder.image.setBackgroundResource(2131230853);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row layout comes from layoutId at creation time.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        PreViewHolder holder = new PreViewHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    public static class PreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        public SquareImageView image;
        @BindView(R.id.progress_bar) public ProgressBar progressBar;

        public PreViewHolder(View itemView) {
            super(itemView);
        }
    }

}
