package com.dalletec.posture_editor_feature.ui.editor

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.params.PostureParams
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.dialog.posture.PostureModelsDialog
import com.dravonor.model3d.DensityUtils
import capture.BitmapProvider
import eventposture.EventPostureIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Host of the posture editor: opens the photo given in its "params" argument in
 * PostureEditorViewModel and closes with RESULT_OK once the posture is saved or deleted.
 */
class PostureEditorActivity : AppActivity(), BitmapProvider, PostureModelsDialog.PostureModelsListener {

    override val viewModel: PostureEditorViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_posture_editor)
        val title = requireViewById<TextView>(R.id.editorTitle)
        val image = requireViewById<ImageView>(R.id.editorImage)
        val delete = requireViewById<Button>(R.id.editorDelete)

        viewModel.getTitle().observe(this) { title.text = it }
        viewModel.dotMappingData.observe(this) { image.setImageBitmap(it.imageBitmap) }
        viewModel.getShowDeleteButton().observe(this) { delete.visibility = if (it) View.VISIBLE else View.GONE }
        delete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.posture_editor_delete_posture)
                .setMessage(R.string.posture_editor_delete_posture_content)
                .setPositiveButton(R.string.common_yes) { _, _ -> viewModel.deletePosture() }
                .setNegativeButton(R.string.common_no, null)
                .show()
        }
        requireViewById<Button>(R.id.editorSave).setOnClickListener { viewModel.onSaveClick() }
        requireViewById<View>(R.id.editorBack).setOnClickListener { viewModel.onBackPressed() }

        viewModel.dismissResultEvent.observeEvent(this) {
            setResult(RESULT_OK)
            finish()
        }
        viewModel.clearEvent.observe(this) { finish() }
        // A photo taken from a video, or the change-model option, asks which model to apply.
        viewModel.fromVideoEvent.observeEvent(this) { showPostureModels() }

        // A recreated activity keeps the view model, which already holds the posture.
        if (savedInstanceState == null) {
            val params = PostureEditorActivityArgs.fromBundle(intent.extras ?: Bundle()).params
            viewModel.init(
                params.postureId,
                params.imageFile,
                params.postureModel,
                isFromVideo = params.isFromVideo,
                pitchAngle = params.pitchAngle,
                eventPostureIds = params.eventPostureIds
            )
        }
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    private fun showPostureModels() {
        val dialog = PostureModelsDialog()
        dialog.arguments = Bundle().apply { putBoolean("onlyWithIA", false) }
        DensityUtils.showDialog(dialog, supportFragmentManager)
    }

    /**
     * The same photo is opened under the chosen model.
     */
    override fun onFeatureSelected(featureId: PostureFeatureId) {
        viewModel.init(featureId, viewModel.imageFile, null)
    }

    override fun onAllModelsRequested() = showPostureModels()

    override fun captureBitmap(withTransparent: Boolean, withoutBackground: Boolean): Bitmap? {
        val image = requireViewById<ImageView>(R.id.editorImage)
        if (image.width == 0 || image.height == 0) return null
        val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (!withTransparent) canvas.drawColor(Color.WHITE)
        if (!withoutBackground) image.draw(canvas)
        return bitmap
    }

    companion object {
        /**
         * Arguments of a posture photo opened outside an event.
         */
        fun newArguments(
            postureId: PostureFeatureId,
            imageFile: File,
            postureModel: PostureModel?,
            pitchAngle: Float = 0f,
            isFromPatient: Boolean = false
        ): Bundle = bundleOf(
            "params" to PostureParams(postureId, imageFile, postureModel, false, pitchAngle),
            "isFromPatient" to isFromPatient
        )

        /**
         * Arguments in the order of PostureParams, with the event the posture answers.
         */
        fun createArgs(
            postureId: PostureFeatureId,
            imageFile: File,
            postureModel: PostureModel?,
            isFromVideo: Boolean,
            pitchAngle: Float,
            eventPostureIds: EventPostureIds?
        ): Bundle = bundleOf(
            "params" to PostureParams(postureId, imageFile, postureModel, isFromVideo, pitchAngle, eventPostureIds)
        )
    }
}
