package section

/**
 * What a dashboard section of an unknown type is parsed to: it carries nothing to show.
 */
class DotAreaScore
