/*
 * Shows license entries in a vertical list. onCreateView binds the RecyclerView, reads four string
 * arrays from resources into a LicenseData, and hands it to a LicensesAdapter before setting a
 * linear layout manager. onDestroyView unbinds the view field.
 */
package ag.saitow.tyres.android.imprintlicense.fragments.fragments;

import licensedata.LicenseData;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.imprintlicense.fragments.adapter.LicensesAdapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class LicensesFragment extends Fragment {

    @BindView(R.id.recyler_view_licenses) RecyclerView mRecylerViewLicenses;

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_licenses, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        Resources res = this.getResources();

        // The four arrays are parallel: the adapter reads all of them at the same position and
        // counts rows by licenses, so the resources must keep one order and be at least as long as
        // licenses.
        LicenseData data = new LicenseData();
        data.titles = res.getStringArray(R.array.titles);
        data.urls = res.getStringArray(R.array.urls);
        data.copyrights = res.getStringArray(R.array.copyrights);
        data.licenses = res.getStringArray(R.array.licenses);

        LicensesAdapter mAdapter = new LicensesAdapter();
        // The data is set before setAdapter so the adapter can report its count once the list lays
        // out.
        mAdapter.licenseData = data;
        this.mRecylerViewLicenses.setAdapter(mAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        // Nested scrolling is turned off, so the list does not take part in nested scroll with a
        // scrolling parent.
        this.mRecylerViewLicenses.setNestedScrollingEnabled(false);
        this.mRecylerViewLicenses.setLayoutManager(mLayoutManager);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the RecyclerView field is null.
        this.unbinder.unbind();
    }
}
