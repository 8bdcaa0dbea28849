/*
 * Runs a one-time step on the app's assets, guarded by a boolean in the SDK preferences file.
 * While the flag is false, three files under the directory from k_2.b are passed to k_2.d, and
 * then the flag is set so later calls skip the work.
 */
package assets.cleanup

import android.content.Context
import java.io.File
import kotlin.jvm.internal.k_2
import repository.SDKRepository

internal open class LegacyAssetCleanup(private val context: Context) {
    // Deletes the old script assets once, then records that in the SDK preferences
    fun removeLegacyAssets() {
        // A missing key reads as false, so the step runs whenever the key has never been written.
        val flag = context.getSharedPreferences(SDKRepository.SDK_PREFERENCES_FILENAME, Context.MODE_PRIVATE).getBoolean("TEADS_V4_ASSET_REMOVED", false)
        if (!flag) {
            val assetsPath = k_2.b(context)
            val file = File(assetsPath+File.separator + "teads-commander" + ".min.js")
            val file2 = File(assetsPath+File.separator + "teads-commander" + ".min.js" + ".gz")
            val file3 = File(assetsPath+File.separator + "adcore" + ".js")
            k_2.d(file)
            k_2.d(file2)
            k_2.d(file3)
            context.getSharedPreferences(SDKRepository.SDK_PREFERENCES_FILENAME, Context.MODE_PRIVATE).edit().putBoolean(
                "TEADS_V4_ASSET_REMOVED", true).apply()
        }
    }
}
