package app.model

/**
 * One page of the what's-new screen: a drawable page or an inflated layout page.
 */
interface PageParams
