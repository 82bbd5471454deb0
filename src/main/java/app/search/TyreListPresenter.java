/*
 * Presenter for a paged tyre search. loadPage turns the filter map into a search body and requests
 * one page of 20, cancelling any search still running; SearchResultCallback then calls
 * applyResponse, which reorders filters and snapshots the filter selection, and appendTyres, which
 * turns each tyre into a TyreDetailState row with header rows between price groups. The snapshot
 * lets a later empty response roll the filters back. items, tyres and the header flags are shared
 * with SearchResultCallback, which clears them when page 0 arrives.
 */
package app.search;

import app.network.TyresService;

import binding.Bindable;
import binding.ObservableArrayList;
import binding.ObservableBoolean;
import binding.ObservableInt;

import com.lanvovan.tyre24.network.models.generic.Price;
import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.lanvovan.tyre24.network.models.tyres.SearchBody;
import com.lanvovan.tyre24.network.models.tyres.SearchFilter;
import com.lanvovan.tyre24.network.models.tyres.SearchResponse;
import com.lanvovan.tyre24.network.models.tyres.Sorter;
import com.lanvovan.tyre24.network.models.tyres.Tyre;

import config.AppConstants;
import filters.FilterItem;
import items.ListItem;
import app.analytics.CompositeTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TyreListPresenter extends Bindable {

  /**
   * Holds tyre rows and header rows, so its indexes differ from those of tyres once headers are
   * added.
   */
  public ObservableArrayList<ListItem> items;
  public ArrayList<Tyre> tyres;
  public int position;
  /**
   * loadPage disposes this before starting another search, so an older page cannot arrive after a
   * newer one.
   */
  public Disposable searchDisposable;
  public String sorterId;
  public String[] sorterNames;
  public int sorterCount;
  public ObservableInt amount;
  public int consultMode;
  public ObservableBoolean loadingState;
  /**
   * Zero-based page number; the request offset is pageIndex times 20.
   */
  public int pageIndex;
  public int maxResults;
  public ObservableInt retryState;
  /**
   * Whether the header before the first own-price tyre and the header after that group have been
   * added; reset when page 0 arrives.
   */
  public boolean primaryShown;
  public boolean secondaryShown;
  public String ownPriceId;
  public boolean hideCooperation;
  public TyresService repository;
  public String sessionId;
  public Boolean cachedFlag;
  public String countryCode;
  public boolean titleSent;
  public CompositeTracker tracker;
  public FilterState filterState;
  public ArrayList<Sorter> sorters;
  /**
   * Snapshot taken by applyResponse after a response with tyres: the selected items, a copy of the
   * filter map and the amount value, restored by SearchResultCallback when a later search has no
   * results.
   */
  public ArrayList<FilterItem> pendingFilters;
  public SearchResponse lastResponse;
  public HashMap<String, ArrayList<FilterItem>> savedFilters;
  public int pendingTotal;
  public int selectedSorter;
  public int cooperationId;
  public boolean hasMore;
  public boolean titleEnabled;

  public TyreListPresenter(TyresService repository, FilterState filterState, String matchCode, String manufacturer,
      Boolean scanned, String ownPriceId, String sorterId, int cooperationId, boolean hideCooperation,
      ObservableInt amount, CompositeTracker tracker, boolean titleEnabled) {
    this.repository = repository;
    this.filterState = filterState;
    // The matchCode argument is kept as sessionId, which is passed to searchTyres and to tracking
    // events.
    this.sessionId = matchCode;
    this.countryCode = manufacturer;
    this.cachedFlag = scanned;
    this.ownPriceId = ownPriceId;
    this.sorterId = sorterId;
    this.cooperationId = cooperationId;
    this.hideCooperation = hideCooperation;
    this.amount = amount;
    this.tracker = tracker;
    this.titleEnabled = titleEnabled;
    this.items = new ObservableArrayList<>();
    this.tyres = new ArrayList<>();
    this.loadingState = new ObservableBoolean();
    this.retryState = new ObservableInt();
  }

  public final void setSorters(ArrayList<Sorter> sorters) {
    this.sorters = sorters;
    // The names array keeps the order of the sorter list; a null list throws NullPointerException.
    sorterNames = new String[sorters.size()];
    for (int sorterIndex = 0; sorterIndex < sorterNames.length; sorterIndex++) {
      sorterNames[sorterIndex] = sorters.get(sorterIndex).sorterName;
    }
    // sorterNames is complete before its change is notified, and sorterCount is set only after
    // that first notification.
    notifyPropertyChanged(78);
    sorterCount = sorters.size();
    notifyPropertyChanged(77);
  }

  public final void appendTyres(List<Tyre> tyreList) {
    ArrayList<ListItem> items = new ArrayList<>();
    for (Tyre tyre : tyreList) {
      // Every tyre needs a non-empty priceList, since the first entry's id decides its group. With
      // price ids own, own, other, own, one header goes before the first tyre and one before the
      // third, none before the fourth; with a null ownPriceId no header is added at all.
      if (!primaryShown && tyre.priceList.get(0).id.equals(this.ownPriceId)) {
        items.add(new MessageItem(2131886769));
        primaryShown = true;
      } else if (primaryShown && !secondaryShown && !tyre.priceList.get(0).id.equals(this.ownPriceId)) {
        items.add(new MessageItem(2131886768));
        secondaryShown = true;
      }

      // Each field is set and then notified, so TyreDetailState copies it into its aliases at
      // every step.
      TyreDetailState details = new TyreDetailState();
      details.loading = new ObservableBoolean();
      // Mode 4 makes the loop below read the partner price from the plain partner entry.
      details.priceMode = 4;
      details.reviews = new ArrayList<>();
      details.tyre = tyre;
      details.priceFormat = NumberFormat.getCurrencyInstance();
      details.imageUrl = tyre.imageUrl;
      details.notifyPropertyChanged(46);
      details.quantity = tyre.quantity;
      details.notifyPropertyChanged(79);
      details.profileName = tyre.profileName;
      details.notifyPropertyChanged(67);
      details.description = tyre.description;
      details.notifyPropertyChanged(18);
      details.extraDescription = tyre.additionalDescription;
      details.notifyPropertyChanged(3);
      details.manufacturerName = tyre.manufacturerName;
      details.notifyPropertyChanged(55);
      details.manufacturerImage = tyre.manufacturerImage;
      details.notifyPropertyChanged(54);
      details.tyreType = tyre.type;
      details.notifyPropertyChanged(82);
      details.hasPrice = false;
      details.notifyPropertyChanged(43);
      details.isPrimaryPrice = tyre.priceList.get(0).id.equals(ownPriceId);
      details.notifyPropertyChanged(62);
      details.hasExpressData = null != (tyre.expressData);
      details.notifyPropertyChanged(34);
      details.cooperationCount = cooperationId;
      details.notifyPropertyChanged(14);
      details.articleNumber = tyre.manufacturerArticleNumber;
      details.notifyPropertyChanged(53);
      details.winterCertified = tyre.is3PMSF;
      details.notifyPropertyChanged(47);

      if (cooperationId > 0) {
        // For cooperationId 5 the tyre must list "[5]"; hideCooperation or a missing list turns
        // support off.
        if (!hideCooperation && null != tyre.supportedCooperations && tyre.supportedCooperations.contains("[" + cooperationId + "]")) {
          details.supportsCooperation = true;
          details.notifyPropertyChanged(13);
        } else {
          details.supportsCooperation = false;
          details.notifyPropertyChanged(13);
        }
      } else {
        details.supportsCooperation = false;
        details.notifyPropertyChanged(13);
      }
      for (Price price : tyre.priceList) {
        // A retail entry counts only with a positive value; it sets the shared formatter's
        // currency and the formatted price and marks the tyre as priced, and if several match the
        // last one wins.
        if (price.type.equals(TyreDetailState.PRICE_TYPE_RETAIL) && price.value > 0) {
          details.retailPrice = price.value;
          details.notifyPropertyChanged(50);
          Currency currency = Currency.getInstance(price.currency);
          NumberFormat priceFormat = details.priceFormat;
          priceFormat.setCurrency(currency);
          details.formattedPrice = priceFormat.format(price.value);
          details.notifyPropertyChanged(39);
          details.hasPrice = true;
          details.notifyPropertyChanged(43);
        } else if (details.priceMode > 1 && price.type.equals(TyreDetailState.PRICE_TYPE_PARTNER)) {
          details.partnerPrice = price.value;
          details.notifyPropertyChanged(30);
        } else if (details.priceMode == 1 && price.type.equals(TyreDetailState.PRICE_TYPE_PARTNER_SINGLE)) {
          details.partnerPrice = price.value;
          details.notifyPropertyChanged(30);
        }
      }
      DecimalFormat percentFormat = new DecimalFormat("#0.00");
      // Discount in percent of the retail price: retail 100 and partner 80 give 100 - 1 * 80 = 20,
      // shown as "20.00".
      details.discount = percentFormat.format(100 - (100 / details.retailPrice) * details.partnerPrice);
      details.notifyPropertyChanged(24);
      // Without a tyre label the three label fields stay null.
      if (null != tyre.tyreLabel) {
        details.energyLabel = tyre.tyreLabel.energyIndex;
        details.notifyPropertyChanged(31);
        details.wetGripLabel = tyre.tyreLabel.wetgripIndex;
        details.notifyPropertyChanged(90);
        details.noiseLabel = tyre.tyreLabel.rollingNoiseLevel;
        details.notifyPropertyChanged(71);
      }
      TyreListItem item = new TyreListItem();
      item.details = details;
      items.add(item);
    }
    // Rows are built in a local list and passed to items in a single addAll call; tyres receives
    // only the Tyre objects, without headers.
    this.items.addAll(items);
    this.tyres.addAll(tyreList);
  }

  public final void applyResponse(SearchResponse searchResponse) {
    // lastResponse is the same object as searchResponse, so the filter list below is reordered in
    // the caller's response too.
    lastResponse = searchResponse;
    // filters "7" and "8" are moved to the front of the list
    ArrayList<Filter> carBrands = new ArrayList<>();
    ArrayList<Filter> tyreBrands = new ArrayList<>();
    // The split keeps the order within each group: ids 1, 7, 3, 8 become 7, 8, 1, 3.
    for (int filterIndex = 0; filterIndex < lastResponse.filterList.size(); filterIndex++) {
      if (lastResponse.filterList.get(filterIndex).filterId.equals("7") ||
          lastResponse.filterList.get(filterIndex).filterId.equals("8")) {
        carBrands.add(lastResponse.filterList.get(filterIndex));
      } else {
        tyreBrands.add(lastResponse.filterList.get(filterIndex));
      }
    }
    lastResponse.filterList.clear();
    lastResponse.filterList.addAll(carBrands);
    lastResponse.filterList.addAll(tyreBrands);
    maxResults = searchResponse.tyreListMaxResult;
    notifyPropertyChanged(68);
    // An empty page sets the retry state to 2, or notifies again when it already is 2, and leaves
    // the existing snapshot unchanged.
    if (searchResponse.tyreList.size() == 0) {
      if (retryState.value != 2) {
        retryState.set(2);
      } else {
        retryState.notifyChange();
      }

    } else {
      pendingFilters = new ArrayList<>();
      pendingFilters.addAll(filterState.selectedFilters);
      savedFilters = new HashMap<>();
      // Each key gets a new list, so later edits to the live lists do not reach the snapshot; the
      // FilterItem objects themselves are shared.
      HashMap filters = new HashMap<>(filterState.filterMap);
      HashMap<String, ArrayList<FilterItem>> clonedMap = new HashMap<>();
      for (Map.Entry<String, ArrayList<FilterItem>> entry : (Set<Map.Entry<String, ArrayList<FilterItem>>>) filters.entrySet()) {
        clonedMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
      }
      savedFilters.putAll(clonedMap);
      pendingTotal = amount.value;
    }

  }

  public final void loadPage(int state) {
    pageIndex = state;
    // maxResults goes back to 0 until the response sets it again.
    maxResults = 0;
    notifyPropertyChanged(68);
    String str;
    int i;
    loadingState.set(true);
    HashMap hashMap = new HashMap<>();
    final Iterator<Map.Entry<String, ArrayList<FilterItem>>> it = filterState.filterMap.entrySet().iterator();
    while (it.hasNext()) {
      // Items from all map entries are grouped by name: two items named x with value ids 1 and 2
      // become one SearchFilter x with valueList [1, 2]; the first item of a name fixes its
      // multipleChoice, and duplicate ids are kept.
      for (FilterItem filterItem : it.next().getValue()) {
        if (!hashMap.containsKey(filterItem.name)) {
          SearchFilter searchFilter = new SearchFilter();
          searchFilter.name = filterItem.name;
          searchFilter.multipleChoice = filterItem.multipleChoice;
          hashMap.put(filterItem.name, searchFilter);
        }
        if (null == ((SearchFilter) hashMap.get(filterItem.name)).valueList) {
          ((SearchFilter) hashMap.get(filterItem.name)).valueList = new ArrayList<>();
        }
        ((SearchFilter) hashMap.get(filterItem.name)).valueList.add(filterItem.value.valueId);
      }
    }
    SearchBody searchBody = new SearchBody();
    searchBody.filter = hashMap;
    if (null != searchDisposable && !searchDisposable.isDisposed()) {
      searchDisposable.dispose();
    }
    str = AppConstants.language;
    String str2 = AppConstants.platform;
    // Offset and page size agree: page 3 asks for 20 results starting at 60.
    i = pageIndex * 20;
    SearchResultCallback onSuccess = new SearchResultCallback(this, 1);
    SearchResultCallback onError = new SearchResultCallback(this, 2);
    this.searchDisposable = repository.searchTyres(str, str2, sessionId, "ec", 20, null, sorterId, i, (Integer) amount.value, null, searchBody)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
  }
}
