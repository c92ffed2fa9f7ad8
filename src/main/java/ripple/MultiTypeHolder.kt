/*
 * Holds two untyped slots, source and payload, whose meaning depends on the constructor used. They
 * can be lookup maps, a name-to-handler table, a request or bridge object with a string or map, or
 * a byte array with a nested z72. Most methods cast the slots to the one shape they expect.
 * Calling a method on an instance built for another role therefore fails with a
 * ClassCastException.
 */
package ripple

import android.os.RemoteException
import a9.j_2
import androidx.compose.material.ripple.a_2
import ripple.g_2
import la.e_2
import w8.i1_2
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import com.google.android.gms.internal.ads.ff0
import com.google.android.gms.internal.ads.hs0
import com.google.android.gms.internal.ads.ia0
import com.google.android.gms.internal.ads.m82
import com.google.android.gms.internal.ads.my1
import com.google.android.gms.internal.ads.ng1
import com.google.android.gms.internal.ads.o52
import com.google.android.gms.internal.ads.o80
import com.google.android.gms.internal.ads.s80
import com.google.android.gms.internal.ads.vk2
import com.google.android.gms.internal.ads.z72
import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.d0_2
import com.google.android.gms.internal.measurement.e0
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.internal.measurement.zzbl

class MultiTypeHolder : z72, my1, ia0, ng1 {
    val kind: Int
    val source: Any?
    var payload: Any?

    constructor(i: Int) {
        kind = i
        // 2 pairs a concurrent map with a counter starting at 0. 9 builds a name-to-handler table
        // with an f0_2 fallback. Any other value pairs two insertion-ordered maps in the shape
        // remove expects.
        when (i) {
            2 -> {
                this.source = ConcurrentHashMap<Any?, Any?>()
                this.payload = AtomicInteger(0)
            }
            9 -> {
                this.source = HashMap<Any?, Any?>()
                this.payload = f0_2()
                // A later handler replaces an earlier one for the same key, so for a shared name
                // the last one in this list wins.
                indexEntries(v_2())
                indexEntries(x_2())
                indexEntries(y_2())
                indexEntries(b0_2())
                indexEntries(d0_2())
                indexEntries(e0())
                indexEntries(g0_2())
            }
            else -> {
                this.source = LinkedHashMap<Any?, Any?>()
                this.payload = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * kind becomes 8, the holder goes into source, and payload stays null.
     */
    constructor(resultHolder: e_2) : this(8, resultHolder, null)

    constructor(serviceConnection: i1_2) {
        this.kind = 1
        this.payload = serviceConnection
        // If c() throws RemoteException, the exception goes to j_2.e and source stays null, so
        // toString then returns "null".
        this.source = try {
            serviceConnection.c()
        } catch (e: RemoteException) {
            j_2.e("", e)
            null
        }
    }

    constructor(
        i: Int,
        first: Any?,
        second: Any?,
    ) {
        this.kind = i
        this.source = first
        this.payload = second
    }

    /**
     * Same as the constructor above with payload given first; the two three-argument forms differ
     * only in parameter order.
     */
    constructor(
        second: Any?,
        first: Any?,
        i: Int,
    ) {
        this.kind = i
        this.source = first
        this.payload = second
    }

    /**
     * Passes source and obj, both as optional strings, together with the request's own fields
     * through request.g.b, then hands the result to request.h.a.
     */
    override fun a(obj: Any?) {
        val request = payload as ff0
        val str = source as String?
        request.h.a(request.g.b(request.e, request.f, false, str, obj as String?, request.b()))
    }

    // Drops the host of the given indication from both lookup maps.
    fun remove(indicationInstance: a_2) {
        // If the indication has no host, only its entry in source is removed and payload is left
        // as it was.
        val host = (source as Map<Any?, Any?>)[indicationInstance] as g_2?
        if (host != null) {
            (payload as MutableMap<Any?, Any?>).remove(host)
        }
        (source as MutableMap<Any?, Any?>).remove(indicationInstance)
    }

    // Calls the handler registered under the expression's name, or the default one.
    fun evaluate(scope: x3_2?, expression: p_2): p_2 {
        // This runs on scope before anything else, even when the expression comes back unchanged.
        v4_2.c(scope)
        if (expression is q_2) {
            val args = expression.b
            val handlers = source as Map<Any, w_2>
            val name = expression.a
            // A name registered by indexEntries goes to its own handler; any other name falls back
            // to the f0_2 in payload. Either way, the handler receives the name, scope and args.
            return (if (handlers.containsKey(name)) handlers[name]!! else payload as f0_2).a(name, scope, args)
        }
        return expression
    }

    override fun d_5(o: Any?) {
        o as vk2
    }

    fun indexEntries(handler: w_2) {
        // Each entry's zzb() text becomes a key for this handler.
        for (entry in handler.a as ArrayList<zzbl>) {
            val key = entry.zzb().toString()
            (source as MutableMap<Any, w_2>).put(key, handler)
        }
    }

    /**
     * Same call as a, with null in place of obj.
     */
    override fun i(th: Throwable?) {
        val request = payload as ff0
        request.h.a(request.g.b(request.e, request.f, false, source as String?, null, request.b()))
    }

    override fun k(url: String?, i: Int, description: String?, isMainFrame: Boolean) {
        val bridge = payload as hs0
        val map = source as Map<Any, Any?>
        // Sends a two-entry map: messageType "htmlLoaded" and the id read from source's map, which
        // is null if the map has no id.
        bridge.b.b(HashMap<String, String?>().apply {
            put("messageType", "htmlLoaded")
            put("id", map["id"] as String?)
        })
    }

    override fun toString(): String {
        when (kind) {
            1 -> return (source as String?).toString()
            else -> return super.toString()
        }
    }
    /**
     * Wraps the payload bytes in o52 and builds an o80 from that stream, the byte count and the
     * result of source's own zza_3.
     */
    override fun zza_3(): m82 {
        val w = s80.w
        val inner = (source as z72).zza_3()
        val bytes = payload as ByteArray
        val stream = o52(bytes)
        return o80(stream, bytes.size, inner)
    }
}
