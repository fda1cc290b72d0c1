/*
 * Checks that App's ComparisonNavigation starts the right editor with the right arguments. The
 * lazy navigation first opens a screen through UnderApp, so that a current screen exists to start
 * from, and only then resolves the navigation from Koin. Each test reads back the started intent
 * and decodes its extras, the dynamic editor's Safe Args bundle or the posture editor's parcelable
 * params, comparing them with what was passed in.
 */
package com.dalletec.navigation

import android.content.Intent
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.posture_editor_feature.ui.params.PostureParams
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorActivity
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorActivityArgs
import java.io.File
import navigation.ComparisonNavigation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The comparison screen opens a compared analysis in its editor, from whatever screen is current:
// App's comparison navigation, under App.
@RunWith(RobolectricTestRunner::class)
class ComparisonNavigationImplTest {

    @get:Rule
    val run = UnderApp()

    private val navigation by lazy {
        // Opens a screen first so the navigation has a current activity to start the editor from.
        run.screen()
        run.koin.get<ComparisonNavigation>()
    }

    private fun started(type: Class<*>): Intent = run.started(type).apply {
        // The extras hold app classes, so they are unparcelled with the test's class loader, which
        // can load them.
        setExtrasClassLoader(javaClass.classLoader)
    }

    @Test
    fun aDynamicOpensInTheVideoEditorWithItsVideoAndModel() {
        val video = File("/videos/squat.mp4")
        val model = DynamicModel(
            id = "d1", patientId = "p1", containerSize = SizeF(1080f, 1920f), videoFilename = "squat.mp4",
            maxRulerProgress = 10, dateCreated = 1, dateUpdated = 2,
        )
        // The video file need not exist: only the intent's arguments are checked.
        navigation.openDynamic(video, model)

        val intent = started(DynamicModelEditorActivity::class.java)
        // fromBundle reads the file and model back out of the extras the same way the editor's
        // arguments are read.
        val args = DynamicModelEditorActivityArgs.fromBundle(intent.extras!!)
        assertEquals(video, args.recordedVideoFile)
        assertEquals(model, args.dynamicModel)
    }

    @Test
    fun aPostureWithoutAPitchAngleOpensInThePostureEditorLevel() {
        val photo = File("/photos/front.jpg")
        val model = PostureModel(
            id = "f1", featureId = PostureFeatureId.LEFT_SIDE_VIEW, patientId = "p1", containerSize = SizeF(1080f, 1920f),
            photoFilename = "front.jpg", dateCreated = 1, dateUpdated = 2,
        )
        // The model is built without a pitch angle.
        navigation.openPosture(PostureFeatureId.LEFT_SIDE_VIEW, photo, model)

        val intent = started(PostureEditorActivity::class.java)
        val params = intent.getParcelableExtra<PostureParams>("params")!!
        assertEquals(photo, params.imageFile)
        assertEquals(model, params.postureModel)
        // With no pitch angle in the model, the params carry 0.
        assertEquals(0f, params.pitchAngle)
    }
}
