package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.SessionEvents
import app.storage.SessionPreferences
import data.holder.ValueHolder
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TyresViewModel
constructor(
    val settingsManager: SessionPreferences,
):
    ViewModel()
{
    // Observers receive a new ValueHolder on each logout, even when the previous one was equal.
    val _loginStatus = MutableLiveData<ValueHolder<Boolean>>()
    val loginStatus: LiveData<ValueHolder<Boolean>> = _loginStatus
    val _legalTerms = MutableLiveData<Pair<Boolean, Boolean>>()
    val legalTerms: LiveData<Pair<Boolean, Boolean>> = _legalTerms

    // True once the user's settings were loaded, or their loading failed, so the main screen can
    // start.
    val _startupState = MutableLiveData<Boolean>()
    val startupState: LiveData<Boolean> = _startupState

    // The running settings request; disposed with the view model.
    var loginSubscription: Disposable? = null

    // Collection runs in viewModelScope and stops when the view model is cleared.
    init
    {
        // Every logout signal posts a fresh holder to the login status
        SessionEvents.logoutFlow
            .onEach { _loginStatus.value = ValueHolder() }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        // A request still running is disposed; a null subscription is skipped.
        if (loginSubscription?.isDisposed == false) {
            loginSubscription?.dispose()
        }
    }
}
