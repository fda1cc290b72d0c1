/*
 * Forwards one float to every listener of the player view, together with the view's instance. Task
 * 0 reports the current second, 1 reports the loaded fraction, and any other code reports the
 * video duration.
 */
package playerevents

class ProgressNotifyTask(
    val player: PlayerHolder,
    val dataToBind: Float,
    val task: Int
) : Runnable {
    override fun run() {
        when (task) {
            0 -> {
                player.playerView.listeners.forEach {
                    it.onCurrentSecond(player.playerView.instance, dataToBind)
                }
            }
            1 -> {
                player.playerView.listeners.forEach {
                    it.onVideoLoadedFraction(player.playerView.instance, dataToBind)
                }
            }
            else -> {
                player.playerView.listeners.forEach {
                    it.onVideoDuration(player.playerView.instance, dataToBind)
                }
            }
        }
    }
}
