/*
 * Stands in for the PDF viewer library com.github.barteksc:android-pdf-viewer (PDFView), which the
 * registry doesn't serve: the same view name and the calls the app makes (fromFile(file).load()),
 * showing every page of the document one below the other, drawn by Android's PdfRenderer. Where the
 * platform's renderer can't run (under Robolectric it has no file descriptors), the pages are read
 * with OpenPDF and each is shown as a blank white sheet of its size.
 */
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.lowagie.text.pdf.PdfReader
import java.io.File
import java.io.IOException

class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(ScrollView(context).apply { addView(pages) }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    // Number of pages shown by the last load.
    var pageCount: Int = 0
        private set

    fun fromFile(file: File): Configurator = Configurator(file)

    inner class Configurator(private val file: File) {

        // Renders every page; a file that is not a readable PDF leaves the view empty.
        fun load() {
            // Runs at once on the calling thread, whereas the library's load() decodes the
            // document in the background.
            pages.removeAllViews()
            pageCount = 0
            // A file that can't be read as a PDF leaves the view empty.
            val sheets = try {
                renderedPages()
            } catch (missingPlatform: LinkageError) {
                runCatching { blankPages() }.getOrDefault(emptyList())
            } catch (refused: IOException) {
                emptyList()
            }
            sheets.forEach { bitmap ->
                pages.addView(ImageView(context).apply {
                    adjustViewBounds = true
                    setImageBitmap(bitmap)
                })
            }
            pageCount = sheets.size
        }

        private fun renderedPages(): List<Bitmap> {
            val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            return PdfRenderer(descriptor).use { renderer ->
                (0 until renderer.pageCount).map { index ->
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmap
                    }
                }
            }
        }

        private fun blankPages(): List<Bitmap> {
            val reader = PdfReader(file.absolutePath)
            try {
                return (1..reader.numberOfPages).map { number ->
                    val size = reader.getPageSizeWithRotation(number)
                    Bitmap.createBitmap(size.width.toInt().coerceAtLeast(1), size.height.toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                        .apply { eraseColor(Color.WHITE) }
                }
            } finally {
                reader.close()
            }
        }
    }
}
