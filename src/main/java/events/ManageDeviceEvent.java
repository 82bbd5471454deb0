package events;

/** Sticky bus event: open the screen that manages the registered devices. */
public final class ManageDeviceEvent {
}
