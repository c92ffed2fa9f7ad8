package base

/** The app's activity base under the name ForceUpdateActivity imports, see [mainscreen.BaseActivity]. */
typealias BaseActivity = mainscreen.BaseActivity
