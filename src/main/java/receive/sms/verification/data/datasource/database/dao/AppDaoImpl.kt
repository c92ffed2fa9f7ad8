/*
 * Hand-written Room-style DAO: insert wraps the insert adapter in a transaction, and getAll runs a
 * pooled query and maps each cursor row to an entity by column position.
 */
package receive.sms.verification.data.datasource.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import receive.sms.verification.data.datasource.database.entity.NumberDatabaseEntity

/**
 * [dao.AppDao] as Room's generated code implements it, on the database's own connection.
 */
class AppDaoImpl(
    private val database: RoomDatabase,
    private val insertNumber: NumberInsertAdapter
) : dao.AppDao {

    override fun insert(number: NumberDatabaseEntity): Long {
        database.assertNotSuspendingTransaction()
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
        // finally rolls the insert back.
        database.beginTransaction()
        try {
            val id = insertNumber.insertAndReturnId(number)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    override fun getAll(): List<NumberDatabaseEntity> {
        // The query object comes from Room's pool and is released in finally, after the cursor is
        // closed.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM numbers", 0)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            val list = ArrayList<NumberDatabaseEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns are read by position, so SELECT * must yield id, number, flag in that
                // order; a NULL id column becomes a null id.
                list.add(
                    NumberDatabaseEntity(
                        if (cursor.isNull(0)) null else cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2)
                    )
                )
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }
}
