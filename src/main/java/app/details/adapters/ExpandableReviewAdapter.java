/*
 * Shows reviews as rows that expand and collapse when tapped. Each holder is its own click
 * listener and keeps an expanded flag. Collapsed rows show only the source, while expanded rows
 * also show the date and the HTML-rendered text, with the arrow drawable swapped to match. Holders
 * are recycled, so binding resets each row to collapsed.
 */
package app.details.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovan.tyre24.network.models.tyres.Review;

import java.util.List;


public final class ExpandableReviewAdapter extends RecyclerView.Adapter {
    /**
     * Set from outside the adapter. While it is null the list shows zero rows.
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
        ExpandableReviewHolder expandableReviewHolder = (ExpandableReviewHolder) holder;
        // Assumes reviews is non-null whenever a row is bound, which holds because getItemCount
        // returns 0 for null.
        Review review = (Review) this.reviews.get(i);
        String str = review.text;
        ImageView imageView = expandableReviewHolder.arrowView;
        Resources resources = imageView.getResources();
        // Binding always resets the arrow to the collapsed drawable, together with the holder's
        // expanded flag and the date and text visibility.
        imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131231180, null));
        expandableReviewHolder.expanded = false;
        expandableReviewHolder.dateView.setVisibility(View.GONE);
        expandableReviewHolder.textView.setVisibility(View.GONE);
        expandableReviewHolder.sourceView.setText(review.sourceName);
        expandableReviewHolder.dateView.setText(review.date);
        // A flags value of 0 renders the HTML in HtmlCompat's legacy mode.
        expandableReviewHolder.textView.setText(HtmlCompat.fromHtml(str, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493072, viewGroup, false);
        ExpandableReviewHolder expandableReviewHolder = new ExpandableReviewHolder(inflate);
        expandableReviewHolder.expanded = false;
        // A click anywhere on the row toggles it, not just a click on the arrow.
        inflate.setOnClickListener(expandableReviewHolder);
        expandableReviewHolder.sourceView = (TextView) inflate.findViewById(2131297128);
        expandableReviewHolder.arrowView = (ImageView) inflate.findViewById(2131296359);
        expandableReviewHolder.dateView = (TextView) inflate.findViewById(2131296559);
        expandableReviewHolder.textView = (TextView) inflate.findViewById(2131297192);
        // The value 8 is View.GONE, so new rows start collapsed, matching the expanded flag set
        // above.
        expandableReviewHolder.dateView.setVisibility(8);
        expandableReviewHolder.textView.setVisibility(8);
        return expandableReviewHolder;
    }

    public static final class ExpandableReviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView arrowView;
        public TextView dateView;
        public boolean expanded;
        public TextView sourceView;
        public TextView textView;

        @Override
        public final void onClick(View view) {
            // Each tap flips the state. Collapsing restores the collapsed arrow and hides date and
            // text, while expanding shows both with the other arrow drawable.
            if (this.expanded) {
                this.expanded = false;
                ImageView imageView = this.arrowView;
                Resources resources = view.getContext().getResources();
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, 2131231180, null));
                this.dateView.setVisibility(8);
                this.textView.setVisibility(8);
                return;
            }
            this.expanded = true;
            ImageView imageView2 = this.arrowView;
            Resources resources2 = view.getContext().getResources();
            imageView2.setImageDrawable(ResourcesCompat.getDrawable(resources2, 2131231178, null));
            this.dateView.setVisibility(0);
            this.textView.setVisibility(0);
        }

        public ExpandableReviewHolder(View view) {
            super(view);
        }
    }
}
