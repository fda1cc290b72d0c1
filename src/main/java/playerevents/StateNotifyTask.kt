/*
 * On task 0, tells every listener that the API changed. On task 1, asks the player view to guess
 * the current time. On any other code, reports ready to every listener.
 */
package playerevents

class StateNotifyTask(val player: PlayerHolder, val task: Int) : Runnable {

    override fun run() {
        if (task == 0) {
            player.playerView.apply {
                listeners.forEach { it.onApiChange(instance) }
            }
        } else if (task == 1) {
            player.playerView.guessCurrentTime()
        } else {
            player.playerView.listeners.forEach { it.onReady(player.playerView.instance) }
        }
    }
}
