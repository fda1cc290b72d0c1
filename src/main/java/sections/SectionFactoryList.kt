package sections

import com.dalletec.presentation.commons.HostFragmentProvider
import factories.SectionFactory

/**
 * Picks, for each section model, the first factory that matches it.
 */
class SectionFactoryList(private val factories: List<SectionFactory>) {

    // Null when no factory knows the model.
    fun createItem(host: HostFragmentProvider, data: Any): Section? =
        factories.firstOrNull { it.matches(data) }?.create(host, data)
}
