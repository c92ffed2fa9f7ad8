package network

/** AppComponent's name for the backend's Retrofit interface, [app.network.RemoteApi]. */
typealias ApiService = app.network.RemoteApi
