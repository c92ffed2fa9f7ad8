/*
 * The component is created lazily on the first read of appComponent or generatedComponent, and
 * every later lookup shares that one instance.
 */
package app.di

import android.app.Application
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import receive.sms.verification.MyApplication

/**
 * Builds the app's [AppComponent] and injects [MyApplication] before `onCreate`'s body runs, as
 * Hilt's generated application base does, so `pusher` is set when MyApplication reads it.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    val appComponent: AppComponent by lazy { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = appComponent

    override fun onCreate() {
        // Injection happens before super.onCreate. Because this is cast to MyApplication, any
        // other subclass fails here with ClassCastException.
        appComponent.inject(this as MyApplication)
        super.onCreate()
    }
}
