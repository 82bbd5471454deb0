/*
 * Backs the premium savings screen by holding the show-savings flag, two lists of feature keys, a
 * subject for the savings response and an observable order result. Savings results arrive through
 * PremiumSavingsCallback, which reads loader, so loader must be set before that callback runs.
 * Ordering goes through applyPremiumAccess, whose answer is handled on the main thread by
 * publishOrder.
 */
package app.premium;

import app.network.TyresService;

import binding.ObservableBoolean;

import config.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;


import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse;


import java.util.ArrayList;
import java.util.Arrays;


public final class PremiumSavingsViewModel extends binding.Bindable
{
    public boolean showSavings;
    public Disposable loader;
    public final ArrayList<String> basicFeatures;
    public final ArrayList<String> allFeatures;
    public final ObservableBoolean subscriptions = new ObservableBoolean();
    public final BehaviorSubject<PremiumSavingsResponse> savingsLiveData = BehaviorSubject.create();

    public PremiumSavingsViewModel(boolean z)
    {
        this.showSavings = z;
        // Raised after showSavings is assigned, so observers read the new value.
        notifyPropertyChanged(65);
        this.basicFeatures = new ArrayList<>();
        this.basicFeatures.addAll(Arrays.asList("itemBuyerProtection", "itemBestPrice", "itemFreeSmallDelivery", "itemPriorityDelivery", "itemMobileApps"));
        // A copy, so adding itemCombined leaves basicFeatures at five keys while allFeatures has
        // six.
        this.allFeatures = new ArrayList<>(this.basicFeatures);
        this.allFeatures.add("itemCombined");
    }

    public static void setLayoutWidth(LinearLayout linearLayout, int i)
    {
        // Needs existing layout params; a view with none makes the width assignment throw
        // NullPointerException. Setting the params back is what makes the new width take effect.
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = i;
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Orders premium access; the answer's status goes to {@link #subscriptions}, whose listeners
     * hear every answer, also a repeated one. A failed request counts as not ordered.
     */
    public void applyPremiumAccess(TyresService service)
    {
        service.applyForPremiumAccess(AppConstants.platform, AppConstants.language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> publishOrder(response.status), error -> publishOrder(false));
    }

    private void publishOrder(boolean ordered)
    {
        subscriptions.value = ordered;
        subscriptions.notifyChange();
    }
}
