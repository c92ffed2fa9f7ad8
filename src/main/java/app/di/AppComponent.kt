package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import cache.LocalCache
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import dao.AppDao
import interceptor.RequestInterceptor
import ls.z_2
import network.ApiService
import app.network.AuthInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.data.datasource.database.AppDatabase
import receive.sms.verification.data.repository.AppRepository
import app.storage.TokenStore

/**
 * Each field wraps a ComponentProvider whose id selects the branch of get that builds that
 * dependency.
 */
class AppComponent(val appModule: zj.a_2) : ComponentBase() {

    val self = this

    /**
     * Providers read other fields only inside get, so get must not run before construction ends,
     * while later fields are still null.
     */
    val pusherOptions: wk.a_2<ej.a_2> = ck.c_2.b(ComponentProvider(this, 0))
    val sharedPreferences: wk.a_2<SharedPreferences> = ck.c_2.b(ComponentProvider(this, 6))
    val appPreferencesSource: wk.a_2<TokenStore> = ck.c_2.b(ComponentProvider(this, 5))
    val okHttpClient: wk.a_2<qm.t_2> = ck.c_2.b(ComponentProvider(this, 4))
    val retrofit: wk.a_2<z_2> = ck.c_2.b(ComponentProvider(this, 3))
    val apiService: wk.a_2<ApiService> = ck.c_2.b(ComponentProvider(this, 2))
    val appDatabase: wk.a_2<AppDatabase> = ck.c_2.b(ComponentProvider(this, 8))
    val databaseDao: wk.a_2<AppDao> = ck.c_2.b(ComponentProvider(this, 7))
    val mapperHelper: wk.a_2<LocalCache> = ck.c_2.b(ComponentProvider(this, 9))
    val repository: wk.a_2<AppRepository> = ck.c_2.b(ComponentProvider(this, 1))

    override val emptyFlags: Set<Boolean>
        get() = ImmutableSet.of()

    override fun subcomponentBuilder(): SubcomponentBuilder = SubcomponentBuilder(self)

    override fun inject(application: MyApplication) {
        application.workerFactory = o3.a_2(ImmutableMap.of())
        application.pusher = pusherOptions.`get`()
    }

    @Suppress("UNCHECKED_CAST")
    class ComponentProvider<T>(
        val component: AppComponent,
        val providerId: Int
    ) : wk.a_2<T> {
        override fun `get`(): T {
            when(providerId) {
                // Host and ports are fixed here; no settings are read for the socket connection.
                0 -> {
                    val config = ej.b_2()
                    config.a = "ws-eu.pusher.com"
                    config.b = 80
                    config.c = 443
                    return ej.a_2(config) as T
                }
                1 -> {
                    val apiService = component.apiService.`get`()
                    val databaseDao = component.databaseDao.`get`()
                    val appDatabase = component.appDatabase.`get`()
                    val appPreferencesSource = component.appPreferencesSource.`get`()
                    val mapperHelper = component.mapperHelper.`get`()
                    return (AppRepository(apiService, databaseDao, appDatabase, appPreferencesSource, mapperHelper)
                            ) as T
                }
                2 -> {
                    val retrofit = component.retrofit.`get`()
                    return (retrofit.b(ApiService::class.java)) as T
                }
                3 -> {
                    val okHttpClient = component.okHttpClient.`get`()
                    val builder = z_2.b_2()
                    // The trailing slash matters: without it, relative paths would replace "v1"
                    // instead of resolving under it.
                    builder.a("https://dev.api-host.example/api/v1/")
                    builder.b = okHttpClient
                    val converterFactory = ns.k_2()
                    // Converters are added in this order, so this factory sits ahead of the Gson
                    // converter in the list.
                    builder.d.add(converterFactory)
                    val gson = Gson()
                    val gsonConverter = ms.a_2(gson)
                    builder.d.add(gsonConverter)
                    return (builder.b()) as T
                }
                4 -> {
                    val appPreferencesSource = component.appPreferencesSource.`get`()
                    val builder = qm.t_2().c()
                    // All three timeouts are 120 seconds.
                    builder.b(120L, TimeUnit.SECONDS)
                    builder.c(120L, TimeUnit.SECONDS)
                    builder.A = rm.c_2.b(120L, TimeUnit.SECONDS)
                    val level = HttpLoggingInterceptor.Level.BODY
                    // BODY level logs whole request and response bodies.
                    val logging = HttpLoggingInterceptor(0).apply { this.level = level }
                    builder.a(logging)
                    builder.a(RequestInterceptor())
                    val interceptor = AuthInterceptor()
                    // prefs is assigned before the interceptor is registered, so it is in place
                    // before any request goes through it.
                    interceptor.prefs = appPreferencesSource
                    builder.a(interceptor)
                    return (qm.t_2(builder))  as T
                }
                5 -> {
                    val sharedPreferences = component.sharedPreferences.`get`()
                    return (TokenStore(sharedPreferences)) as T
                }
                6 -> {
                    val context = component.appModule.a
                    // The context from appModule is checked before it is used to open the
                    // preferences file.
                    kotlin.jvm.internal.h_2.p(context)
                    return (context.getSharedPreferences(
                        context.getString(R.string.preference_file_key), Context.MODE_PRIVATE
                    )) as T
                }
                7 -> {
                    val appDatabase = component.appDatabase.`get`()
                    val appDao = appDatabase.getAppDao()
                    kotlin.jvm.internal.h_2.p(appDao)
                    return appDao as T
                }
                8 -> {
                    val application = aa.b_2.n(component.appModule.a)
                    kotlin.jvm.internal.h_2.p(application)
                    // Renaming "app_db" opens a different database file and leaves existing stored
                    // data behind.
                    val builder: RoomDatabase.Builder<AppDatabase> = Room.databaseBuilder(
                        application,
                        AppDatabase::class.java, "app_db"
                    )
                    builder.l = false
                    builder.m = true
                    return (builder.b()) as T
                }
                9 -> {
                    val appPreferencesSource = component.appPreferencesSource.`get`()
                    val databaseDao = component.databaseDao.`get`()
                    return (LocalCache(appPreferencesSource, databaseDao)) as T
                }
            }
            // Any id without a branch above is a wiring error and fails at once.
            throw AssertionError(providerId)
        }
    }
}
