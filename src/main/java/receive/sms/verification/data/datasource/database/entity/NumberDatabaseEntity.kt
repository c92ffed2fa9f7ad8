package receive.sms.verification.data.datasource.database.entity

/**
 * A row of the `numbers` table: an id Room assigns (null until stored), a number and a flag.
 */
data class NumberDatabaseEntity(
    val id: Int?,
    val number: String,
    val flag: String
)
