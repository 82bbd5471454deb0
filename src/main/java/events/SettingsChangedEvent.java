package events;

/**
 * Bus event: the stored settings were changed from outside (the settings provider). The main
 * screen restarts the app on it, so the new platform and language are used.
 */
public final class SettingsChangedEvent {
}
