package receive.sms.verification

import server.ReplacementServer

/**
 * Test helper: the replacement server from stubs/server for a test class, started before the app
 * is created (call [start] from `@BeforeClass`, [stop] from `@AfterClass`), so that the app's
 * settings `api.base.url`, `realtime.host` and `realtime.port` point at it from the start.
 */
object AppServer {
    lateinit var server: ReplacementServer

    @JvmStatic
    fun start(): ReplacementServer {
        server = ReplacementServer().start()
        System.setProperty("api.base.url", server.baseUrl)
        System.setProperty("realtime.host", server.server.hostName)
        System.setProperty("realtime.port", server.server.port.toString())
        return server
    }

    @JvmStatic
    fun stop() {
        server.stop()
        listOf("api.base.url", "realtime.host", "realtime.port").forEach { System.clearProperty(it) }
    }
}
