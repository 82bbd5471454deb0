/*
 * Builds a CompositeTracker on each get call. It pulls a FirebaseTracker, a ConsoleTracker and
 * SessionPreferences from their providers, checks that each is non-null, and wraps the two
 * trackers together with the preferences.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.CompositeTracker;
import app.analytics.ConsoleTracker;
import app.analytics.FirebaseTracker;
import app.analytics.Tracker;
import config.AppConstants;
import app.storage.SessionPreferences;

import dagger.internal.Factory;

import java.util.Arrays;

import javax.inject.Provider;

// This is used to bundle all trackers (firebase and console) into one CompositeTracker
public final class AnalyticsManagerFactory implements Factory<CompositeTracker> {

public final AppConstants module;

public final Provider<FirebaseTracker> firebaseAnalyticsProvider;

public final Provider<ConsoleTracker> consoleAnalyticsProvider;

public final Provider<SessionPreferences> settingsManagerProvider;

public AnalyticsManagerFactory(AppConstants module,
                               Provider<FirebaseTracker> firebaseAnalyticsProvider, Provider<ConsoleTracker> consoleAnalyticsProvider,
                               Provider<SessionPreferences> settingsManagerProvider) {
  this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.consoleAnalyticsProvider = consoleAnalyticsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
}

@Override
public CompositeTracker get() {
  FirebaseTracker firebaseTracker = firebaseAnalyticsProvider.get();
  ConsoleTracker consoleTracker = consoleAnalyticsProvider.get();
  SessionPreferences settingsManager = settingsManagerProvider.get();
  // This call only throws NullPointerException when module is null. The module adds nothing else
  // to the result.
  module.getClass();
  // Each Intrinsics check throws if a provider returned null, and the message names the given
  // parameter.
  Intrinsics.checkNotNullParameter(firebaseTracker, "firebaseAnalyticsProvider");
  Intrinsics.checkNotNullParameter(consoleTracker, "consoleAnalyticsProvider");
  Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
  // The list order is Firebase first, then Console. A new CompositeTracker is built on every get.
  return new CompositeTracker(Arrays.<Tracker>asList(firebaseTracker, consoleTracker), settingsManager);
}
}
