package app.home.models

/**
 * A section of the home dashboard as the dashboard answer carries it; the concrete class is
 * chosen by its section type when the answer is parsed.
 */
interface HomeSectionDefinitionResponse
