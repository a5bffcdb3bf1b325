/*
 * Sends content to the Android print framework: printDoc streams an existing file's bytes
 * unchanged to the print service through a PrintDocumentAdapter, while printImage hands a bitmap
 * to the AndroidX PrintHelper. For documents the framework calls onLayout first, which describes
 * the output, and then onWrite, which copies the file and reports every page as written. No state
 * is kept between calls; the adapter captures file and fileName from the call that created it.
 */
package com.welvalia.group.ga.mobile.helpers

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import com.welvalia.group.ga.mobile.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import androidx.print.PrintHelper

object DocPrintManager {

    /**
     * The file is copied byte for byte, so it must already be in a format the chosen print service
     * can render; fileName only labels the document in PrintDocumentInfo.
     */
    fun printDoc(context: Context, file: File, fileName: String) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = context.getString(R.string.app_name) + " Document"

        printManager.print(jobName, object : PrintDocumentAdapter() {

            override fun onLayout(
                oldAttributes: PrintAttributes,
                newAttributes: PrintAttributes,
                cancellationSignal: CancellationSignal,
                callback: LayoutResultCallback,
                extras: Bundle
            ) {
                // Each layout request must end in exactly one callback, so cancellation is
                // answered here before any work is done.
                if (cancellationSignal.isCanceled) {
                    callback.onLayoutCancelled()
                    return
                }

                // No page count is set on the builder, so it stays unknown to the framework.
                val info = PrintDocumentInfo.Builder(fileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build()

                // Passing true marks the layout as changed, so the framework asks for a fresh
                // write after this layout pass.
                callback.onLayoutFinished(info, true)
            }

            override fun onWrite(
                pages: Array<out PageRange>,
                destination: ParcelFileDescriptor,
                cancellationSignal: CancellationSignal,
                callback: WriteResultCallback
            ) {
                var input: FileInputStream? = null
                var output: FileOutputStream? = null

                try {
                    input = FileInputStream(file)
                    output = FileOutputStream(destination.fileDescriptor)

                    // The 1024-byte buffer is reused on each pass; read returns -1 at end of file,
                    // which ends the loop, and only bytesRead bytes are written, so a short last
                    // chunk is not padded.
                    val buf = ByteArray(1024)
                    var bytesRead: Int

                    while (input.read(buf).also { bytesRead = it } > 0) {
                        output.write(buf, 0, bytesRead)
                    }

                    // The pages argument is not consulted; the whole file is sent and reported as
                    // ALL_PAGES.
                    callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))

                } catch (e: FileNotFoundException) {
                    // Copy failures are reported to the print service; the streams are still closed below
                    callback.onWriteFailed(e.message)
                } catch (e: Exception) {
                    // Copy failures are reported to the print service; the streams are still closed below
                    callback.onWriteFailed(e.message)
                } finally {
                    // Either stream may still be null if opening it failed, hence the safe calls.
                    try {
                        input?.close()
                        output?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

        }, null)
    }

    fun printImage(context: Context, bitmap: Bitmap, fileName: String) {
        val printHelper = PrintHelper(context)
        // scale mode: fit
        printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
        // The job name is fileName with "print" appended directly, with no separator.
        printHelper.printBitmap("${fileName}print", bitmap)
    }

}
