package app.util2

/**
 * A callback that a selectable row may be given with its click (ViewClickListener's two-argument
 * form); the rows of the first commit pass none.
 */
interface ViewStateCallback
