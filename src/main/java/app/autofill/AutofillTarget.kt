package app.autofill

/**
 * What the autofill service fills: a view and the tree of its autofill nodes.
 */
interface AutofillTarget
