package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkStateReceiver : BroadcastReceiver() {

    /**
     * Receivers must listen for the NETWORK_STATUS action. The intent names no package, so any
     * matching receiver gets it.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Create a new intent to broadcast the network status
        val networkIntent = Intent("NETWORK_STATUS")

        // Get the ConnectivityManager to check the network
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when there is no default network, which reports as disconnected.
        val network = connectivityManager.activeNetwork
        // Capabilities can also be null if the network went away between the two calls.
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

        // Check whether the active network uses Wi-Fi, cellular or Ethernet transport
        if (capabilities != null &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {
            // Connection is available
            networkIntent.putExtra("isConnected", true)
        } else {
            // No connection available
            networkIntent.putExtra("isConnected", false)
        }

        // Send the broadcast to notify the app of the network status
        context.sendBroadcast(networkIntent)
    }
}
