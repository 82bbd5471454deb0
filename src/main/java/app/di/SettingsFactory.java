/*
 * Supplies one of two strings read from SessionPreferences. Index 0 yields the language setting,
 * and any other index yields the platform setting. Each get call fetches the preferences from the
 * provider, checks they are non-null, and reads the value at that moment, so later setting changes
 * appear in later calls.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import appcontext.ContextModule;
import app.storage.SessionPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<String> {

public final int index;

public final ContextModule module;

public final Provider<?> settingsManagerProvider;

public SettingsFactory(ContextModule module, Provider<?> settingsManagerProvider, int index) {
  this.index = index;
  this.module = module;
  this.settingsManagerProvider = settingsManagerProvider;
}

@Override
public String get() {
  switch(index) {
    case 0: {
      SessionPreferences settingsManager = (SessionPreferences) settingsManagerProvider.get();
      // This only fails, with NullPointerException, when module is null. The module is not
      // otherwise used.
      module.getClass();
      Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
      return settingsManager.getLanguage();
    }
    // Negative indexes and any value above 0 also land here.
    default: {
      SessionPreferences settingsManager = (SessionPreferences) settingsManagerProvider.get();
      module.getClass();
      Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
      return settingsManager.getPlatform();
    }
  }
}
}
