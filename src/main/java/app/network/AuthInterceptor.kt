package app.network

import app.storage.TokenStore
import java.io.IOException
import qm.q_2
import qm.y_2
import vm.f_2

/**
 * Interceptor for http request authorization.
 */
class AuthInterceptor : q_2 {
    lateinit var prefs: TokenStore

    @Throws(IOException::class)
    override fun intercept(chain: q_2.a_2): y_2 {
        val realChain = chain as f_2
        val originalRequest = realChain.f

        val requestBuilder = originalRequest.a()

        // Requests carrying a No-Authentication header are sent without a token
        if (originalRequest.d.a("No-Authentication") == null) {
            // An empty or unset token adds no Authorization header rather than a blank Bearer
            // value.
            if (prefs.preferences.getString("access_token", "")!!.isNotEmpty()) {
                val accessToken = prefs.preferences.getString("access_token", "")!!
                requestBuilder.a("Authorization", "Bearer $accessToken")
            }
        }

        val newRequest = requestBuilder.b()

        return realChain.b(newRequest)

    }
}
