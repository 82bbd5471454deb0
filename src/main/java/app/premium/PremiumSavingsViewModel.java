package app.premium;

import app.base.LoadingEvent;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse;

import app.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.Arrays;

import app.subjects.BehaviorSubject;

public final class PremiumSavingsViewModel extends app.base.Bindable
{
    public boolean showSavings;
    public LambdaObserver loader;
    public final ArrayList<String> basicFeatures;
    public final ArrayList<String> allFeatures;
    public final LoadingEvent subscriptions = new LoadingEvent();
    public final BehaviorSubject<PremiumSavingsResponse> savingsLiveData = new BehaviorSubject<>();

    /**
     * Property 65 is notified right after showSavings is set so bound views pick up the initial
     * value.
     */
    public PremiumSavingsViewModel(boolean z)
    {
        this.showSavings = z;
        notifyPropertyChanged(65);
        this.basicFeatures = new ArrayList<>();
        this.basicFeatures.addAll(Arrays.asList("itemBuyerProtection", "itemBestPrice", "itemFreeSmallDelivery", "itemPriorityDelivery", "itemMobileApps"));
        // allFeatures copies the basic list and then appends one item, giving six entries against
        // five; later changes to basicFeatures are not reflected in it.
        this.allFeatures = new ArrayList<>(this.basicFeatures);
        this.allFeatures.add("itemCombined");
    }

    /**
     * The view's existing layout params are changed and then set again so the new width takes
     * effect; a view with no layout params yet fails here.
     */
    public static void setLayoutWidth(LinearLayout linearLayout, int i)
    {
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = i;
        linearLayout.setLayoutParams(layoutParams);
    }
}
