/*
 * Defers one call until run. Each constructor stores a target and a value in untyped fields and
 * sets a task code. When run, the code switches on that code and casts both fields back to the
 * types that constructor accepted. Depending on the code, it notifies every listener of a player
 * view, sends a playback rate to g_2 as a JavaScript call, or hands a grid config to the grid view
 * of an ImageDotMappingView.
 */
package playerevents

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.g_2
import com.dalletec.domain.model.GridConfig
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.GridView
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView

// The task code is fixed by the constructor that was used.
class PlayerTask : Runnable {
    val playerHolder: Any
    val dataToBind: Any
    /**
     * The codes mean: 0 is quality, 1 is error, 2 is rate to listeners, 3 is rate to g_2 and 4 is
     * grid config. Run treats any code other than 0 to 3 like 4.
     */
    val task: Int

    constructor(playerHolder: PlayerHolder, dataToBind: PlayerConstants.PlaybackQuality) {
        this.playerHolder = playerHolder
        this.dataToBind = dataToBind
        task = 0
    }

    /**
     * This is the only constructor that takes g_2. Its code 3 makes run load a JavaScript URL
     * instead of notifying listeners.
     */
    constructor(player: g_2, dataToBind: PlayerConstants.PlaybackRate) {
        playerHolder = player
        this.dataToBind = dataToBind
        task = 3
    }

    constructor(playerHolder: PlayerHolder, dataToBind: PlayerConstants.PlaybackRate) {
        this.playerHolder = playerHolder
        this.dataToBind = dataToBind
        task = 2
    }

    constructor(playerHolder: PlayerHolder, dataToBind: PlayerConstants.PlayerError) {
        this.playerHolder = playerHolder
        this.dataToBind = dataToBind
        task = 1
    }

    constructor(view: ImageDotMappingView, dataToBind: GridConfig) {
        playerHolder = view
        this.dataToBind = dataToBind
        task = 4
    }

    override fun run() {
        when (task) {
            // Each listener receives the view's instance together with the new rate.
            2 -> {
                (playerHolder as PlayerHolder).playerView.listeners.forEach {
                    it.onPlaybackRateChange(
                        (playerHolder as PlayerHolder).playerView.instance, dataToBind as PlayerConstants.PlaybackRate
                    )
                }
            }
            3 -> {
                (playerHolder as g_2).loadUrl(
                    "javascript:setPlaybackRate(" + when (dataToBind as PlayerConstants.PlaybackRate) {
                        PlayerConstants.PlaybackRate.RATE_0_25 -> 0.25f
                        PlayerConstants.PlaybackRate.RATE_0_5 -> 0.5f
                        PlayerConstants.PlaybackRate.RATE_1_5 -> 1.5f
                        PlayerConstants.PlaybackRate.RATE_2 -> 2f
                        // UNKNOWN falls back to normal speed, so the when stays exhaustive without
                        // an else.
                        PlayerConstants.PlaybackRate.RATE_1, PlayerConstants.PlaybackRate.UNKNOWN -> 1f
                    } + ")"
                )
            }
            // Passes the quality to every listener along with the view's instance.
            0 -> {
                (playerHolder as PlayerHolder).playerView.listeners.forEach {
                    it.onPlaybackQualityChange(
                        (playerHolder as PlayerHolder).playerView.instance, dataToBind as PlayerConstants.PlaybackQuality
                    )
                }
            }
            // Passes the error to every listener along with the view's instance.
            1 -> {
                (playerHolder as PlayerHolder).playerView.listeners.forEach {
                    it.onError(
                        (playerHolder as PlayerHolder).playerView.instance, dataToBind as PlayerConstants.PlayerError
                    )
                }
            }
            else -> {
                ((playerHolder as ImageDotMappingView).findCachedViewById(R.id.gridView) as GridView)
                    .setConfigAndDraw(dataToBind as GridConfig)
            }
        }
    }
}
