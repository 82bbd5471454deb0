/*
 * Immutable value type whose key, value, type, timestamp and source accessors AutoValue implements
 * in a generated subclass; loading the class also runs the static registration block.
 */
package app.config2;

import com.google.auto.value.AutoValue;

import registry.ConfigRegistry;

@AutoValue
public abstract class ConfigEntry {

  public abstract String getKey();

  public abstract String getValue();

  public abstract String getType();

  public abstract long getTimestamp();

  public abstract String getSource();

  @AutoValue.Builder
  public abstract static class Builder {}

  public static final int DEFAULT_TYPE = 0;

  // Registers both the abstract type and its implementation with the same config
  static {
    // The registry is a new local instance, created once when ConfigEntry is initialized.
    ConfigRegistry registry = new ConfigRegistry();
    registry.register(ConfigEntry.class, DefaultConfigs.INSTANCE);
    registry.register(ConfigEntryImpl.class, DefaultConfigs.INSTANCE);
  }
}
