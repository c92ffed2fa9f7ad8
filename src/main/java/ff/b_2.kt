/*
 * Creates a c_2 from a new j_2 and the application context on the first read of os, and returns
 * that same instance afterwards.
 */
package ff

import bf.e_2
import com.onesignal.session.internal.outcomes.impl.j_2

class b_2(
    private val _application: e_2
) : ef.c_2 {
    @Volatile
    private var osDatabase: c_2? = null
    private val lock = Any()

    override val os: ef.b_2
        get() {
            if (osDatabase == null) {
                synchronized(lock) {
                    if (osDatabase == null) {
                        osDatabase = c_2(j_2(), _application.appContext)
                    }
                }
            }
            return osDatabase!!
        }
}
