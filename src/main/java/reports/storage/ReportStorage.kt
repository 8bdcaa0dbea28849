/*
 * Returns the reports folder under baseDir, creating it if missing. If creation fails, it logs a
 * warning and returns null.
 */
package reports.storage

import f.Initializers
import java.io.File
import tv.teads.sdk.utils.logger.TeadsLog

class ReportStorage(val baseDir: String) {

    init {
        // The lazy value is never read
        lazy(Initializers.FILE_STORE_INIT)
    }

    fun getReportDir(): File? {
        val dir = File(baseDir, "teads_reports")

        return when {
            dir.exists() -> dir
            dir.mkdirs() -> dir
            else -> {
                TeadsLog.w("FileStore", "Couldn't create dir")
                null
            }
        }
    }

}
