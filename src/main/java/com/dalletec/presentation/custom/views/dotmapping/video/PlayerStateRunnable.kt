/*
 * Applies one player command when run: mode 0 sets status PLAYING and plays; any other mode
 * pauses, sets STOPPED and calls notifyProgress(false).
 */
package com.dalletec.presentation.custom.views.dotmapping.video

class PlayerStateRunnable(val player: DynamicModelPlayerManager, val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0)  {
            player.status = DynamicModelPlayerManager.Status.PLAYING
            player.play()
        } else {
            player.pause()
            player.status = DynamicModelPlayerManager.Status.STOPPED
            player.notifyProgress(false)
        }
    }
}
