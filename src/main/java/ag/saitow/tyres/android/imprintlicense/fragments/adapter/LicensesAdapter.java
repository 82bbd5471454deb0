/*
 * Shows one list row per license entry from a LicenseData holding four parallel string arrays.
 * onCreateViewHolder inflates a row and binds its text views, onBindViewHolder fills them from the
 * same index of each array, and getItemCount takes the row count from the licenses array alone.
 * licenseData must be set before the list asks for rows.
 */
package ag.saitow.tyres.android.imprintlicense.fragments.adapter;

import ag.saitow.tyres.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import licensedata.LicenseData;

public final class LicensesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before the adapter is attached; its four fields are cast to String[] when read,
     * so each must hold a string array.
     */
    public LicenseData licenseData;

    public static class LicensesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.licenses_title) TextView mLicensesTitle;
        @BindView(R.id.licenses_url) TextView mLicensesUrl;
        @BindView(R.id.licenses_copyright) TextView mLicensesCopyright;
        @BindView(R.id.licenses) TextView mLicenses;

        public LicensesViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_licenses, parent, false);
        LicensesViewHolder holder = new LicensesViewHolder(view);
        // Binding before the holder is returned means the four text views are non-null by the time
        // onBindViewHolder runs.
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LicensesViewHolder h = (LicensesViewHolder) holder;
        // All four arrays are read at the same position, so each must be at least as long as
        // licenses: with 5 licenses and 4 titles, position 4 throws.
        h.mLicensesTitle.setText(((String[]) licenseData.titles)[position]);
        h.mLicensesUrl.setText(((String[]) licenseData.urls)[position]);
        h.mLicensesCopyright.setText(((String[]) licenseData.copyrights)[position]);
        h.mLicenses.setText(((String[]) licenseData.licenses)[position]);
    }

    @Override public int getItemCount() {
        // The count comes only from licenses, so the other arrays set no limit on it.
        return ((String[]) licenseData.licenses).length;
    }
}
