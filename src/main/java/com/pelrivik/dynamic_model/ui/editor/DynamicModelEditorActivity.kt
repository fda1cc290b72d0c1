package com.pelrivik.dynamic_model.ui.editor

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.views.DynamicSeekBarView
import com.dalletec.presentation.custom.views.dotmapping.video.DynamicModelPlayerManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * Host of the dynamic model editor: plays the recorded video given in its arguments through
 * DynamicModelPlayerManager and reports the player's frames and progress to
 * DynamicModelEditorViewModel.
 */
class DynamicModelEditorActivity : AppActivity() {

    override val viewModel: DynamicModelEditorViewModel by viewModel {
        val args = DynamicModelEditorActivityArgs.fromBundle(intent.extras ?: Bundle())
        parametersOf(args.recordedVideoFile, args.dynamicModel)
    }

    lateinit var playerManager: DynamicModelPlayerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_model_editor)
        val playerView = requireViewById<PlayerView>(R.id.videoPlayerView)
        val play = requireViewById<ImageButton>(R.id.editorPlay)

        playerManager = DynamicModelPlayerManager(playerView)
        playerManager.scope = lifecycleScope
        lifecycle.addObserver(playerManager)
        playerManager.addProgressListener(viewModel)
        playerManager.addFrameListener(viewModel)
        playerManager.addDynamicSeekBar(requireViewById<DynamicSeekBarView>(R.id.dynamicSeekBar))

        viewModel.getExportedFile().observe(this) { file ->
            playerView.player?.apply {
                setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
                prepare()
            }
        }
        viewModel.playDrawableRes.observe(this) { play.setImageResource(it) }
        viewModel.playEvent.observeEvent(this) { playerManager.play() }
        viewModel.pauseEvent.observeEvent(this) { playerManager.pauseAndNotify() }
        viewModel.seekToFrameEvent.observeEvent(this) { playerManager.seekTo(it) }
        viewModel.speedEvent.observeEvent(this) { playerView.player?.setPlaybackSpeed(it.toFloat()) }
        viewModel.clearEvent.observe(this) { finish() }

        play.setOnClickListener {
            if (viewModel.isPlaying.value == true) playerManager.pauseAndNotify() else playerManager.play()
        }
        requireViewById<View>(R.id.editorBack).setOnClickListener { viewModel.onBackPressed() }
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    companion object {
        /**
         * Arguments of the editor: the recorded video and, when it was saved before, its model.
         */
        fun newArguments(recordedVideoFile: File?, dynamicModel: DynamicModel?): Bundle = bundleOf(
            "recordedVideoFile" to recordedVideoFile,
            "dynamicModel" to dynamicModel
        )
    }
}
