/*
 * Records a moment as both wall-clock and elapsed-realtime microseconds, and measures durations
 * from the elapsed value, which changes to the system clock setting do not move. As a Parcelable
 * it writes the wall-clock value and then the elapsed value, and reads them back in the same
 * order.
 */
package app.ui.timing;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class Timestamp implements Parcelable {
    public static final Creator<Timestamp> CREATOR = new Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(Parcel parcel) {
            return new Timestamp(parcel.readLong(), parcel.readLong());
        }

        @Override
        public Timestamp[] newArray(int i) {
            return new Timestamp[i];
        }
    };
    public long elapsedMicros;
    public long wallClockMicros;

    public Timestamp() {
        // The wall clock comes from a millisecond source, so its microsecond value is a multiple
        // of 1000.
        this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()), TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
    }

    public final long ageMicros() {
        // Takes a fresh reading each time. For example, a timestamp with elapsed 1,000,000 read
        // again at 1,250,000 returns 250,000 microseconds.
        return new Timestamp().elapsedMicros - this.elapsedMicros;
    }

    public final long durationTo(Timestamp timestamp) {
        // The result is negative when the argument was taken earlier than this timestamp.
        return timestamp.elapsedMicros - this.elapsedMicros;
    }

    public final long getWallClockMicros() {
        return this.wallClockMicros;
    }

    public final void reset() {
        this.wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        // Both fields are refreshed together, so durations are measured from this call onward.
        this.elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    /**
     * The arguments are the wall clock first and the elapsed value second, matching the order in
     * which createFromParcel reads the two longs.
     */
    public Timestamp(long j, long j2) {
        this.wallClockMicros = j;
        this.elapsedMicros = j2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.wallClockMicros);
        parcel.writeLong(this.elapsedMicros);
    }
}
