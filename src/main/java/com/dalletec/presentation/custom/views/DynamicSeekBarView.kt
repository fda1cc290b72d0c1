/*
 * Draws a horizontal scale that slides under a fixed red center line. Each integer progress from 0
 * to max is a tick STEP_WIDTH apart, and the selected progress is the tick lying under that line.
 * The max setter builds tick offsets, tick lines and labels in the inner SeekBarModel, and
 * onSizeChanged fits them to the view. onTouchEvent drags the bar through moveTo, which
 * repositions every shape and snaps to the nearest tick. The tags setter turns TagGroup lists into
 * range rectangles and stacked dots, which rebuildTags recreates on each move.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import com.dravonor.model3d.dpToPx
import com.dalletec.domain.commons.extensions.minus
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.posture.R
import shapes.CanvasShape
import shapes.LineShape
import shapes.TextShape
import kotlin.math.abs

class DynamicSeekBarView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), LifecycleObserver {

    private val primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)

    /**
     * Holds every shape and layout number; each geometric update goes through its moveTo and
     * selectProgress.
     */
    private val state = SeekBarModel()

    private val track = LineShape()

    /**
     * Replacing the groups rebuilds every range rectangle and dot against the bar's current left
     * edge.
     */
    var tags: List<TagGroup> = emptyList()
        set(value) {
            field = value
            state.tagGroups = value
            state.rebuildTags()
            invalidate()
        }

    /**
     * Rebuilds the scale for progress 0..value, so it makes value + 1 ticks and labels; for
     * example max = 4 gives offsets of 0, 6, 12, 18 and 24 dp, and the bar is 24 dp wide so the
     * last tick sits on its right edge.
     */
    var max: Int = 1
        set(value) {
            field = value
            with(state) {
                maxValue = value
                bar.setWidth(value * STEP_WIDTH)
                offsets.clear()
                stops.clear()
                for (i in 0..value) {
                    // Stop i is i * 30, and that number is what the matching label formats as a
                    // duration.
                    stops.add(i * 30f)
                    offsets.add(i * STEP_WIDTH)
                }
                tagBars.clear()
                tagBars.addAll(
                    offsets.map { _ ->
                        LineShape()
                            .also { shape ->
                                shape.startY = TAG_WIDTH
                                // Tick lines are vertical; startX and endX are left unset here and
                                // are set by moveTo.
                                shape.endY = height - shape.startY

                                shape.setStrokeWidth(TICK_STROKE)
                                shape.setColor(primaryColor)
                            }
                    }
                )
                labels.clear()
                labels.addAll(
                    stops.map { stop ->
                        TextShape()
                            .also { text ->
                                text.setWidth(LABEL_SIZE)
                                text.paint.typeface =
                                    ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                                text.updateBounds()
                                text.setPadding(DOT_RADIUS)
                                text.setTextColor(Color.WHITE)
                                text.text = GeneralUtils.formatDuration(stop.toLong())
                                text.updateBounds()
                                // Labels start far to the left and are moved into place only by
                                // moveTo, and only for the indexes it shows.
                                text.x = FAR_OFFSCREEN
                                text.setY(height - LABEL_OFFSET)
                            }
                    }
                )
                // Resets the view to progress 0 without calling onProgressChanged, since
                // dispatchChange is false.
                selectProgress(0, notifyManually = false, dispatchChange = false)
            }
        }

    /**
     * Touch position at ACTION_DOWN; it is not updated during moves, so each move's delta is
     * measured from where the drag began.
     */
    private var lastTouch: PointF? = null
    /**
     * Bar left edge captured on the first move of a drag, so the bar's left becomes dragOffset
     * plus the total finger travel; both are reset when the gesture ends.
     */
    private var dragOffset: Float? = null

    /**
     * The new value is stored before selectProgress runs, and selectProgress then slides the bar
     * so that tick sits under the center line.
     */
    var progress: Int
        get() = state.progress
        set(value) {
            state.progress = value
            state.selectProgress(value, notifyManually = false, dispatchChange = true)
        }

    /**
     * Receives the selected index and whether it came from a drag (true) or from code (false).
     */
    var onProgressChanged: ((progress: Int, notifyManually: Boolean) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // drawing order matters
        fun trackDraw() {
            track.draw(canvas)
        }

        // Bar first, then ticks, then tag dots and rectangles, then the center line over them, and
        // labels last on top of everything.
        with(state) {
            bar.draw(canvas)
            // The first and last ticks are skipped because they coincide with the bar's left and
            // right edges.
            tagBars.forEachIndexed { index, lineShape ->
                if (index != 0 && index != offsets.lastIndex)
                    lineShape.draw(canvas)
            }
            dots.forEach { it.draw(canvas) }
            trackDraw()

            // Only labels at index 0, the last index and every 34th index are drawn; moveTo
            // positions exactly this set, so the rest stay at FAR_OFFSCREEN.
            labels.forEachIndexed { index, text ->
                if (index == 0 || index == offsets.lastIndex || index % 34 == 0)
                    text.draw(canvas)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track is a vertical line at the horizontal center, inset THUMB_RADIUS from top and
        // bottom, and no other code moves it.
        track.apply {
            startX = (w / 2).toFloat()
            endX = startX
            startY = THUMB_RADIUS
            endY = h - startY

            setStrokeWidth(LINE_STROKE)
            setColor(Color.RED)
        }
        with(state) {
            height = h
            width = w
            bar.apply {
                this.pendingHeight = TAG_BAND_HEIGHT
                updateBounds()
                setColor(Color.WHITE)
                // The bar spans maxValue * STEP_WIDTH horizontally, is centered in the view, and
                // leaves SIDE_PADDING above and below.
                setWidth(maxValue * STEP_WIDTH)
                setHeight(h - SIDE_PADDING * 2f)
                x = FAR_OFFSCREEN
                val offset = width() / 2f
                val l = w / 2f - offset
                setLeft(l)
                setRight(l + width())
                val top = (h / 2f) - (height() / 2f)
                setTop(top)
                setBottom(top + height())
            }
            // Ticks and labels made before this size are fitted to it, and the bar, ticks, labels
            // and tags go back under the track at the current progress.
            tagBars.forEach { it.endY = h - it.startY }
            labels.forEach { it.setY(h - LABEL_OFFSET) }
            selectProgress(progress, notifyManually = false, dispatchChange = false)
        }
    }

    /**
     * Drags move the bar by the finger's horizontal travel; ACTION_UP, ACTION_CANCEL and any other
     * action end the drag and clear its state.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touch = PointF(event.getX(0), event.getY(0))
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch = touch
                eventsListener?.onTouchPressed()
            }

            MotionEvent.ACTION_MOVE -> {
                // A move with no preceding ACTION_DOWN is not consumed.
                val prev = lastTouch ?: return false
                val delta = touch - prev
                val start = dragOffset ?: state.bar.bounds.left
                dragOffset = start

                // notifyManually = true makes moveTo snap to the nearest tick and report the
                // progress.
                state.moveTo(start + delta.x, notifyManually = true)
                invalidate()
                return true
            }

            else -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    eventsListener?.onTouchReleased()
                }
                lastTouch = null
                dragOffset = null
            }
        }
        return true
    }

    /**
     * One set of tags: a RANGE group with two or more progresses gets a rectangle from its lowest
     * to its highest progress, and both types get one dot per progress.
     */
    data class TagGroup(
        val progresses: List<Int>,
        val colorInt: Int,
        val type: Type
    )

    enum class Type { RANGE, POINT }

    /**
     * Recreates all tag shapes in two passes. The first counts how many entries across all groups
     * share each progress. The second places range rectangles and then dots, stacking dots that
     * share a progress vertically around the view's middle.
     */
    private fun SeekBarModel.rebuildTags() {
        dots.clear()
        // how many points share each progress value
        val tagInfo = LinkedHashMap<Int, ProgressPointCounter>()
        tagGroups
            .filter { it.progresses.isNotEmpty() }
            .forEach { group ->
                group.progresses.forEach { progress ->
                    if (group.type == Type.POINT || group.type == Type.RANGE) {
                        val prev = tagInfo[progress] ?: ProgressPointCounter()
                        tagInfo[progress] =
                            ProgressPointCounter(max = prev.max + 1, counter = prev.counter)
                    }
                }
            }

        // Each range rectangle gets its own row; with TAG_TOP 14 dp, TAG_HEIGHT 4 dp and TAG_GAP 1
        // dp, row 0 gets y = 14 - 1 = 13 dp and row 1 gets 14 - 4 - 2 = 8 dp, stacking upward.
        var rangeIndex = 0
        tagGroups
            .filter { it.progresses.isNotEmpty() }
            .forEach { group ->
                if (group.type == Type.RANGE && group.progresses.size >= 2) {
                    val sortedProgresses = group.progresses.sorted()
                    val firstX = sortedProgresses.first() * STEP_WIDTH
                    val lastX = sortedProgresses.last() * STEP_WIDTH

                    val shape =
                        RectShape().also {
                            it.pendingHeight = TAG_BAND_HEIGHT
                            it.updateBounds()
                            it.setHeight(TAG_HEIGHT)
                            it.setWidth(lastX - firstX)
                            it.setColor(group.colorInt)
                            it.x = FAR_OFFSCREEN
                            // Moves the rectangle so its left edge lands at the bar's left plus
                            // the offset of the first progress, tying it to the bar's current
                            // position.
                            it.translateX(state.bar.bounds.left + firstX - it.bounds.left)
                            val top = TAG_TOP + (-TAG_HEIGHT * rangeIndex)
                            rangeIndex++
                            it.setY(top - TAG_GAP * rangeIndex)
                        }

                    dots.add(shape)
                }

                if (group.type != Type.POINT && group.type != Type.RANGE)
                    return@forEach

                group.progresses.forEach { progress ->
                    val counter = tagInfo[progress]
                    val cy =
                        if (counter == null) 0f
                        else {
                            // counter records how many dots have already been placed at this
                            // progress.
                            tagInfo[progress] =
                                ProgressPointCounter(counter.max, counter.counter + 1)

                            // Dots at a progress shared by max entries take slots centered on
                            // zero: max = 3 gives slots 1, 0 and -1, and max = 2 gives 0.5 and
                            // -0.5. Each slot is 2 * DOT_SPACING from the next, measured from the
                            // view's vertical middle.
                            val mod = counter.max.mod(2) == 0
                            val slot =
                                if (mod) counter.max / 2 - counter.counter - 0.5f
                                else ((counter.max - 1) / 2 - counter.counter).toFloat()

                            slot * DOT_SPACING * 2 + state.height / 2
                        }
                    val shape =
                        CircleShape().also {
                            it.setColor(group.colorInt)
                            // The dot's x follows the bar's left edge, so it moves with the scale.
                            it.setCx(
                                progress * STEP_WIDTH + state.bar.bounds.left
                            )
                            it.setCy(cy)
                            it.setRadius(DOT_SPACING)
                            it.x = FAR_OFFSCREEN
                        }
                    dots.add(shape)
                }
            }
    }

    /**
     * Per-progress tally: max is the total number of entries at that progress, and counter is how
     * many dots have been placed so far.
     */
    private data class ProgressPointCounter(
        val max: Int = 0,
        val counter: Int = 0
    )

    private inner class SeekBarModel {
        var height: Int = 0
        var width: Int = 0
        val bar = RectShape()
        val tagBars = mutableListOf<LineShape>()
        var progress: Int = 0
        val labels = mutableListOf<TextShape>()
        val dots = mutableListOf<CanvasShape>()
        val stops = mutableListOf<Float>()
        val offsets = mutableListOf<Float>()

        var maxValue = 1

        var tagGroups: List<TagGroup> = emptyList()

        /**
         * Puts the bar's left edge at trans, clamped so the tick under the center line stays
         * between 0 and max. It then places the ticks and shown labels at their offsets from that
         * edge and rebuilds the tags.
         */
        fun moveTo(trans: Float, notifyManually: Boolean) {
            val edge = (width / 2).toFloat()
            // Example: with a width of 1000 px and a last offset of 300 px, the left edge can
            // range from 200 to 500, which puts tick max or tick 0 at the center.
            val lowerEdge = edge - (offsets.lastOrNull() ?: 0f)
            val x = when {
                trans > edge -> edge
                trans < lowerEdge -> lowerEdge
                else -> trans
            }
            bar.translateX(x - bar.bounds.left)
            tagBars.forEachIndexed { index, tagBar ->
                val tagOffset = offsets.getOrElse(index) { 0f }
                val tagPosX = x + tagOffset
                tagBar.endX = tagPosX
                tagBar.startX = tagPosX
            }
            labels.forEachIndexed { index, lbl ->
                if (index == 0 || index == offsets.lastIndex || index % 34 == 0) {
                    val labelX = offsets.getOrElse(index) { 0f }
                    val labelPosX = x + labelX
                    lbl.setCenterX(labelPosX)
                }
            }
            state.rebuildTags()

            // Without snapping, the bar stays where it was put; selectProgress relies on this to
            // place the bar without recursing.
            if (!notifyManually) {
                invalidate()
                return
            }
            // snap to the step closest to the center of the view
            val index = offsets.lastIndex -
                    (offsets
                        .mapIndexed { i, offset -> i to offset }
                        .minByOrNull { (_, offset) ->
                            abs(
                                offset - (bar.bounds.right - width / 2)
                            )
                        }
                        ?.first ?: 0)

            // Example: with max 10 and the bar's left three steps left of center, its right edge
            // is 7 steps past center, so the nearest offset index is 7 and the index is 10 - 7 =
            // 3; selectProgress then centers exactly on that tick.
            selectProgress(index, notifyManually = true, dispatchChange = true)
        }

        fun selectProgress(index: Int, notifyManually: Boolean, dispatchChange: Boolean) {
            // Left edge that puts tick index under the center; for example, index 3 gives width/2
            // - 3 * STEP_WIDTH.
            val trans = -(index * STEP_WIDTH) + width / 2
            moveTo(trans = trans, notifyManually = false)
            // The listener runs only when dispatchChange is set and the index differs from the
            // stored progress.
            if (dispatchChange && progress != index)
                onProgressChanged?.invoke(index, notifyManually)
            progress = index
            invalidate()
        }
    }

    fun getEventsListener(): EventsListener? {
        return eventsListener
    }

    companion object {
        /**
         * A far negative coordinate that parks shapes outside the visible area before they are
         * positioned.
         */
        private val FAR_OFFSCREEN = (-100000f).dpToPx()
        private val SIDE_PADDING = 16f.dpToPx()
        private val STEP_WIDTH = 6f.dpToPx()
        private val LINE_STROKE = 3f.dpToPx()
        private val THUMB_RADIUS = 8f.dpToPx()

        private val TICK_STROKE = 1f.dpToPx()
        private val TAG_WIDTH = 22f.dpToPx()
        private val LABEL_OFFSET = 8f.dpToPx()

        private val LABEL_SIZE = 50f.dpToPx()

        private val DOT_RADIUS = 10f.dpToPx()
        private val TAG_HEIGHT = 4f.dpToPx()
        private val TAG_TOP = 14f.dpToPx()
        private val TAG_GAP = 1f.dpToPx()
        private val DOT_SPACING = 3.5f.dpToPx()
        private val TAG_BAND_HEIGHT = 12f.dpToPx()
    }

    private var eventsListener: EventsListener? = null

    fun setEventsListener(eventsListener: EventsListener?) {
        this.eventsListener = eventsListener
    }

    /**
     * Lets a host react to a touch on the bar; onTouchPressed fires on ACTION_DOWN and
     * onTouchReleased only on ACTION_UP.
     */
    interface EventsListener {
        fun onTouchPressed()
        fun onTouchReleased()
    }
}
