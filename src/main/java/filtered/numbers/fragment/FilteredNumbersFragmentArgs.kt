/*
 * Reads the required non-null string argument "filter" from a navigation bundle into an immutable
 * holder.
 */
package filtered.numbers.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class FilteredNumbersFragmentArgs(
    val filter: String
) : NavArgs {
    companion object {
        @Suppress("UNUSED", "unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilteredNumbersFragmentArgs {
            // The class loader is set before reading so that any custom types in the bundle can be
            // unmarshalled.
            bundle.classLoader = FilteredNumbersFragmentArgs::class.java.classLoader
            val __filter : String?
            if (bundle.containsKey("filter")) {
                __filter = bundle.getString("filter")
                if (__filter == null) {
                    throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
            }
            return FilteredNumbersFragmentArgs(__filter)
        }
    }
}
