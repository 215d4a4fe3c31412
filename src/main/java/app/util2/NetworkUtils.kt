/*
 * Checks the active network for Wi-Fi transport and internet capability, using a
 * ConnectivityManager fetched once from the application instance. Both checks return false when
 * there is no active network or its capabilities are unavailable.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.qb.scan.App

object NetworkUtils {

    fun isWifiConnected(): Boolean {
        val activeNetwork: Network? = connectivityManager.activeNetwork
        activeNetwork?.let { network ->
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }
        return false
    }

    fun hasInternetCapability(): Boolean {
        val activeNetwork: Network? = connectivityManager.activeNetwork
        activeNetwork?.let { network ->
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // NET_CAPABILITY_INTERNET means the network claims internet access, not that the
            // access has been validated.
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)==true
        }
        return false
    }


    /**
     * 获取ConnectivityManager对象
     */
    val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * 获取应用程序的上下文
     */
    val appContext: Context
        get() = App.getInstance()
}
