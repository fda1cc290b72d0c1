package tmpkoin

import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.parametersOf
import org.objenesis.ObjenesisStd
import com.dalletec.domain.model.event.EventPostureModel
import com.pelrivik.event.domain.models.PostureCardModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * App (the manifest's application) starts Koin with its modules; every definition that it
 * registers is got once, with the parameters that its constructor takes from parametersOf.
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = SubsetApp::class)
class SubsetKoinTest {

    @Test
    fun everyDefinitionThatAppRegistersResolves() {
        // WorkManager starts from its content provider, which Robolectric doesn't install.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        val failures = definitions.mapNotNull { definition ->
            runCatching {
                koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(*parametersOf(definition)) }
            }.exceptionOrNull()?.let { error ->
                val cause = generateSequence(error) { it.cause }.last()
                "${definition.primaryType.qualifiedName}: $cause"
            }
        }
        assertEquals(emptyList<String>(), failures)
        println("${definitions.size} definitions resolved")
    }

    /** The values that the parameterised definitions read with get() from their parameters. */
    private fun parametersOf(definition: BeanDefinition<*>): Array<Any?> = when (definition.primaryType.simpleName) {
        "LoginViewModel" -> arrayOf(false, "")
        "MigrationViewModel" -> arrayOf("uid-bruno", "uid-bruno")
        "EventFirstResultViewModel" -> arrayOf(null, "posture-event-1")
        "PostureDetailsViewModel" -> arrayOf(blank<PostureCardModel>())
        "EventResultViewModel" -> arrayOf(blank<EventPostureModel>())
        else -> emptyArray()
    }

    /** A value of a parameter type whose fields the definition doesn't read when it is got. */
    private inline fun <reified T> blank(): T = ObjenesisStd().newInstance(T::class.java)
}
