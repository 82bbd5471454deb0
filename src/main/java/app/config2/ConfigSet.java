/*
 * AutoValue value type holding a set of configuration entries.
 */
package app.config2;

import com.google.auto.value.AutoValue;

import java.util.Set;

@AutoValue
public abstract class ConfigSet {

  public abstract Set<ConfigEntry> getItems();
}
