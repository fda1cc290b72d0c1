/*
 * Shows a posture feature as a 3D scene, with an overlay holding a dot-mapping view and a close
 * button. onCreate looks up the feature by the id in the launch extras and wraps it in a
 * CircleComponent, which the overlay and the labeled scene share. It then picks the scene from the
 * confirmed flag. The scene reports close requests through SceneListener, and these are turned
 * into a finish on the main thread.
 */
package com.dravonor.model3d

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import base.BaseActivity
import base.TransitionConfig
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.posture.component.model3d.CircleComponent
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import ui.binding.DotMappingBinding
import org.koin.android.ext.android.inject
import app.posture.scene.GdxScene
import app.posture.scene.LabeledBodyScene
import app.posture.scene.SkeletonScene
import app.dialog.PostureFeatureResult

class MainPosture3DActivity : BaseActivity(), GdxScene.SceneListener{

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Without extras or the key, a default PostureFeatureResult is used, so onCreate never gets
     * null params.
     */
    private val params : PostureFeatureResult by lazy {
        intent?.extras?.getParcelable<PostureFeatureResult>("PARAMS_KEY") ?: PostureFeatureResult()
    }

    private val postureUseCase : PostureFeatureRepository by inject()

    var dotMappingView : ImageDotMappingView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)

        val posture = postureUseCase.findFeature(params.postureFeatureId)
        val skeletonComponent = CircleComponent(posture)

        // Confirmed results get the skeleton scene; otherwise the labeled scene is used, which
        // also receives the component and this activity as its listener.
        val scene = if(params.confirmed) {
            SkeletonScene(params, posture)
        } else {
            LabeledBodyScene(params, posture, skeletonComponent, this)
        }

        initScene(scene,TransitionConfig(), false)

        val dataBinding : DotMappingBinding = DotMappingBinding.inflate(layoutInflater)

        dataBinding.setMapping(DotMappingData(null, listOf(skeletonComponent)))
        dataBinding.closeButton.setOnClickListener(ActivityClickListener(this))
        this.dotMappingView = dataBinding.dotMappingView

       // The overlay is added to the content frame, not set as the content view; if the frame is
       // not found, no overlay is shown.
       window.decorView.findViewById<ViewGroup>(android.R.id.content)?.addView(dataBinding.root)
    }

    override fun finish() {
        // The same fade pair as in onCreate runs after super.finish, so leaving is animated too.
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
    }

    override fun onCloseRequested() {
        // Posting to the main looper runs finish on the main thread whatever thread the scene
        // calls from, after the work already queued there.
        Handler(Looper.getMainLooper()).post { finish() }
    }

}
