/*
 * Compares createdAt with the arguments swapped, which reverses its natural order; equal times
 * compare as 0.
 */
package sorting

import app.response.PrivateNumberData

/**
 * Orders bought private numbers newest first by their creation time, e.g. a number bought today
 * comes before one bought yesterday.
 */
class PrivateNumberComparator : Comparator<PrivateNumberData> {
    override fun compare(o1: PrivateNumberData, o2: PrivateNumberData): Int =
        o2.createdAt.compareTo(o1.createdAt)
}
