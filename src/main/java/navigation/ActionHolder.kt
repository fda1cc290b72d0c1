/*
 * One action that a caller triggers later through execute.
 */
package navigation

interface ActionHolder {
    fun execute()
}
