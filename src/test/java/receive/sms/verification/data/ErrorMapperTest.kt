/*
 * Checks how failed calls turn into ApiResult errors. A 401 keeps the server's message. A 422 is
 * given the localized validation text, with its per-field errors kept for formatErrors. A 500 or a
 * refused connection gets the server-connection string. failure() sets the api.base.url property
 * first and then builds a fresh repository, so that repository uses the new address.
 */
package receive.sms.verification.data

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.core.ApiResult
import app.network.ErrorMapper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import testutil.ServerRule
import testutil.last

/** ErrorMapper's paths as the repository's flows report them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class ErrorMapperTest {
    @get:Rule val server = ServerRule()
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun failure(baseUrl: String): ApiResult<String> {
        // Set before repository() is called, so the repository built next talks to this address;
        // claimGift serves as a call that reaches the network.
        System.setProperty("api.base.url", baseUrl)
        return server.repository(context).claimGift().last()
    }

    @Test
    fun keeps401MessageAndReplaces422And500() {
        val repo = server.repository(context)
        val e401 = repo.login(hashMapOf("email" to "demo@example.com", "password" to "wrong")).last() as ApiResult.Error2
        assertEquals("These credentials do not match our records.", e401.error.message)
        val e422 = repo.forgotPassword(hashMapOf("email" to "nobody@example.com")).last() as ApiResult.Error2
        assertEquals(context.getString(R.string.error_validation_message), e422.error.message)
        // The field's message comes back prefixed with "- ".
        assertEquals("- We can't find a user with that email address.", ErrorMapper.formatErrors("email", e422.error.errors!!))
        MockWebServer().use { failing ->
            failing.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":500,"message":"Server Error"}"""))
            val e500 = failure(failing.url("/api/v1/").toString()) as ApiResult.Error2
            assertEquals(context.getString(R.string.error_server_connection), e500.error.message)
        }
    }

    @Test
    fun connectionRefusedIsConnectionError() {
        // Nothing listens on loopback port 1, so there is no HTTP status and the result is
        // ConnectionError, not Error2.
        val result = failure("http://127.0.0.1:1/api/v1/") as ApiResult.ConnectionError
        assertEquals(context.getString(R.string.error_server_connection), result.message)
    }
}
