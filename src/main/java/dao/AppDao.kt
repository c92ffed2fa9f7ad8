/*
 * Room interface for the numbers table, with one insert and one read of every row.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import receive.sms.verification.data.datasource.database.entity.NumberDatabaseEntity

/**
 * The app database's access object; AppDatabase_Impl hands out its AppDaoImpl.
 */
@Dao
interface AppDao {
    /** Stores a number and returns its new row id. */
    @Insert
    fun insert(number: NumberDatabaseEntity): Long

    /**
     * Without ORDER BY, SQLite gives no fixed row order.
     */
    @Query("SELECT * FROM numbers")
    fun getAll(): List<NumberDatabaseEntity>
}
