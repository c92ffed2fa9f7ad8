/*
 * Room insertion adapter: createQuery supplies the SQL, and bind fills its placeholders from one
 * entity for each insert.
 */
package receive.sms.verification.data.datasource.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import receive.sms.verification.data.datasource.database.entity.NumberDatabaseEntity

/**
 * The insert statement of the `numbers` table (the schema's table 1), as Room's generated code
 * binds it: a null id lets SQLite assign one.
 */
class NumberInsertAdapter(database: RoomDatabase, val table: Int) :
    EntityInsertionAdapter<NumberDatabaseEntity>(database) {

    /**
     * With OR ABORT, a constraint conflict such as a duplicate id fails the insert with an
     * exception and undoes only this statement.
     */
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `numbers` (`id`,`number`,`flag`) VALUES (?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: NumberDatabaseEntity) {
        val id = entity.id
        // Placeholder indexes start at 1 and follow the column list.
        if (id == null) statement.bindNull(1) else statement.bindLong(1, id.toLong())
        statement.bindString(2, entity.number)
        statement.bindString(3, entity.flag)
    }
}
