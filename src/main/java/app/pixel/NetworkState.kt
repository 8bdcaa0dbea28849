@file:JvmName("NetworkState")

package app.pixel

import android.content.Context
import android.net.ConnectivityManager

/** True when the device has a connected network. */
@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}
