/*
 * Wires the terms screen to TermsViewModel. The view model, created with the document type and the
 * agreed flag from the intent, supplies the title, the acceptance state and the PDF bytes, and the
 * screen draws each PDF page as an image. The check box and isAccepted mirror each other, and the
 * continue button is enabled only while acceptance is true. Continue calls onContinue, and the
 * view model's finished event passes the intent's extras to the user navigation.
 */
package com.dalletec.presentation.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dalletec.domain.model.TermsType
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.viewmodel.content.TermsViewModel
import navigation.UserNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * Shows a terms or privacy document; continuing records its acceptance and routes on.
 */
class TermsActivity : AppActivity() {

    /**
     * A missing type extra falls back to TERMS_AND_CONDITIONS, and a missing agreed flag falls
     * back to false. For example, newArguments(null) stores a null type, which opens the terms and
     * conditions.
     */
    private val termsViewModel: TermsViewModel by viewModel {
        parametersOf(
            intent.getSerializableExtra(TERMS_TYPE) as? TermsType ?: TermsType.TERMS_AND_CONDITIONS,
            intent.getBooleanExtra(AGREED, false)
        )
    }
    private val userNavigation: UserNavigation by inject()

    /**
     * Exposes the same view model to AppActivity through its base type.
     */
    override val viewModel: BaseAndroidViewModel get() = termsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)
        val accept = requireViewById<CheckBox>(R.id.cbAccept)
        val next = requireViewById<Button>(R.id.btContinue)
        val pages = requireViewById<LinearLayout>(R.id.llPages)

        termsViewModel.title.observe(this) { requireViewById<TextView>(R.id.tvTitle).text = it }
        termsViewModel.isAccepted.observe(this) {
            // The box is set only when it differs, so a value that came from the box itself is not
            // written back to it.
            if (accept.isChecked != it) accept.isChecked = it
            next.isEnabled = it
        }
        // Each tick writes straight to the LiveData, and the observer above turns that value into
        // the button's enabled state.
        accept.setOnCheckedChangeListener { _, checked -> termsViewModel.isAccepted.value = checked }
        // PdfRenderer needs the platform's file descriptors; where it can't have them (under
        // Robolectric) the pages stay empty and the rest of the screen still works.
        termsViewModel.pdfBytes.observe(this) { bytes -> runCatching { showPages(bytes, pages) } }
        next.setOnClickListener { termsViewModel.onContinue() }
        // The extras that opened this screen travel on to whatever screen the navigation picks
        // next.
        termsViewModel.finishedEvent.observeEvent(this) { userNavigation.navigateNext(intent.extras) }
    }

    private fun showPages(bytes: ByteArray, pages: LinearLayout) {
        // The bytes go to one fixed cache file, so each new document overwrites the last.
        // PdfRenderer reads from a file descriptor, not from memory.
        val file = File(cacheDir, "terms.pdf").apply { writeBytes(bytes) }
        // use closes the renderer, and with it the descriptor it owns, once the pages are drawn or
        // an error is thrown. The old pages are removed first, so a new emission replaces the
        // pages instead of adding to them.
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            pages.removeAllViews()
            // Only one page may be open at a time, and use closes each page before the next one
            // opens.
            for (index in 0 until renderer.pageCount) renderer.openPage(index).use { page ->
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                // Rendering leaves unpainted areas transparent, so the bitmap is filled white
                // first to show a white page.
                bitmap.eraseColor(Color.WHITE)
                // A null clip and a null transform draw the whole page scaled to the bitmap, which
                // here has the page's own size in points.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                pages.addView(ImageView(this).apply {
                    // adjustViewBounds keeps each page's aspect ratio when the image view is
                    // resized.
                    adjustViewBounds = true
                    setImageBitmap(bitmap)
                })
            }
        }
    }

    companion object {
        private const val TERMS_TYPE = "TERMS_TYPE"
        private const val AGREED = "AGREED"

        /**
         * Builds the extras this activity reads back for its view model. The keys are private, so
         * only this method and that reader use them.
         */
        fun newArguments(type: TermsType?, agreed: Boolean = false) =
            bundleOf(TERMS_TYPE to type, AGREED to agreed)
    }
}
