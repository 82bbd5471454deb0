package app.di;

import F7.j;

import app.analytics.ConsoleTracker;
import app.analytics.FirebaseTracker;
import app.constants.AppConstants;
import app.log.LogHelper;
import app.storage.SessionPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Index 0 builds a ConsoleTracker from a LogHelper provider; any other index builds a
 * FirebaseTracker, so the provider's type must match the index.
 */
public final class AnalyticsProviderFactory implements W6.d_2 {

public final int index;

public final AppConstants module;

public final r7.a_2 provider;

public final r7.a_2 settingsManagerProvider;

public AnalyticsProviderFactory(AppConstants module, W6.d_2 provider,
                                W6.d_2 settingsManagerProvider, int index) {
  this.index = index;
    this.module = module;
    this.provider = provider;
    this.settingsManagerProvider = settingsManagerProvider;
}

@Override
public Object get() {
  switch(index) {
    case 0: {
      // The cast fails if the provider passed for index 0 does not yield a LogHelper.
      LogHelper logHelper = (LogHelper) provider.get();
      SessionPreferences settingsManager = (SessionPreferences) settingsManagerProvider.get();
      module.getClass();
      j.f("logHelper", logHelper);
      j.f("settingsManager", settingsManager);
      return new ConsoleTracker(logHelper, settingsManager);
    }
    default: {
      // Any index other than 0 lands here and expects a FirebaseAnalytics provider.
      FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) provider.get();
      SessionPreferences settingsManager = (SessionPreferences) settingsManagerProvider.get();
      module.getClass();
      j.f("firebaseAnalytics", firebaseAnalytics);
      j.f("settingsManager", settingsManager);
      return new FirebaseTracker(firebaseAnalytics, settingsManager);
    }
  }
}
}
