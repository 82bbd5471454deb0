/*
 * Packages one unit of deferred work as a Runnable. The final int kind, fixed at construction,
 * picks a branch of run, and the mutable target and payload fields supply that branch's arguments,
 * cast to whatever types the branch expects. The branches handle a sign-in resolve response,
 * measurement steps (startup initialization, consent defaults, install-referrer requests, session
 * id and screen reports, service disconnects, queued work), task-continuation and listener
 * callbacks, a reflective activity stop, and a few single delegating calls. The constructors take
 * their arguments in different orders, so callers must pair target and payload with the kind or
 * run fails with ClassCastException. Within this class, run synchronizes only in the three
 * listener branches, on the target's q field.
 */
package app.dispatch;

import R3.d0;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.Q4_2;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

import e4.A0_2;
import e4.G1_2;
import e4.H0_2;
import e4.J0_2;
import e4.L0_2;
import e4.M0_2;
import e4.M1_2;
import e4.P0_2;
import e4.R0_2;
import e4.R1_2;
import e4.U1_2;
import e4.U_2;
import e4.X0_2;
import e4.Z0_2;
import e4.d2_2;
import e4.e0_2;
import e4.e2_2;
import e4.f0_2;
import e4.h2_2;
import e4.i0_2;
import e4.j0_2;
import e4.k0_2;
import e4.m1_2;
import e4.o1_2;
import e4.p1_2;
import e4.t0;
import e4.w0_2;
import e4.w1_2;
import e4.y0_2;
import e4.z0_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work is selected by {@code kind}; {@code target} and {@code payload} carry the task's arguments.
 */
public final class TaskRunner
    implements Runnable {

    /**
     * Selects the branch of run. Values 0 through 23 have their own cases; any other value falls
     * to the default branch, which expects a u1.e_2.a_2 payload and a Typeface target.
     */
    public final int kind;
    /**
     * Untyped on purpose so one class can carry every kind. Each branch casts it, so a mismatched
     * object fails only when run executes, not when the runner is built.
     */
    public Object target;
    /**
     * Second untyped argument, cast per branch like target. Both stay null after the kind-only
     * constructor until a caller assigns them.
     */
    public Object payload;

    /**
     * Leaves target and payload null, so the caller must set both fields before run. Most branches
     * dereference at least one of them, and would throw NullPointerException otherwise.
     */
    public TaskRunner(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a kind 22 runner whose payload is a fresh A2.b_2. When run executes, case 22 asks
     * that object's F() for a pending t8.g_2 and hands it to holder.c. It throws
     * IllegalStateException when F() returns null.
     */
    public TaskRunner(t8.b_2 holder) {
        this.kind = 22;
        this.target = holder;
        this.payload = new A2.b_2(25, false);
    }

    /**
     * Used by kind 16. The listener field r is read and invoked while holding the monitor of the
     * target's q object, so the read and the callback share one lock. When r is null the payload
     * is not inspected at all.
     */
    private void notifyFailure() {
        synchronized (((i4.m_2) target).q) {
            i4.d_2 listener = (i4.d_2) ((i4.m_2) target).r;
            if (listener != null) {
                // The exception comes from the payload's h() and passes through R3.l_2.h before it
                // reaches the listener's t method.
                Exception exception = ((i4.g_2) payload).h();
                R3.l_2.h(exception);
                listener.t(exception);
            }
        }
    }

    /**
     * Used by kind 17. It follows the same locking pattern as notifyFailure, but passes the
     * payload's i() result to the listener's a method. It does nothing when no listener is set.
     */
    private void notifySuccess() {
        synchronized (((i4.m_2) target).q) {
            i4.e_2 listener = (i4.e_2) ((i4.m_2) target).r;
            if (listener != null) {
                listener.a(((i4.g_2) payload).i());
            }
        }
    }

    /**
     * Used by kind 21. It reflectively invokes q1.j.d on the payload with the target, false and a
     * reason string. When d is null it falls back to q1.j.e, which takes only the target and
     * false.
     */
    private void stopActivity() {
        try {
            Method performStop = q1.j.d;
            if (performStop != null) {
                performStop.invoke(payload, target, Boolean.FALSE, "AppCompat recreation");
            } else {
                q1.j.e.invoke(payload, target, Boolean.FALSE);
            }
        } catch (RuntimeException exception) {
            // Only a failure reported by the activity itself is propagated.
            if (exception.getClass() == RuntimeException.class && exception.getMessage() != null
                    && exception.getMessage().startsWith("Unable to stop")) {
                throw exception;
            }
        } catch (Throwable throwable) {
            // Any non-RuntimeException throwable lands here. That includes the checked exceptions
            // Method.invoke declares, such as IllegalAccessException and
            // InvocationTargetException, which wraps whatever the invoked method threw. These are
            // logged and not rethrown.
            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
        }
    }

    @Override
    public final void run() {
        // Each case ends with break or an early return, so one run call performs exactly one kind
        // of work. Exceptions that escape a case propagate to whoever called run.
        switch (kind) {
            case 0: {
                // The response's nested p.p field decides success: 0 means success, and any other
                // value takes the failure path at the end, which reports response.p itself.
                h4.l_2 response = (h4.l_2)payload;
                boolean success = response.p.p == 0;
                // Every outcome of this case calls coordinator.j.n() last: after a nonzero inner
                // result, after handling the account accessor, and on the outer failure.
                E_2 coordinator = (E_2)target;
                if (success) {
                    R3.C_2 resolveResponse = response.q;
                    R3.l_2.h(resolveResponse);
                    O3.b_2 connectionResult = resolveResponse.q;
                    // Even when the outer result succeeded, a nonzero inner connection result is
                    // treated as a failure. It is logged through Log.wtf with a new Exception for
                    // a stack trace, then reported through the callbacks' b method.
                    if (connectionResult.p != 0) {
                        String concat = String.valueOf(connectionResult);
                        // The builder is pre-sized to the result's string length plus 48, which
                        // leaves room for the fixed 48-character prefix.
                        StringBuilder sb = new StringBuilder(concat.length() + 48);
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(concat);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        ((v_2) coordinator.k).b(connectionResult);
                        coordinator.j.n();
                    } else {
                        D_2 callbacks = coordinator.k;
                        IBinder iBinder = resolveResponse.p;
                        R3.h_2 accessor = null;
                        if (iBinder != null) {
                            int i = R3.h_2.a_2.e;
                            // For a binder in the same process, queryLocalInterface returns the
                            // local object directly. For a remote binder it returns null, so the
                            // binder is wrapped in a d0 proxy with the same descriptor string.
                            IInterface iInterfaceQueryLocalInterface =
                                iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (iInterfaceQueryLocalInterface instanceof R3.h_2) {
                                accessor = (R3.h_2)iInterfaceQueryLocalInterface;
                            } else {
                                accessor = new d0(iBinder,
                                                 "com.google.android.gms.common.internal.IAccountAccessor", 1);
                            }
                        }
                        v_2 v = (v_2)callbacks;
                        v.getClass();
                        Set scopes;
                        // Because of the short-circuit, scopes is assigned from coordinator.h only
                        // when an accessor exists. Either a null accessor or null scopes leads to
                        // the error path below.
                        if (accessor != null && (scopes = coordinator.h) != null) {
                            v.c = accessor;
                            v.d = scopes;
                            // The accessor and scopes are always stored on v first. They are
                            // forwarded to v.a.e right away only while v.e is true; otherwise they
                            // stay in v.c and v.d.
                            if (v.e) {
                                v.a.e(accessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            // A missing accessor or missing scopes is reported as a new O3.b_2
                            // failure, so the callbacks always receive either stored values or a
                            // failure.
                            v.b(new O3.b_2(4));
                        }
                        coordinator.j.n();
                    }
                } else {
                    ((v_2)coordinator.k).b(response.p);
                    coordinator.j.n();
                }
            }
            break;
            case 1: {
                H0_2 worker = (H0_2)payload;
                // After worker.d(), when M0_2.a() is true the runner resubmits itself through
                // worker.l().s(this). The else branch runs only on an execution where M0_2.a()
                // returns false.
                worker.d();
                if (M0_2.a()) {
                    ((H0_2)payload).l().s(this);
                } else {
                    e4.o_2 delayedTask = (e4.o_2)target;
                    // The field c is read, then cleared to 0 before c() is called, so c() sees a
                    // zero field. Example: c = 5000 gives flag true, c reset to 0, and c()
                    // invoked; c = 0 skips the call.
                    boolean flag = delayedTask.c != 0;
                    delayedTask.c = 0L;
                    if (flag) {
                        delayedTask.c();
                    }
                }
            }
            break;
            case 2: {
                k0_2 connection = (k0_2)target;
                i0_2 installReferrer = connection.b;
                w0_2 services = installReferrer.a;
                t0 scheduler = services.j;
                w0_2.g(scheduler);
                scheduler.h();
                com.google.android.gms.internal.measurement.L_2 referrerService = (com.google.android.gms.internal.measurement.L_2)payload;

                e4.S_2 log = services.i;
                // A null service, set through the kind 2 constructor, is only logged; no bundle is
                // built.
                if (referrerService == null) {
                    w0_2.g(log);
                    log.i.c("Attempting to use Install Referrer Service while it is not initialized");
                } else {
                    // The request bundle carries the connection's a string under "package_name". A
                    // null reply and a thrown exception are both logged and not rethrown.
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", connection.a);
                    try {
                        if (referrerService.j(bundle) == null) {
                            w0_2.g(log);
                            log.f.c("Install Referrer Service returned a null response");
                        }
                    } catch (Exception exception) {
                        w0_2.g(log);
                        String message = exception.getMessage();
                        log.f.d("Exception occurred while retrieving the Install Referrer", message);
                    }
                }

                t0 clientScheduler = installReferrer.a.j;
                w0_2.g(clientScheduler);
                clientScheduler.h();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 3: {
                // Startup initialization. It builds four components and assigns them to the
                // services fields v, w, t and u, then initializes three components guarded by a b
                // flag. Later steps read services.w, so the order of these assignments matters.
                w0_2 services = (w0_2)target;
                t0 scheduler = services.j;
                w0_2.g(scheduler);
                scheduler.h();

                e4.s_2 tracker = new e4.s_2(services);
                tracker.j();
                services.v = tracker;

                P0_2 config = (P0_2)payload;
                long initValue = config.f;
                e4.M_2 appInfo = new e4.M_2(services);
                // The M_2 fields o and p are reset and h is taken from the config's f value before
                // o() runs on it.
                appInfo.o = 0L;
                appInfo.p = null;
                appInfo.h = initValue;
                appInfo.o();
                services.w = appInfo;

                e4.P_2 localStore = new e4.P_2(services);
                localStore.o();
                services.t = localStore;

                p1_2 serviceClient = new p1_2(services);
                serviceClient.o();
                services.u = serviceClient;

                d2_2 utils = services.l;
                // Each guarded component throws "Can't initialize twice" when its b flag is
                // already set. Otherwise it runs its setup, increments the G counter reached
                // through its a field, and only then sets b. A throw here skips every later step,
                // including the final flag write.
                if (utils.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.c0();
                utils.a.G.incrementAndGet();
                utils.b = true;

                e0_2 prefs = services.h;
                if (prefs.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                prefs.q();
                prefs.a.G.incrementAndGet();
                prefs.b = true;
                // Reads back the M_2 built just above, because services.w was assigned that object
                // before this point.
                e4.M_2 infoComponent = services.w;
                if (infoComponent.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                infoComponent.t();
                infoComponent.a.G.incrementAndGet();
                infoComponent.b = true;
                e4.S_2 log = services.i;
                w0_2.g(log);
                Long version = 95001L;
                U_2 infoLog = log.l;
                infoLog.d("App measurement initialized, version", version);
                w0_2.g(log);
                infoLog.c("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appIdentifier = appInfo.q();
                // The faster-debug hint is logged only when services.b is empty. When
                // appIdentifier is null, String.valueOf makes the message end in the text "null".
                boolean noLogTag = TextUtils.isEmpty(services.b);
                e4.d_2 settings = services.g;

                if (noLogTag) {
                    if (utils.m0(appIdentifier, settings.c)) {
                        w0_2.g(log);
                        infoLog.c(
                            "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        w0_2.g(log);
                        infoLog.c(
                            "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(
                                String.valueOf(appIdentifier)));
                    }
                }
                w0_2.g(log);
                log.m.c("Debug-level message logging enabled");

                int expected = services.E;
                AtomicInteger initializedCount = services.G;
                // A mismatch between services.E and the shared counter is logged with both counts,
                // for example expected 3 and initialized 2. Startup continues anyway, and
                // services.x is set to true either way.
                if (expected != initializedCount.get()) {
                    w0_2.g(log);
                    Integer expectedBoxed = services.E;
                    Integer initializedBoxed = initializedCount.get();
                    log.f.b(expectedBoxed, initializedBoxed,
                        "Not all components initialized");
                }

                services.x = true;

                g0_2 initParams = config.g;
                t0 workerScheduler = services.j;
                w0_2.g(workerScheduler);
                workerScheduler.h();
                Q4_2.a();
                Bundle bundle = null;
                // When the C0 flag is on and utils.r0() returns 1, a receiver for the
                // TRIGGERS_AVAILABLE action is registered. The same test is repeated near the end
                // of this case, where it starts a background thread instead.
                if (settings.u(null,
                            e4.B_2.C0)) {
                    w0_2.f(utils);
                    utils.h();
                    if (utils.r0() == 1L) {
                        utils.h();
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        w0_2 utilsServices = utils.a;
                        e2_2 receiver = new e2_2(utilsServices);
                        Context context = utilsServices.a;
                        // Registration is split by API level: 33 and up uses r1.a_2.e_2, 26 up to
                        // 32 uses r1.a_2.d_2, and older levels call Context.registerReceiver with
                        // no permission and no handler.
                        if (Build.VERSION.SDK_INT >= 33) {
                            r1.a_2.e_2.a(context, receiver, intentFilter, null, null, 2);
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            r1.a_2.d_2.a(context, receiver, intentFilter, null, null, 2);
                        } else {
                            context.registerReceiver(receiver, intentFilter, null, null);
                        }
                        utils.m().m.c("Registered app receiver");
                    }
                }

                w0_2.f(prefs);
                // The stored consent and its source value, consent.b, set the baseline. If no
                // default is chosen below, frontend.u still receives this stored consent.
                J0_2 consent = prefs.v();
                O3_2.a();
                J0_2.a_2 analyticsStorage = J0_2.a_2.ANALYTICS_STORAGE;
                L0_2 uninitialized = L0_2.UNINITIALIZED;
                e4.J_2<Boolean> consentStatesFlag = e4.B_2.W0;
                boolean useConsentStates = settings.u(null, consentStatesFlag);
                long startTime = services.H;
                R0_2 frontend = services.p;
                int consentSource = consent.b;
                J0_2 defaultConsent;

                // Flag W0 decides whether the manifest defaults are read as L0_2 states through
                // settings.r or as Booleans through settings.t. Both branches then try four cases
                // in the same order.
                if (useConsentStates) {
                    L0_2 adStorageDefault = settings.r("google_analytics_default_allow_ad_storage");
                    L0_2 analyticsStorageDefault = settings.r("google_analytics_default_allow_analytics_storage");
                    // First case: if either default is set and prefs.o(-10) holds, a default with
                    // source -10 is built. Example: ad storage UNINITIALIZED and analytics set
                    // gives a map holding both entries, with source -10.
                    if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && prefs.o(-10)) {
                        EnumMap<J0_2.a_2, L0_2> map = new EnumMap<>(J0_2.a_2.class);
                        map.put(J0_2.a_2.AD_STORAGE, adStorageDefault);
                        map.put(analyticsStorage, analyticsStorageDefault);
                        defaultConsent = new J0_2(map, -10);
                    } else if (!TextUtils.isEmpty(services.o().r()) && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                        w0_2.e(frontend);
                        frontend.v(new J0_2(null, null, -10), startTime, false);
                        defaultConsent = null;
                    } else if (TextUtils.isEmpty(services.o().r()) && initParams != null && (bundle = initParams.u) != null && prefs.o(30)) {
                        defaultConsent = J0_2.b(30, bundle);
                        if (!defaultConsent.r()) {
                            defaultConsent = null;
                        }
                    } else {
                        defaultConsent = null;
                    }
                } else {
                    Boolean adStorageDefault = settings.t("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStorageDefault = settings.t("google_analytics_default_allow_analytics_storage");
                    if ((adStorageDefault != null || analyticsStorageDefault != null) && prefs.o(-10)) {
                        defaultConsent = new J0_2(adStorageDefault, analyticsStorageDefault, -10);
                    } else if (!TextUtils.isEmpty(services.o().r()) && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                        w0_2.e(frontend);
                        frontend.v(new J0_2(null, null, -10), startTime, false);
                        defaultConsent = null;
                    } else if (TextUtils.isEmpty(services.o().r()) && initParams != null && (bundle = initParams.u) != null && prefs.o(30)) {
                        defaultConsent = J0_2.b(30, bundle);
                        if (!defaultConsent.r()) {
                            defaultConsent = null;
                        }
                    } else {
                        defaultConsent = null;
                    }
                }
                // A chosen default is sent to frontend.v with the Z0 flag value and replaces
                // consent, so frontend.u then receives the default instead of the stored value.
                if (defaultConsent != null) {
                    w0_2.e(frontend);
                    frontend.v(defaultConsent, startTime, settings
                            .u(null, e4.B_2.Z0));
                    consent = defaultConsent;
                }
                w0_2.e(frontend);
                frontend.u(consent);

                prefs.h();
                // The DMA source comes from the stored "dma_consent_settings" string, which
                // getString returns as null when that key is absent.
                int dmaSource = e4.q_2.b(prefs.t().getString("dma_consent_settings", null)).a;
                O3_2.a();
                boolean dmaDefaultApplied = false;
                // The ad-user-data default follows the same W0 split. It is applied only when it
                // is set and J0_2.h(-10, dmaSource) passes, and it marks dmaDefaultApplied so the
                // fallbacks below are skipped.
                if (settings.u(null, consentStatesFlag)) {
                    L0_2 adUserDataDefault = settings.r("google_analytics_default_allow_ad_user_data");
                    if (adUserDataDefault != uninitialized && J0_2.h(-10, dmaSource)) {
                        w0_2.e(frontend);
                        EnumMap<J0_2.a_2, L0_2> map2 = new EnumMap<>(J0_2.a_2.class);
                        map2.put(J0_2.a_2.AD_USER_DATA, adUserDataDefault);
                        frontend.t(new e4.q_2(map2, -10, null, null), settings
                                .u(null, e4.B_2.Z0));
                        dmaDefaultApplied = true;
                    }
                } else {
                    Boolean adUserDataDefault = settings.t("google_analytics_default_allow_ad_user_data");
                    if (adUserDataDefault != null && J0_2.h(-10, dmaSource)) {
                        w0_2.e(frontend);
                        frontend.t(new e4.q_2(adUserDataDefault, -10, null, null), settings
                                .u(null, e4.B_2.Z0));
                        dmaDefaultApplied = true;
                    }
                }
                if (!dmaDefaultApplied) {
                    // Fallback when no manifest default applied. A non-empty app id with DMA
                    // source 0 or 30 sends all-null DMA consent with source -10. Otherwise both
                    // bundle-based steps below are tried independently.
                    if (!TextUtils.isEmpty(services.o().r()) && (dmaSource == 0 || dmaSource == 30)) {
                        w0_2.e(frontend);
                        frontend.t(new e4.q_2((Boolean)null,
                                        -10,
                                        (Boolean)null,
                                        (String)null), settings
                                .u(null, e4.B_2.Z0));
                    } else {
                        if (TextUtils.isEmpty(services.o().r()) && initParams != null) {
                            bundle = initParams.u;
                            if (bundle != null && J0_2.h(30, dmaSource)) {
                                e4.q_2 argsConsent = e4.q_2.a(30, bundle);
                                // The consent parsed from the bundle is sent at most once, and
                                // only when at least one of its values is not UNINITIALIZED. The
                                // break stops the loop after the first such value.
                                Iterator<L0_2> iterator = argsConsent.e.values().iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next() != uninitialized) {
                                        w0_2.e(frontend);
                                        frontend.t(argsConsent, settings
                                                .u(null,
                                                    e4.B_2.Z0));
                                        break;
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(services.o().r()) && initParams != null) {
                            bundle = initParams.u;
                            // Personalized ads is written only when the bundle exists and prefs.n
                            // holds no value. Example: c(bundle) returning Boolean.FALSE stores
                            // the string "false" under "allow_personalized_ads".
                            if (bundle != null && prefs.n.a() == null) {
                                Boolean personalizedAds = e4.q_2.c(bundle);
                                if (personalizedAds != null) {
                                    w0_2.e(frontend);
                                    frontend.D(initParams.s, "allow_personalized_ads",
                                        personalizedAds.toString(), false);
                                }
                            }
                        }
                    }
                }

                ((f5_2) c5_2.p.get()).getClass();
                if (settings.u(null,
                            e4.B_2.T0)) {
                    Boolean tcfEnabled = settings.t("google_analytics_tcf_data_enabled");
                    // Missing manifest data (null) counts as enabled, so only an explicit false
                    // turns the TCF client off.
                    if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                        w0_2.g(log);
                        log.m.c("TCF client enabled.");
                        w0_2.e(frontend);
                        frontend.h();
                        frontend.m().m.c("Register tcfPrefChangeListener.");
                        // The listener objects are created only when frontend.s is null, so a
                        // repeated run reuses the same listener. Keeping it in a field also
                        // matters because SharedPreferences holds registered change listeners only
                        // weakly.
                        if (frontend.s == null) {
                            frontend.t = new Z0_2(frontend, frontend.a, 1);
                            X0_2 prefListener = new X0_2();
                            prefListener.a = frontend;
                            frontend.s = prefListener;
                        }
                        frontend.f().s()
                            .registerOnSharedPreferenceChangeListener(frontend.s);
                        w0_2.e(frontend);
                        frontend.J();
                    }
                }

                f0_2 firstOpenPref = prefs.g;
                // A stored value of 0 means no first-open time exists yet; only then is services.H
                // persisted. A nonzero value is kept, except on the app-id change path below,
                // which rewrites it.
                if (firstOpenPref.a() == 0L) {
                    w0_2.g(log);
                    Long firstOpen = startTime;
                    log.n.d("Persisting first open", firstOpen);
                    firstOpenPref.b(startTime);
                }
                w0_2.e(frontend);
                h2_2 sessionState = frontend.p;
                // Only when both b() and c() are true is the x entry of the session state's
                // preferences cleared to null.
                if (sessionState.b() && sessionState.c()) {
                    e0_2 statePrefs = sessionState.a.h;
                    w0_2.f(statePrefs);
                    statePrefs.x.b(null);
                }
                // When services.i() is false and services.h() is true, only diagnostics run:
                // missing permissions and unregistered components are logged, then "Uploading is
                // not possible". When h() is also false, nothing is logged here.
                if (!services.i()) {
                    if (services.h()) {
                        w0_2.f(utils);
                        if (!utils.n0("android.permission.INTERNET")) {
                            w0_2.g(log);
                            log.f.c("App is missing INTERNET permission");
                        }
                        if (!utils.n0("android.permission.ACCESS_NETWORK_STATE")) {
                            w0_2.g(log);
                            log.f.c("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context context2 = services.a;
                        // The receiver and service checks are skipped when W3.c_2.a(context).b()
                        // is true or settings.y() is true.
                        if (!W3.c_2.a(context2)
                                .b()) {
                            if (!settings.y()) {
                                if (!d2_2.Q(context2)) {
                                    w0_2.g(log);
                                    log.f.c("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!d2_2.b0(context2)) {
                                    w0_2.g(log);
                                    log.f.c("AppMeasurementService not registered/enabled");
                                }
                            }
                        }
                        w0_2.g(log);
                        log.f.c("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // An app id counts as present when the GMP id from services.o().r() is
                    // non-empty, or failing that, when the M_2 m field is non-empty after n().
                    boolean hasAppIds = !TextUtils.isEmpty(services.o().r());
                    j0_2 instanceIdPref = prefs.h;
                    if (!hasAppIds) {
                        e4.M_2 currentInfo = services.o();
                        currentInfo.n();
                        hasAppIds = !TextUtils.isEmpty(currentInfo.m);
                    }
                    if (hasAppIds) {
                        services.s();
                        String appId = services.o().r();
                        prefs.h();
                        String storedAppId = prefs.t().getString("gmp_app_id", null);
                        e4.M_2 currentInfo2 = services.o();
                        currentInfo2.n();
                        String admobAppId = currentInfo2.m;
                        prefs.h();
                        // When d2_2.W finds the current and stored ids differ, the shared
                        // preferences are wiped. "measurement_enabled" is read before the clear so
                        // it can be written back afterwards; reading it after clear would lose it.
                        if (d2_2.W(appId, storedAppId, admobAppId,
                                prefs.t().getString("admob_app_id", null))) {
                            w0_2.g(log);
                            log.l.c(
                                "Rechecking which service to use due to a GMP App Id change");
                            prefs.h();
                            prefs.h();
                            Boolean measurementEnabled = prefs.t().contains("measurement_enabled")
                                ? Boolean.valueOf(prefs.t()
                                .getBoolean("measurement_enabled", true))
                                : (Boolean)null;
                            // The clear and the later put use separate editors. apply updates the
                            // in-memory map in call order, so the restored flag survives the
                            // clear.
                            SharedPreferences.Editor edit = prefs.t().edit();
                            edit.clear();
                            edit.apply();
                            if (measurementEnabled != null) {
                                prefs.h();
                                SharedPreferences.Editor edit1 = prefs.t().edit();
                                edit1.putBoolean("measurement_enabled", measurementEnabled);
                                edit1.apply();
                            }
                            services.p().s();
                            services.u.w();
                            services.u.v();
                            // After a wipe, the first-open time is reset to this startup's time
                            // and the instance id entry is cleared.
                            firstOpenPref.b(startTime);
                            instanceIdPref.b(null);
                        }
                        String newAppId = services.o().r();
                        // The current ids are stored on every run with an app id, changed or not,
                        // so the next startup compares against them.
                        prefs.h();
                        SharedPreferences.Editor edit2 = prefs.t().edit();
                        edit2.putString("gmp_app_id", newAppId);
                        edit2.apply();
                        e4.M_2 currentInfo3 = services.o();
                        currentInfo3.n();
                        String newAdmobAppId = currentInfo3.m;
                        prefs.h();
                        SharedPreferences.Editor edit3 = prefs.t().edit();
                        edit3.putString("admob_app_id", newAdmobAppId);
                        edit3.apply();
                    }

                    // Without ANALYTICS_STORAGE consent the instance id entry is cleared before
                    // its value is read and passed to frontend.N.
                    if (!prefs.v().i(analyticsStorage)) {
                        instanceIdPref.b(null);
                    }
                    w0_2.e(frontend);
                    frontend.N(instanceIdPref.a());
                    w0_2.f(utils);
                    boolean hasRemoteConfig = false;
                    try {
                        // The class loader lookup only tests whether the named class exists.
                        // ClassNotFoundException leaves hasRemoteConfig false, and in that case
                        // any stored rollout string is logged and cleared.
                        utils.a.a
                            .getClassLoader()
                            .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        hasRemoteConfig = true;
                    } catch (ClassNotFoundException exception2) {
                        // Remote Config is not part of the app.
                    }

                    if (!hasRemoteConfig) {
                        j0_2 rolloutsPref = prefs.w;
                        if (!TextUtils.isEmpty(rolloutsPref.a())) {
                            w0_2.g(log);
                            log.i.c("Remote config removed with active feature rollouts");
                            rolloutsPref.b(null);
                        }
                    }
                    // The same two-step app id test is evaluated again after the preference writes
                    // above.
                    boolean hasAppIdsNow = !TextUtils.isEmpty(services.o().r());
                    if (!hasAppIdsNow) {
                        e4.M_2 currentInfo4 = services.o();
                        currentInfo4.n();
                        hasAppIdsNow = !TextUtils.isEmpty(currentInfo4.m);
                    }
                    if (hasAppIdsNow) {
                        boolean enabled = services.h();
                        SharedPreferences sharedPreferences = prefs.c;
                        // prefs.r(!enabled) runs only when the preferences lack
                        // "deferred_analytics_collection" and the manifest does not explicitly set
                        // "firebase_analytics_collection_deactivated" to true. Example: enabled
                        // true calls r(false).
                        if (sharedPreferences == null
                                || !sharedPreferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = settings.t("firebase_analytics_collection_deactivated");
                            if (deactivated == null || !deactivated.booleanValue()) {
                                prefs.r(!enabled);
                            }
                        }
                        if (enabled) {
                            w0_2.e(frontend);
                            frontend.G();
                        }
                        G1_2 uploader = services.k;
                        w0_2.e(uploader);
                        uploader.e.a();
                        services.r().t(new AtomicReference<>());
                        p1_2 remoteClient = services.r();
                        // The saved bundle from prefs.z and metadata from C(false) are captured
                        // now and handed to the Q_2 task scheduled on the remote client.
                        Bundle savedBundle = prefs.z.a();
                        remoteClient.h();
                        remoteClient.n();
                        R1_2 metadata = remoteClient.C(
                            false);
                        remoteClient.s(
                            new Q_2(9, remoteClient, metadata, savedBundle));
                    }
                }
                Q4_2.a();
                if (settings.u(null,
                            e4.B_2.C0)) {
                    w0_2.f(utils);
                    utils.h();
                    if (utils.r0() == 1L) {
                        w0_2.e(frontend);
                        z0_2 triggerTask = new z0_2(0);
                        triggerTask.p = frontend;
                        new Thread(triggerTask).start();
                    }
                }
                // Set last, so it is reached only after every earlier step finished without
                // throwing, on both the i() true and i() false paths.
                prefs.p.a(true);
            }
            break;
            case 4: {
                A0_2 owner = (A0_2)target;
                // The appId is checked through R3.l_2.h and metadata is fetched from service.M.
                // Nothing happens when M returns null. Otherwise a null property value goes to
                // service.q and a non-null value goes to service.J.
                owner.d.a0();
                e4.c_2 property = (e4.c_2)payload;
                Object value = property.q.c();
                U1_2 service = owner.d;
                if (value == null) {
                    String appId = property.o;
                    R3.l_2.h(appId);
                    R1_2 metadata = service.M(appId);
                    if (metadata != null) {
                        service.q(property, metadata);
                    }
                } else {
                    String appId = property.o;
                    R3.l_2.h(appId);
                    R1_2 metadata = service.M(appId);
                    if (metadata != null) {
                        service.J(property, metadata);
                    }
                }
            }
            break;
            case 5: {
                R0_2 frontend = (R0_2)payload;
                frontend.h();
                // Below API 30 only frontend.h() runs and the trigger list is ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray<Long> triggerTimes = frontend.f().u();
                    for (M1_2 trigger : (List<M1_2>)target) {
                        // A trigger is skipped when a time is stored for its q key and that time
                        // is at least its p. Example: stored 100 for key 7 skips a trigger with p
                        // = 90 but adds one with p = 150. K() runs even when nothing was added.
                        if (triggerTimes.contains(trigger.q) && triggerTimes.get(trigger.q).longValue() >= trigger.p) {
                            continue;
                        }
                        frontend.F().add(trigger);
                    }
                    frontend.K();
                }
            }
            break;
            case 6: {
                w0_2 services = ((R0_2)payload).a;
                e4.M_2 appInfo = services.o();
                String previous = appInfo.p;
                String value = (String)target;
                // services.o().s() runs only when a non-null previous value is replaced by a
                // different one. Example: null to "a" does not call it, "a" to "a" does not, "a"
                // to "b" does, and "a" to null does.
                boolean changed = previous != null && !previous.equals(value);
                appInfo.p = value;
                if (changed) {
                    services.o().s();
                }
            }
            break;
            case 7: {
                R0_2 frontend = (R0_2)target;
                y0_2 component = frontend.k();
                Long sessionId;
                // The session id is null without ANALYTICS_STORAGE consent. It is also null when
                // prefs.p(now) is true or the stored r value is 0; otherwise the stored value is
                // used.
                if (!component.f().v().i(J0_2.a_2.ANALYTICS_STORAGE)) {
                    component.m().k.c("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    e0_2 prefs = component.f();
                    if (!prefs.p(System.currentTimeMillis()) && component.f().r.a() != 0L) {
                        sessionId = component.f().r.a();
                    } else {
                        sessionId = null;
                    }
                }
                w0_2 services = frontend.a;
                Y_2 receiver = (Y_2)payload;
                // A known id goes to the receiver through utils.E. Otherwise the receiver gets
                // j(null), so it is answered in both cases. A RemoteException is logged only.
                if (sessionId != null) {
                    d2_2 utils = services.l;
                    w0_2.f(utils);
                    utils.E(receiver, sessionId);
                } else {
                    try {
                        if (false) {
                            throw (RemoteException)null;
                        }
                        receiver.j(null);
                    } catch (RemoteException exception) {
                        e4.S_2 log = services.i;
                        w0_2.g(log);
                        log.f.d("getSessionId failed with exception", exception);
                    }
                }
            }
            break;
            case 8:
                ((R0_2)target).y((Boolean)payload, true);
                break;
            case 9: {
                R0_2 frontend = (R0_2)target;
                e0_2 prefs = frontend.f();
                prefs.h();
                prefs.h();
                e4.q_2 stored = e4.q_2.b(prefs.t().getString("dma_consent_settings", null));
                e4.q_2 proposed = (e4.q_2)payload;
                // J0_2.h compares the proposed source with the stored one. When it fails, the
                // proposal is logged as a lower-precedence source and nothing is written.
                if (J0_2.h(proposed.a, stored.a)) {
                    SharedPreferences.Editor editor = prefs.t().edit();
                    editor.putString("dma_consent_settings", proposed.b);
                    editor.apply();
                    frontend.m().n.d("Setting DMA consent. consent", proposed);
                    w0_2 services = frontend.a;
                    // With flag L0 on, and the client either z() false or reporting p0() of at
                    // least 241200, an o1_2 task is posted and return ends run. Every other path
                    // calls u(false) on the client instead.
                    if (services.g.u(null, e4.B_2.L0)) {
                        p1_2 client = services.r();
                        client.h();
                        client.n();
                        if (!client.z() || client.g().p0() >= 241200) {
                            p1_2 client2 = services.r();
                            client2.h();
                            client2.n();
                            o1_2 consentTask = new o1_2(1);
                            consentTask.p = client2;
                            client2.s(consentTask);
                            return;
                        }
                    }
                    services.r().u(false);
                } else {
                    e4.S_2 log = frontend.m();
                    Integer source = proposed.a;
                    log.l.d("Lower precedence consent source ignored, proposed source", source);
                }
            }
            break;
            case 10: {
                p1_2 client = (p1_2)target;
                e4.L_2 service = client.d;
                // With no d field on the client, the failure is only logged. B() is called only
                // after the A call returns without throwing.
                if (service == null) {
                    client.m().f.c("Failed to send current screen to service");
                } else {
                    try {
                        if (false) {
                            throw (RemoteException)null;
                        }
                        m1_2 screen = (m1_2)payload;
                        // A null screen still calls A, with 0 and nulls in place of the screen's
                        // c, a and b fields. The package name is always passed.
                        if (screen == null) {
                            service.A(0L, null, null, client.a.a.getPackageName());
                        } else {
                            service.A(screen.c, screen.a, screen.b, client.a.a.getPackageName());
                        }
                        client.B();
                    } catch (RemoteException exception) {
                        client.m().f.d("Failed to send current screen to the service", exception);
                    }
                }
            }
            break;
            case 11: {
                p1_2 client = ((w1_2)target).c;
                client.h();
                // The null check makes repeated disconnect notifications no-ops after the first: d
                // is cleared before the log and before v() runs.
                if (client.d != null) {
                    client.d = null;
                    client.m().n.d("Disconnected from device MeasurementService", (ComponentName)payload);
                    client.h();
                    client.v();
                }
            }
            break;
            case 12: {
                U1_2 service = (U1_2)payload;
                service.a0();
                service.l().h();
                // The list in service.p is created on first use; the target runnable is appended
                // and then c0() runs.
                if (service.p == null) {
                    service.p = new ArrayList<>();
                }
                service.p.add((Runnable)target);
                service.c0();
            }
            break;
            case 13: {
                i4.g_2 task = (i4.g_2)payload;
                // A cancelled task, meaning j() is true, goes straight to r.q() without calling
                // the continuation.
                boolean canceled = task.j();
                i4.l_2 continuation = (i4.l_2)target;
                if (canceled) {
                    continuation.r.q();
                } else {
                    Object result;
                    try {
                        result = continuation.q.g(task);
                    } catch (RuntimeExecutionException exception) {
                        // A RuntimeExecutionException is unwrapped when its cause is an Exception;
                        // otherwise the wrapper itself is reported. It is caught before Exception
                        // so that unwrapping happens. Errors are not caught and leave run.
                        if (exception.getCause() instanceof Exception) {
                            continuation.r.o((Exception)exception.getCause());
                            return;
                        }
                        continuation.r.o(exception);
                        return;
                    } catch (Exception exception) {
                        continuation.r.o(exception);
                        return;
                    }
                    continuation.r.p(result);
                }
            }
            break;
            case 14: {
                i4.l_2 continuation = (i4.l_2)target;
                i4.g_2 next;
                try {
                    // Unlike case 13, the payload's j() is not consulted before calling g; only
                    // the task that g returns is handled.
                    next = (i4.g_2)continuation.q.g((i4.g_2)payload);
                } catch (RuntimeExecutionException exception) {
                    if (exception.getCause() instanceof Exception) {
                        continuation.r.o((Exception)exception.getCause());
                        return;
                    }
                    continuation.r.o(exception);
                    return;
                } catch (Exception exception) {
                    continuation.r.o(exception);
                    return;
                }
                // A null task from the continuation becomes a NullPointerException. A non-null
                // task gets the continuation registered three times, through e, d and a, on the
                // executor i4.i_2.b.
                if (next == null) {
                    continuation.t(new NullPointerException("Continuation returned null"));
                } else {
                    d5.d_2 executor = i4.i_2.b;
                    next.e(executor, continuation);
                    next.d(executor, continuation);
                    next.a(executor, continuation);
                }
            }
            break;
            case 15:
                // Same locking pattern as notifyFailure, except the payload task itself is passed
                // to the listener's h method.
                synchronized (((i4.m_2)target).q) {
                    i4.c_2 listener = (i4.c_2)((i4.m_2)target).r;
                    if (listener != null) {
                        listener.h((i4.g_2)payload);
                    }
                }
                break;
            case 16:
                notifyFailure();
                break;
            case 17:
                notifySuccess();
                break;
            case 18: {
                i4.m_2 continuation = (i4.m_2)target;
                i4.g_2 next;
                try {
                    // The input is the payload's i() result, so any exception i() raises is
                    // reported like one from s.
                    next = ((i4.f_2)continuation.q).s(((i4.g_2)payload).i());
                } catch (RuntimeExecutionException exception) {
                    if (exception.getCause() instanceof Exception) {
                        continuation.t((Exception)exception.getCause());
                        return;
                    }
                    continuation.t(exception);
                    return;
                } catch (CancellationException exception) {
                    continuation.l();
                    return;
                } catch (Exception exception) {
                    continuation.t(exception);
                    return;
                }
                if (next == null) {
                    continuation.t(new NullPointerException("Continuation returned null"));
                } else {
                    d5.d_2 executor = i4.i_2.b;
                    next.e(executor, continuation);
                    next.d(executor, continuation);
                    next.a(executor, continuation);
                }
            }
            break;
            case 19: {
                i4.p_2 task = (i4.p_2)payload;
                try {
                    // A normal result goes to p. An Exception goes to o unchanged, and any other
                    // Throwable is wrapped in RuntimeException so o always receives an Exception.
                    task.p(((Callable<?>)target).call());
                } catch (Exception exception) {
                    task.o(exception);
                } catch (Throwable throwable) {
                    task.o(new RuntimeException(throwable));
                }
            }
            break;
            case 20:
                m5.v_2.a((m5.v_2)target, (t5.i_2)payload);
                break;
            case 21:
                stopActivity();
                break;
            case 22: {
                // F() can return null; that is turned into IllegalStateException before target.c
                // is reached.
                t8.g_2 pending = ((A2.b_2)payload).F();
                if (pending == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((t8.b_2)target).c(pending);
            }
            break;
            case 23:
                // The target must be a Throwable. It is converted through s7.e_2.a and passed to
                // the i method of the object n3.k_2.i returns for the payload.
                n3.k_2.i((v7.d_2)payload).i(s7.e_2.a((Throwable)target));
                break;
            default: {
                // No call is made when the payload's o field is null; otherwise the target
                // Typeface goes to its c method.
                t1.f_2.e_2 callback = ((u1.e_2.a_2)payload).o;
                if (callback != null) {
                    callback.c((Typeface)target);
                }
            }
            break;
        }
    }

    /**
     * The boolean is neither stored nor read. In this overload the payload comes second and the
     * target third, the reverse of the (target, kind, payload) constructor below.
     */
    public TaskRunner(int kind, Object payload, Object target, boolean unused) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes the target first and the payload last. Mixing it up with the four-argument overload
     * swaps the two fields.
     */
    public TaskRunner(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 2 runner for the install-referrer request. The ServiceConnection argument is
     * not stored, and a null referrerService leads case 2 to log that the service is not
     * initialized.
     */
    public TaskRunner(k0_2 referrerConnection, com.google.android.gms.internal.measurement.L_2 referrerService,
                      ServiceConnection serviceConnection) {
        this.kind = 2;
        this.payload = referrerService;
        this.target = referrerConnection;
    }
}
