/*
 * Copies the total, slow and frozen frame counts onto a performance trace as metrics and logs all
 * three.
 */
package app.ui.timing;

import com.google.firebase.perf.metrics.Trace;

import metrics.FrameCounts;

import app.perf.PerfLogger;

public final class FrameMetricsReporter {
    public static final PerfLogger LOGGER = PerfLogger.getInstance();

    public static void reportFrameMetrics(Trace trace, FrameCounts frameCounts) {
        int i = frameCounts.total;
        // A count of zero or less is not recorded as a metric, but the debug line below still
        // prints every count.
        if (i > 0) {
            trace.putMetric("_fr_tot", (long) i);
        }
        // i now holds the slow count, and the log line prints it after _fr_slo.
        i = frameCounts.slow;
        if (i > 0) {
            trace.putMetric("_fr_slo", (long) i);
        }
        int i2 = frameCounts.frozen;
        if (i2 > 0) {
            trace.putMetric("_fr_fzn", (long) i2);
        }
        LOGGER.logDebug("Screen trace: " + trace.getName() + " _fr_tot:" + frameCounts.total + " _fr_slo:" + i + " _fr_fzn:" + i2);
    }
}
