/*
 * Builds the app's object graph by hand: each Provider field wraps a ComponentProvider id in
 * DoubleCheck, so the object behind it is created on the first get() and then reused.
 * ComponentProvider.get() maps the id to a when branch, and each branch pulls what it needs
 * through the component's other providers. Asking for the repository therefore builds the API
 * service, Retrofit, the OkHttp client, the token store, the shared preferences, the Room
 * database, its DAO and the local cache. inject() is the entry point that hands the Pusher and a
 * worker factory to MyApplication.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import androidx.room.Room
import androidx.room.RoomDatabase
import cache.LocalCache
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import dao.AppDao
import interceptor.RequestInterceptor
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.network.RemoteApi
import app.network.AuthInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.data.datasource.database.AppDatabase
import receive.sms.verification.data.repository.AppRepository
import app.storage.TokenStore

class AppComponent(val appModule: ApplicationContextModule) : ComponentBase() {

    /**
     * The ids are only keys into the when in ComponentProvider.get() and do not follow field
     * order. A field whose id has no branch would throw AssertionError on its first get().
     */
    val pusher: Provider<Pusher> = DoubleCheck.provider(ComponentProvider(this, 0))
    val sharedPreferences: Provider<SharedPreferences> = DoubleCheck.provider(ComponentProvider(this, 6))
    val tokenStore: Provider<TokenStore> = DoubleCheck.provider(ComponentProvider(this, 5))
    val okHttpClient: Provider<OkHttpClient> = DoubleCheck.provider(ComponentProvider(this, 4))
    val retrofit: Provider<Retrofit> = DoubleCheck.provider(ComponentProvider(this, 3))
    val apiService: Provider<RemoteApi> = DoubleCheck.provider(ComponentProvider(this, 2))
    val appDatabase: Provider<AppDatabase> = DoubleCheck.provider(ComponentProvider(this, 8))
    val databaseDao: Provider<AppDao> = DoubleCheck.provider(ComponentProvider(this, 7))
    val localCache: Provider<LocalCache> = DoubleCheck.provider(ComponentProvider(this, 9))
    val repository: Provider<AppRepository> = DoubleCheck.provider(ComponentProvider(this, 1))

    override val emptyFlags: Set<Boolean>
        get() = ImmutableSet.of()

    override fun subcomponentBuilder(): SubcomponentBuilder = SubcomponentBuilder(this)

    override fun inject(application: MyApplication) {
        application.workerFactory = androidx.hilt.work.HiltWorkerFactory(ImmutableMap.of())
        // This get() is the Pusher's first use, so its options are read from the system properties
        // at this moment.
        application.pusher = pusher.`get`()
    }

    /**
     * Each branch casts its result to T unchecked, so an id paired with the wrong field type
     * surfaces only as a ClassCastException where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    class ComponentProvider<T>(
        val component: AppComponent,
        val providerId: Int
    ) : Provider<T> {
        override fun `get`(): T {
            when(providerId) {
                // Host and ws port are settings (system properties realtime.host, realtime.port)
                // defaulting to the code's values; another host is a local replacement speaking
                // plain ws. The code names no app key, so a placeholder one is sent.
                0 -> {
                    // With realtime.host unset, useTLS is true and the default host is used over
                    // wss on 443. With it set, TLS is off, and Integer.getInteger gives the
                    // realtime.port value, or 80 when it is missing or not a number.
                    val host: String? = System.getProperty("realtime.host")
                    val config = PusherOptions()
                    config.setHost(host ?: "ws-eu.pusher.com")
                    config.setWsPort(Integer.getInteger("realtime.port", 80))
                    config.setWssPort(443)
                    config.setUseTLS(host == null)
                    return Pusher("app-key", config) as T
                }
                1 -> {
                    // These get() calls run in this order, so the first one builds the whole
                    // network chain (Retrofit, OkHttp client, token store, preferences) before the
                    // database is opened.
                    val apiService = component.apiService.`get`()
                    val databaseDao = component.databaseDao.`get`()
                    val appDatabase = component.appDatabase.`get`()
                    val tokenStore = component.tokenStore.`get`()
                    val localCache = component.localCache.`get`()
                    return (AppRepository(apiService, databaseDao, appDatabase, tokenStore, localCache)
                            ) as T
                }
                2 -> {
                    val retrofit = component.retrofit.`get`()
                    // Retrofit.create returns a proxy implementing RemoteApi whose calls go
                    // through the Retrofit built in branch 3.
                    return (retrofit.create(RemoteApi::class.java)) as T
                }
                3 -> {
                    val okHttpClient = component.okHttpClient.`get`()
                    val builder = Retrofit.Builder()
                    // The trailing slash matters: without it, relative paths would replace "v1"
                    // instead of resolving under it. The setting api.base.url (a system property)
                    // points it at another server.
                    builder.baseUrl(System.getProperty("api.base.url", "https://dev.api-host.example/api/v1/"))
                    builder.client(okHttpClient)
                    // Retrofit tries converter factories in the order they were added, so scalars
                    // handles String and primitive bodies and Gson takes every other type.
                    val converterFactory = ScalarsConverterFactory.create()
                    builder.addConverterFactory(converterFactory)
                    val gson = Gson()
                    val gsonConverter = GsonConverterFactory.create(gson)
                    builder.addConverterFactory(gsonConverter)
                    return (builder.build()) as T
                }
                4 -> {
                    val tokenStore = component.tokenStore.`get`()
                    val builder = OkHttpClient().newBuilder()
                    // All three timeouts are 120 seconds, so a stalled call can hang up to two
                    // minutes per phase before failing.
                    builder.connectTimeout(120L, TimeUnit.SECONDS)
                    builder.readTimeout(120L, TimeUnit.SECONDS)
                    builder.writeTimeout(120L, TimeUnit.SECONDS)
                    // BODY level logs whole request and response bodies (passwords, tokens), so
                    // only a debuggable build logs them.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    // For example, a debuggable build has FLAG_DEBUGGABLE set, the AND is nonzero,
                    // and the level is BODY; a release build gets NONE.
                    val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    val level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                    val logging = HttpLoggingInterceptor().apply { this.level = level }
                    // Application interceptors run in the order added, so the logger sees each
                    // request before RequestInterceptor and AuthInterceptor change it.
                    builder.addInterceptor(logging)
                    builder.addInterceptor(RequestInterceptor())
                    val interceptor = AuthInterceptor()
                    // AuthInterceptor gets the same singleton TokenStore that the repository and
                    // the local cache use, so all three share one token state.
                    interceptor.prefs = tokenStore
                    builder.addInterceptor(interceptor)
                    return (builder.build())  as T
                }
                5 -> {
                    val sharedPreferences = component.sharedPreferences.`get`()
                    return (TokenStore(sharedPreferences)) as T
                }
                6 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    // checkNotNullFromProvides throws a NullPointerException if the context is
                    // null rather than letting a null flow on.
                    Preconditions.checkNotNullFromProvides(context)
                    // The preferences file name comes from a string resource, and MODE_PRIVATE
                    // keeps the file readable only by this app.
                    return (context.getSharedPreferences(
                        context.getString(R.string.preference_file_key), Context.MODE_PRIVATE
                    )) as T
                }
                7 -> {
                    val appDatabase = component.appDatabase.`get`()
                    // The DAO is taken from the singleton database, so the repository's DAO and
                    // database refer to one Room instance.
                    val appDao = appDatabase.getAppDao()
                    Preconditions.checkNotNullFromProvides(appDao)
                    return appDao as T
                }
                8 -> {
                    val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
                    Preconditions.checkNotNullFromProvides(application)
                    val builder: RoomDatabase.Builder<AppDatabase> = Room.databaseBuilder(
                        application,
                        AppDatabase::class.java, "app_db"
                    )
                    // When the schema version changes with no migration supplied, Room drops and
                    // recreates the tables, and the data stored in them is lost.
                    builder.fallbackToDestructiveMigration()
                    return (builder.build()) as T
                }
                9 -> {
                    val tokenStore = component.tokenStore.`get`()
                    val databaseDao = component.databaseDao.`get`()
                    return (LocalCache(tokenStore, databaseDao)) as T
                }
            }
            // This is reached only for an id with no branch above, and the id is carried in the
            // error.
            throw AssertionError(providerId)
        }
    }
}
