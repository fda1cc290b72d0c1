/*
 * One forward navigation step with no arguments.
 */
package navigation

interface PermissionNavigation {
    fun navigate()
}
