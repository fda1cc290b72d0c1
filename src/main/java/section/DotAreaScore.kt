package section

import app.home.models.HomeSectionDefinitionResponse

/**
 * Stands for a section whose type the app doesn't know; it shows nothing.
 */
class DotAreaScore : HomeSectionDefinitionResponse
