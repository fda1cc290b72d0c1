package com.dalletec.navigation

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.posture_editor_feature.ui.params.PostureParams
import com.dalletec.presentation.commons.DataSourceProvider
import com.dalletec.presentation.ui.PermissionActivity
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorActivity
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorActivityArgs
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The comparison screen opens a compared analysis in its editor, from whatever screen is current.
// The test doesn't start App: a plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComparisonNavigationImplTest {

    private var current: AppCompatActivity? = null
    private val navigation = ComparisonNavigationImpl()

    @Before
    fun startKoin() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<DataSourceProvider> {
                    object : DataSourceProvider {
                        override fun getDataSource() = current
                    }
                }
            })
        }
        current = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
    }

    @After
    fun stop() = stopKoin()

    private fun started(): Intent = shadowOf(current).nextStartedActivity.apply {
        setExtrasClassLoader(javaClass.classLoader)
    }

    @Test
    fun aDynamicOpensInTheVideoEditorWithItsVideoAndModel() {
        val video = File("/videos/squat.mp4")
        val model = DynamicModel(
            id = "d1", patientId = "p1", containerSize = SizeF(1080f, 1920f), videoFilename = "squat.mp4",
            maxRulerProgress = 10, dateCreated = 1, dateUpdated = 2,
        )
        navigation.openDynamic(video, model)

        val intent = started()
        assertEquals(DynamicModelEditorActivity::class.java.name, intent.component!!.className)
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
        navigation.openPosture(PostureFeatureId.LEFT_SIDE_VIEW, photo, model)

        val intent = started()
        assertEquals(PostureEditorActivity::class.java.name, intent.component!!.className)
        val params = intent.getParcelableExtra<PostureParams>("params")!!
        assertEquals(photo, params.imageFile)
        assertEquals(model, params.postureModel)
        assertEquals(0f, params.pitchAngle)
    }
}
