package receive.sms.verification.data.datasource.database.entity

/**
 * A row of the `users` table: an id Room assigns (null until stored) and a name.
 */
data class UserDatabaseEntity(
    val id: Int?,
    val name: String
)
