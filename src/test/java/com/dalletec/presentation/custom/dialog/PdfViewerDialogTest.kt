/*
 * Opens PdfViewerDialog in a PermissionActivity for a file served by the local server and polls
 * until its PDFView reports pages. There is no UnderApp rule here, so the server and the Koin
 * context are started and stopped by hand around each test.
 */
package com.dalletec.presentation.custom.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dalletec.networking.BuildConfig
import com.dalletec.posture.R
import com.dalletec.presentation.ui.PermissionActivity
import com.github.barteksc.pdfviewer.PDFView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.dravonor.model3d.showDialog
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The remote PDF viewer under App: it downloads the PDF at the address that the app received from
 * the local server and shows its pages.
 */
@RunWith(RobolectricTestRunner::class)
class PdfViewerDialogTest {

    @Before
    fun start() = LocalServer.start()

    @After
    fun stop() {
        // The global Koin context is stopped after each test so the next test can start its own.
        stopKoin()
        LocalServer.stop()
    }

    @Test
    fun aReceivedPdfIsShownPageByPage() {
        val host: FragmentActivity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        // The address is the build config's API base with a file path appended, which the local
        // server answers.
        val dialog = PdfViewerDialog.newInstance(BuildConfig.SMOVE_API_URL + "files/preview-anterior.pdf")
        dialog.showDialog(host.supportFragmentManager)

        // The download runs off the main thread, so the loop idles the main looper and sleeps
        // until pages appear or 10 seconds pass.
        val end = System.currentTimeMillis() + 10000
        fun pdf() = dialog.view?.findViewById<PDFView>(R.id.pdfContent)
        while ((pdf()?.pageCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After the loop, either the PDF loaded with one page or this fails on the timeout.
        assertEquals(1, pdf()!!.pageCount)
    }
}
