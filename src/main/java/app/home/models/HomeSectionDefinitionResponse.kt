package app.home.models

/**
 * One section of the home or dashboard answer; SectionDeserializer picks the concrete class by its
 * sectionType.
 */
interface HomeSectionDefinitionResponse
