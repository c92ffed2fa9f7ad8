package testutil

import android.content.Context
import androidx.room.Room
import app.core.Result2
import app.network.AuthInterceptor
import app.network.RemoteApi
import app.storage.TokenStore
import cache.LocalCache
import com.google.gson.Gson
import interceptor.RequestInterceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.rules.ExternalResource
import receive.sms.verification.R
import receive.sms.verification.data.datasource.database.AppDatabase
import receive.sms.verification.data.repository.AppRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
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
    lateinit var server: ReplacementServer

    public override fun before() {
        server = ReplacementServer().start()
        System.setProperty("api.base.url", server.baseUrl)
        System.setProperty("realtime.host", server.server.hostName)
        System.setProperty("realtime.port", server.server.port.toString())
    }

    public override fun after() {
        server.stop()
        listOf("api.base.url", "realtime.host", "realtime.port").forEach { System.clearProperty(it) }
    }

    /** An operator call (see ReplacementServer.operator): a form post, or a GET when [form] is empty. */
    fun operator(path: String, vararg form: Pair<String, String>): String {
        val url = server.server.url("/operator/$path")
        val request = if (form.isEmpty()) Request.Builder().url(url) else
            Request.Builder().url(url).post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build())
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** The last code the server "emailed" to [email]. */
    fun emailedCode(email: String): String = server.lastEmailedCode.getValue(email)

    /**
     * The app's repository on the app's own stack, built as AppComponent's providers 1-9 build it
     * (OkHttp with RequestInterceptor and AuthInterceptor, Retrofit on `api.base.url` with the
     * scalars then Gson converters, TokenStore on the app's preferences file, Room "app_db").
     */
    fun repository(context: Context): AppRepository {
        val tokens = TokenStore(context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE))
        val client = OkHttpClient.Builder().addInterceptor(RequestInterceptor())
            .addInterceptor(AuthInterceptor().apply { prefs = tokens }).build()
        val api = Retrofit.Builder().baseUrl(System.getProperty("api.base.url")!!).client(client)
            .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(Gson()))
            .build().create(RemoteApi::class.java)
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "app_db").fallbackToDestructiveMigration().build()
        return AppRepository(api, db.getAppDao(), db, tokens, LocalCache(tokens, db.getAppDao()))
    }
}

/** Every value a repository flow emits, e.g. [Loading2, Success2(data)]. */
fun <T> Flow<Result2<T>>.results(): List<Result2<T>> = runBlocking { toList() }

/** The last value a repository flow emits. */
fun <T> Flow<Result2<T>>.last(): Result2<T> = results().last()

/** The data of a repository flow that succeeds (fails the test with the error otherwise). */
fun <T> Flow<Result2<T>>.data(): T = when (val r = last()) {
    is Result2.Success -> r.data
    is Result2.Error -> throw AssertionError("error: " + r.error.message)
    is Result2.ConnectionError -> throw AssertionError("connection error: " + r.message)
    else -> throw AssertionError(r.toString())
}
