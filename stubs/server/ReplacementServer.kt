package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.io.File
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the app's backend and its realtime (Pusher) service, which can't be had here.
 *
 * It answers every call of app.network.RemoteApi under `/api/v1/` from in-memory state loaded from
 * a small JSON file (default stubs/server/state.json), and speaks just enough of the Pusher
 * protocol on `/app/{key}` for a client to subscribe to channel `app.version`. Operators feed it
 * with form posts under `/operator/` (see [operator]). Start it with
 * `java ... server.ReplacementServer [port] [state.json]`; the app reaches it through the system
 * properties `api.base.url` (`http://<host>:<port>/api/v1/`) and `realtime.host`.
 */
class ReplacementServer(stateFile: File = File(System.getProperty("server.state", "stubs/server/state.json"))) : Dispatcher() {
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val state: State = gson.fromJson(stateFile.readText(), State::class.java)
    private val tokens = HashMap<String, Int>()
    private val codes = HashMap<String, String>()
    private val pendingRegistrations = HashMap<String, Map<String, String>>()
    private val redeemed = HashSet<String>()
    private val unlocked = HashSet<String>()
    private val orders = ArrayList<Order>()
    private val payments = LinkedHashMap<String, Payment>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val lock = Any()
    val server = MockWebServer().also { it.dispatcher = this }

    /** The last code "emailed" to each address, as the operator call reads it. */
    val lastEmailedCode: Map<String, String> get() = codes

    fun start(port: Int = 0): ReplacementServer = apply { server.start(port) }
    fun stop() = server.shutdown()

    /** e.g. `http://localhost:8080/api/v1/`, the value for `api.base.url`. */
    val baseUrl: String get() = server.url("/api/v1/").toString()

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(lock) {
        val url = request.requestUrl!!
        val path = url.encodedPath
        return try {
            when {
                path.startsWith("/app/") -> MockResponse().withWebSocketUpgrade(Realtime())
                path.startsWith("/operator/") -> operator(request.method!!, path.removePrefix("/operator/"), form(request) + query(request))
                path.startsWith("/api/v1/") -> api(request, path.removePrefix("/api/v1/"), form(request) + query(request))
                else -> fail(404, "Not found.")
            }
        } catch (e: Reply) {
            e.response
        }
    }

    // ---- the app's calls ----

    private fun api(request: RecordedRequest, path: String, p: Map<String, String>): MockResponse {
        val user = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }?.let { id -> state.users.first { it.id == id } }
        val route = request.method + " " + path
        val seg = path.split("/")
        return when {
            route == "GET countries" -> ok(state.countries)
            route == "GET numbers" -> ok(numbers(user, p["filter"]))
            route.matches(Regex("GET numbers/[^/]+/messages")) -> ok(state.messages[digits(seg[1])] ?: emptyList<Any>())
            route.matches(Regex("POST numbers/\\d+/unlock")) -> unlock(need(user), seg[1].toInt())
            route == "GET notifications" -> ok(state.notifications)
            route == "GET version" -> ok(state.version)
            route == "POST user/me" -> ok(need(user).view())
            route == "POST user/gift" -> gift(need(user))
            route == "POST user/balance" -> need(user).let { it.balance += p.num("amount"); message("Balance added.") }
            route == "POST redeem" -> redeem(p.req("code"), "user:${need(user).id}") { need(user).coins += it }
            route == "POST redeem/guest" -> redeem(p.req("code"), "device:${p.req("device_id")}") {}
            route == "GET private/countries" -> ok(state.private_countries)
            route == "GET private/services" -> ok(state.services[key(p.req("country"))] ?: emptyList<Any>())
            route == "GET private/operators" -> ok(state.operators[key(p.req("country")) + "/" + p.req("product")] ?: emptyList<Any>())
            route == "POST private/orders" -> buy(need(user), p)
            route == "GET private/orders" -> ok(mapOf("message" to "Orders", "data" to need(user).let { owner -> orders.filter { it.userId == owner.id } }.map { it.view() }))
            route.matches(Regex("GET private/orders/\\d+/sms")) -> order(user, seg[2]).let {
                ok(mapOf("message" to it.status, "data" to it.sms?.let { sms -> mapOf("message" to sms) }))
            }
            route.matches(Regex("POST private/orders/\\d+/cancel")) -> order(user, seg[2]).let {
                if (it.status != "PENDING") fail(400, "The order is ${it.status.lowercase()}.")
                it.status = "CANCELED"
                val owner = need(user)
                owner.balance += it.price
                ok(mapOf("message" to "Order canceled, ${money(it.price)} refunded.", "data" to mapOf("balance" to money(owner.balance))))
            }
            route.matches(Regex("POST private/orders/\\d+/finish")) -> order(user, seg[2]).let { it.status = "FINISHED"; message("Order finished.") }
            route.matches(Regex("POST private/orders/\\d+/ban")) -> order(user, seg[2]).let { it.status = "BANNED"; message("Number banned.") }
            route == "POST payments/crypto" -> need(user).let { owner ->
                val pay = Payment((payments.size + 5_000_001).toString(), p.req("price_amount"), p["pay_currency"] ?: "btc", owner.id)
                payments[pay.id] = pay
                ok(pay.reply(owner))
            }
            route.matches(Regex("GET payments/crypto/[^/]+")) -> (payments[seg[2]] ?: fail(404, "No such payment.")).let { ok(it.reply(need(user))) }
            route == "POST payments/stripe" -> need(user).let {
                val id = UUID.randomUUID().toString().take(8)
                ok(mapOf("payment_intent" to "pi_${id}_secret_$id", "ephemeral_key" to "ek_test_$id", "customer" to "cus_${it.id}", "publishable_key" to "pk_test_replacement"))
            }
            route == "POST payments/paypal" -> need(user).let { ok(mapOf("order_id" to "PAYPAL-" + UUID.randomUUID().toString().take(8).uppercase())) }
            route == "POST auth/login" -> state.users.firstOrNull { it.email == p["email"] && it.password == p["password"] }
                ?.let { signIn(it, p, "Logged in successfully.") } ?: fail(401, "These credentials do not match our records.")
            route == "POST auth/social" -> social(p)
            route == "POST auth/register/validate" -> validate(p)
            route == "POST auth/register" -> register(p)
            route == "POST auth/password/forgot" -> {
                if (state.users.none { it.email == p["email"] }) fail(422, "The given data was invalid.", mapOf("email" to listOf("We can't find a user with that email address.")))
                sendCode(p.req("email")); message("We have emailed your password reset code.")
            }
            route == "POST auth/password/verify" -> { checkCode(p); message("Code verified.") }
            route == "POST auth/password/reset" -> {
                checkCode(p)
                state.users.first { it.email == p["email"] }.password = p.req("password")
                codes.remove(p["email"]); message("Your password has been reset.")
            }
            else -> fail(404, "Not found.")
        }
    }

    private fun numbers(user: User?, filter: String?) = state.numbers
        .filter { filter == null || (filter == "premium" && it.coins > 0) || (filter == "recent" && it.is_new) }
        .map { n ->
            val country = state.countries.firstOrNull { it.id == n.country_id }
            linkedMapOf("id" to n.id, "country_id" to n.country_id, "original_id" to n.original_id, "number" to n.number,
                "number_formatted" to n.number_formatted, "is_online" to n.is_online, "coins" to n.coins,
                "is_unlocked" to (n.coins == 0 || (user != null && "${user.id}/${n.original_id}" in unlocked)), "is_new" to n.is_new,
                "active_since" to n.active_since, "messages_count" to (state.messages[n.number]?.size ?: 0), "country" to country)
        }

    private fun unlock(user: User, originalId: Int): MockResponse {
        val number = state.numbers.firstOrNull { it.original_id == originalId } ?: fail(404, "No such number.")
        if ("${user.id}/$originalId" in unlocked) return message("Number already unlocked.")
        if (user.coins < number.coins) fail(400, "You don't have enough coins.")
        unlocked.add("${user.id}/$originalId")
        user.coins -= number.coins
        return message("Number unlocked.")
    }

    private fun gift(user: User): MockResponse {
        if (user.claimedOn == today()) fail(400, "You have already claimed today's gift.")
        user.claimedOn = today(); user.coins += state.gift_coins
        return ok(mapOf("message" to "You got ${state.gift_coins} coins.", "data" to mapOf("coins" to state.gift_coins)))
    }

    private fun redeem(code: String, who: String, credit: (Int) -> Unit): MockResponse {
        val coins = state.redeem_codes[code.uppercase()] ?: fail(400, "Invalid redeem code.")
        if (!redeemed.add("$who/${code.uppercase()}")) fail(400, "This code has already been used.")
        credit(coins)
        return ok(mapOf("message" to "You got $coins coins.", "data" to mapOf("coins" to coins)))
    }

    private fun buy(user: User, p: Map<String, String>): MockResponse {
        val operator = state.operators[key(p.req("country")) + "/" + p.req("product")]?.firstOrNull { it.operator_id == p["operator"] }
            ?: return ok(mapOf("message" to "No numbers available for this operator.", "data" to null))
        val price = operator.info.cost.toDouble()
        if (user.balance < price) return ok(mapOf("message" to "Insufficient balance.", "data" to null))
        if (operator.info.count <= 0) return ok(mapOf("message" to "No numbers available for this operator.", "data" to null))
        operator.info.count -= 1
        user.balance -= price
        val order = Order(orders.size + 100_001L, user.id, "1202555" + (1000 + orders.size), p.req("country"), p.req("product"), operator.operator_id, price)
        orders.add(order)
        return ok(mapOf("message" to "Number purchased.", "data" to order.view() + mapOf("user_remaining_balance" to money(user.balance), "expires_in" to "20 minutes", "five_sime_price" to price)))
    }

    private fun social(p: Map<String, String>): MockResponse {
        val type = p.req("provider_type"); val key = p.req("provider_key")
        val user = state.users.firstOrNull { it.providerKey == "$type:$key" }
            ?: User(state.users.maxOf { it.id } + 1, "", "", "", "", 0, 0.0, type).also { it.providerKey = "$type:$key"; state.users.add(it) }
        return signIn(user, p, "Logged in successfully.")
    }

    private fun validate(p: Map<String, String>): MockResponse {
        val email = p.req("email")
        if (state.users.any { it.email == email }) fail(422, "The given data was invalid.", mapOf("email" to listOf("The email has already been taken.")))
        pendingRegistrations[email] = p
        sendCode(email)
        return message("We have emailed a verification code to $email.")
    }

    private fun register(p: Map<String, String>): MockResponse {
        val email = p.req("email")
        if (codes[email] == null || codes[email] != (p["verification_code"] ?: p["code"])) fail(400, "The verification code is invalid.")
        val form = (pendingRegistrations.remove(email) ?: emptyMap()) + p
        codes.remove(email)
        val user = User(state.users.maxOf { it.id } + 1, form["full_name"] ?: form["name"] ?: "", email, form["password"] ?: "",
            form["phone_number"] ?: form["phone"] ?: "", 0, 0.0, "email")
        state.users.add(user)
        return signIn(user, p, "Your account has been created.")
    }

    /** Issues a token; a guest's coins sent along are added to the account. */
    private fun signIn(user: User, p: Map<String, String>, text: String): MockResponse {
        user.coins += p["coins"]?.toIntOrNull() ?: 0
        val token = UUID.randomUUID().toString()
        tokens[token] = user.id
        return ok(mapOf("message" to text, "access_token" to token, "token_type" to "Bearer", "user" to user.view()))
    }

    private fun sendCode(email: String) {
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        codes[email] = code
        println("[replacement server] emailed code $code to $email")
    }

    private fun checkCode(p: Map<String, String>) {
        if (codes[p.req("email")] != p["code"]) fail(400, "The code is invalid.")
    }

    private fun order(user: User?, id: String): Order {
        val owner = need(user)
        return orders.firstOrNull { it.id.toString() == id && it.userId == owner.id } ?: fail(404, "No such order.")
    }

    // ---- operator calls ----

    /**
     * Form posts a person uses to feed the server:
     * - `POST /operator/sms` number=12025550101 text=... [originator=...]: an SMS to a free number;
     *   or order_id=100001 code=1234 text=...: the SMS of a private order;
     * - `POST /operator/payment` payment_id=5000001 status=finished: a crypto payment's status;
     * - `POST /operator/version` name=2.0: publishes a new version (event `new.version` on `app.version`);
     * - `POST /operator/redeem` code=GIFT5 coins=5: adds a redeem code;
     * - `GET /operator/email?email=...`: the last code emailed to that address.
     */
    private fun operator(method: String, path: String, p: Map<String, String>): MockResponse = when ("$method $path") {
        "POST sms" -> {
            val orderId = p["order_id"]
            if (orderId != null) {
                val order = orders.firstOrNull { it.id.toString() == orderId } ?: fail(404, "No such order.")
                order.sms = mapOf("code" to (p["code"] ?: ""), "text" to (p["text"] ?: p["code"] ?: "")); order.status = "RECEIVED"
            } else {
                val list = state.messages.getOrPut(digits(p.req("number"))) { ArrayList() }
                list.add(0, Sms(list.size + 1, p.req("text"), stamp(Date()), p["originator"] ?: "Unknown"))
            }
            message("SMS delivered.")
        }
        "POST payment" -> (payments[p.req("payment_id")] ?: fail(404, "No such payment.")).let { it.status = p.req("status"); message("Payment ${it.id} is ${it.status}.") }
        "POST version" -> {
            state.version = Version(state.version.id + 1, p.req("name"))
            val event = gson.toJson(mapOf("event" to "new.version", "channel" to "app.version", "data" to gson.toJson(state.version)))
            // Every open socket gets the event, subscribed or not; Pusher delivers a channel's
            // events only to clients subscribed to it.
            sockets.forEach { it.send(event) }
            message("Version ${state.version.name} published to ${sockets.size} client(s).")
        }
        "POST redeem" -> { state.redeem_codes[p.req("code").uppercase()] = p.req("coins").toInt(); message("Code added.") }
        "GET email" -> ok(mapOf("email" to p.req("email"), "code" to (codes[p.req("email")] ?: fail(404, "No code was emailed to ${p["email"]}."))))
        else -> fail(404, "Not found.")
    }

    // ---- Pusher protocol, channel app.version ----

    private inner class Realtime : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets.add(webSocket)
            webSocket.send(gson.toJson(mapOf("event" to "pusher:connection_established",
                "data" to gson.toJson(mapOf("socket_id" to "${sockets.size}.${System.nanoTime() % 100000}", "activity_timeout" to 120)))))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = gson.fromJson(text, JsonObject::class.java)
            // Other events, pusher:unsubscribe among them, get no answer and change nothing,
            // unlike Pusher, which ends that channel's deliveries on unsubscribe.
            when (message.get("event")?.asString) {
                "pusher:ping" -> webSocket.send("""{"event":"pusher:pong","data":"{}"}""")
                "pusher:subscribe" -> {
                    val data = message.get("data").let { if (it.isJsonPrimitive) gson.fromJson(it.asString, JsonObject::class.java) else it.asJsonObject }
                    // Any channel name succeeds with no auth check, while Pusher requires an auth
                    // signature to join private and presence channels.
                    webSocket.send(gson.toJson(mapOf("event" to "pusher_internal:subscription_succeeded",
                        "channel" to data.get("channel").asString, "data" to "{}")))
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sockets.remove(webSocket); webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(webSocket) }
    }

    // ---- helpers ----

    private class Reply(val response: MockResponse) : RuntimeException()

    private fun ok(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
    private fun message(text: String) = ok(mapOf("message" to text))
    private fun fail(code: Int, text: String, errors: Map<String, List<String>>? = null): Nothing =
        throw Reply(ok(mapOf("code" to code, "message" to text, "errors" to errors)).setResponseCode(code))
    private fun need(user: User?): User = user ?: fail(401, "Unauthenticated.")
    private fun key(country: String) = state.private_countries.firstOrNull { it.name.equals(country, true) }?.country_id ?: country
    private fun Map<String, String>.req(name: String) = this[name] ?: fail(422, "The given data was invalid.", mapOf(name to listOf("The $name field is required.")))
    private fun Map<String, String>.num(name: String) = req(name).replace(",", "").toDoubleOrNull() ?: fail(422, "The given data was invalid.", mapOf(name to listOf("The $name must be a number.")))

    private fun form(request: RecordedRequest): Map<String, String> =
        if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) parse(request.body.clone().readUtf8()) else emptyMap()
    private fun query(request: RecordedRequest) = parse(request.requestUrl!!.encodedQuery ?: "")
    private fun parse(text: String) = text.split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** A number as the state keys it: its digits, e.g. "+1 202-555-0101" gives "12025550101". */
    private fun digits(number: String) = URLDecoder.decode(number, "UTF-8").filter { it.isDigit() }

    // ---- state ----

    class State(
        var version: Version, val gift_coins: Int, val countries: List<Country>, val numbers: List<FreeNumber>,
        val messages: MutableMap<String, MutableList<Sms>>, val notifications: List<Any>, val private_countries: List<PrivateCountry>,
        val services: Map<String, List<Any>>, val operators: Map<String, List<Operator>>, val redeem_codes: MutableMap<String, Int>,
        val users: MutableList<User>
    )
    class Version(val id: Int, val name: String)
    class Country(val id: Int, val originalId: Int, val name: String, val image: String)
    class FreeNumber(val id: Int, val country_id: Int, val original_id: Int, val number: String, val number_formatted: String,
                     val is_online: Boolean, val coins: Int, val is_new: Boolean, val active_since: String)
    class Sms(val id: Int, val text: String, val time: String, val originator: String)
    class PrivateCountry(val country_id: String, val name: String, val code: String, val search_key: String)
    class Operator(val operator_id: String, val name: String, val info: OperatorInfo)
    class OperatorInfo(val cost: String, var count: Int, val rate: Double?)
    class User(val id: Int, var fullName: String, var email: String, var password: String, var phoneNumber: String,
               var coins: Int, var balance: Double, var loginType: String) {
        var claimedOn: String? = null
        var providerKey: String? = null
        fun view() = mapOf("id" to id, "originalId" to id, "loginType" to loginType, "fullName" to fullName, "phoneNumber" to phoneNumber,
            "email" to email, "coins" to coins, "isClaimed" to (claimedOn == today()), "balance" to balance)
    }

    class Order(val id: Long, val userId: Int, val number: String, val country: String, val product: String, val operator: String, val price: Double) {
        var status = "PENDING"
        var sms: Map<String, String>? = null
        val created = Date()
        fun view(): Map<String, Any?> = mapOf("id" to id, "order_id" to id, "number" to number, "user_id" to userId, "operator" to operator,
            "country" to country, "product" to product, "status" to status, "price" to money(price), "five_sim_price" to money(price),
            "created_time" to stamp(created), "created_at" to iso(created), "updated_at" to iso(created),
            "expires" to iso(Date(created.time + 20 * 60_000)))
    }

    class Payment(val id: String, val amount: String, val currency: String, val userId: Int) {
        var status = "waiting"
        val created = Date()
        fun reply(user: User) = mapOf("message" to "Payment $status", "data" to mapOf("response" to mapOf(
            "payment_id" to id, "payment_status" to status, "pay_address" to "bc1qreplacement${id}", "price_amount" to amount,
            "price_currency" to "usd", "pay_amount" to amount.toDouble(), "pay_currency" to currency, "order_description" to "Coins Purchase",
            "created_at" to iso(created), "expiration_estimate_date" to iso(Date(created.time + 20 * 60_000))), "user" to user.view()))
    }

    companion object {
        fun money(value: Double) = String.format(Locale.US, "%,.2f", value)
        fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        fun stamp(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date)
        fun iso(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

        /** `server.ReplacementServer [port (default 8080)] [state file]`: serves until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ReplacementServer(File(args.getOrNull(1) ?: System.getProperty("server.state", "stubs/server/state.json")))
                .start(args.getOrNull(0)?.toInt() ?: 8080)
            println("Replacement server: -Dapi.base.url=${server.baseUrl} -Drealtime.host=${server.server.hostName} -Drealtime.port=${server.server.port}")
            Thread.currentThread().join()
        }
    }
}
