/*
 * Wraps a ReplacementServer as a JUnit rule: before() starts it and publishes its addresses as
 * system properties, and after() stops it and clears them. Tests drive the server's operator
 * endpoints over plain HTTP and reach the app's API through a repository built like the app's own.
 * The flow helpers collect every emission of a repository call and unwrap its final result.
 */
package testutil

import android.content.Context
import app.core.ApiResult
import app.di.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource
import receive.sms.verification.data.repository.AppRepository
import server.ReplacementServer

/**
 * Starts a fresh replacement server (stubs/server, state from stubs/server/state.json) for each
 * test and points the app at it through the settings `api.base.url`, `realtime.host` and
 * `realtime.port`; stops it afterwards.
 *
 * ```
 * @get:Rule val server = ServerRule()
 * server.operator("sms", "number" to "12025550101", "text" to "Code 1234")
 * val countries = server.repository(context).getCountries().data()
 * ```
 * The settings are read when the app builds its stack. Robolectric creates the app before a
 * `@Rule` starts, so a test whose app must reach the server from `onCreate` (the Pusher client)
 * uses it as a class rule instead: `companion object { @JvmField @ClassRule val server = ServerRule() }`
 * (one server, and its state, for the class's tests).
 */
class ServerRule : ExternalResource() {
    /**
     * Set in before(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var server: ReplacementServer

    public override fun before() {
        server = ReplacementServer().start()
        System.setProperty("api.base.url", server.baseUrl)
        System.setProperty("realtime.host", server.server.hostName)
        System.setProperty("realtime.port", server.server.port.toString())
    }

    public override fun after() {
        server.stop()
        // Cleared so that a later class without the rule does not pick up the address of a stopped
        // server.
        listOf("api.base.url", "realtime.host", "realtime.port").forEach { System.clearProperty(it) }
    }

    /** An operator call (see ReplacementServer.operator): a form post, or a GET when [form] is empty. */
    fun operator(path: String, vararg form: Pair<String, String>): String {
        val url = server.server.url("/operator/$path")
        // With no form fields the call is a plain GET; otherwise the pairs are sent as an
        // application/x-www-form-urlencoded POST.
        val request = if (form.isEmpty()) Request.Builder().url(url) else
            Request.Builder().url(url).post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build())
        // Runs synchronously on the test's thread with a fresh client, and use closes the
        // response. The body is returned whatever the status, and a missing body throws.
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** The last code the server "emailed" to [email]. */
    fun emailedCode(email: String): String = server.lastEmailedCode.getValue(email)

    /** The app's repository on the app's own stack, as a fresh AppComponent builds it. */
    fun repository(context: Context): AppRepository =
        AppComponent(ApplicationContextModule(context)).repository.get()
}

/** Every value a repository flow emits, e.g. [Loading2, Success2(data)]. */
fun <T> Flow<ApiResult<T>>.results(): List<ApiResult<T>> = runBlocking { toList() }

/** The last value a repository flow emits. */
fun <T> Flow<ApiResult<T>>.last(): ApiResult<T> = results().last()

/** The data of a repository flow that succeeds (fails the test with the error otherwise). */
fun <T> Flow<ApiResult<T>>.data(): T = when (val r = last()) {
    is ApiResult.Success -> r.data
    is ApiResult.Error -> throw AssertionError("error: " + r.error.message)
    is ApiResult.ConnectionError -> throw AssertionError("connection error: " + r.message)
    else -> throw AssertionError(r.toString())
}
