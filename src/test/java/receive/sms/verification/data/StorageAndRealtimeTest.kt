/*
 * Covers the two local stores and the realtime channel. The Room checks write and read on a
 * background executor, while LazySmsDatabase is called directly from the test thread. For the
 * realtime check, a Pusher client connects to the host and port given by system properties and the
 * test waits for the subscription to succeed. Only then does it have the server publish a version,
 * so the event cannot go out before anyone is listening.
 */
package receive.sms.verification.data

import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.core.LazySmsDatabase
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import receive.sms.verification.MyApplication
import receive.sms.verification.data.datasource.database.AppDatabase
import receive.sms.verification.data.datasource.database.entity.NumberDatabaseEntity
import testutil.ServerRule

/** The local stores (Room "app_db", LazySmsDatabase) and the realtime version channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class StorageAndRealtimeTest {
    @get:Rule val server = ServerRule()

    @Test
    fun roomAndLazySmsDatabaseStoreRows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val db = Room.databaseBuilder(activity, AppDatabase::class.java, "app_db").fallbackToDestructiveMigration().build()
        // Room rejects queries on the main thread by default, so the insert and the read run on
        // one worker thread and get() waits for them.
        val rows = Executors.newSingleThreadExecutor().submit<List<NumberDatabaseEntity>> {
            db.getAppDao().insert(NumberDatabaseEntity(null, "12025550101", "us"))
            db.getAppDao().getAll()
        }.get()
        // Passing a null id lets Room assign one, so the first row comes back with id 1.
        assertEquals(listOf(NumberDatabaseEntity(1, "12025550101", "us")), rows)
        val lazy = LazySmsDatabase(activity)
        lazy.saveNumber(101)
        assertEquals(listOf(101), lazy.getNumberIds())
    }

    @Test
    fun publishedVersionReachesAppVersionSubscribers() {
        // A plain ws connection to the host and port passed as system properties; if the port is
        // unset, getInteger returns null and !! stops the test at once.
        val options = PusherOptions().setHost(System.getProperty("realtime.host"))
            .setWsPort(Integer.getInteger("realtime.port")!!).setUseTLS(false)
        val pusher = Pusher("app-key", options)
        // Each queue holds one callback result; the test thread blocks on it for at most 10 s.
        val events = ArrayBlockingQueue<String>(1)
        val subscribed = ArrayBlockingQueue<Boolean>(1)
        pusher.subscribe("app.version", object : com.pusher.client.channel.ChannelEventListener {
            override fun onSubscriptionSucceeded(channelName: String) { subscribed.add(true) }
            override fun onEvent(event: com.pusher.client.channel.PusherEvent) { events.add(event.data) }
        }, "new.version")
        pusher.connect()
        // poll returns null after 10 s, so !! fails the test if the subscription never succeeded.
        subscribed.poll(10, TimeUnit.SECONDS)!!
        server.operator("version", "name" to "2.0")
        // On timeout poll returns null, which fails the equality check.
        assertEquals("""{"id":2,"name":"2.0"}""", events.poll(10, TimeUnit.SECONDS))
        pusher.disconnect()
    }
}
