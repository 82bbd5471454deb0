package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ag.saitow.tyres.android.details.adapters.PreviewImagesPhoneAdapter;

import loading.ProgressBarListener;

/**
 * Preview strip of the tablet full-screen images: one row per URL in imageUrls, inflated from
 * itemLayout (which holds the views image and progress_bar). The owner sets context, itemLayout
 * and imageUrls before rows are bound.
 */
public final class PreviewImagesAdapter extends RecyclerView.Adapter<PreviewImagesPhoneAdapter.PreViewHolder> {
    public Context context;
    public int itemLayout;
    public ArrayList<String> imageUrls;

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public PreviewImagesPhoneAdapter.PreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context field, so context and itemLayout must be set before the first
        // row is created.
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        PreviewImagesPhoneAdapter.PreViewHolder holder = new PreviewImagesPhoneAdapter.PreViewHolder(view);
        // Binds the holder's image and progress bar fields from the item layout.
        butterknife.ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PreviewImagesPhoneAdapter.PreViewHolder holder, int position) {
        // Loading into a recycled holder's image replaces that view's earlier request. The
        // holder's progress bar goes to ProgressBarListener for this load.
        Glide.with(context)
                .load(imageUrls.get(position))
                .listener(new ProgressBarListener(holder.progressBar))
                .into(holder.image);
    }
}
