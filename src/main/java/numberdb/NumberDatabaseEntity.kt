package numberdb

/**
 * Holds an id, a number and a flag, all kept as strings.
 */
data class NumberDatabaseEntity(
    val id: String,
    val number: String,
    val flag: String
)
