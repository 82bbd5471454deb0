package app.di;

import F7.j;

import app.core.AppModule;
import app.storage.SessionPreferences;

public final class SettingsFactory implements W6.d_2 {

public final int index;

public final AppModule module;

public final r7.a_2 settingsManagerProvider;

public SettingsFactory(AppModule module, W6.d_2 settingsManagerProvider, int index) {
  this.index = index;
  this.module = module;
  this.settingsManagerProvider = settingsManagerProvider;
}

@Override
public Object get() {
  // Index 0 returns the stored language; any other index returns the platform.
  switch(index) {
    case 0: {
      SessionPreferences settingsManager = (SessionPreferences) settingsManagerProvider.get();
      module.getClass();
      j.f("settingsManager", settingsManager);
      return settingsManager.getLanguage();
    }
    default: {
      SessionPreferences settingsManager = (SessionPreferences) settingsManagerProvider.get();
      module.getClass();
      j.f("settingsManager", settingsManager);
      return settingsManager.getPlatform();
    }
  }
}
}
