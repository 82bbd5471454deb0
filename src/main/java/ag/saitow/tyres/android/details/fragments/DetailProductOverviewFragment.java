/*
 * Shows the overview page of one tyre: its texts, preview images, detail rows, prices and the
 * add-to-cart controls. onCreate takes the shared DistributorStore and TyreDetailState from the
 * fragment tagged "DetailFragment" and builds a local TyreOffer that the data binding shows. Each
 * later selection, amount change or consult-mode change goes through applyProductState or
 * refreshProductState into updatePrices. updatePrices writes the price texts first and then sets
 * each view's visibility from whether its text is empty. Store listeners live from onCreateView to
 * onDestroyView, while EventBus registration and the debounced amount subscription live from
 * onStart to onStop. Dialog flags saved in onSaveInstanceState let onCreateView reopen one dialog
 * after recreation.
 */
package ag.saitow.tyres.android.details.fragments;

import app.search.TyreDetailState;

import app.databinding.BaseBinding2;

import ag.saitow.tyres.android.R;
import ag.saitow.tyres.android.TyresActivity;
import ag.saitow.tyres.android.application.TyresApplication;
import ag.saitow.tyres.android.views.AmountSelector;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.details.adapters.EventClickListener;
import app.details.adapters.ImageStripAdapter;

import app.core.ActivityUtils;

import binding.BindingInflater;
import binding.ObservableInt;

import dialogs.FullAccessDialog;
import dialogs.NoMatchingPaymentDialog;
import dialogs.RegisteredDeviceDialog;

import events.ConsultModeEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovan.tyre24.network.models.tyres.Distributor;
import com.bumptech.glide.Glide;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import listeners.ConsultModeListener;
import listeners.SwipeRefreshListener;

import zensalor.DistributorStore;
import zensalor.TyreOffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import preview.PreviewClickListener;

import rxbinding.ObservableIntObservable;

/**
 * The fields are public, and helper objects such as LoadingStateObserver, DataLoadCallback and
 * BuyButtonClickListener are built with this fragment as their argument.
 */
public class DetailProductOverviewFragment extends Fragment {
    public ConstraintLayout bottomBarLayout;
    /**
     * Set true in onResume and false in onPause; within this class it is only written, never read.
     */
    public boolean resumed = false;
    /**
     * Filled in onViewCreated by getLocationInWindow, with x at index 0 and y at index 1 of
     * mDistributorInfo.
     */
    public final int[] distributorLocation = new int[2];
    public TyreDetailState tyreDetails;
    /**
     * The offer the layout binds to. applyProductState copies the selected offer's distributor and
     * ownStock into this object rather than replacing it.
     */
    public TyreOffer productState;
    public DistributorStore detailViewModel;
    public TyresActivity activity;
    public TyresApplication app;
    /**
     * Created in onStart and disposed in onStop; onDestroyView disposes it again only if it is not
     * already disposed.
     */
    public Disposable priceSubscription;
    public BaseBinding2 binding;
    public BuyButtonClickListener addToCartListener;
    public EventClickListener addToCartClickListener;
    /**
     * A URL template whose first two "%s" markers are replaced in onViewCreated by a width and
     * then a height token.
     */
    public String manufacturerImageUrl = null;
    public ImageStripAdapter distributorAdapter;
    public DrawerLayout drawerLayout;

    /**
     * When the activity has a detail bottom bar, onViewCreated replaces this with the bar's
     * button, so the update methods act on whichever button is current.
     */
    @BindView(R.id.btn_add_to_cart)
    View mBtnAddToCart;

    @Nullable
    @BindView(R.id.nsv_product_overview)
    NestedScrollView mProductOverviewNestedScrollView;

    @Nullable
    @BindView(R.id.cl_distributor_info)
    ConstraintLayout mDistributorInfo;

    @Nullable
    @BindView(R.id.gl_previews)
    GridLayout mGlPreviews;

    @Nullable
    @BindView(R.id.tv_included_details)
    LinearLayout mLlIncludedDetails;

    @Nullable
    @BindView(R.id.tv_included_services)
    LinearLayout mRlIncludedShippings;

    @BindView(R.id.consult_mode_info)
    View mConsultModeInfo;

    @BindView(R.id.nsv_scroll_pricing)
    NestedScrollView mShippingsScrollView;

    @BindView(R.id.sl_slide_in_info)
    ConstraintLayout mSlideInInfos;

    @BindView(R.id.v_distributor_info)
    ConstraintLayout mDistributorHeader;

    @BindView(R.id.swipeContainerTyreDetail)
    SwipeRefreshLayout mSwipeContainer;

    @Nullable
    @BindView(R.id.tv_profileName)
    TextView mTvProfileName;
    @Nullable
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @Nullable
    @BindView(R.id.tv_description_2)
    TextView mTvDescription2;

    @BindView(R.id.cv_tyre_overview)
    CardView mProductOverviewCard;

    @Nullable
    @BindView(R.id.tv_by_en)
    TextView mTvByManufacturer;
    @BindView(R.id.tv_ek_price)
    TextView mTvEkPrice;
    @BindView(R.id.tv_evp_price)
    TextView mTvEvpPrice;
    @BindView(R.id.tv_exp_price)
    TextView mTvExpPrice;
    @BindView(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @BindView(R.id.iv_discount_icon)
    ImageView mIvDiscountIcon;

    @BindView(R.id.iv_manufacturer_image)
    ImageView mIvManufacturerImage;
    @BindView(R.id.iv_preview)
    ImageView mIvPreview;

    @BindView(R.id.recycler_view_distributor_attributes)
    RecyclerView mDistributorAttributes;

    @BindView(R.id.tv_ek_price_description)
    TextView mTvEkPriceDescription;

    @BindView(R.id.tv_exp_price_description)
    TextView mTvExpPriceDescription;

    @BindView(R.id.tv_evp_price_description)
    TextView mTvEvpPriceDescription;

    @BindView(R.id.tv_discount_price_description)
    TextView mTvDiscountPriceDescription;

    /**
     * Like mBtnAddToCart, this is swapped for the bottom bar's selector when one exists, and
     * onStart subscribes to that selector.
     */
    @BindView(R.id.amount_selector)
    AmountSelector amountSelector;

    @Nullable
    @BindView(R.id.iv_slide_in_info_manufacturer)
    ImageView mSlideInInfosImage;

    @Nullable
    @BindView(R.id.tv_slide_in_info_name)
    TextView mSlideInInfosName;

    @Nullable
    @BindView(R.id.tv_slide_in_info_manufacturer)
    TextView mSlideInInfosManufacturer;

    @Nullable
    @BindView(R.id.tv_slide_in_info_price)
    TextView mSlideInInfosPrice;

    @Nullable
    @BindView(R.id.tv_slide_in_info_price_description)
    TextView mSlideInInfosPriceDescription;


    public LoadingStateObserver stockListener;
    public DataLoadCallback productStateListener;
    public ConsultModeListener consultModeListener;
    /**
     * Holds tyre.quantity as read in onViewCreated, taken before a selected offer's stock can
     * override the local value.
     */
    public int stockQuantity;

    public View rootView;
    public Unbinder unbinder;

    /**
     * Index 0 holds the main image and index 1 the label image when one exists;
     * PreviewClickListener receives these positions.
     */
    public final ArrayList<String> previewUrls = new ArrayList<String>();
    public AlertDialog registeredDeviceDialog;
    public AlertDialog fullAccessDialog;
    public AlertDialog noMatchingPaymentDialog;
    public AlertDialog pendingDialog;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (TyresActivity) getActivity();
        app = (TyresApplication) activity.getApplication();
        // The cast needs a fragment tagged "DetailFragment" in the parent fragment's manager; if
        // the lookup returns null, the next line throws.
        DetailFragment tabHostFragment = (DetailFragment) getParentFragment().getParentFragmentManager().findFragmentByTag("DetailFragment");
        detailViewModel = tabHostFragment.distributorManager;
        tyreDetails = tabHostFragment.detailResult;

        // The local offer starts from a distributor with stock 0 until a real offer is applied.
        Distributor fakeDistributor = new Distributor();
        fakeDistributor.stock = 0;
        // Built with the same settings as the store's offers, so the shown offer reads alike.
        productState = new TyreOffer(fakeDistributor,
                detailViewModel.includeAll,
                detailViewModel.country,
                detailViewModel.quantity,
                detailViewModel.showAvailable,
                tyreDetails.priceMode,
                detailViewModel.allowDirect);

        // A selection is applied only when the primary list has entries; applyProductState
        // dereferences offer.distributor, so selected must be non-null here. amountSelector is
        // still unbound at this point, so the button updates inside applyProductState are skipped.
        if (!detailViewModel.primaryList.isEmpty()) {
            applyProductState(detailViewModel.selected);
        }

        // The listeners are created once per fragment instance but added and removed once per
        // view, so a recreated view registers the same objects again.
        stockListener = new LoadingStateObserver(this);
        productStateListener = new DataLoadCallback(this);

        consultModeListener = new ConsultModeListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding gets its data before ButterKnife binds, so views filled by the layout show
        // the offer right away.
        binding = BindingInflater.inflate(inflater, R.layout.fragment_detail_product_overview, container, false);
        rootView = binding.getRoot();
        binding.setTyre(productState);
        binding.setSpec(tyreDetails);

        // Fields marked @Nullable may be missing from a layout variant; ButterKnife throws if any
        // other bound view is missing.
        unbinder = ButterKnife.bind(this, rootView);

        if (mProductOverviewNestedScrollView != null) {
            mProductOverviewNestedScrollView.setOnScrollChangeListener(new DetailScrollRefreshListener(this));
        }

        detailDetailViewModelAddListener();

        // Only a restored fragment re-applies the selection and reopens a dialog. The else-if
        // order reopens at most one, checking registered device, then full access, then no
        // matching payment.
        if (savedInstanceState != null) {
            if (detailViewModel.selected != null) {
                refreshProductState();
            }
            // reopen the dialog that was showing before the state was saved
            if (savedInstanceState.getBoolean("dialogRegisteredDeviceShowing")) {
                registeredDeviceDialog = new RegisteredDeviceDialog(getContext()).show();
            } else if (savedInstanceState.getBoolean("dialogFullAccessShowing")) {
                fullAccessDialog = new FullAccessDialog(getContext(), 0).show();
            } else if (savedInstanceState.getBoolean("dialogNoMatchingPaymentShowing")) {
                noMatchingPaymentDialog = new NoMatchingPaymentDialog(getContext()).show();
            }
        }
        // The spinner starts from the store's current loading value; later changes reach the
        // listener added to loading above.
        mSwipeContainer.setRefreshing(detailViewModel.loading.value);
        boolean isCoop = app.preferences.isConsultingModeActive();
        updatePrices(app.preferences.getConsultingModeNumber(), isCoop);

        return rootView;
    }

    /**
     * onDestroyView removes these three listeners, so the store does not keep references to a
     * destroyed view.
     */
    private void detailDetailViewModelAddListener() {
        detailViewModel.loading.addListener(stockListener);
        detailViewModel.primaryList.addOnListChangedListener(productStateListener);
        detailViewModel.addListener(consultModeListener);
    }

    /**
     * Listeners are removed and dialogs dismissed before unbind, because unbind sets the bound
     * view fields back to null. The null guards in updatePrices let it tolerate that state
     * afterwards.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        detailViewModel.removeListener(consultModeListener);
        detailViewModel.primaryList.removeOnListChangedListener(productStateListener);
        detailViewModel.loading.removeListener(stockListener);
        // Each dismissed dialog field is cleared, so later isShowing checks, such as those in
        // onSaveInstanceState, treat it as closed.
        if (registeredDeviceDialog != null && registeredDeviceDialog.isShowing()) {
            registeredDeviceDialog.dismiss();
            registeredDeviceDialog = null;
        }
        if (fullAccessDialog != null && fullAccessDialog.isShowing()) {
            fullAccessDialog.dismiss();
            fullAccessDialog = null;
        }
        if (noMatchingPaymentDialog != null && noMatchingPaymentDialog.isShowing()) {
            noMatchingPaymentDialog.dismiss();
            noMatchingPaymentDialog = null;
        }
        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
        }
        // onStop normally disposes this first; the isDisposed check skips a second dispose.
        if (priceSubscription != null && !priceSubscription.isDisposed()) {
            priceSubscription.dispose();
        }
        unbinder.unbind();
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;

        // The end drawer is locked closed again on every resume, not only once in onViewCreated.
        if(drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        }
        if (activity != null) {
            // On tablets the buttons and amount selector are refreshed from the local offer.
            // updateOutOfStockState runs after updateAddToCartButton so its listener and text win
            // when the offer is partnership-only.
            if (ActivityUtils.isTablet(activity)) {
                updateAddToCartButton();
                updateOutOfStockState();
                if (amountSelector != null) {
                    int inStock =  productState.stock;
                    // The selector maximum is the stock capped at 500: stock 800 gives 500, and
                    // stock 12 gives 12.
                    amountSelector.setMaxValue(inStock <= 500 ? inStock : 500);
                    // getQuantity receives the stock, the price mode and whether the tyre type
                    // code is "M".
                    amountSelector.setValue(productState.getQuantity(inStock, tyreDetails.priceMode, tyreDetails.tyreType.equals("M")));
                }
                // The activity's bottom bar is shown only once an offer is selected.
                if (detailViewModel.selected != null) {
                    activity.showDetailPageBottomBar();
                }
            } else {
                if (activity != null) {
                    if (ActivityUtils.isTablet(activity)) {
                        if (mBtnAddToCart != null) {
                            mBtnAddToCart.setOnClickListener(null);
                        }
                        if(amountSelector != null) {
                            amountSelector.getValue();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only boolean flags are saved; onCreateView reads them, and a missing key reads as false.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (registeredDeviceDialog != null && registeredDeviceDialog.isShowing()) {
            outState.putBoolean("dialogRegisteredDeviceShowing", true);
        }

        if (fullAccessDialog != null && fullAccessDialog.isShowing()) {
            outState.putBoolean("dialogFullAccessShowing", true);
        }

        if (noMatchingPaymentDialog != null && noMatchingPaymentDialog.isShowing()) {
            outState.putBoolean("dialogNoMatchingPaymentShowing", true);
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, so registration is guarded;
        // onStop undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // This must be the selector chosen in onViewCreated, which runs before onStart. A missing
        // amount fails at once with an explicit message.
        ObservableInt amount = amountSelector.getAmount();
        if (amount == null) {
            throw new NullPointerException("observableInt == null");
        }
        // debounce collapses a burst of amount changes into one refresh 200 ms after the last
        // change. Because debounce emits on a background scheduler, observeOn moves the refresh
        // back to the main thread before views are touched.
        priceSubscription = new ObservableIntObservable(amount)
            .debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> {
                // This re-applies the store's selection, so it relies on selected being non-null
                // when the amount changes.
                applyProductState(detailViewModel.selected);
                updatePrices(
                    app.preferences.getConsultingModeNumber(),
                    app.preferences.isConsultingModeActive()
                );
            });
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (priceSubscription != null && !priceSubscription.isDisposed()) {
            priceSubscription.dispose();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The coordinates are read before the first layout pass completes, so they reflect the
        // position at this moment.
        if (mDistributorInfo != null) {
            mDistributorInfo.getLocationInWindow(distributorLocation);
        }
        // When a bottom bar exists, its amount selector and button replace the fragment's own, and
        // the overview card gets extra bottom margin so the bar does not cover it.
        bottomBarLayout = activity.getDetailPageBottomBar();
        if (bottomBarLayout != null) {
            amountSelector = bottomBarLayout.findViewById(R.id.amount_selector);
            mBtnAddToCart = bottomBarLayout.findViewById(R.id.btn_add_to_cart);

            if (mProductOverviewCard != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mProductOverviewCard.getLayoutParams();
                // The card's bottom margin grows by the bar height minus margin_big. For example,
                // 16 + 120 - 24 gives 112 px. An unmeasured bar reads a height of 0, so the margin
                // then shrinks by margin_big. The cast requires the card's parent to be a
                // FrameLayout.
                int bottomMargin = params.bottomMargin + bottomBarLayout.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.margin_big);
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin);
                mProductOverviewCard.setLayoutParams(params);
            }
        }
        // The main image always takes index 0, and the label image is added at index 1 only when
        // the label and its URL exist.
        previewUrls.add(tyreDetails.imageUrl);
        if (tyreDetails.tyre.tyreLabel != null && tyreDetails.tyre.tyreLabel.imageUrl != null) {
            previewUrls.add(tyreDetails.tyre.tyreLabel.imageUrl);
        }


        mTvProfileName.setText(tyreDetails.profileName);

        mTvDescription.setText(tyreDetails.description);

        if (tyreDetails.tyre.additionalDescription != null && tyreDetails.tyre.additionalDescription.length() > 0) {
            mTvDescription2.setVisibility(View.VISIBLE);
            mTvDescription2.setText(tyreDetails.tyre.additionalDescription);
        } else {
            mTvDescription2.setVisibility(View.GONE);
        }

        manufacturerImageUrl = tyreDetails.manufacturerImage;
        mTvByManufacturer.setText(getString(R.string.by) + " " + tyreDetails.manufacturerName);

        if(mSlideInInfosName != null) {
            mSlideInInfosName.setText(tyreDetails.profileName);
        }
        if(mSlideInInfosManufacturer != null) {
            mSlideInInfosManufacturer.setText(tyreDetails.manufacturerName);
        }

        if (tyreDetails != null && tyreDetails.tyre.idT24 != 0) {
            String description = getString(R.string.idt24_number);
            String detail = String.valueOf(tyreDetails.tyre.idT24);
            View detailsIdT24Row = createDetailRow(description, detail);
            // Tagged rows can be looked up by tag later; the EAN, match-code and tyre-type rows
            // get no tag.
            detailsIdT24Row.setTag("detailsIdT24");

            mLlIncludedDetails.addView(detailsIdT24Row);
        }

        // The EAN, match-code and tyre-type rows are always added, even when their text is null or
        // empty.
        String detailsEanText = getString(R.string.ean_number);
        String ean = tyreDetails.tyre.ean;
        View detailsEanRow = createDetailRow(detailsEanText, ean);
        mLlIncludedDetails.addView(detailsEanRow);

        String detailsDotText = getString(R.string.match_code);
        String dot = tyreDetails.tyre.matchcode;
        View detailsDotRow = createDetailRow(detailsDotText, dot);
        mLlIncludedDetails.addView(detailsDotRow);

        String detailsTyreTypeText = getString(R.string.tyre_type);
        String tyreType = tyreDetails.tyreType;
        // Maps the one-letter type code to a localized name, and any other code is shown as is. A
        // null tyreType would throw here, because switching on a null String throws.
        switch (tyreType) {
            case "S":
                tyreType = activity.getString(R.string.winter_off_road_tyre);
                break;
            case "W":
                tyreType = activity.getString(R.string.all_season_tyre);
                break;
            case "L":
                tyreType = activity.getString(R.string.light_truck_tyre);
                break;
            case "M":
                tyreType = activity.getString(R.string.motorcycle_tyre);
                break;
            case "D":
                tyreType = activity.getString(R.string.run_flat_tyre);
                break;
            case "G":
                tyreType = activity.getString(R.string.car_tyre);
                break;
            case "O":
                tyreType = activity.getString(R.string.off_road_tyre);
                break;
            default:
                tyreType = tyreDetails.tyreType;
        }

        View detailsTyreTypeRow = createDetailRow(detailsTyreTypeText, tyreType);
        mLlIncludedDetails.addView(detailsTyreTypeRow);

        if (tyreDetails.tyre.manufacturerArticleNumber != null && tyreDetails.tyre.manufacturerArticleNumber.length() > 0) {
            String manuNumberText = getString(R.string.manufacturer_article_number);
            String manuNumber = tyreDetails.tyre.manufacturerArticleNumber;
            View detailsManuNumberRow = createDetailRow(manuNumberText, manuNumber);
            detailsManuNumberRow.setTag("detailsManuNumber");

            mLlIncludedDetails.addView(detailsManuNumberRow);
        }

        if (tyreDetails.manufacturerName != null && tyreDetails.manufacturerName.length() > 0) {
            String manuNameText = getString(R.string.manufacturer_name);
            String manuName = tyreDetails.manufacturerName;
            View detailsManuNameRow = createDetailRow(manuNameText, manuName);
            detailsManuNameRow.setTag("detailsManuName");

            mLlIncludedDetails.addView(detailsManuNameRow);
        }

        // The selector limit uses the tyre's quantity unless an offer is selected, in which case
        // it uses that offer's stock. For example, quantity 4 with a selected stock of 700 gives a
        // maximum of 500.
        int detail = tyreDetails.tyre.quantity;
        stockQuantity = detail;
        if (detailViewModel.selected != null) {
            detail =  detailViewModel.selected.stock;
        }

        if (amountSelector != null) {
            amountSelector.setMaxValue(detail <= 500 ? detail : 500);
            amountSelector.setValue(productState.getQuantity(detail, tyreDetails.priceMode, tyreDetails.tyreType.equals("M")));
        }

        // Applies the stored consult-mode number through the same handler EventBus calls. A number
        // above 0 counts as consult mode.
        ConsultModeEvent ev = new ConsultModeEvent(
            app.preferences.getConsultingModeNumber(),
            "DetailProductOverviewFragment"
        );
        onConsultModeChange(ev);

        // On tablets the manufacturer logo is requested at 60x14 dp, and on phones at 200x29 dp.
        if (ActivityUtils.isTablet(activity)){
            if (manufacturerImageUrl != null && !manufacturerImageUrl.isEmpty()) {
                int width = ActivityUtils.dpToPx(mIvManufacturerImage.getContext(), 60);
                int height = ActivityUtils.dpToPx(mIvManufacturerImage.getContext(), 14);
                // replaceFirst fills the first "%s" with "w" plus the pixel width, then the next
                // "%s" with "h" plus the height. At density 2, 60 dp gives "w120" and 14 dp gives
                // "h28". "%s" has no regex metacharacters, so it matches literally.
                manufacturerImageUrl = manufacturerImageUrl.replaceFirst("%s", "w" + width);
                manufacturerImageUrl = manufacturerImageUrl.replaceFirst("%s", "h" + height);
                Glide.with(mIvManufacturerImage.getContext()).load(manufacturerImageUrl).into(mIvManufacturerImage);
                // INVISIBLE hides the "by" text but keeps its space in the layout.
                mTvByManufacturer.setVisibility(View.INVISIBLE);
            } else {
                // Without a logo, the tablet preview grows to 84 dp square with 12 dp margins.
                // These params are cast to ConstraintLayout params here, while the phone branch
                // casts to RelativeLayout params, so each cast depends on the preview's parent in
                // that layout.
                mIvPreview.getLayoutParams().height = ActivityUtils.dpToPx(mIvPreview.getContext(), 84);
                mIvPreview.getLayoutParams().width = ActivityUtils.dpToPx(mIvPreview.getContext(), 84);
                int margin = ActivityUtils.dpToPx(mIvPreview.getContext(), 12);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvPreview.getLayoutParams();
                layoutParams.setMargins(margin, margin, margin, margin);
                mIvManufacturerImage.setVisibility(View.GONE);
                mIvPreview.requestLayout();
            }

        } else {
            if (manufacturerImageUrl != null && !manufacturerImageUrl.isEmpty()){
                int width = ActivityUtils.dpToPx(mIvManufacturerImage.getContext(), 200);
                int height = ActivityUtils.dpToPx(mIvManufacturerImage.getContext(), 29);
                manufacturerImageUrl = manufacturerImageUrl.replaceFirst("%s", "w" + width);
                manufacturerImageUrl = manufacturerImageUrl.replaceFirst("%s", "h" + height);
                Glide.with(mIvManufacturerImage.getContext()).load(manufacturerImageUrl).into(mIvManufacturerImage);
                mTvByManufacturer.setVisibility(View.INVISIBLE);
            } else {
                int margin = ActivityUtils.dpToPx(mIvPreview.getContext(), 24);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPreview.getLayoutParams();
                layoutParams.setMargins(margin, margin, 0, margin);
                mIvManufacturerImage.setVisibility(View.GONE);
            }
        }

        // The main image opens preview position 0, and the single grid cell opens position 1.
        if (tyreDetails.imageUrl != null && previewUrls.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mIvPreview.setOnClickListener(new PreviewClickListener(this, 0, previewUrls));

            if (ActivityUtils.isTablet(app)) {
                // The image URL is expected to hold two format placeholders, filled here with
                // "w200" and "h200".
                Glide.with(this).load(String.format(tyreDetails.imageUrl, "w200", "h200")).into(mSlideInInfosImage);
            }

            mGlPreviews.setVisibility(View.VISIBLE);
            mGlPreviews.setColumnCount(1);
            mGlPreviews.setRowCount(1);

            // Inflating with a null parent ignores the item root's XML layout params, so the grid
            // applies its own.
            View v = inflater.inflate(R.layout.grid_item_preview, null);
            v.setOnClickListener(new PreviewClickListener(this, 1, previewUrls));

            ImageView pIv = v.findViewById(R.id.iv_preview);

            mGlPreviews.addView(v);

            // The cell shows the label image at index 1. Without a label image the cell is still
            // added, but the grid is hidden.
            if (previewUrls.size() > 1) {
                Glide.with(this).load(previewUrls.get(1)).into(pIv);
            } else {
                mGlPreviews.setVisibility(View.INVISIBLE);
            }
        } else {
            // The placeholder URL resource is formatted with the same "w200" and "h200" size
            // tokens.
            Glide.with(this).load(getResources().getString(R.string.no_image_placeholder_url, "w200", "h200")).into(mIvPreview);
            mGlPreviews.setVisibility(View.INVISIBLE);
            if (ActivityUtils.isTablet(app)) {
                Glide.with(this).load(getResources().getString(R.string.no_image_placeholder_url, "w200", "h200")).into(mSlideInInfosImage);
            }
        }

        // The buy listener must exist before updateAddToCartButton, which attaches it when stock
        // allows.
        addToCartListener = new BuyButtonClickListener(this);
        updateAddToCartButton();
        addToCartClickListener = new EventClickListener(1);

        mSwipeContainer.setOnRefreshListener(new SwipeRefreshListener(this));
        drawerLayout = activity.getDrawerLayout();
        // Locks the end drawer closed while this page shows; onResume repeats the lock.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
    }

    /**
     * Builds one description and value row; text is 14 sp on tablets and 16 sp on phones. A null
     * parent means the caller's LinearLayout assigns the layout params when the row is added.
     */
    public final View createDetailRow(String description, String detail) {
        View row =  View.inflate(activity, R.layout.grid_item_tyre_detail, null);
        TextView dTv = row.findViewById(R.id.tv_detail_description);
        TextView detTv = row.findViewById(R.id.tv_tyre_detail);
        final int size = ActivityUtils.isTablet(activity) ? 14 : 16;
        dTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        dTv.setText(description);
        detTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        detTv.setText(detail);
        return row;
    }

    /**
     * A new adapter is built from the local offer's supported keys and distributor id on every
     * call, shown in a two-column grid; without the list view it does nothing.
     */
    public final void setupDistributorAttributes() {

        if (mDistributorAttributes != null) {
            distributorAdapter = new ImageStripAdapter(productState.supportedKeys, productState.distributor.distributorId);
            mDistributorAttributes.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mDistributorAttributes.setAdapter(distributorAdapter);
        }
    }

    /**
     * Copies the offer's distributor and ownStock into the bound productState, notifies the
     * binding of properties 62 and 38, and then refreshes prices from the consult-mode
     * preferences. offer must be non-null.
     */
    public final void applyProductState(TyreOffer offer) {
        productState.applyDistributor(offer.distributor);
        productState.ownStock = offer.ownStock;
        productState.notifyPropertyChanged(62);
        // the looked-up flag id is not used further
        activity.getResources().getIdentifier("flagge_" + offer.countryCode, "drawable", activity.getPackageName());
        productState.notifyPropertyChanged(38);

        boolean isCoop = app.preferences.isConsultingModeActive();
        int mode = app.preferences.getConsultingModeNumber();
        updatePrices(mode, isCoop);

        // Skipped while amountSelector is null, which includes the call from onCreate before any
        // views are bound.
        if (amountSelector != null) {
            updateAddToCartButton();
            updateOutOfStockState();
        }
    }

    /**
     * The button is active only when stock reaches minOrder. For example, stock 3 with minOrder 4
     * removes the listener and shows the inactive background, while stock 4 attaches the buy
     * listener. Only phones change the text here, which also requires the phone view to be a
     * Button; tablets set the bottom bar text in refreshProductState.
     */
    public final void updateAddToCartButton() {
        if (mBtnAddToCart != null) {
            boolean isTablet = ActivityUtils.isTablet(requireContext());
            if (productState.stock < productState.minOrder) {
                mBtnAddToCart.setOnClickListener(null);
                mBtnAddToCart.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_green_inactive));
            } else {
                mBtnAddToCart.setOnClickListener(addToCartListener);
                mBtnAddToCart.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_green));
            }
            if (productState.ownStock && !isTablet) {
                ((Button) mBtnAddToCart).setText(R.string.cooperation);
            } else if(!productState.ownStock && !isTablet) {
                ((Button) mBtnAddToCart).setText(R.string.add_to_cart);
            }
        }
    }

    /**
     * enabled is false only for a partnership-only offer that isn't the user's own cooperation. In
     * that case it overrides updateAddToCartButton's listener, background and text, so it must run
     * after that method.
     */
    public final void updateOutOfStockState() {
        boolean enabled = !productState.cooperationOnly || productState.isMyCooperation();
        boolean isTablet = ActivityUtils.isTablet(requireContext());
        if (mBtnAddToCart != null) {

            if (!enabled) {
                mBtnAddToCart.setOnClickListener(addToCartClickListener);
                mBtnAddToCart.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_green));
                ((TextView)(isTablet ? mBtnAddToCart.findViewById(R.id.btn_checkout_cart): mBtnAddToCart) ).setText(R.string.partnership_article);
            }
        }
    }

    /**
     * Texts are written first and visibility is set last from each view's text length, so any view
     * left empty is hidden. A null source text leaves the earlier text in place instead of
     * clearing it.
     */
    public final void updatePrices(int mode, boolean isCoop) {

        // the ek price is set in both modes
        if (mTvEkPrice != null) {
            mTvEkPrice.setText(this.productState.ekPriceText);
        }
        if (this.productState.shippingPriceText != null && mTvExpPrice != null) {
            mTvExpPrice.setText(this.productState.shippingPriceText);
        }

        if (isCoop) {
            // In consult mode the price for the given mode is shown and also stored as
            // evpPriceText, and the binding is notified of property 32.
            if (this.productState.getPrice(mode) != null && mTvEvpPrice != null) {
                mTvEvpPrice.setText(this.productState.getPrice(mode));
                this.productState.evpPriceText = this.productState.getPrice(mode);
                productState.notifyPropertyChanged(32);
            }
            // Discount prices are indexed by mode - 1, so mode 1 reads index 0 and mode 2 reads
            // index 1.
            if (productState.discountEvpPrices[mode - 1] != null && mTvDiscountPrice != null &&
                mTvDiscountPriceDescription != null) {
                mTvDiscountPrice.setText(productState.discountEvpPrices[mode - 1]);
                mTvDiscountPriceDescription.setText(getContext().getString(R.string.discount_amount_until));
            }
        } else {
            if (this.productState.evpPriceText != null && mTvEvpPrice != null) {
                mTvEvpPrice.setText(this.productState.evpPriceText);
                this.productState.evpPriceText = this.productState.evpPriceText;
                productState.notifyPropertyChanged(32);
            }
            if (this.productState.discountEkText != null && mTvDiscountPrice != null &&
                mTvDiscountPriceDescription != null) {
                mTvDiscountPrice.setText(this.productState.discountEkText);
                mTvDiscountPriceDescription.setText(getContext().getString(R.string.discount));
            }
        }

        // The slide-in line shows the mode price in consult mode and the ek price otherwise. In
        // consult mode with no mode price, it keeps its earlier text.
        if (mSlideInInfosPriceDescription != null && mSlideInInfosPrice != null) {
            if (isCoop && this.productState.getPrice(mode) != null) {
                mSlideInInfosPrice.setText(this.productState.getPrice(mode));
                mSlideInInfosPriceDescription.setText(getString(R.string.tyre_overview_slide_in_info_evp_price_description));
            } else if (!isCoop) {
                mSlideInInfosPrice.setText(this.productState.ekPriceText);
                mSlideInInfosPriceDescription.setText(getString(R.string.tyre_overview_slide_in_info_ek_price_description));
            }
        }

        // Consult mode always hides the ek and exp prices and their labels. Otherwise each one
        // shows only when its text is non-empty.
        if (isCoop) {
            if (mTvEkPrice != null) mTvEkPrice.setVisibility(View.GONE);
            if (mTvEkPriceDescription != null) mTvEkPriceDescription.setVisibility(View.GONE);
            if (mTvExpPrice != null) mTvExpPrice.setVisibility(View.GONE);
            if (mTvExpPriceDescription != null) mTvExpPriceDescription.setVisibility(View.GONE);

        } else {
            if (mTvEkPrice != null) mTvEkPrice.setVisibility(mTvEkPrice.length() > 0 ? View.VISIBLE : View.GONE);
            if (mTvEkPriceDescription != null && mTvEkPrice != null) mTvEkPriceDescription.setVisibility(mTvEkPrice.length() > 0 ? View.VISIBLE : View.GONE);
            if (mTvExpPrice != null) mTvExpPrice.setVisibility(mTvExpPrice.length() > 0 ? View.VISIBLE : View.GONE);
            if (mTvExpPriceDescription != null && mTvExpPrice != null) mTvExpPriceDescription.setVisibility(mTvExpPrice.length() > 0 ? View.VISIBLE : View.GONE);
        }

        // Evp and discount visibility is judged after both branches have run, the same way in
        // either mode.
        if (mTvEvpPrice != null) mTvEvpPrice.setVisibility(mTvEvpPrice.length() > 0 ? View.VISIBLE : View.GONE);
        if (mTvEvpPriceDescription != null && mTvEvpPrice != null) mTvEvpPriceDescription.setVisibility(mTvEvpPrice.length() > 0 ? View.VISIBLE : View.GONE);
        if (mTvDiscountPriceDescription != null && mTvDiscountPrice != null) mTvDiscountPriceDescription.setVisibility(mTvDiscountPrice.length() > 0 ? View.VISIBLE : View.GONE);
        if (mIvDiscountIcon != null && mTvDiscountPrice != null) mIvDiscountIcon.setVisibility(mTvDiscountPrice.length() > 0 ? View.VISIBLE : View.GONE);
        if (mTvDiscountPrice != null) mTvDiscountPrice.setVisibility(mTvDiscountPrice.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Full refresh from the store's selection, which must be non-null: it applies the offer,
     * rebuilds attributes, resets the amount selector with the same 500 cap, and sets the bottom
     * bar's cart text.
     */
    public final void refreshProductState() {
        TyreOffer offer = detailViewModel.selected;
        applyProductState(offer);
        setupDistributorAttributes();
        if (amountSelector != null) {
            int inStock =  offer.stock;
            amountSelector.setMaxValue(inStock <= 500 ? inStock : 500);
            amountSelector.setValue(productState.getQuantity(inStock, tyreDetails.priceMode, tyreDetails.tyreType.equals("M")));
        }

        // Only a bottom bar provides btn_checkout_cart. It reads "cooperation" for own-stock
        // offers and "add to cart" otherwise.
        TextView cartButtonTextView = bottomBarLayout != null ? bottomBarLayout.findViewById(R.id.btn_checkout_cart) : null;
        if (cartButtonTextView != null && offer.ownStock) {
            cartButtonTextView.setText(R.string.cooperation);
        } else if (cartButtonTextView != null){
            cartButtonTextView.setText(R.string.add_to_cart);
        }
        updateOutOfStockState();
        // Rebinding the same productState makes the layout re-read all its values.
        binding.setTyre(productState);
        boolean isCoop = app.preferences.isConsultingModeActive();
        int mode = app.preferences.getConsultingModeNumber();
        updatePrices(mode, isCoop);
        // The distributor block is made visible only outside consult mode; this method never hides
        // it.
        if (mDistributorInfo != null && !app.preferences.isConsultingModeActive()) {
            mDistributorInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus delivers on the main thread, and onViewCreated also calls this method directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsultModeChange(ConsultModeEvent event) {

        // Any mode above 0 is consult mode. Mode 0 shows the distributor header and shipping
        // prices and hides the consult-mode info; mode 1 or higher does the opposite.
        boolean isCoop = event.mode > 0;
        if (mDistributorHeader != null) {
            mDistributorHeader.setVisibility(isCoop ? View.GONE : View.VISIBLE);
        }
        if (mShippingsScrollView != null) {
            mShippingsScrollView.setVisibility(isCoop ? View.GONE : View.VISIBLE);
        }

        if (mConsultModeInfo != null) {
            mConsultModeInfo.setVisibility(isCoop ? View.VISIBLE : View.GONE);
        }

        // The distributor block toggles only once an offer is selected, and until then keeps its
        // current visibility.
        if (mDistributorInfo != null && detailViewModel.selected != null) {
            mDistributorInfo.setVisibility(isCoop ? View.GONE : View.VISIBLE);
        }

        updatePrices(event.mode, isCoop);
        // Tablets rebuild the attribute grid after each mode change. That reads
        // productState.distributor.
        if (ActivityUtils.isTablet(app)) {
            setupDistributorAttributes();
        }
    }
}
