package receive.sms.verification

import android.app.Application
import android.content.res.Resources

/**
 * TEMPORARY stand-in, only until the start area builds the real
 * src/main/java/receive/sms/verification/MyApplication.kt: DELETE this file in the same change that
 * takes MyApplication.kt off the pom's exclusion list. It holds just what ErrorMapper reads.
 */
open class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        resourses = resources
    }

    companion object {
        lateinit var resourses: Resources
        fun getResources2() = resourses

        @Volatile
        private var instance: MyApplication? = null

        fun getInstance(): MyApplication = instance!!
    }
}
