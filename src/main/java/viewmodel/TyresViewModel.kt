package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.SessionEvents
import app.storage.SessionPreferences
import data.holder.ValueHolder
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

    val _logoutEvent = MutableLiveData<Boolean>()
    val logoutEvent: LiveData<Boolean> = _logoutEvent

    var job: g7.d_2? = null

    // Collection runs in viewModelScope and stops when the view model is cleared.
    init
    {
        // Every logout signal posts a fresh holder to the login status
        SessionEvents.logoutFlow
            .onEach { _loginStatus.j(ValueHolder()) }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        // The job is passed on only while h() returns false; a null job is skipped.
        if (job?.h() == false) {
            job?.let { d7.b_2.f(it) }
        }
    }
}
