package app.handlers;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.login.LoginActivity;
import ag.saitow.tyres.android.search.ScannerActivity;
import ag.saitow.tyres.android.search.fragments.ArticleFilterBottomSheetFragment;
import ag.saitow.tyres.android.search.fragments.MostWantedFragment;
import ag.saitow.tyres.android.search.fragments.ResultFragment;
import ag.saitow.tyres.android.search.fragments.SearchFragment;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.analytics2.TrackingEvent;
import app.core.ItemClickHelper;
import app.search.SearchViewModel;

import binding.ObservableArrayList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanvovan.tyre24.network.models.tyres.FilterValue;
import com.lanvovan.tyre24.network.models.tyres.TopTyre;

import devices.SearchBarFragment;

import filters.FilterItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;

import navigation.FragmentHelper;

import zensalor.DistributorStore;

/**
 * Callback shared by several screens; kind picks the branch and target must be the object that
 * branch casts to. Kinds: 0 amount chosen in the filter sheet, 1 most-wanted tyre tapped, 2 camera
 * permission answered, 3 most-wanted tyres loaded, 4 manufacturer filters loaded, 13 distributors
 * failed to load, 16 a result handed back to the login screen, 26 the installation id request done.
 */
public final class ClickHandler implements Consumer, ItemClickHelper.OnItemClickListener, ActivityResultCallback, Observer, OnCompleteListener {
    /**
     * Only accept switches on kind. The other callbacks cast target whatever kind is, so build
     * each handler with the kind and target that match the callback it is registered as.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                // A new amount restarts the result list from its first page.
                ArticleFilterBottomSheetFragment sheet = (ArticleFilterBottomSheetFragment) target;
                sheet.amountObservable.set((Integer) value);
                sheet.searchViewModel.loadPage(0);
                return;
            }
            case 3: {
                SearchViewModel viewModel = (SearchViewModel) target;
                // value must be the loaded list. It is set before loading is cleared, so an
                // observer of loading already finds the tyres there.
                viewModel.tyres.setValue((ArrayList<TopTyre>) value);
                viewModel.loading.setValue(false);
                return;
            }
            case 4:
                ((ObservableArrayList) target).addAll((Collection) value);
                return;
            // Every kind other than 0, 3 and 4 lands here, so 13 and any unlisted kind treat
            // target as a DistributorStore and value as a Throwable.
            default: {
                // The request failed: loading ends and the error is reported.
                DistributorStore store = (DistributorStore) target;
                store.loading.set(false);
                FirebaseCrashlytics.getInstance().recordException((Throwable) value);
            }
        }
    }

    @Override // ItemClickHelper.OnItemClickListener
    public void onItemClick(View view, int position) {
        // The tapped most-wanted size is searched like a typed one.
        MostWantedFragment fragment = (MostWantedFragment) target;
        ArrayList<TopTyre> tyres = fragment.viewModel.tyres.getValue();
        // Guards a tap that arrives before the list has loaded or after it has shrunk.
        if (position < 0 || tyres == null || position >= tyres.size()) {
            return;
        }
        String matchcode = tyres.get(position).matchcode;
        // The tab's position gives its season: searchType is set only when the tab loads its list.
        String tyreType = fragment.position == 2 ? "W" : fragment.position == 1 ? "G" : "S";
        fragment.scrollListener.trackEvent(new TrackingEvent(matchcode, tyreType));
        // The tab's season is the search's season filter, shown as its chip.
        FilterItem season = new FilterItem();
        season.filterId = "2";
        season.name = "season";
        season.multipleChoice = true;
        season.value = new FilterValue();
        season.value.valueId = tyreType;
        // The season letter picks the chip's label; any letter other than W or G gets the summer
        // label.
        season.value.description = fragment.getString(tyreType.equals("W") ? R.string.winter_tyre : tyreType.equals("G") ? R.string.all_season_tyre : R.string.summer_tyre);
        FragmentHelper.show(fragment.activity, ResultFragment.newInstance(matchcode, null, season, Boolean.FALSE, Boolean.FALSE), "ResultFragment", Boolean.TRUE);
    }

    @Override // ActivityResultCallback: the camera permission
    public void onActivityResult(Object granted) {
        SearchFragment fragment = (SearchFragment) target;
        fragment.tracker.trackEvent(new TrackingEvent((Boolean) granted));
        // A denial is only tracked, and the scanner is not opened.
        if ((Boolean) granted) {
            fragment.barcodeLauncher.launch(new Intent(fragment.getActivity(), ScannerActivity.class));
        }
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object result) {
        // A successful result handed back to the login screen ends it.
        if (Boolean.TRUE.equals(result)) {
            ((LoginActivity) target).finish();
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Asking for the id registers this installation; the dialog itself does not use the id.
        ((SearchBarFragment) target).getClass();
    }
}
