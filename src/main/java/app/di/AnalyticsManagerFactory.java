package app.di;

import F7.j;

import app.analytics.CompositeTracker;
import app.analytics.ConsoleTracker;
import app.analytics.FirebaseTracker;
import app.analytics.Tracker;
import app.constants.AppConstants;
import app.storage.SessionPreferences;

// This is used to bundle all trackers (firebase and console) into one CompositeTracker
public final class AnalyticsManagerFactory implements W6.d_2 {

public final AppConstants module;

public final r7.a_2<FirebaseTracker> firebaseAnalyticsProvider;

public final r7.a_2<ConsoleTracker> consoleAnalyticsProvider;

public final r7.a_2<SessionPreferences> settingsManagerProvider;

public AnalyticsManagerFactory(AppConstants module,
                               W6.d_2 firebaseAnalyticsProvider, W6.d_2 consoleAnalyticsProvider,
                               W6.d_2 settingsManagerProvider) {
  this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.consoleAnalyticsProvider = consoleAnalyticsProvider;
    this.settingsManagerProvider = settingsManagerProvider;
}

@Override
public Object get() {
  FirebaseTracker firebaseTracker = firebaseAnalyticsProvider.get();
  ConsoleTracker consoleTracker = consoleAnalyticsProvider.get();
  SessionPreferences settingsManager = settingsManagerProvider.get();
  // Dereferences the module so a null module fails here.
  module.getClass();
  j.f("firebaseAnalyticsProvider", firebaseTracker);
  j.f("consoleAnalyticsProvider", consoleTracker);
  j.f("settingsManager", settingsManager);
  // The Firebase tracker comes before the console tracker in the list handed to CompositeTracker.
  return new CompositeTracker(t7.h_2.i(new Tracker[]{firebaseTracker, consoleTracker}), settingsManager);
}
}
