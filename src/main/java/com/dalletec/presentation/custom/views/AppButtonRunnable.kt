/*
 * Runnable posted for an AppButton: type 0 copies the button size's height to the root and
 * mbButton, and progressHeight to pbProgress; any other type hands the button to
 * AppButton.restoreButton.
 */
package com.dalletec.presentation.custom.views

class AppButtonRunnable(
    private val button: AppButton,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> button.binding.root.layoutParams.apply {
                height = button.size.height
            }.also { params ->
                button.binding.root.layoutParams = params
                button.binding.mbButton.layoutParams = button.binding.mbButton.layoutParams.apply {
                    height = button.size.height
                }
                button.binding.pbProgress.layoutParams = button.binding.pbProgress.layoutParams.apply {
                    height = button.size.progressHeight
                }
            }
            else -> AppButton.restoreButton(button)
        }
    }
}
