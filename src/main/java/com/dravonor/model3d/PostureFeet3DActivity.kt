/*
 * Lets the user set left and right foot angles over a photo and returns them to the caller.
 * onCreate reads a PostureModelHolder and builds a FeetRender scene seeded with the stored angles,
 * with this activity as its listener. It embeds the scene's view, then finishes setup on the main
 * dispatcher: the photo, the arrow and button handlers, and the overlay. FeetRender reports back
 * through animateFeet and updateFeet, which post FeetUiRefreshTask and FeetAngleUpdateTask to the
 * main thread. The save button hands back currentAngles.
 */
package com.dravonor.model3d

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import base.BaseActivity
import base.TransitionConfig
import com.dravonor.model3d.render.feet.FeetConfigHolder
import com.dravonor.model3d.render.feet.FeetRender
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.posture.component.model3d.FeetAngle3DComponent
import ui.binding.CropImageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.dialog.FeetModel3DResult
import app.dialog.PostureModelHolder

class PostureFeet3DActivity : BaseActivity(), FeetRender.FeetListener{

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val postureUseCase : PostureFeatureRepository by inject()

    private val filesUseCase : FilesUseCase by inject()

    /**
     * Shared with FeetUiRefreshTask, which pushes the selected angle into it; componentsView draws
     * it once the list below is set.
     */
    val component : FeetAngle3DComponent by lazy { FeetAngle3DComponent() }

    /**
     * Starts at (0, 0); FeetAngleUpdateTask replaces it as updateFeet calls arrive, and the save
     * handler returns whatever it holds at tap time.
     */
    var currentAngles = FeetModel3DResult(0f, 0f)

    val dataBinding : CropImageBinding by lazy {
        CropImageBinding.inflate(layoutInflater)
    }

    private val params : PostureModelHolder? by lazy {
        intent?.extras?.getParcelable<PostureModelHolder>("PARAMS_KEY")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)

        val params = this.params
        // Without the holder there is nothing to load, so the screen closes before any lookup.
        if(params == null) {
            finish()
            return
        }

        val posture = postureUseCase.findFeature(params.postureModel.featureId)
        // The renderer's config is chosen by the feature id of the posture that was looked up.
        val contextConfig = FeetConfigHolder(posture.info.featureId).config
        val feetSelector = FeetRender(contextConfig, params.postureModel.leftFeetAngle, params.postureModel.rightFeetAngle, this)
        initScene(feetSelector,TransitionConfig(), true)

        dataBinding.containerLayout.addView(graphics.view)
        // The photo name is tried as a directory first, then as a file; if both are null the
        // activity finishes and the coroutine below is never launched.
        val image = filesUseCase.getDirectory(params.postureModel.photoFilename) ?: filesUseCase.getFile(params.postureModel.photoFilename) ?: run {
            finish()
            return
        }

        // Views and listeners are set up inside a Main-dispatcher coroutine; the overlay is added
        // last, after the bitmap has been decoded and placed.
        GlobalScope.launch(Dispatchers.Main) {
            dataBinding.closeButton.setOnClickListener(ActivityClickListener(this@PostureFeet3DActivity, DEFAULT_FLAGS))
            dataBinding.componentsView.components = listOf(component)

            val bitmap = getBitmapFromFile(application, image)
            dataBinding.cropImageView.setImageBitmap(bitmap)

            // The current offsets are validated before they are replaced
            require(
                !(dataBinding.cropImageView.alignX < 0f) && !(dataBinding.cropImageView.alignY < 0f) &&
                    !(dataBinding.cropImageView.alignX > 1f) && !(dataBinding.cropImageView.alignY > 1f)
            ) {
                "Offset values must be a float between 0.0 and 1.0"
            }
            // If either current offset lies outside 0..1, require throws IllegalArgumentException
            // and nothing below runs; otherwise both offsets are set before updateImageMatrix is
            // called.
            dataBinding.cropImageView.alignX = 0.5f
            dataBinding.cropImageView.alignY = 1f
            dataBinding.cropImageView.updateImageMatrix()

            // The renderer becomes the listener of the same components view that FeetUiRefreshTask
            // invalidates.
            dataBinding.componentsView.listener = feetSelector

            // Each arrow sets the selected model. Only if feetMap has an entry for it does it
            // refresh the UI with that entry's angle and animate to pointX of bounds (here) or
            // path (other arrow). With no entry, only the selection changes.
            dataBinding.btLeftArrow.setOnClickListener {
                feetSelector.feetSelected = feetSelector.rightFeetModelInstance
                feetSelector.feetMap[feetSelector.feetSelected]?.let {
                    feetSelector.listener.animateFeet(
                        selectLeft = false, selectRight =  true, oneSideOnly =  feetSelector.oneSide, angle = it.angle
                    )
                    feetSelector.feetConfig.bounds?.let {  feetSelector.animateAngle(it.pointX)  }
                }
            }

            dataBinding.btRightArrow.setOnClickListener {
                feetSelector.feetSelected = feetSelector.leftFeetModelInstance
                feetSelector.feetMap[feetSelector.feetSelected]?.let {
                    feetSelector.listener.animateFeet(
                        selectLeft = true, selectRight =  false, oneSideOnly =  feetSelector.oneSide, angle = it.angle
                    )
                    feetSelector.feetConfig.path?.let {  feetSelector.animateAngle(it.pointX)  }
                }
            }

            // Type 1 makes the listener return currentAngles with RESULT_OK; the close button uses
            // DEFAULT_FLAGS, 0, which finishes without a result.
            dataBinding.saveButton.setOnClickListener(ActivityClickListener(this@PostureFeet3DActivity, 1))

            window.decorView.findViewById<ViewGroup>(android.R.id.content)?.addView(dataBinding.root)
        }
    }

    override fun animateFeet(selectLeft: Boolean, selectRight: Boolean, oneSideOnly: Boolean, angle: Float) {
        // Posting keeps all view changes on the main thread, whatever thread FeetRender calls
        // from.
        Handler(Looper.getMainLooper()).post(FeetUiRefreshTask(oneSideOnly, this, selectRight, selectLeft, angle))
    }

    override fun updateFeet(left: Boolean, right: Boolean, angle: Float) {
        // Also posted, so angle writes and UI refreshes run on the main looper in the order they
        // were requested.
        Handler(Looper.getMainLooper()).post(FeetAngleUpdateTask(left, this, angle, right))
    }

    override fun finish() {
        super.finish()

        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
    }

}
