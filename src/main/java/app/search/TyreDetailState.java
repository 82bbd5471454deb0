/*
 * Per-tyre view state for search result rows: TyreListPresenter.appendTyres fills the fields from
 * a Tyre and notifies each change, static helpers put images and icons into ImageViews,
 * formatPrice picks a price entry by quantity and price mode, and loadDetails fetches reviews.
 * Every notifyPropertyChanged on an instance first copies the primary fields into their alias
 * fields, so bound views read current values under either name. Fields are public and written
 * directly, so a caller must set a field before notifying its change.
 */
package app.search;

import ag.saitow.tyres.android.details.exceptions.TyrePriceListNullException;

import android.content.Context;
import android.widget.ImageView;

import binding.Bindable;
import binding.ObservableBoolean;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.lanvovan.tyre24.network.models.generic.Price;
import com.lanvovan.tyre24.network.models.tyres.Review;
import com.lanvovan.tyre24.network.models.tyres.Tyre;

import cooperation.CooperationState;
import config.AppConstants;
import app.core.ActivityUtils;
import app.network.TyresService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;

public final class TyreDetailState extends Bindable implements Serializable {
  /**
   * Type keys matched against a tyre's priceList entries: the retail one in appendTyres, the two
   * partner ones in appendTyres and formatPrice depending on the price mode.
   */
  public static final String PRICE_TYPE_RETAIL  = "kb";
  public static final String PRICE_TYPE_PARTNER = "ek";
  public static final String PRICE_TYPE_PARTNER_SINGLE = "ek_one";

  public String                                 articleNumber;
  public int                                    cooperationCount;
  public String                                 discount;
  public String                                 description;
  public String                                 energyLabel;
  public String                                 extraDescription;
  public String                                 formattedPrice;
  public boolean                                hasExpressData;
  public boolean                                hasPrice;
  public String                                 imageUrl;
  public boolean                                isPrimaryPrice;
  /**
   * Created by appendTyres and set to true once a details request finishes, on success or failure.
   */
  public ObservableBoolean                      loading;
  public String                                 manufacturerImage;
  public String                                 manufacturerName;
  public String                                 noiseLabel;
  /**
   * transient, so it is not written when the state is serialized; appendTyres sets a currency
   * instance, and each price formatting call overwrites its currency.
   */
  public transient NumberFormat                 priceFormat;
  /**
   * appendTyres sets this to 4; values above 1 choose the partner price entries, exactly 1 the
   * single-unit ones.
   */
  public int                                    priceMode;
  public int                                    quantity;
  public String                                 profileName;
  /**
   * Starts empty from appendTyres and is replaced by the fetched review list when loadDetails
   * succeeds.
   */
  public ArrayList<Review>                      reviews;
  public double                                 retailPrice;
  public double                                 partnerPrice;
  /**
   * formatPrice, loadDetails and getTyreCategory all dereference this, so it must be set before
   * they run.
   */
  public Tyre                                   tyre;
  public String                                 tyreType;
  public boolean                                supportsCooperation;
  public int                                    winterCertified;
  public String                                 wetGripLabel;

  // The same values under the names the other result-row and product-overview layouts bind;
  // syncBindingNames keeps each equal to the field named on the right whenever a change is
  // notified.
  public String                                 image;                   // imageUrl
  public String                                 season;                  // imageUrl
  public int                                    grip;                    // quantity
  public int                                    gripLevel;               // quantity
  public int                                    labelState;              // quantity
  public String                                 subtitle;                // profileName
  public String                                 details;                 // extraDescription
  public String                                 stockText;               // manufacturerName
  public String                                 extraImage;              // tyreType
  public String                                 type;                    // tyreType
  public boolean                                priceVisible;            // hasPrice
  public boolean                                primaryFlag;             // isPrimaryPrice
  public boolean                                secondaryFlag;           // hasExpressData
  public int                                    iconState;               // cooperationCount
  public int                                    indicatorValue;          // cooperationCount
  public int                                    displayType;             // winterCertified
  public int                                    mode;                    // winterCertified
  public int                                    status;                  // winterCertified
  public boolean                                cooperationCompatible;   // supportsCooperation
  public String                                 dimension;               // energyLabel
  public String                                 name;                    // energyLabel
  public String                                 extraInfo;               // wetGripLabel
  public String                                 size;                    // wetGripLabel
  public String                                 title;                   // wetGripLabel
  public String                                 info;                    // noiseLabel
  public String                                 note;                    // noiseLabel
  public String                                 secondaryText;           // noiseLabel

  @Override
  public void notifyPropertyChanged(int fieldId) {
    // Syncing before the super call means listeners fired by the notification already see updated
    // alias fields.
    syncBindingNames();
    super.notifyPropertyChanged(fieldId);
  }

  /**
   * Plain copies with no conversion; an alias written directly is overwritten on the next
   * notification.
   */
  private void syncBindingNames() {
    image = imageUrl;
    season = imageUrl;
    grip = quantity;
    gripLevel = quantity;
    labelState = quantity;
    subtitle = profileName;
    details = extraDescription;
    stockText = manufacturerName;
    extraImage = tyreType;
    type = tyreType;
    primaryFlag = isPrimaryPrice;
    secondaryFlag = hasExpressData;
    iconState = cooperationCount;
    indicatorValue = cooperationCount;
    displayType = winterCertified;
    mode = winterCertified;
    status = winterCertified;
    cooperationCompatible = supportsCooperation;
    priceVisible = hasPrice;
    dimension = energyLabel;
    name = energyLabel;
    extraInfo = wetGripLabel;
    size = wetGripLabel;
    title = wetGripLabel;
    info = noiseLabel;
    note = noiseLabel;
    secondaryText = noiseLabel;
  }

  public static void loadImage(ImageView imageView, String imageUrl) {
    // A null or empty URL falls back to a template read from a string resource.
    if (imageUrl == null || imageUrl.isEmpty()) {
      imageUrl = imageView.getResources().getString(2131886728);
    }
    // w500 and h500 fill the template's first two %s placeholders in order.
    String url = String.format(imageUrl, "w500", "h500");
    Glide.with(imageView.getContext()).load(url).into(imageView);
  }

  public static void loadResizedImage(ImageView calculateView, String str) {
    // Unlike loadImage there is no fallback: a null or empty URL leaves the view's current image.
    if (str == null || str.isEmpty()) {
      return;
    }
    // Tablets use 125 by 24 dp, other devices 96 by 24 dp, converted to pixels by
    // ActivityUtils.dpToPx.
    int widthDi = ActivityUtils.dpToPx(calculateView.getContext(), 125);
    int heightDi = ActivityUtils.dpToPx(calculateView.getContext(), 24);
    if (!ActivityUtils.isTablet(calculateView.getContext())) {
      widthDi = ActivityUtils.dpToPx(calculateView.getContext(), 96);
      heightDi = ActivityUtils.dpToPx(calculateView.getContext(), 24);
    }
    // replaceFirst fills the first %s with the width and the next with the height; "%s" has no
    // regex meaning, so it matches literally.
    String processedUrl = str.replaceFirst("%s", "w" + widthDi);
    processedUrl = processedUrl.replaceFirst("%s", "h" + heightDi);
    Glide.with(calculateView.getContext()).load(processedUrl).into(calculateView);
  }

  public static void setTyreIcon(ImageView imageView, int iconCode) {
    // Zero or negative codes leave the view unchanged; other codes are resolved to an icon through
    // CooperationState.fromId.
    if (iconCode > 0) {
      int iconResId = CooperationState.fromId(iconCode).iconRes;
      imageView.setImageResource(iconResId);
    }
  }

  public static void setTypeIcon(ImageView imageView, String tyreType) {
    if (tyreType != null) {
      // Only "W", "G" and "S" set an image; null or any other type leaves the view unchanged.
      switch (tyreType) {
        case "W":
          imageView.setImageResource(2131231134);
          break;
        case "G":
          imageView.setImageResource(2131231007);
          break;
        case "S":
          imageView.setImageResource(2131231128);
          break;
      }
    }
  }

  public static void setGripIcon(ImageView imageView, int gripType) {
    // Three bands: above 4, from 2 to 4, and 1 or less including zero and negatives; 3, for
    // example, takes the middle icon.
    if (gripType > 4) {
      imageView.setImageResource(2131231158);
    } else if (gripType <= 4 && gripType > 1) {
      imageView.setImageResource(2131231160);
    } else {
      imageView.setImageResource(2131231161);
    }
  }

  public final String getQuantityText(Context context) {
    // The primary-price check comes first, so a tyre that is both primary and has express data
    // shows the quantity text.
    if (isPrimaryPrice) {
      return context.getString(2131886970, String.valueOf(quantity));
    }
    if (hasExpressData) {
      return context.getString(2131886353);
    }
    return "";
  }

  public final String formatPrice(int quantity) {
    String str;
    Double priceValue = null;
    String currencyCode = null;
    // Key choice, traced: quantity 2 with mode 4 gives "evp_list_2", quantity 2 with mode 1 gives
    // "evp_one_list_2".
    if (quantity > 0 && priceMode > 1) {
      str = "evp_list_" + quantity;
    } else if (quantity > 0 && priceMode == 1) {
      str = "evp_one_list_" + quantity;
    } else {
      // Reaching here means quantity is not positive or mode is below 1; the single partner key
      // results only for quantity 0 with mode 1, and every other case, such as quantity 0 with
      // mode 4 or quantity -1, gives the plain partner key.
      str = (quantity == 0 && priceMode > 1) || quantity != 0 ||
              priceMode != 1 ? PRICE_TYPE_PARTNER : PRICE_TYPE_PARTNER_SINGLE;
    }

    // With no priceList nothing matches, so after the report the result is the empty string.
    if (tyre.priceList != null) {
      // If several entries share the key, the last one in the list wins.
      for (Price price : tyre.priceList) {
        if (price.type.equals(str)) {
          priceValue = price.value;
          currencyCode = price.currency;
        }
      }
    } else {
      String error = "Tyre with ID" + tyre.idT24 + " and solrId " + tyre.idSolr + " has no priceList";
      TyrePriceListNullException exception = new TyrePriceListNullException(error);
      // reported as a non-fatal error
      FirebaseCrashlytics.getInstance().recordException(exception);
    }

    String resultPrice;
    // Without a matching entry, or with one lacking a value or currency, the result is the empty
    // string; Currency.getInstance throws IllegalArgumentException on an unknown code.
    if (priceValue != null && currencyCode != null) {
      Currency currency = Currency.getInstance(currencyCode);
      priceFormat.setCurrency(currency);
      resultPrice = priceFormat.format(priceValue);
    } else {
      resultPrice = "";
    }

    return resultPrice;
  }

  /**
   * Loads the tyre's details (its reviews); loading turns true when the request is done.
   */
  public final void loadDetails(TyresService service) {
    // The id sent is getTyreCategory() followed by idT24, so a type-"C" tyre gives "S" plus its
    // id; the response is mapped to its tyre before the callbacks see it.
    service.getTyreDetails(AppConstants.platform, AppConstants.language, getTyreCategory() + tyre.idT24)
        .map(response -> response.tyre)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new TyreDetailCallback(this, 0), new TyreDetailCallback(this, 1));
  }

  /** The price text of a result row for the consult mode: the same as {@link #formatPrice}. */
  public final String getCountText(int consultMode) {
    return formatPrice(consultMode);
  }

  /** The tyre picture of a result row: the same as {@link #loadImage}. */
  public static void loadTyreImage(ImageView imageView, String imageUrl) {
    loadImage(imageView, imageUrl);
  }

  /** The stock icon of a large result row: the same as {@link #setGripIcon}. */
  public static void setQuantityImage(ImageView imageView, int quantity) {
    setGripIcon(imageView, quantity);
  }

  /** The cooperation icon of a large result row: the same as {@link #setTyreIcon}. */
  public static void setCooperationImage(ImageView imageView, int cooperationId) {
    setTyreIcon(imageView, cooperationId);
  }

  /** The tyre picture of an extra-large result row: the same as {@link #loadImage}. */
  public static void setSeasonIcon(ImageView imageView, String imageUrl) {
    loadImage(imageView, imageUrl);
  }

  /** The type icon of an extra-large result row: the same as {@link #setTypeIcon}. */
  public static void setEnergyLabel(ImageView imageView, String tyreType) {
    setTypeIcon(imageView, tyreType);
  }

  /** The cooperation icon of an extra-large result row: the same as {@link #setTyreIcon}. */
  public static void setIndicator(ImageView imageView, int cooperationId) {
    setTyreIcon(imageView, cooperationId);
  }

  /** The tyre picture of the product overview: the same as {@link #loadImage}. */
  public static void bindImage(ImageView imageView, String imageUrl) {
    loadImage(imageView, imageUrl);
  }

  /** The type icon of the product overview: the same as {@link #setTypeIcon}. */
  public static void bindExtraImage(ImageView imageView, String tyreType) {
    setTypeIcon(imageView, tyreType);
  }

  /** The stock icon of the product overview: the same as {@link #setGripIcon}. */
  public static void bindLabelState(ImageView imageView, int quantity) {
    setGripIcon(imageView, quantity);
  }

  /** The cooperation icon of the product overview: the same as {@link #setTyreIcon}. */
  public static void bindIconState(ImageView imageView, int cooperationId) {
    setTyreIcon(imageView, cooperationId);
  }

  public final String getTyreCategory() {
    // equals is called on tyre.type, so the tyre and its type must be non-null; every type other
    // than "C" maps to "T".
    if (tyre.type.equals("C")) {
      return "S";
    }
    return "T";
  }
}
