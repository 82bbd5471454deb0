package events;

/** Sticky bus event: show the full access information (or the premium dialog). */
public final class FullAccessEvent {
}
