/*
 * Keeps one lazily created shared instance that answers several unrelated interfaces: name lookup
 * through InetAddress, a logger factory that always returns the no-op logger, a Gson object
 * constructor, and an empty compose-view callback. getInstance reads and rewrites the companion's
 * sequence counter, and the arithmetic on it decides whether the instance is returned or a
 * NullPointerException is thrown. unwrapValue and toWrapper are static helpers that do not touch
 * that state.
 */
package com.solretix.crypto

import android.view.View
import com.google.gson.internal.ObjectConstructor
import composeview.ComposeViewListener
import failures.ResultFailures
import net.HostLookup
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger
import results.FailedState
import wrapper.ItemWrapper
import wrapper.WrappedItem
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.TreeMap

open class HostResolver : ObjectConstructor<Any>, ILoggerFactory, HostLookup, ComposeViewListener {
    companion object {
        @JvmField var instance: HostResolver? = null
        /**
         * Starts at 1, and getInstance changes it only when it creates the instance.
         */
        @JvmField var sequence: Int = 1

        @JvmStatic
        fun checkState() {
            val current = sequence
            val next = ((current or 109) shl 1) - (current xor 109)
            val bucket = next % 128
            if (next % 2 != 0) {
                val failure = 18 / 0
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): HostResolver {
            val current = sequence
            val low = current and 89
            val high = current or 89
            // mixed equals sequence + 89. With the starting value 1 it is 90, which is even, so
            // the singleton branch runs. An odd value goes straight to the NullPointerException.
            val mixed = ((low or high) shl 1) - (high xor low)
            val bucket = mixed % 128
            if (mixed % 2 == 0) {
                if (instance == null) {
                    instance = HostResolver()
                    val masked = bucket and 45
                    // next equals bucket + 45, so a bucket of 90 gives 135, and sequence becomes
                    // 7.
                    val next = masked + (bucket xor 45 or masked)
                    sequence = next % 128
                    val nextParity = next % 2
                }
                val result = instance
                val updated = sequence
                val flipped = updated xor 81
                val shifted = (updated and 81) shl 1
                // check equals sequence + 81. For 7 that is 88, which is even, so the instance is
                // returned, and later calls return it the same way while sequence stays 7.
                val check = ((flipped or shifted) shl 1) - (shifted xor flipped)
                val checkBucket = check % 128
                if (check % 2 == 0) {
                    return result!!
                }
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun unwrapValue(value: Any?): Any? {
            return if (value is FailedState) ResultFailures.create(value.cause) else value
        }

        @JvmStatic
        fun toWrapper(receiver: WrappedItem): ItemWrapper {
            return ItemWrapper(receiver)
        }

    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val addresses: Array<InetAddress> = InetAddress.getAllByName(hostname)
            return addresses.toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }

    override fun onComposeView(composeView: View, first: Int, second: Int) {
    }

    override fun getLogger(name: String): Logger {
        return NOPLogger.NOP_LOGGER
    }

    override fun construct(): Any {
        // Each call returns a new, empty TreeMap with natural ordering, so keys put into it must
        // be mutually comparable.
        return TreeMap<Any, Any>()
    }
}
