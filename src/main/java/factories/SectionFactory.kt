/*
 * matches tells whether this factory handles the given data, and create builds the section for
 * data that matched.
 */
package factories

import com.dalletec.presentation.commons.HostFragmentProvider
import sections.Section

/**
 * Builds the section that shows one kind of section model.
 */
interface SectionFactory {
    fun matches(data: Any): Boolean

    fun create(host: HostFragmentProvider, data: Any): Section
}
