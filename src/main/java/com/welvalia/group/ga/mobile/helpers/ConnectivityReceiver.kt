package com.welvalia.group.ga.mobile.helpers

import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.welvalia.group.ga.mobile.R

/**
 * Returns false when there is no active network or its capabilities are unavailable. A transport
 * being present does not mean the internet is reachable.
 */
fun isInternetAvailable(context: Context): Boolean {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

    // Check if the device has an active network
    val currentNetwork: Network =
        connectivityManager.activeNetwork ?: return false

    val networkCapabilities: NetworkCapabilities =
        connectivityManager.getNetworkCapabilities(currentNetwork) ?: return false

    // Check if the device is connected to Wi-Fi, a cellular network or Ethernet
    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

/**
 * The dialog only offers a dismiss button and does not retry the connection.
 */
fun Context.showNoInternetConnectionAlertDialog(){

    AlertUtils.alertDialog(
        this,
        getString(R.string.internet_connect_title),
        getString(R.string.internet_connect_message)
    ) {
        AlertUtils.negativeButton(
            this,
            getString(R.string.ok_text)
        ) { dialog -> dialog.dismiss() }
        show()
    }
}

/**
 * Watches the default network once started: [whenAvailable] and [whenLost] run on the
 * connectivity thread. With [showAlertOnLost], a lost connection also shows the no-internet dialog.
 */
class ConnectivityReceiver(
    private val context: Context,
    private val whenAvailable: () -> Unit,
    private val whenLost: () -> Unit,
    private val showAlertOnLost: Boolean
) : ConnectivityManager.NetworkCallback() {

    fun start() {
        (context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(this)
    }

    override fun onAvailable(network: Network) = whenAvailable()

    override fun onLost(network: Network) {
        whenLost()
        if (showAlertOnLost) Handler(Looper.getMainLooper()).post { context.showNoInternetConnectionAlertDialog() }
    }
}
