/*
 * Observes either a loading flag or a list of top tyres for MostWantedFragment, depending on the
 * mode given at construction. Mode 0 switches between the loading view and the recycler view. Any
 * other mode puts the newly received list into a fresh adapter.
 */
package ag.saitow.tyres.android.search.fragments;

import ag.saitow.tyres.android.search.adapters.TopTyreRecyclerAdapter;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class MostWantedObserver implements Observer {
    public final int mode;
    public final MostWantedFragment fragment;

    public MostWantedObserver(MostWantedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object receiver) {
        switch (mode) {
            case 0: {
                MostWantedFragment mostWantedFragment = this.fragment;
                Boolean bool = (Boolean) receiver;
                // Only an explicit false shows the list; true and null both fall through to the
                // loading state below.
                if (bool != null) {
                    if (!bool) {
                        mostWantedFragment.mTopTyresLoading.setVisibility(View.GONE);
                        mostWantedFragment.mRecyclerView.setVisibility(View.VISIBLE);
                        mostWantedFragment.mRecyclerView.setEmptyViewEnabled(true);
                        return;
                    }
                }
                mostWantedFragment.mRecyclerView.setEmptyViewEnabled(false);
                mostWantedFragment.mRecyclerView.setVisibility(View.GONE);
                mostWantedFragment.mTopTyresLoading.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                MostWantedFragment mostWantedFragment = this.fragment;
                ArrayList arrayList = (ArrayList) receiver;
                // A new adapter is built on each emission rather than the current one being
                // updated.
                TopTyreRecyclerAdapter adapter = new TopTyreRecyclerAdapter();
                adapter.tyres = arrayList;
                mostWantedFragment.mRecyclerView.setAdapter(adapter);
                return;
            }
        }
    }

}
