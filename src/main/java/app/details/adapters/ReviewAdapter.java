/*
 * Shows reviews with the source, the date and the HTML-rendered text always visible. It uses the
 * same row layout and view ids as ExpandableReviewAdapter but has no expand toggle.
 */
package app.details.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovan.tyre24.network.models.tyres.Review;

import java.util.List;


public final class ReviewAdapter extends RecyclerView.Adapter {
    /**
     * Set from outside the adapter. While it is null the list shows zero rows, so binding only
     * happens when it is non-null.
     */
    public List<Review> reviews;

    @Override
    public final int getItemCount() {
        List<Review> list = this.reviews;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
        Review review = (Review) this.reviews.get(i);
        String str = review.text;
        reviewViewHolder.sourceView.setText(review.sourceName);
        reviewViewHolder.dateView.setText(review.date);
        // A flags value of 0 renders the HTML in HtmlCompat's legacy mode.
        reviewViewHolder.textView.setText(HtmlCompat.fromHtml(str, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493072, viewGroup, false);
        ReviewViewHolder reviewViewHolder = new ReviewViewHolder(inflate);
        reviewViewHolder.sourceView = (TextView) inflate.findViewById(2131297128);
        reviewViewHolder.dateView = (TextView) inflate.findViewById(2131296559);
        // No visibility is changed here, so date and text keep whatever the layout itself
        // declares.
        reviewViewHolder.textView = (TextView) inflate.findViewById(2131297192);
        return reviewViewHolder;
    }

    public static final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView sourceView;
        public TextView textView;

        public ReviewViewHolder(View view) {
            super(view);
        }
    }
}
