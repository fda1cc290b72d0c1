/*
 * Feedback screen that inflates the data-bound layout and connects it to FeedbackViewModel. It
 * registers an image picker whose result goes to ActivityResultDispatcher, binds the upload title
 * and card to showUploadImageContainer, and observes imageFile twice. A clearEvent finishes the
 * activity, and radio and card clicks go to their listeners.
 */
package com.dalletec.presentation.ui.feedback

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.camera2.internal.v_2
import androidx.databinding.DataBindingUtil
import binding.ViewBinder
import com.dalletec.posture.R
import com.example.patient_selected_feature.ui.select_client.ActivityResultDispatcher
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.views.lateral_options.OptionClickListener
import app.binding.FeedbackBinding
import contracts.PickImageContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ImageBinder
import viewbinding.ImageViewBinder

class FeedbackActivity : AppActivity() {

    val oldViewModel: FeedbackViewModel by viewModel()
    /**
     * Returns the same instance as oldViewModel, so the base class and the layout binding share
     * one view model.
     */
    override val viewModel get() = oldViewModel
    var binding by nullOnDestroy<FeedbackBinding>()
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var pickImageLauncher: ActivityResultLauncher<String>
    /** The name the option click gives the image picker. */
    val imageResultLauncher get() = pickImageLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set first. Then the binding gets this activity as lifecycle owner so
        // its LiveData-bound expressions update.
        binding = FeedbackBinding.inflate(layoutInflater).also { setContentView(it.root) }.apply {
            lifecycleOwner = this@FeedbackActivity
            viewModel = oldViewModel
        }

        // Registered during onCreate, because registration is allowed only before the activity is
        // started.
        pickImageLauncher = registerForActivityResult(PickImageContract(), ActivityResultDispatcher(this))

        // Both the title and the card are bound to the same LiveData, so they change together.
        ViewBinder(this, binding.tvUploadImageTitle).bind(oldViewModel.showUploadImageContainer)
        ViewBinder(this, binding.cvUpdateImage).bind(oldViewModel.showUploadImageContainer)
        val imageBinder = ImageViewBinder(this, binding.ivUploadImage)
        oldViewModel.imageFile?.observe(imageBinder.lifecycleOwner, ImageBinder(imageBinder, 0))
        oldViewModel.imageFile.observe(this, v_2(this))
        // The sent feedback and the toolbar's back button post clearEvent, which closes the screen.
        oldViewModel.clearEvent.observe(this) { finish() }
        // Selection changes in the type group are handled by RadioCheckedListener.
        binding.typeGroup.setOnCheckedChangeListener(RadioCheckedListener)
        binding.cvUpdateImage.setOnClickListener(OptionClickListener(this))
    }
}
