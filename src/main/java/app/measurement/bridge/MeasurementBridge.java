/*
 * Implements MeasurementService by forwarding every call to one wrapped i0_2 instance. Calls that
 * return nothing build a task object from the instance and the arguments and pass it to
 * measurement.e. Getters that need a reply add a new V_2 receiver to the task, then turn the value
 * from receiver.g into the wanted type with V_2.k. getEvents, getMaxUserProperties and
 * getUserProperties call c, a and d directly instead. Only nextSessionId has local logic: a
 * fallback used when the converted result is null.
 */
package app.measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.D0_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.t0;
import com.google.android.gms.internal.measurement.u0;
import com.google.android.gms.internal.measurement.v0;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.y0_2;

import measurement.MeasurementService;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements MeasurementService {
    /**
     * Set once by the constructor and shared by every method; it is public, so outside code can
     * reach the same instance.
     */
    public final i0_2 measurement;

    public MeasurementBridge(i0_2 measurement) {
        this.measurement = measurement;
    }

    @Override public final void logEvent(String origin, String name, Bundle params) {
        i0_2 measurement = this.measurement;
        // getClass throws NullPointerException here when the field is null, so the call fails
        // before any task is built; the other methods repeat this step.
        measurement.getClass();
        measurement.e(new l0_2(measurement, origin, name, params));
    }

    @Override public final long nextSessionId() {
        i0_2 measurement = this.measurement;
        measurement.getClass();
        V_2 receiver = new V_2();
        measurement.e(new v0(measurement, receiver));
        Long sessionId = V_2.k(receiver.g(500L), Long.class);
        if (sessionId != null) {
            return sessionId;
        }
        // No answer in time: derive an id locally
        long nanoTime = System.nanoTime();
        // Throws NullPointerException if measurement.b is null, before the counter is touched.
        measurement.b.getClass();
        // XOR of the nanosecond and millisecond clocks serves only as a Random seed; despite its
        // name, the value is not a wall-clock time.
        long currentTimeMillis = nanoTime ^ System.currentTimeMillis();
        // Pre-incrementing the shared counter f changes it on every fallback, so equal seeds still
        // give different ids; e.g. nextLong 1000 with f at 4 returns 1005 and leaves f at 5.
        return new Random(currentTimeMillis).nextLong() + ++measurement.f;
    }

    @Override public final List<Bundle> getEvents(String origin, String name) {
        return measurement.c(origin, name);
    }

    @Override public final void clearUserProperty(String event) {
        i0_2 measurement = this.measurement;
        measurement.getClass();
        measurement.e(new s0_2(measurement, event));
    }

    @Override public final String getAppInstanceId() {
        i0_2 measurement = this.measurement;
        measurement.getClass();
        V_2 receiver = new V_2();
        measurement.e(new y0_2(measurement, receiver));
        return V_2.k(receiver.g(500L), String.class);
    }

    @Override public final String getCurrentScreenName() {
        i0_2 measurement = this.measurement;
        measurement.getClass();
        V_2 receiver = new V_2();
        measurement.e(new w0_2(measurement, receiver));
        // Passes 50 to g, where the other getters pass 500.
        return V_2.k(receiver.g(50L), String.class);
    }

    @Override public final String getGmpAppId() {
        i0_2 measurement = this.measurement;
        measurement.getClass();
        V_2 receiver = new V_2();
        measurement.e(new t0(measurement, receiver));
        return V_2.k(receiver.g(500L), String.class);
    }

    @Override public final int getMaxUserProperties(String origin) {
        return measurement.a(origin);
    }

    @Override public final void setConditionalUserProperty(Bundle bundle) {
        i0_2 measurement = this.measurement;
        measurement.getClass();
        measurement.e(new m0_2(measurement, bundle));
    }

    @Override public final String getCurrentScreenClass() {
        i0_2 measurement = this.measurement;
        measurement.getClass();

        V_2 receiver = new V_2();
        measurement.e(new x0_2(measurement, receiver));
        return V_2.k(receiver.g(500L), String.class);
    }

    @Override public final void setUserId(String id) {
        i0_2 measurement = this.measurement;
        measurement.getClass();
        measurement.e(new u0(measurement, id));
    }

    @Override public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        return measurement.d(origin, name, includeInternal);
    }

    @Override public final void logEventInternal(String origin, String name, Bundle bundle) {
        i0_2 measurement = this.measurement;
        measurement.getClass();
        // Same path as logEvent but through D0_2, with an extra true argument.
        measurement.e(new D0_2(measurement, origin, name, bundle, true));
    }
}
