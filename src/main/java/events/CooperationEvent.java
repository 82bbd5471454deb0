package events;

/** Bus event: the cooperation partner information was asked for. */
public final class CooperationEvent {
}
