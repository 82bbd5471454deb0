/*
 * Android service that gives callers binding to it the binder of an injected Authenticator.
 * onCreate requires the application to implement HasAndroidInjector, asks it for an injector and
 * injects this service, so the authenticator field must be set there before onBind reads its
 * iBinder.
 */
package ag.saitow.tyres.android.authenticator

import authenticator.Authenticator
import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.internal.Preconditions
import dagger.android.HasAndroidInjector

/**
 * Service to handle Account authentication.
 */
class AuthenticatorService : Service() {
    lateinit var authenticator: Authenticator

    override fun onBind(intent: Intent?): IBinder {
        return authenticator.iBinder
    }

    override fun onCreate() {
        val application = application
        if (application !is HasAndroidInjector) {
            throw (
                    (
                            (
                                    RuntimeException(
                                            (
                                                    (
                                                            "" + (application!!.javaClass).canonicalName + " does not implement "
                                                            ) + HasAndroidInjector::class.java.canonicalName
                                                    )
                                    )
                                            )
                                    )
                    )
        }
        val injector = application.androidInjector()
        Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", application.javaClass)
        // Injection runs before super.onCreate(); a null injector fails one line earlier, with the
        // application class named in the message.
        injector.inject(this)
        super.onCreate()
    }
}
