// Stand-in for Firebase Performance's internal logger (Firebase is not served by any registry),
// under the name the app's code gives it. It logs nothing.
package app.perf;

public final class PerfLogger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    private PerfLogger() {
    }

    public static PerfLogger getInstance() {
        return INSTANCE;
    }
}
