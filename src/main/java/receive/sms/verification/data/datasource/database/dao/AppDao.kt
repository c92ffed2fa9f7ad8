package receive.sms.verification.data.datasource.database.dao

/** AppDatabase_Impl's name for [dao.AppDao]. */
typealias AppDao = dao.AppDao
