/*
 * Resolves layout roots to their binding objects. A view's tag string names the layout and its
 * resource qualifier, and each accepted tag yields exactly one binding class. Two tables drive
 * this, and both are filled once in static initializers. sKeys turns a tag such as
 * "layout-large/result_item_0" into an R.layout id for getLayoutId. INTERNAL_LAYOUT_ID_LOOKUP
 * turns that id into a case number from 1 to 24, which getDataBinder switches on. Inside a case,
 * the tag picks the qualifier variant, so one layout id can give up to three binding classes.
 * Adding a layout means keeping both tables and the switch in step.
 */
package ag.saitow.tyres.android;

import app.databinding.AttributeItemBinding;
import app.databinding.AttributeTextBinding;
import app.databinding.CartItemBinding;
import app.databinding.ButtonBinding;
import app.databinding.ContentDetailBinding;
import app.databinding.DeliveryBadgeBinding;
import app.databinding.DetailItemBindingImpl;
import app.databinding.EmptyListBinding;
import app.databinding.FilterSortAltBinding;
import app.databinding.FilterSortBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.ItemCaptionBinding;
import app.databinding.ItemSubtitleBinding;
import app.databinding.ItemSummaryBinding;
import app.databinding.ItemThumbnailBinding;
import app.databinding.ItemThumbnailCopyBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.ItemTyreDetailBinding;
import app.databinding.LinearTextBinding;
import app.databinding.ListItemBinding;
import app.databinding.ListItemBinding2;
import app.databinding.OnboardingPagerBindingImpl;
import app.databinding.PagerBinding;
import app.databinding.PriceBinding;
import app.databinding.ProductBinding;
import app.databinding.ProductCardBinding;
import app.databinding.RatingBinding;
import app.databinding.RecyclerPanelBinding;
import app.databinding.ReviewBinding;
import app.databinding.SpinnerToolbarBinding;
import app.databinding.StatusItemBinding;
import app.databinding.SummaryBinding;
import app.databinding.SwipeListBinding;
import app.databinding.SwitchPanelBinding;
import app.databinding.SwitchRowBinding;
import app.databinding.SwitchRowBindingImpl;
import app.databinding.TabPagerBinding;
import app.databinding.TabPagerCopyBinding;
import app.databinding.TabPagerSecondBinding;
import app.databinding.TotalsBinding;
import app.databinding.TyreCardAltBinding;
import app.databinding.TyreCardBinding;
import app.databinding.TyreDetailBinding2;
import app.databinding.TyreOfferBinding;
import app.databinding.TyrePriceBinding;
import app.databinding.TyreSheetAltBinding;
import app.databinding.TyreSheetBinding;
import app.databinding.TyreSpecBinding;

import binding.BindingUtil;
import binding.ViewDataBinderMapper;

import app.functions.StringHelper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An unknown layout is answered with 0 or null rather than an exception. A known layout with a
 * missing or mismatched tag throws, so a null result can only mean the layout is not registered
 * here.
 */
public class DataBinderMapperImpl extends ViewDataBinderMapper {
    // maps layout resource ids to the cases handled in getDataBinder
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    /**
     * sKeys lives in a nested holder class, so its static block runs only when getLayoutId first
     * reads sKeys, not when DataBinderMapperImpl itself is loaded.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * Each key has the form "layout[-qualifier]/<name>_0", the same strings getDataBinder
         * compares view tags against. The value is the plain R.layout id, so every qualifier
         * variant of one layout maps to the same number.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(48);

        static {
            sKeys.put("layout/activity_content_tyres_0", Integer.valueOf(R.layout.activity_content_tyres));
            sKeys.put("layout/distributor_filter_item_0", Integer.valueOf(R.layout.distributor_filter_item));
            sKeys.put("layout/distributor_list_attribute_item_0", Integer.valueOf(R.layout.distributor_list_attribute_item));
            sKeys.put("layout/distributor_list_item_0", Integer.valueOf(R.layout.distributor_list_item));
            sKeys.put("layout/enter_device_name_0", Integer.valueOf(R.layout.enter_device_name));
            // The -large and -xlarge keys share R.layout.enter_device_name with the plain key. The
            // qualifier survives only in the tag text, which is why getDataBinder must read the
            // tag again to choose between SwitchRowBindingImpl, SwitchRowBinding and
            // SwitchPanelBinding.
            sKeys.put("layout-large/enter_device_name_0", Integer.valueOf(R.layout.enter_device_name));
            sKeys.put("layout-xlarge/enter_device_name_0", Integer.valueOf(R.layout.enter_device_name));
            sKeys.put("layout/filter_help_dialog_0", Integer.valueOf(R.layout.filter_help_dialog));
            sKeys.put("layout-large/fragment_detail_datasheet_0", Integer.valueOf(R.layout.fragment_detail_datasheet));
            sKeys.put("layout-xlarge/fragment_detail_datasheet_0", Integer.valueOf(R.layout.fragment_detail_datasheet));
            sKeys.put("layout/fragment_detail_datasheet_0", Integer.valueOf(R.layout.fragment_detail_datasheet));
            sKeys.put("layout/fragment_detail_distributor_list_0", Integer.valueOf(R.layout.fragment_detail_distributor_list));
            sKeys.put("layout-large/fragment_detail_distributor_list_0", Integer.valueOf(R.layout.fragment_detail_distributor_list));
            sKeys.put("layout-xlarge/fragment_detail_distributor_list_0", Integer.valueOf(R.layout.fragment_detail_distributor_list));
            sKeys.put("layout/fragment_detail_product_overview_0", Integer.valueOf(R.layout.fragment_detail_product_overview));
            sKeys.put("layout-large/fragment_detail_product_overview_0", Integer.valueOf(R.layout.fragment_detail_product_overview));
            sKeys.put("layout-xlarge/fragment_detail_product_overview_0", Integer.valueOf(R.layout.fragment_detail_product_overview));
            // This layout has only the plain "layout/" key. A "layout-large/..._0" tag for it is
            // therefore unknown to getLayoutId and rejected by case 10 of getDataBinder.
            sKeys.put("layout/fragment_full_access_advantage_item_phone_0", Integer.valueOf(R.layout.fragment_full_access_advantage_item_phone));
            sKeys.put("layout/fragment_full_access_advantages_phone_0", Integer.valueOf(R.layout.fragment_full_access_advantages_phone));
            sKeys.put("layout/fragment_full_access_phone_0", Integer.valueOf(R.layout.fragment_full_access_phone));
            sKeys.put("layout-xlarge/fragment_full_access_start_0", Integer.valueOf(R.layout.fragment_full_access_start));
            sKeys.put("layout-large/fragment_full_access_start_0", Integer.valueOf(R.layout.fragment_full_access_start));
            sKeys.put("layout/fragment_full_access_start_0", Integer.valueOf(R.layout.fragment_full_access_start));
            sKeys.put("layout-xlarge/fragment_manage_account_0", Integer.valueOf(R.layout.fragment_manage_account));
            sKeys.put("layout-large/fragment_manage_account_0", Integer.valueOf(R.layout.fragment_manage_account));
            sKeys.put("layout/fragment_manage_account_0", Integer.valueOf(R.layout.fragment_manage_account));
            sKeys.put("layout/fragment_premium_access_advantage_item_phone_0", Integer.valueOf(R.layout.fragment_premium_access_advantage_item_phone));
            sKeys.put("layout/fragment_premium_access_advantages_phone_0", Integer.valueOf(R.layout.fragment_premium_access_advantages_phone));
            sKeys.put("layout/fragment_premium_access_phone_0", Integer.valueOf(R.layout.fragment_premium_access_phone));
            sKeys.put("layout-large/fragment_result_0", Integer.valueOf(R.layout.fragment_result));
            sKeys.put("layout-xlarge/fragment_result_0", Integer.valueOf(R.layout.fragment_result));
            sKeys.put("layout/fragment_result_0", Integer.valueOf(R.layout.fragment_result));
            sKeys.put("layout-xlarge/fragment_terms_and_delivery_0", Integer.valueOf(R.layout.fragment_terms_and_delivery));
            sKeys.put("layout/fragment_terms_and_delivery_0", Integer.valueOf(R.layout.fragment_terms_and_delivery));
            sKeys.put("layout-large/fragment_terms_and_delivery_0", Integer.valueOf(R.layout.fragment_terms_and_delivery));
            sKeys.put("layout-large/full_access_item_0", Integer.valueOf(R.layout.full_access_item));
            sKeys.put("layout-xlarge/full_access_item_0", Integer.valueOf(R.layout.full_access_item));
            sKeys.put("layout/full_access_item_0", Integer.valueOf(R.layout.full_access_item));
            sKeys.put("layout/full_access_item_tablet_0", Integer.valueOf(R.layout.full_access_item_tablet));
            sKeys.put("layout-xlarge/result_item_0", Integer.valueOf(R.layout.result_item));
            sKeys.put("layout-large/result_item_0", Integer.valueOf(R.layout.result_item));
            sKeys.put("layout/result_item_0", Integer.valueOf(R.layout.result_item));
            sKeys.put("layout-large/result_item_header_0", Integer.valueOf(R.layout.result_item_header));
            sKeys.put("layout-xlarge/result_item_header_0", Integer.valueOf(R.layout.result_item_header));
            sKeys.put("layout/result_item_header_0", Integer.valueOf(R.layout.result_item_header));
            sKeys.put("layout/review_item_0", Integer.valueOf(R.layout.review_item));
            sKeys.put("layout-xlarge/review_item_0", Integer.valueOf(R.layout.review_item));
            sKeys.put("layout-large/review_item_0", Integer.valueOf(R.layout.review_item));
        }
    }

    static {
        // The case numbers follow the alphabetical order of the layout names and must match the
        // case labels in getDataBinder. A number registered here without a matching label falls to
        // the default branch and yields null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_tyres, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.distributor_filter_item, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.distributor_list_attribute_item, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.distributor_list_item, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_device_name, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_help_dialog, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_datasheet, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_distributor_list, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_product_overview, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_access_advantage_item_phone, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_access_advantages_phone, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_access_phone, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_access_start, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_account, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_access_advantage_item_phone, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_access_advantages_phone, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_access_phone, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_delivery, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_access_item, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_access_item_tablet, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_item, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_item_header, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_item, 24);
    }

    /**
     * No other mapper to chain: the data-binding runtime here is the stand-in in stubs/binding,
     * which has no layouts of its own.
     */
    @Override
    public final List<ViewDataBinderMapper> getDataBinders() {
        return new ArrayList<>(0);
    }

    /**
     * Resolution has two steps: the layout id picks a case, then the exact tag string picks the
     * binding class. An unregistered id returns null. A registered id on an untagged view throws
     * RuntimeException. A registered id whose tag matches none of that layout's variants throws
     * IllegalArgumentException, so a binding is never built for the wrong variant.
     */
    @Override
    public final BindingUtil getDataBinder(View view, int layoutId) {
        BindingUtil bindingUtil;
        // Example: R.layout.result_item reads back as 22. An id missing from the table reads as 0
        // and skips straight to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only once the id is known to be registered, so views of other
            // layouts may be untagged without error.
            Object tag = view.getTag();
            if (tag == null) {
                // A missing tag raises a plain RuntimeException, while a wrong tag raises
                // IllegalArgumentException, so the exception type tells the two failures apart.
                throw new RuntimeException("view must have a tag");
            }
            // Every case compares with equals called on the string literal. A tag that is not a
            // String therefore never matches and ends in that case's IllegalArgumentException,
            // built with tag.toString().
            switch (localizedLayoutId) {
                case 1:
                    // Single-variant layouts accept only the plain "layout/" tag. A
                    // "layout-large/activity_content_tyres_0" tag is rejected here; there is no
                    // fallback to the plain variant.
                    if ("layout/activity_content_tyres_0".equals(tag)) {
                        bindingUtil = new SpinnerToolbarBinding(view);
                        break;
                    } else {
                        // Example: a view tagged "layout/other_0" passed with
                        // R.layout.activity_content_tyres fails with "The tag for
                        // activity_content_tyres is invalid. Received: layout/other_0".
                        throw new IllegalArgumentException(StringHelper.concat("The tag for activity_content_tyres is invalid. Received: ", tag.toString()));
                    }
                case 2:
                    if ("layout/distributor_filter_item_0".equals(tag)) {
                        bindingUtil = new AttributeItemBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for distributor_filter_item is invalid. Received: ", tag.toString()));
                    }
                case 3:
                    if ("layout/distributor_list_attribute_item_0".equals(tag)) {
                        bindingUtil = new AttributeTextBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for distributor_list_attribute_item is invalid. Received: ", tag.toString()));
                    }
                case 4:
                    if ("layout/distributor_list_item_0".equals(tag)) {
                        bindingUtil = new CartItemBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for distributor_list_item is invalid. Received: ", tag.toString()));
                    }
                case 5:
                    // Traced: the tag "layout-xlarge/enter_device_name_0" fails the first two
                    // equals tests and builds a SwitchPanelBinding. The tag
                    // "layout/enter_device_name_1" matches none of the three and throws.
                    if ("layout/enter_device_name_0".equals(tag)) {
                        bindingUtil = new SwitchRowBindingImpl(view);
                        break;
                    } else if ("layout-large/enter_device_name_0".equals(tag)) {
                        bindingUtil = new SwitchRowBinding(view);
                        break;
                    } else if ("layout-xlarge/enter_device_name_0".equals(tag)) {
                        bindingUtil = new SwitchPanelBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for enter_device_name is invalid. Received: ", tag.toString()));
                    }
                case 6:
                    if ("layout/filter_help_dialog_0".equals(tag)) {
                        bindingUtil = new RecyclerPanelBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for filter_help_dialog is invalid. Received: ", tag.toString()));
                    }
                case 7:
                    // The order of the variant tests does not change the result, because each test
                    // is an exact match and the three strings differ. Here the large sizes are
                    // tested before the plain tag.
                    if ("layout-large/fragment_detail_datasheet_0".equals(tag)) {
                        bindingUtil = new TyreCardBinding(view);
                        break;
                    } else if ("layout-xlarge/fragment_detail_datasheet_0".equals(tag)) {
                        bindingUtil = new TyreCardAltBinding(view);
                        break;
                    } else if ("layout/fragment_detail_datasheet_0".equals(tag)) {
                        // For fragment_detail_datasheet, the default-size tag yields
                        // ContentDetailBinding, while the -large and -xlarge tags yield
                        // TyreCardBinding and TyreCardAltBinding.
                        bindingUtil = new ContentDetailBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_detail_datasheet is invalid. Received: ", tag.toString()));
                    }
                case 8:
                    if ("layout/fragment_detail_distributor_list_0".equals(tag)) {
                        bindingUtil = new SwipeListBinding(view);
                        break;
                    } else if ("layout-large/fragment_detail_distributor_list_0".equals(tag)) {
                        bindingUtil = new TyreSheetBinding(view);
                        break;
                    } else if ("layout-xlarge/fragment_detail_distributor_list_0".equals(tag)) {
                        bindingUtil = new TyreSheetAltBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_detail_distributor_list is invalid. Received: ", tag.toString()));
                    }
                case 9:
                    if ("layout/fragment_detail_product_overview_0".equals(tag)) {
                        bindingUtil = new TyreDetailBinding2(view);
                        break;
                    } else if ("layout-large/fragment_detail_product_overview_0".equals(tag)) {
                        bindingUtil = new ItemTyreDetailBinding(view);
                        break;
                    } else if ("layout-xlarge/fragment_detail_product_overview_0".equals(tag)) {
                        bindingUtil = new TyreOfferBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_detail_product_overview is invalid. Received: ", tag.toString()));
                    }
                case 10:
                    if ("layout/fragment_full_access_advantage_item_phone_0".equals(tag)) {
                        bindingUtil = new StatusItemBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_full_access_advantage_item_phone is invalid. Received: ", tag.toString()));
                    }
                case 11:
                    if ("layout/fragment_full_access_advantages_phone_0".equals(tag)) {
                        bindingUtil = new PagerBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_full_access_advantages_phone is invalid. Received: ", tag.toString()));
                    }
                case 12:
                    if ("layout/fragment_full_access_phone_0".equals(tag)) {
                        bindingUtil = new ButtonBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_full_access_phone is invalid. Received: ", tag.toString()));
                    }
                case 13:
                    // This case tests -xlarge first, then -large, then the plain tag; the order
                    // only affects how many comparisons run before a match.
                    if ("layout-xlarge/fragment_full_access_start_0".equals(tag)) {
                        bindingUtil = new RatingBinding(view);
                        break;
                    } else if ("layout-large/fragment_full_access_start_0".equals(tag)) {
                        bindingUtil = new PriceBinding(view);
                        break;
                    } else if ("layout/fragment_full_access_start_0".equals(tag)) {
                        bindingUtil = new TotalsBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_full_access_start is invalid. Received: ", tag.toString()));
                    }
                case 14:
                    if ("layout-xlarge/fragment_manage_account_0".equals(tag)) {
                        bindingUtil = new ProductCardBinding(view);
                        break;
                    } else if ("layout-large/fragment_manage_account_0".equals(tag)) {
                        bindingUtil = new ProductBinding(view);
                        break;
                    } else if ("layout/fragment_manage_account_0".equals(tag)) {
                        bindingUtil = new ReviewBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_manage_account is invalid. Received: ", tag.toString()));
                    }
                case 15:
                    if ("layout/fragment_premium_access_advantage_item_phone_0".equals(tag)) {
                        bindingUtil = new DeliveryBadgeBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_premium_access_advantage_item_phone is invalid. Received: ", tag.toString()));
                    }
                case 16:
                    if ("layout/fragment_premium_access_advantages_phone_0".equals(tag)) {
                        bindingUtil = new OnboardingPagerBindingImpl(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_premium_access_advantages_phone is invalid. Received: ", tag.toString()));
                    }
                case 17:
                    if ("layout/fragment_premium_access_phone_0".equals(tag)) {
                        bindingUtil = new SummaryBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_premium_access_phone is invalid. Received: ", tag.toString()));
                    }
                case 18:
                    if ("layout-large/fragment_result_0".equals(tag)) {
                        bindingUtil = new FilterSortBinding(view);
                        break;
                    } else if ("layout-xlarge/fragment_result_0".equals(tag)) {
                        bindingUtil = new FilterSortAltBinding(view);
                        break;
                    } else if ("layout/fragment_result_0".equals(tag)) {
                        bindingUtil = new EmptyListBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_result is invalid. Received: ", tag.toString()));
                    }
                case 19:
                    if ("layout-xlarge/fragment_terms_and_delivery_0".equals(tag)) {
                        bindingUtil = new TabPagerSecondBinding(view);
                        break;
                    } else if ("layout/fragment_terms_and_delivery_0".equals(tag)) {
                        bindingUtil = new TabPagerBinding(view);
                        break;
                    } else if ("layout-large/fragment_terms_and_delivery_0".equals(tag)) {
                        bindingUtil = new TabPagerCopyBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for fragment_terms_and_delivery is invalid. Received: ", tag.toString()));
                    }
                case 20:
                    if ("layout-large/full_access_item_0".equals(tag)) {
                        bindingUtil = new ItemThumbnailCopyBinding(view);
                        break;
                    } else if ("layout-xlarge/full_access_item_0".equals(tag)) {
                        bindingUtil = new TyreSpecBinding(view);
                        break;
                    } else if ("layout/full_access_item_0".equals(tag)) {
                        bindingUtil = new ItemThumbnailBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for full_access_item is invalid. Received: ", tag.toString()));
                    }
                case 21:
                    if ("layout/full_access_item_tablet_0".equals(tag)) {
                        bindingUtil = new TyrePriceBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for full_access_item_tablet is invalid. Received: ", tag.toString()));
                    }
                case 22:
                    // Round trip: getLayoutId("layout-large/result_item_0") gives
                    // R.layout.result_item, the table turns that into 22, and the same tag then
                    // fails the -xlarge test here and selects ListItemBinding2.
                    if ("layout-xlarge/result_item_0".equals(tag)) {
                        bindingUtil = new DetailItemBindingImpl(view);
                        break;
                    } else if ("layout-large/result_item_0".equals(tag)) {
                        bindingUtil = new ListItemBinding2(view);
                        break;
                    } else if ("layout/result_item_0".equals(tag)) {
                        bindingUtil = new ListItemBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for result_item is invalid. Received: ", tag.toString()));
                    }
                case 23:
                    if ("layout-large/result_item_header_0".equals(tag)) {
                        bindingUtil = new ItemSubtitleBinding(view);
                        break;
                    } else if ("layout-xlarge/result_item_header_0".equals(tag)) {
                        bindingUtil = new ItemCaptionBinding(view);
                        break;
                    } else if ("layout/result_item_header_0".equals(tag)) {
                        bindingUtil = new ItemTitleBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for result_item_header is invalid. Received: ", tag.toString()));
                    }
                case 24:
                    if ("layout/review_item_0".equals(tag)) {
                        // For review_item the plain tag is tested first, and ImageTextBinding2
                        // serves the default size.
                        bindingUtil = new ImageTextBinding2(view);
                        break;
                    } else if ("layout-xlarge/review_item_0".equals(tag)) {
                        bindingUtil = new ItemSummaryBinding(view);
                        break;
                    } else if ("layout-large/review_item_0".equals(tag)) {
                        bindingUtil = new LinearTextBinding(view);
                        break;
                    } else {
                        throw new IllegalArgumentException(StringHelper.concat("The tag for review_item is invalid. Received: ", tag.toString()));
                    }
                // Reached only by a case number that has no label. The table holds exactly 1 to
                // 24, all labelled, so this branch returns null in the same way as an unregistered
                // layout.
                default:
                    return null;
            }
            // Every matching branch breaks with bindingUtil assigned, and every other branch
            // throws or returns, so bindingUtil is definitely set here.
            return bindingUtil;
        }
        // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; the view and its tag are
        // never examined.
        return null;
    }

    /**
     * Multi-root form of the lookup. It applies the same registration and tag checks, but its
     * switch has no case labels, so it returns null for every layout id.
     */
    @Override
    public final BindingUtil getDataBinder(View[] views, int layoutId) {
        // An empty array returns null before any lookup. Only views[0] supplies the tag; the other
        // roots are not inspected.
        if (views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    // As in the single-view form, a registered layout whose first root has no tag
                    // throws rather than returning null.
                    throw new RuntimeException("view must have a tag");
                }
                switch (localizedLayoutId) {
                    default:
                        return null;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Inverse direction of the tag tables: turns a tag string into its R.layout id. For example,
     * "layout-xlarge/review_item_0" gives R.layout.review_item. A null or unregistered tag gives
     * 0, the same value INTERNAL_LAYOUT_ID_LOOKUP reports for an unknown id.
     */
    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag returns 0 without reading sKeys, and so without initializing its holder
        // class. The assignment inside the condition keeps this to a single map lookup.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // A registered tag returns exactly the id that was passed to sKeys.put for it.
        return tmpVal.intValue();
    }
}
