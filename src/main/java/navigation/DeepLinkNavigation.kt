/*
 * One entry per destination a deep link can reach, none taking arguments.
 */
package navigation

interface DeepLinkNavigation {
    fun openExercises()
    fun openInclinometer()
    fun openOurPlans()
    fun openFeedback()
    fun openSettings()
    fun openComparePostures()
    fun openCamera()
    fun openOtherOptions()
    fun openSupport()
    fun openEvent()
}
