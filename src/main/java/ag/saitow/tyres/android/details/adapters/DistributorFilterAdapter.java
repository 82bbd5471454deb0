/*
 * Drives a RecyclerView of filter entries and hands the same list to the sticky-header handler
 * through getItems. getItemViewType gives 1 to AttributeList entries and 0 to everything else,
 * onCreateViewHolder picks the row layout from that number, and ButterKnife fills the holder.
 * onBindViewHolder then writes a header title, or rebuilds the row's attribute chips from scratch,
 * with each chip data-bound to its Attribute and to the shared FilterState.
 */
package ag.saitow.tyres.android.details.adapters;

import listitems.FilterItem;

import app.databinding.ImageTextBinding;

import binding.BindingInflater;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import filteritems.AttributeList;
import filteritems.SectionHeader;

import zensalor.Attribute;
import zensalor.FilterState;

import ag.saitow.tyres.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public final class DistributorFilterAdapter extends RecyclerView.Adapter implements StickyHeaderHandler {

    /**
     * Kept by reference, so the caller's later edits appear once the adapter is notified; a null
     * list would fail in getItemCount.
     */
    public final ArrayList<? extends FilterItem> mFilters;
    /**
     * Handed to every attribute chip as its details binding variable.
     */
    public final FilterState mListener;

    public DistributorFilterAdapter(ArrayList<? extends FilterItem> filters, FilterState listener) {
        mFilters = filters;
        mListener = listener;
    }

    @Override
    public List<?> getItems() {
        return mFilters;
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers must match onCreateViewHolder, where 1 selects the attribute-list layout.
        return mFilters.get(position) instanceof AttributeList ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ArrayList<? extends FilterItem> filters = mFilters;

        final DistributorFilterHolder localHolder = (DistributorFilterHolder) holder;
        // Any entry that is not a SectionHeader is cast to AttributeList below, so the list may
        // hold only these two kinds.
        if (filters.get(position) instanceof SectionHeader) {
            SectionHeader header = (SectionHeader) filters.get(position);
            localHolder.tvHeader.setText(header.title);
        } else {
            AttributeList attributeList = (AttributeList) filters.get(position);
            final ArrayList<Attribute> attributes = attributeList.attributes;

            int size = attributes.size();
            // Holders are recycled, so the chips from the previously bound row are cleared before
            // this row's are added; without it they would pile up.
            localHolder.flFilters.removeAllViews();
            for (int a = 0; a < size; a++) {
                // attachToRoot is true, so each chip's root view is added to flFilters during
                // inflation.
                final ImageTextBinding binding = (ImageTextBinding) BindingInflater.inflate(
                        LayoutInflater.from(localHolder.flFilters.getContext()),
                        2131492930,
                        localHolder.flFilters,
                        true
                );

                final Attribute attribute = attributes.get(a);
                // The cast requires the image's parent to be a LinearLayout.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.mImage.getLayoutParams();
                // the cooperation attribute gets a fixed square size with side margins
                if (attribute.key.equals("is_my_cooperation")) {
                    layoutParams.width = binding.mImage.getResources().getDimensionPixelOffset(2131165353);
                    layoutParams.height = binding.mImage.getResources().getDimensionPixelOffset(2131165353);
                    layoutParams.setMarginStart(binding.mImage.getResources().getDimensionPixelOffset(2131165352));
                    layoutParams.setMarginEnd(binding.mImage.getResources().getDimensionPixelOffset(2131165352));
                } else {
                    // Every other attribute gets wrap_content and zero side margins, set
                    // explicitly on the params.
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(0);
                }
                binding.mImage.setLayoutParams(layoutParams);


                binding.setStatus(attributes.get(a));
                binding.setDetails(mListener);
                // Forces the bindings to apply now, so the chip shows its attribute when first
                // laid out rather than a frame later.
                binding.executePendingBindings();

            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // viewType 1, an AttributeList entry, and 0 each get their own row layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(2131492928, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(2131492929, parent, false);
        }
        final DistributorFilterHolder holder = new DistributorFilterHolder(view);
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mFilters.size();
    }

    /**
     * Shared by both row types; each bind uses only the field its row type needs.
     */
    public static class DistributorFilterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvHeader)
        TextView tvHeader;
        @BindView(R.id.flFilters)
        FlowLayout flFilters;

        public DistributorFilterHolder(View itemView) {
            super(itemView);
        }
    }
}
