/*
 * Groups helpers behind a lazily created singleton: eight-limb array copy and XOR, packing of
 * float bits into a Long, animation and navigation specs whose defaults are chosen by bit masks, a
 * bit matrix derived from a polynomial over a binary field, and host-name handling. For hosts,
 * toCanonicalHost sends any name containing ':' through parseIPv6 and reformats the bytes it gets
 * back. Every other name goes through IDNA conversion and a character check. Only getInstance
 * reads and writes the index and state counters, and it creates the cache together with the
 * instance.
 */
package com.solretix.crypto

import algebra.BinaryField
import algebra.BinaryMatrix
import algebra.FieldPolynomial
import android.graphics.Rect
import android.text.TextUtils
import androidx.compose.animation.core.RepeatMode
import animation.DurationSpec
import animation.EasingCurve
import animation.EasingDefaults
import animation.FrameSpec
import animation.RepeatSpec
import animation.SpringAnimSpec
import animation.TweenAnimSpec
import buffer.TextBuffer
import fieldmath.FieldMath
import geometry.Bounds
import graphics.ClipShape
import navigation.NavigationOptions
import navigation.NavigationOptionsBuilder
import ui.UiModifier
import util.HexDigits
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale

class NetworkUtils {
    companion object {
        @JvmField var instance: NetworkUtils? = null
        @JvmField var cache: UtilsCache? = null
        @JvmField var index: Int = 0
        @JvmField var state: Int = 1

        @JvmStatic
        @Synchronized
        fun getInstance(): NetworkUtils {
            // index starts at 0, so the first call sets state to 111.
            val step = index + 111
            state = step % 128
            val stepParity = step % 2

            if (instance == null) {
                instance = NetworkUtils()
                cache = UtilsCache()
                val current = state
                // This adds one to state, so 111 becomes an index of 112.
                val next = (current and 1) + (current or 1)
                index = next % 128
                val nextParity = next % 2
            }

            val result = instance
            val currentIndex = index
            val flipped = currentIndex xor 35
            val shifted = ((currentIndex and 35) or flipped) shl 1
            val negated = -flipped
            // sum equals index + 35, so after the first creation state becomes 147 % 128 = 19.
            val sum = ((shifted or negated) shl 1) - (shifted xor negated)
            state = sum % 128
            val sumParity = sum % 2
            return result!!
        }

        @JvmStatic
        fun xor(a:LongArray, b:LongArray, z:LongArray) {
            // Each index is read before it is written, so z may be the same array as a or b. All
            // three arrays need at least eight elements.
            z[0] = a[0] xor b[0]
            z[1] = a[1] xor b[1]
            z[2] = a[2] xor b[2]
            z[3] = a[3] xor b[3]
            z[4] = a[4] xor b[4]
            z[5] = a[5] xor b[5]
            z[6] = a[6] xor b[6]
            z[7] = a[7] xor b[7]
        }

                @JvmStatic
                fun boxInt(i:Int):Integer {
                    return Integer(i)
                }


                @JvmStatic
                fun applyShape(modifier:UiModifier, shape:ClipShape):UiModifier {
                    return androidx.appcompat.widget.n_2.p(modifier, 0F, shape, true, 2047)
                }

                @JvmStatic
                fun applyDefaultShape(modifier:UiModifier):UiModifier {
                    // Same call as applyShape, except that the shape is null and the last argument
                    // is 4095 instead of 2047.
                    return androidx.appcompat.widget.n_2.p(modifier, 0F, (null as ClipShape?), true, 4095)
                }

                @JvmStatic
                fun copy(a:LongArray, z:LongArray) {
                    // Only the first eight limbs are copied; any further elements of z keep their
                    // values.
                    z[0] = a[0]
                    z[1] = a[1]
                    z[2] = a[2]
                    z[3] = a[3]
                    z[4] = a[4]
                    z[5] = a[5]
                    z[6] = a[6]
                    z[7] = a[7]
                }

        /**
         * Builds a (t*degree) by 2^degree bit matrix from a polynomial g of degree t. Column c
         * holds field elements combined from c^r / g(c), and each element is expanded into degree
         * bits, most significant bit first.
         */
        @JvmStatic
        fun buildMatrix(field:BinaryField, polynomial:FieldPolynomial):BinaryMatrix {
            val degree:Int = field.degree
            val n:Int = 1 shl degree
            val coefficients:IntArray = polynomial.coefficients
            // A zero top coefficient sets t to -1, and the Array allocations below then throw
            // NegativeArraySizeException.
            var t:Int = coefficients.size - 1
            if (coefficients[t] == 0) {
                t = -1
            }
            val A:Array<IntArray> = Array(t) { IntArray(n) }
            val G:Array<IntArray> = Array(t) { IntArray(n) }

            for (i in 0 until n) {
                // Horner's rule evaluates g at field element i, starting from the leading
                // coefficient. For t = 2 it computes (g2*i xor g1)*i xor g0.
                var d:Int = polynomial.coefficients[polynomial.degree]
                var j:Int = polynomial.degree - 1
                while (j >= 0) {
                    d = FieldMath.multiply(d, i, polynomial.field.polynomial) xor polynomial.coefficients[j]
                    j--
                }
                // Row 0 stores 1/g(i), which is meaningful only when g has no root among the n
                // field elements.
                G[0][i] = field.inverse(d)
            }

            val fieldPolynomial:Int = field.polynomial
            for (row in 1 until t) {
                for (col in 0 until n) {
                    // Each row is the previous row multiplied by the column's element, so G[r][c]
                    // = c^r / g(c).
                    G[row][col] = FieldMath.multiply(G[row - 1][col], col, fieldPolynomial)
                }
            }

            for (row in 0 until t) {
                for (col in 0 until n) {
                    for (k in 0..row) {
                        // Row r sums G[k][c] * g_(t+k-r) for k = 0..r using XOR, which is field
                        // addition. Row 0 is g_t*G[0], and row 1 is g_(t-1)*G[0] + g_t*G[1].
                        A[row][col] = FieldMath.multiply(G[k][col], polynomial.coefficient(t + k - row), fieldPolynomial) xor A[row][col]
                    }
                }
            }

            // expand the field elements into a binary matrix, one bit per row
            val columnBits:Int = n + 31
            // columnBits >>> 5 rounds the column count up to whole 32-bit words: n = 16 needs one
            // word, and n = 64 needs two.
            val B:Array<IntArray> = Array(t * degree) { IntArray(columnBits ushr 5) }
            for (col in 0 until n) {
                val word:Int = col ushr 5
                val bit:Int = 1 shl (col and 31)
                for (k in 0 until t) {
                    val element:Int = A[k][col]
                    for (l in 0 until degree) {
                        if (((element ushr l) and 1) != 0) {
                            // Bit l of element k lands in row k*degree + (degree-1-l). With degree
                            // 4, bit 0 goes to row 3 and bit 3 goes to row 0 of that element's
                            // block.
                            B[(k + 1) * degree - l - 1][word] = B[(k + 1) * degree - l - 1][word] xor bit
                        }
                    }
                }
            }

            val result:BinaryMatrix = BinaryMatrix()
            val firstRow:IntArray = B[0]
            if (firstRow.size != columnBits shr 5) {
                throw ArithmeticException("Int array does not match given number of columns.")
            }
            result.numColumns = n
            result.numRows = B.size
            result.length = firstRow.size
            val rest:Int = n and 31
            // Clears the unused high bits of the last word. Because n is a power of two, rest is 0
            // for degree 5 and up, and the mask keeps every bit. Degree 4 gives n = 16 and a mask
            // of 0xFFFF.
            val mask:Int = if (rest == 0) -1 else (1 shl rest) - 1
            for (row in 0 until result.numRows) {
                B[row][result.length - 1] = B[row][result.length - 1] and mask
            }
            result.matrix = B

            return result
        }

        /**
         * Decodes host[pos, limit) into 16 address bytes and returns null for any malformed form.
         * Each hex group fills two bytes at pieceIndex, and '::' reserves one zero group and marks
         * where the tail starts. A dotted IPv4 suffix replaces the group read just before it.
         */
        @JvmStatic
        fun parseIPv6(host:String, pos:Int, limit:Int):InetAddress? {
            var pos = pos
            val address = ByteArray(16)

            var pieceIndex = 0
            var compress = -1
            var groupOffset = -1

            loop@ while (pos < limit) {
                if (pieceIndex == address.size) {
                    return null // Too many groups.
                }

                // Read a delimiter.
                if (pos + 2 <= limit && host.startsWith("::", pos)) {
                    // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                    if (compress != -1) {
                        return null // Multiple "::" delimiters.
                    }
                    pos += 2
                    pieceIndex += 2
                    // compress points past the reserved zero group, and the bytes written after it
                    // form the tail that is moved to the end below. For '::1', compress is 2 and
                    // the group '1' lands in bytes 2 and 3.
                    compress = pieceIndex
                    if (pos == limit) break
                } else if (pieceIndex != 0) {
                    // Group separator ":" delimiter.
                    if (host.startsWith(":", pos)) {
                        pos++
                    } else if (host.startsWith(".", pos)) { // An IPv4 address.
                        // Decode the dotted suffix into the last four bytes, starting at the previous group.
                        val addressOffset = pieceIndex - 2
                        var b = addressOffset
                        var i = groupOffset
                        while (i < limit) {
                            if (b == address.size) {
                                return null // Too many groups.
                            }
                            if (b != addressOffset) {
                                if (host[i] != '.') {
                                    return null // Wrong delimiter.
                                }
                                i++
                            }
                            var value = 0
                            val groupStart = i
                            while (i < limit) {
                                val c = host[i]
                                if (c < '0' || c > '9') break
                                if (value == 0 && groupStart != i) {
                                    return null // Reject unnecessary leading '0's.
                                }
                                value = value * 10 + (c - '0')
                                if (value > 255) {
                                    return null // Value out of range.
                                }
                                i++
                            }
                            if (i - groupStart == 0) {
                                return null // No digits.
                            }
                            address[b++] = value.toByte()
                        }
                        if (b != pieceIndex + 2) {
                            return null // Too few groups.
                        }
                        pieceIndex += 2
                        break@loop
                    } else { // Wrong delimiter character.
                        return null
                    }
                }

                // Read a group, one to four hex digits.
                groupOffset = pos
                var groupValue = 0
                while (pos < limit) {
                    val hexDigit = HexDigits.parseHexDigit(host[pos])
                    if (hexDigit == -1) break
                    // With more than four digits the value can shift past 16 bits, but such a
                    // group is rejected by the length check below before its value is stored.
                    groupValue = (groupValue shl 4) + hexDigit
                    pos++
                }
                val groupLength = pos - groupOffset
                if (groupLength == 0 || groupLength > 4) {
                    return null // Group is the wrong size.
                }

                // We've successfully read a group. Assign its value to our byte array.
                address[pieceIndex++] = ((groupValue ushr 8) and 0xff).toByte()
                address[pieceIndex++] = (groupValue and 0xff).toByte()
            }

            if (pieceIndex != address.size) {
                if (compress == -1) {
                    return null // Address didn't have compression or enough groups.
                }

                // Shift the piece to the end of the byte array.
                val length = pieceIndex - compress
                // For '::1', length is 2: bytes 2 and 3 move to 14 and 15, and bytes 2 through 13
                // are zeroed. This leaves fifteen zero bytes followed by a 1.
                System.arraycopy(address, compress, address, address.size - length, length)
                Arrays.fill(address, compress, compress + (address.size - pieceIndex), 0.toByte())
            }

            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun equalObjects(obj1:Any?, obj2:Any?):Boolean = obj1 === obj2 || obj1 != null && obj1.equals(obj2)

        /**
         * Only 5 and 6 have names; every other value throws IllegalArgumentException.
         */
        @JvmStatic
        fun getCategoryName(i:Int):String = when (i) {
            5 -> "qTESLA-p-I"
            6 -> "qTESLA-p-III"
            else -> throw IllegalArgumentException(androidx.fragment.app.m_2.f("unknown security category: ", i))
        }

        /**
         * The double is narrowed to float first, so any precision beyond float is lost before
         * packing. The upper word always carries 1 shl 32.
         */
        @JvmStatic
        fun packDouble(d:Double):Long = packFloatBits(4294967296L, (d.toFloat()))

        /**
         * packInt(1) gives 0x13F800000, which is bit 32 plus the float bits of 1.0.
         */
        @JvmStatic
        fun packInt(i:Int):Long = packFloatBits(4294967296L, (i.toFloat()))

        @JvmStatic
        fun <T> withRestartMode(value:DurationSpec<T>):RepeatSpec<T> = RepeatSpec(value, RepeatMode.Restart)

        /**
         * Tests bits 32 through 39. Results of packInt and packDouble have bit 32 set, so for them
         * this returns false.
         */
        @JvmStatic
        fun isZeroInRange(x:Long):Boolean = (x and 0xff00000000L) == 0L

        @JvmStatic
        fun joinScopes(scopes:Collection<*>?):String? {
            if (scopes == null) {
                return null
            }

            // The LinkedHashSet drops repeated scopes but keeps first-seen order, so [a, b, a]
            // joins to 'a b'.
            val scopesSet = LinkedHashSet<String?>()
            for (scope in (scopes as Collection<String?>)) {
                androidx.appcompat.widget.n_2.h("individual scopes cannot be null or empty", !TextUtils.isEmpty(scope))
                scopesSet.add(scope)
            }

            // An empty collection yields null rather than an empty string.
            return if (scopesSet.isEmpty()) {
                null
            } else TextUtils.join(" ",
                    (scopesSet))
        }

        @JvmStatic
        fun <T> buildInit(init:(FrameSpec.Config<T>) -> Unit):FrameSpec<T> {
            val config = FrameSpec.Config<T>()
            init.invoke(config)
            return FrameSpec(config)
        }

        @JvmStatic
        fun buildOptions(optionsBuilder:(NavigationOptionsBuilder) -> Unit):NavigationOptions {
            val builder = NavigationOptionsBuilder()
            optionsBuilder.invoke(builder)
            val animations = builder.animBuilder
            // The two false arguments are the same for every caller. Only the single-top value,
            // the pop-up values and the four animations come from the builder.
            return NavigationOptions(
                builder.singleTop,
                false,
                builder.popUpToId,
                false,
                builder.popUpToInclusive,
                animations.enterAnim,
                animations.exitAnim,
                animations.popEnterAnim,
                animations.popExitAnim)
        }

        /**
         * Masking with 0xFFFFFFFF stops a negative float's bits from sign-extending. For -1.0f,
         * whose bits are 0xBF800000, sign extension would otherwise fill the upper word with ones
         * and override bits2.
         */
        @JvmStatic
        fun packFloatBits(bits2:Long, bits:Float):Long = bits2 or (java.lang.Float.floatToIntBits(bits).toLong() and 4294967295L)

        @JvmStatic
        fun <T> createWithDefaults(visibilityThreshold:T?, mask:Int):SpringAnimSpec<T> {
            // Each mask bit picks a fixed value: bit 1 sets the ratio to 1.0, bit 2 sets stiffness
            // to 1500, and bit 4 drops the threshold to null. A cleared bit leaves 0.0, 0.0 and
            // the given threshold instead. Mask 7 gives (1.0, 1500, null).
            val ratio = if ((mask and 1) != 0) 1.0F else 0.0F
            val stiffness = if ((mask and 2) != 0) 1500.0F else 0.0F
            val threshold = if ((mask and 4) != 0) null else visibilityThreshold
            return SpringAnimSpec(ratio, stiffness, threshold)
        }

                @JvmStatic
                fun toRect(r:Bounds):Rect {
                    return Rect(r.left.toInt(), r.top.toInt(), r.right.toInt(), r.bottom.toInt())
                }

                /**
                 * Returns a lowercase ASCII host name or the text form of an IP address, or null
                 * when the input cannot be either. Any input containing ':' is treated as IPv6,
                 * with or without surrounding brackets.
                 */
                @JvmStatic
                fun toCanonicalHost(host:String):String? {
                    if (host.contains(":")) {
                        val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                            parseIPv6(
                                host,
                                1,
                                host.length - 1)
                        } else {
                            parseIPv6(
                                host,
                                0,
                                host.length)
                        })
                        if (inetAddress == null) {
                            return null
                        }
                        val address = inetAddress.address
                        if (address.size == 16) {
                            // Find the longest run of zero groups to collapse into "::".
                            var longestRunOffset = -1
                            var longestRunLength = 0
                            var i = 0
                            while (i < address.size) {
                                var currentRunOffset = i
                                while (currentRunOffset < 16 && address[currentRunOffset].toInt() == 0 && address[currentRunOffset + 1].toInt() == 0) {
                                    currentRunOffset += 2
                                }
                                val currentRunLength = currentRunOffset - i
                                // Only runs of at least two zero groups (four bytes) qualify, and
                                // the strict comparison keeps the earliest of equally long runs.
                                if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                                    longestRunOffset = i
                                    longestRunLength = currentRunLength
                                }
                                // Skips past the run and the nonzero group that ended it, which
                                // keeps i on a group boundary.
                                i = currentRunOffset + 2
                            }

                            val out = TextBuffer()
                            var j = 0
                            while (j < address.size) {
                                if (j == longestRunOffset) {
                                    // Every later group is written with a leading ':', so this
                                    // single ':' plus that prefix forms '::'. A run that reaches
                                    // the end has no later group, so a second ':' is written. For
                                    // ::1, j jumps from 0 to 14, and the output is '::' followed
                                    // by the last group.
                                    out.writeByte(58) // ':'
                                    j += longestRunLength
                                    if (j == 16) out.writeByte(58)
                                    continue
                                }
                                if (j > 0) out.writeByte(58)
                                val group = (address[j].toInt() and 0xff) shl 8 or (address[j + 1].toInt() and 0xff)
                                out.writeHexadecimal(group)
                                j += 2
                            }

                            return out.readText()
                        }
                        if (address.size != 4) {
                            throw AssertionError("Invalid IPv6 address: '$host'")
                        }
                        // A 4-byte result comes from an IPv4-mapped input and is returned in
                        // dotted form.
                        return inetAddress.hostAddress
                    }
                    try {
                        // IDN.toASCII converts Unicode labels to ASCII and throws
                        // IllegalArgumentException for invalid labels. Locale.US keeps the
                        // lowercasing independent of the device locale.
                        val asciiHost = IDN.toASCII(host).lowercase(Locale.US)

                        if (asciiHost.isEmpty()) {
                            return null
                        }
                        // Reject control characters and characters that are invalid in hostnames.
                        for (ch in asciiHost) {
                            if (ch <= '\u001f' || ch >= '\u007f' || " #%/:?@[\\]".indexOf(ch) != -1) {
                                return null
                            }
                        }
                        return asciiHost
                    } catch (e: IllegalArgumentException) {
                        return null
                    }
                }

                @JvmStatic
                fun <T> createSpec(durationMillis: Int, delayMillis: Int, easing: EasingCurve?, mask: Int): TweenAnimSpec<T> {
                    var duration = durationMillis
                    var delay = delayMillis
                    var curve = easing
                    // Each mask bit replaces an argument: bit 1 forces 300 for the duration, bit 2
                    // forces a zero delay, and bit 4 uses the default easing.
                    if ((mask and 1) != 0) {
                        duration = 300
                    }
                    if ((mask and 2) != 0) {
                        delay = 0
                    }
                    if ((mask and 4) != 0) {
                        curve = EasingDefaults.defaultEasing
                    }
                    // A null easing works only when bit 4 supplies the default; otherwise the !!
                    // throws NullPointerException.
                    return TweenAnimSpec(duration, delay, curve!!)
                }

                /**
                 * Maps indexes 0, 1 and 2 to 1, 2 and 3; any other index falls through to 1.
                 */
                @JvmStatic
                fun findOneBasedIndex(index:Int):Int {
                    val values = intArrayOf(1, 2, 3)
                    for (value in values) {
                        val ordinal = value - 1
                        if (value == 0) {
                            throw NullPointerException()
                        }
                        if (ordinal == index) {
                            return value
                        }
                    }
                    return 1
                }

    }
}
