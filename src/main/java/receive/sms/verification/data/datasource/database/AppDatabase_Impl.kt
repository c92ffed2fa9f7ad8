/*
 * Implements the app's SQLite schema at version 4 with two tables, users and numbers, and supplies
 * the DAO that works on them. The open helper built in createOpenHelper creates the tables on
 * first open. On later opens it checks that each table's columns still match the expected layout.
 * On every open it records the connection and starts the invalidation tracker before the
 * registered callbacks run. getAppDao hands out one shared DAO, and clearAllTables empties both
 * tables in one transaction off the main thread.
 */
package receive.sms.verification.data.datasource.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import dao.AppDao
import receive.sms.verification.data.datasource.database.dao.AppDaoImpl
import receive.sms.verification.data.datasource.database.dao.NumberInsertAdapter

class AppDatabase_Impl : AppDatabase() {

    /**
     * Volatile so that a DAO published inside the lock is seen by threads that read it without
     * locking.
     */
    @Volatile
    @JvmField
    var dao: AppDaoImpl? = null

    /**
     * Once the first call has built the DAO, every later call returns that same instance for the
     * life of this database object.
     */
    override fun getAppDao(): AppDao {
            // Fast path: once a DAO exists, no lock is taken.
            dao?.let { return it }
            synchronized(this) {
                // Checked again under the lock so two racing callers cannot each create and
                // publish a DAO.
                if (dao == null) {
                    dao = AppDaoImpl(this, NumberInsertAdapter(this, 1))
                }
                return dao!!
            }
        }

    override fun clearAllTables() {
        // Fails when called on the main thread, because the deletes, the checkpoint and VACUUM
        // below all block until they finish.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // Both deletes share one transaction, so if either fails, endTransaction in the
            // finally block rolls back and leaves both tables unchanged.
            super.beginTransaction()
            db.execSQL("DELETE FROM `users`")
            // DELETE keeps the AUTOINCREMENT counters, so rows inserted later get ids above the
            // highest id ever used instead of starting again from 1.
            db.execSQL("DELETE FROM `numbers`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // Runs even when the deletes failed; the full checkpoint writes pending WAL pages into
            // the main database file before VACUUM rebuilds it.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 4 given to the delegate is the schema version, and the first hash string must equal
        // the one written into room_master_table below, or opening the database fails.
        val openHelper = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(4) {
                override fun createAllTables(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL)")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `numbers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `number` TEXT NOT NULL, `flag` TEXT NOT NULL)")
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // Keeps the schema identity in the fixed row 42, and REPLACE overwrites any
                    // earlier value stored there.
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53949effeda635c5568806063d3b4f1f')")
                }

                // Drops only the two data tables, then tells each registered callback that data
                // was destroyed; mCallbacks is null when none were registered.
                override fun dropAllTables(database: SupportSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `users`")
                    database.execSQL("DROP TABLE IF EXISTS `numbers`")
                    this@AppDatabase_Impl.mCallbacks?.let {
                        for (callback in it) {
                            callback.onDestructiveMigration(database)
                        }
                    }
                }

                override fun onCreate(database: SupportSQLiteDatabase) {
                    this@AppDatabase_Impl.mCallbacks?.let {
                        for (callback in it) {
                            callback.onCreate(database)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The connection is stored and the tracker set up before the loop, so both are
                    // in place by the time any callback receives db.
                    this@AppDatabase_Impl.mDatabase = db
                    this@AppDatabase_Impl.internalInitInvalidationTracker(db)
                    this@AppDatabase_Impl.mCallbacks?.let {
                        for (callback in it) {
                            callback.onOpen(db)
                        }
                    }
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {}

                override fun onPreMigrate(database: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(database)
                }

                // Compares each table's expected layout with what TableInfo.read finds in the
                // file; numbers is checked only after users passes, and the first mismatch is
                // returned with both layouts in its message.
                override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val usersColumns = HashMap<String, TableInfo.Column>(2).apply {
                        // The arguments are name, type, not-null and primary-key position: id is
                        // nullable with position 1 as the only key column, while name is NOT NULL
                        // with position 0, so it is not part of the key.
                        put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    }

                    val expectedUsers = TableInfo("users", usersColumns, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                    val foundUsers = TableInfo.read(database, "users")
                    if (!expectedUsers.equals(foundUsers)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "users(receive.sms.verification.data.datasource.database.entity.UserDatabaseEntity).\n Expected:\n$expectedUsers\n Found:\n$foundUsers"
                        )
                    }

                    val numbersColumns = HashMap<String, TableInfo.Column>(3).apply {
                        put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        put("flag", TableInfo.Column("flag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    }

                    val expectedNumbers = TableInfo("numbers", numbersColumns, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
                    val foundNumbers = TableInfo.read(database, "numbers")
                    if (!expectedNumbers.equals(foundNumbers)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "numbers(receive.sms.verification.data.datasource.database.entity.NumberDatabaseEntity).\n Expected:\n$expectedNumbers\n Found:\n$foundNumbers"
                        )
                    }

                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "53949effeda635c5568806063d3b4f1f",
            "10ee0a00fa9895def701036c4043cc27"
        )

        // The RoomOpenHelper becomes the callback of the helper made by the configured factory, so
        // create, migrate and open events reach the delegate above.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both data tables are listed, with no shadow-table or view mappings; a table left out
        // here would not notify observers when it changes.
        return InvalidationTracker(this, HashMap(0), HashMap(0), "users", "numbers")
    }

    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return HashMap<Class<*>, List<Class<*>>>().apply {
            // AppDao is registered with an empty list, so it requires no type converters.
            put(AppDao::class.java, Collections.emptyList())
        }
    }
}
