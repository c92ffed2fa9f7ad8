/*
 * Room database base class whose only exposed access is the AppDao accessor.
 */
package receive.sms.verification.data.datasource.database;

import androidx.room.RoomDatabase;

import dao.AppDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract AppDao getAppDao();
}
