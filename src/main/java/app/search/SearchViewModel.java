/*
 * Loads the top-tyres list for a ViewModel: loadMostWanted marks loading, runs the request on an
 * IO thread, delivers on the main thread and keeps the subscription in a composite that onCleared
 * disposes. Success goes to a ClickHandler built with 3 and this view model; errors go to
 * TyreLoadCallback.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvovan.tyre24.network.models.tyres.TopTyre;

import java.util.ArrayList;

import app.handlers.ClickHandler;
import app.network.TyresService;
import config.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class SearchViewModel extends ViewModel {

  public final MutableLiveData<Integer>        total     = new MutableLiveData<>();
  public final MutableLiveData<ArrayList<TopTyre>> tyres    = new MutableLiveData<>();
  public final MutableLiveData<Boolean>      loading   = new MutableLiveData<>();
  public final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public final void onCleared() {
    disposables.dispose();
  }

  public final void loadMostWanted(final TyresService repository, final int start, final int max, final boolean first) {
    loading.setValue(true);
    ClickHandler onSuccess = new ClickHandler(3, this);
    // first reaches only the error callback, where it decides whether total is set after a
    // failure.
    TyreLoadCallback onError = new TyreLoadCallback(this, first);
    Disposable disposable = repository.getTopTyres(AppConstants.language, AppConstants.platform, start, max).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(onSuccess, onError);
    disposables.add(disposable);
  }
}
