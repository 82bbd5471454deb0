package app.console;

/** What a console tracking line is about. */
public enum ConsoleTrackType {
    /**
     * The constant's name is the log tag LogHelper writes under, so renaming one changes its tag.
     */
    ConsoleTrackActivity,
    ConsoleTrackFragment,
    ConsoleTrackEvent
}
