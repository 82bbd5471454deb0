/*
 * One factory class serves two bindings, chosen by index. Index 0 builds a ConsoleTracker from a
 * LogHelper. Any other index builds a FirebaseTracker from a FirebaseAnalytics instance. Both
 * trackers also receive SessionPreferences from the second provider.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.ConsoleTracker;
import app.analytics.FirebaseTracker;
import config.AppConstants;
import app.log.LogHelper;
import app.storage.SessionPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsProviderFactory implements Factory {

public final int index;

public final AppConstants module;

/**
 * This provider is untyped. It must supply a LogHelper when index is 0 and a FirebaseAnalytics
 * otherwise. A mismatch throws ClassCastException inside get.
 */
public final Provider<?> provider;

public final Provider<?> settingsManagerProvider;

public AnalyticsProviderFactory(AppConstants module, Provider<?> provider,
                                Provider<?> settingsManagerProvider, int index) {
  this.index = index;
    this.module = module;
    this.provider = provider;
    this.settingsManagerProvider = settingsManagerProvider;
}

@Override
public Object get() {
  switch(index) {
    case 0: {
      LogHelper logHelper = (LogHelper) provider.get();
      SessionPreferences settingsManager = (SessionPreferences) settingsManagerProvider.get();
      // This dereference only guards against a null module. The module itself is not otherwise
      // used.
      module.getClass();
      Intrinsics.checkNotNullParameter(logHelper, "logHelper");
      Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
      return new ConsoleTracker(logHelper, settingsManager);
    }
    // Every index other than 0, including negative values, reaches this branch.
    default: {
      FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) provider.get();
      SessionPreferences settingsManager = (SessionPreferences) settingsManagerProvider.get();
      module.getClass();
      Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
      Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
      return new FirebaseTracker(firebaseAnalytics, settingsManager);
    }
  }
}
}
