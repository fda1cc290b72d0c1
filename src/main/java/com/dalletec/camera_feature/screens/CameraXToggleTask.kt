/*
 * Starts the fragment's camera with false for caseIndex 0 and with true for any other index.
 */
package com.dalletec.camera_feature.screens

class CameraXToggleTask(val fragment: CameraXFragment, val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                fragment.startCamera(false)
            }
            else -> {
                fragment.startCamera(true)
            }
        }
    }
}
