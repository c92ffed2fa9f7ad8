package api

/** The older repository's name for the backend's Retrofit interface, [app.network.RemoteApi]. */
typealias ApiService = app.network.RemoteApi
