/*
 * Callback that scanTempFolder passes to MediaScannerConnection.scanFile; when a scan finishes it
 * only writes a log line.
 */
package common.utils

import android.media.MediaScannerConnection
import android.net.Uri

import logging.AppLogger as Logger

class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String, uri: Uri?) {
        Logger.info("scanFile onScanCompleted")
    }
}
