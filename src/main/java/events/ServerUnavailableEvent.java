package events;

/** Bus event: the server could not be reached or answered with a server error. */
public final class ServerUnavailableEvent {
}
