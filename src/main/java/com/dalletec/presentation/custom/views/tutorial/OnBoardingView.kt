/*
 * Shows a tutorial overlay that steps through a list of OnBoardingItem entries, cutting highlight
 * shapes around target views found in the activity's content root. setItems resets to step 0 and
 * shows it at once if the view is already laid out, otherwise after the next layout. Two buttons
 * advance currentIndex and show that step, while the third reports completion. Going past the last
 * step, or having no content root, hides the view and notifies the listener.
 */
package com.dalletec.presentation.custom.views.tutorial

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.button.MaterialButton
import com.dravonor.model3d.dpToPx
import com.dalletec.domain.model.SizeF
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getSizeF
import com.dalletec.presentation.commons.extensions.getStringRes
import com.dalletec.presentation.custom.views.TransparentShape
import com.dalletec.presentation.custom.views.TransparentShape.Config2
import com.dalletec.presentation.custom.views.TransparentShape.PlacedShape
import com.dalletec.presentation.custom.views.TransparentShape.Shape
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem.EmptyOnBoardingItem
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem.IdOnBoardingItem
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem.IdsOnBoardingItem
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem.IndexedOnBoardingItem
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem.PlaceholderOnBoardingItem
import app.binding.StepControlsBinding

class OnBoardingView : ConstraintLayout {

    /**
     * onVisibilityChanged is only called here with false; onComplete comes only from firstButton.
     */
    interface StateListener {
        fun onVisibilityChanged(visible: Boolean)
        fun onComplete()
    }

    /**
     * Null when the context is not an Activity, in which case showItem hides the view instead of
     * drawing a step.
     */
    private val contentRoot: View? by lazy {
        (context as? Activity)?.findViewById(android.R.id.content)
    }

    var stateListener: StateListener? = null

    var items: List<OnBoardingItem> = emptyList()
        private set

    /**
     * An empty list hides the view, and showItem(0) then ends at once: lastIndex is -1 and 0 > -1.
     */
    fun setItems(value: List<OnBoardingItem>) {
            items = value
            currentIndex = 0

            visibility = if (value.isNotEmpty()) VISIBLE else GONE

            // Targets are placed by their on-screen position, which needs a finished layout;
            // otherwise a one-shot listener waits for the next layout pass.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                showItem(0)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        showItem(0)
                    }
                })
            }
        }

    /**
     * Button visibility in showItem reads this field, not the index it is given.
     */
    var currentIndex = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_on_boarding, this)

        // Looks up a child of the inflated layout, failing on the first one that is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        binding = StepControlsBinding(
            this,
            findRequiredView<MaterialButton>(R.id.btCancel),
            findRequiredView<MaterialButton>(R.id.btNext),
            findRequiredView<MaterialButton>(R.id.btStart),
            findRequiredView<ImageView>(R.id.ivInformation),
            findRequiredView<CardView>(R.id.ivInformationContainer),
            findRequiredView<TransparentShape>(R.id.tcCircle),
            findRequiredView<TextView>(R.id.tvDescription),
            findRequiredView<TextView>(R.id.tvTitle)
        )
        // Stays hidden until setItems gets a non-empty list.
        visibility = GONE

        // Both advance buttons increment before showing, so the step shown matches currentIndex.
        binding.secondButton.setOnClickListener { showItem(++currentIndex) }
        binding.thirdButton.setOnClickListener { showItem(++currentIndex) }
        binding.firstButton.setOnClickListener { stateListener?.onComplete() }
    }

    private fun buildHighlight(
        step: OnBoardingItem,
        target: View
    ): PlacedShape {
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        // If either coordinate is absent, it falls back to 0.
        val xOnScreen = location.getOrNull(0)?.toFloat() ?: 0f
        val yOnScreen = location.getOrNull(1)?.toFloat() ?: 0f

        // Screen coordinates include the status bar, the overlay does not
        val statusId = target.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, and no offset is then applied.
        val statusHeight = if (statusId > 0) {
            target.resources.getDimensionPixelSize(statusId)
        } else 0

        // Integer halving: a 101 px wide view at x 40 gives centerX 40 + 50 = 90.
        val centerX = xOnScreen + target.width / 2
        val centerY = yOnScreen - statusHeight + target.height / 2

        val center = PointF(centerX, centerY)

        // Example: an 80 by 120 px target gets a circle radius of 60 px plus highlightPadding. A
        // rounded square grows each side by the padding once. A null shape leaves the PlacedShape
        // without one.
        val shapeConfig = when (step.shape) {
            OnBoardingItemShape.CIRCLE -> Shape.Circle(
                radius = (maxOf(
                    target.width,
                    target.height
                ) / 2) + highlightPadding
            )

            OnBoardingItemShape.ROUNDED_SQUARED -> {
                val size = target.getSizeF()
                val w = size.width + highlightPadding
                val h = size.height + highlightPadding
                Shape.RoundedSquare(size = SizeF(w, h))
            }

            null -> null
        }

        return PlacedShape(center = center, shape = shapeConfig)
    }

    internal fun showItem(index: Int) {
        val lastOnBoardingItemIndex = items.lastIndex
        // Any index past the end, including 0 on an empty list, ends the tour.
        if (index > lastOnBoardingItemIndex) {
            visibility = GONE
            stateListener?.onVisibilityChanged(false)
            return
        }

        val root = contentRoot ?: run {
            visibility = GONE
            stateListener?.onVisibilityChanged(false)
            return
        }
        val onBoardingItem = items[index]

        // Runs before targets are looked up, so any views it changes are measured in their new
        // state.
        onBoardingItem.action?.invoke(onBoardingItem)

        // Reset on every step so a previous step's card or title does not linger.
        binding.cardView.visibility = GONE
        binding.titleText.visibility = GONE

        // On step 0 only thirdButton and firstButton show; every later step shows only
        // secondButton.
        binding.secondButton.visibility = if (currentIndex == 0) GONE else VISIBLE
        binding.thirdButton.visibility = if (currentIndex == 0) VISIBLE else GONE
        binding.firstButton.visibility = if (currentIndex == 0) VISIBLE else GONE

        val highlights = mutableListOf<PlacedShape>()
        // Each type names its targets differently: one id, one tag, several ids or several tags.
        // The ids must resolve in the content root. IdOnBoardingItem adds no highlight, only an
        // optional image.
        when (onBoardingItem) {
            is IndexedOnBoardingItem ->
                highlights.add(buildHighlight(onBoardingItem, root.findViewById<View>(onBoardingItem.viewId)!!))

            is EmptyOnBoardingItem ->
                highlights.add(buildHighlight(onBoardingItem, root.findViewWithTag(onBoardingItem.tag)))

            is IdOnBoardingItem -> {
                onBoardingItem.drawableRes?.let { id ->

                    binding.cardView.visibility = VISIBLE
                    // Coil loads the drawable asynchronously into the card's image, so it can
                    // appear after the step is drawn.
                    val imageLoader = Coil.imageLoader(binding.image.context)
                    val request = ImageRequest.Builder(binding.image.context)
                        .data(id)
                        .target(binding.image)
                        .build()
                    imageLoader.enqueue(request)
                }
            }


            is IdsOnBoardingItem -> highlights.addAll(onBoardingItem.viewIds.map {
                buildHighlight(
                    onBoardingItem,
                    root.findViewById<View>(it)!!
                )
            })

            is PlaceholderOnBoardingItem -> highlights.addAll(onBoardingItem.tags.map {
                buildHighlight(onBoardingItem, root.findViewWithTag(it))
            })
        }

        // Replaced on every step; an image-only step gets an empty shape list.
        binding.shape.config =
            Config2(shapes = highlights, resolverType = onBoardingItem.resolverType)

        // The description text is set on every step, and the title only when a subtitle resource
        // is given.
        binding.subtitleText.text = getStringRes(onBoardingItem.textRes)
        onBoardingItem.subtitleRes?.let { subTitleId ->
            binding.titleText.visibility = VISIBLE
            binding.titleText.text = getStringRes(subTitleId)
        }
    }

    /**
     * Assigned in the constructor before any click listener can reach showItem.
     */
    private lateinit var binding: StepControlsBinding

    companion object {
        /**
         * 20 dp in pixels; it is added once to a circle's radius and once to each side of a
         * rounded square.
         */
        val highlightPadding = 20f.dpToPx()
    }
}
