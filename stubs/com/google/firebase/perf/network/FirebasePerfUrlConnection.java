// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase is not served by
// any registry). Nothing is measured or sent: the connection is returned as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
