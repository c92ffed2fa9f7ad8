/*
 * Stores integer number ids in a one-table SQLite database and reads them back. onCreate builds
 * the table only when the database file is first created. saveNumber adds one row per call, so
 * duplicates are kept, and getNumberIds returns every stored id in the order the query yields
 * them. Each method opens the database and closes it before returning.
 */
package app.core

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.fragment.app.FragmentActivity

class LazySmsDatabase(
    context: FragmentActivity,
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    val tableName = "LazySMSTable"

    val idColumn = "id"

    val numberColumn = "number_id"

    override fun onCreate(db: SQLiteDatabase) {

        val createTableQuery = "CREATE TABLE $tableName (" +
                "$idColumn INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$numberColumn INTEGER" +
                ");"


        db.execSQL(createTableQuery)

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    companion object {

        private const val DATABASE_VERSION = 1

        private const val DATABASE_NAME = "LazySMSDatabase"

    }

    fun getNumberIds(): ArrayList<Int> {
        val db = this.readableDatabase

        val columns = arrayOf(numberColumn)

        // With no selection, the query returns every row.
        val cursor = db.query(tableName, columns, null, null, null, null, null)

        val list = ArrayList<Int>()

        while (cursor.moveToNext()) {

            list.add(cursor.getInt(cursor.getColumnIndex(numberColumn)))

        }

        cursor.close()

        db.close()

        return list
    }

    fun saveNumber(number: Int): Boolean {

        val database = this.writableDatabase

        val values = ContentValues()

        values.put(numberColumn, number)

        val result = database.insert(tableName, null, values)

        database.close()

        // insert returns the new row id, or -1 on failure, so true means exactly one row was
        // added.
        return result != -1L
    }

}
