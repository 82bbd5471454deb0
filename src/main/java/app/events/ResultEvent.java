package app.events;

/**
 * Event type of DetailFragment's result subscription; nothing posts it.
 */
public final class ResultEvent {
}
