package cache

import app.storage.TokenStore
import dao.AppDao

/**
 * The app's local store as AppComponent hands it to AppRepository: the preferences behind the
 * token and coins, and the database's access object.
 */
class LocalCache(val preferences: TokenStore, val appDao: AppDao)
