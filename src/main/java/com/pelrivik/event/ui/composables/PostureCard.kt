/*
 * Draws a posture comparison card: a photo loaded from a URL, two sets of dots drawn over it by a
 * platform dot-mapping view, a two-entry legend and an optional full-screen button. PostureCard
 * keeps the bitmap in Compose state and shows a spinner until it arrives. It then hosts an
 * ImageDotMappingView, wrapped in a ZoomableView when zoom is on, through AndroidView. Its update
 * block uses createPostureComponent to build the reference dots in the chosen color and the user's
 * dots in red, and hands both to the view once it has been laid out. LegendText draws a colored
 * dot beside a label, and the full-screen button packs the card's data inputs into a
 * PostureCardModel for the caller.
 */
package com.pelrivik.event.ui.composables

import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.pelrivik.comparison.ui.custom.setDotMappingData
import com.pelrivik.comparison.ui.custom.setEditable
import app.event.model.ScoreDotPositionModel
import com.pelrivik.event.domain.models.PostureCardModel
import com.dravonor.model3d.density
import com.dalletec.domain.commons.extensions.getBitmapFromUrl
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.commons.extensions.toSizeF
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotColor
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.DotSettings
import com.dalletec.domain.posture.PostureConfig
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.component.posture.PostureComponent
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.presentation.compose.ColorPalette
import com.dalletec.presentation.custom.views.ZoomableView
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import com.dalletec.posture.R
import kotlinx.coroutines.launch

/**
 * Each dot list is paired with its own size: dotsPosition with containerSizeF and userDotsPosition
 * with userContainerSizeF, and the same postureManager goes to both components. When showDotArea
 * is true, userDotsPositionsResult reaches only the reference component. The update block assumes
 * the view tree that factory built for the value of enableZoom it saw.
 */
@Composable
fun PostureCard(
    modifier: Modifier,
    dotsPosition: List<DotPosition>,
    userDotsPositionsResult: List<ScoreDotPositionModel>,
    userDotsPosition: List<DotPosition>,
    featureId: PostureFeatureId,
    userContainerSizeF: SizeF,
    containerSizeF: SizeF,
    imageUrl: String,
    dotColor: DotColor,
    legend: String,
    postureManager: PostureEvaluator,
    showFullScreen: Boolean = true,
    enableZoom: Boolean = false,
    showDotArea: Boolean = false,
    onFullscreenClick: (PostureCardModel) -> Unit = {}
) {
    val context = LocalContext.current
    // The lifecycle owner supplies the coroutine scope for the image load below, so the load is
    // tied to that owner's lifecycle rather than to this composition.
    val lifecycleOwner = LocalLifecycleOwner.current

    // State to hold the bitmap asynchronously
    val bitmap by remember(imageUrl) {
        // The load starts each time this state is remembered for a new imageUrl, in the scope taken
        // from lifecycleOwner. The bitmap stays null until the load finishes, and setting it then
        // recomposes the card.
        mutableStateOf<Bitmap?>(null).apply {
            lifecycleOwner.lifecycleScope.launch {
                value = getBitmapFromUrl(context, imageUrl)
            }
        }
    }

    // Calculate aspect ratio
    val aspectRatio = bitmap?.toSizeF()?.aspectRatio() ?: containerSizeF.aspectRatio()

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clickable(enabled = false) {}
    ) {
        // Children are stacked in order (image or spinner, then legend, then button), so later
        // ones draw on top; BottomCenter places the legend Column at the bottom, while the button
        // Box fills the card and aligns itself to the top end.
        Box(contentAlignment = Alignment.BottomCenter) {
            if (bitmap != null) {
                // factory runs once to create the view, and update runs after it and again on
                // recompositions whose inputs change, so the dot data is rebuilt and set each time
                // update runs.
                AndroidView(
                    factory = { ctx ->
                        val mappingView = ImageDotMappingView(ctx)
                        mappingView.setEditable(false)
                        if (enableZoom) {
                            // The mapping view becomes the only child of the zoom container, which
                            // is why update reaches it with children.first().
                            ZoomableView(ctx).apply {
                                addView(mappingView)
                            }
                        } else {
                            mappingView
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        val mappingView =
                            (if (enableZoom) view.children.first() else view) as ImageDotMappingView
                        if (mappingView.isLaidOut && !mappingView.isLayoutRequested) {
                            // The reference component comes first with dotColor and, when
                            // showDotArea is set, the area score list; the user's component always
                            // uses RED and takes no score list.
                            mappingView.setDotMappingData(
                                DotMappingData(
                                    bitmap,
                                    listOf(
                                        createPostureComponent(
                                            dotsPosition,
                                            featureId,
                                            dotColor,
                                            containerSizeF,
                                            postureManager,
                                            if (showDotArea) userDotsPositionsResult else null
                                        ),
                                        createPostureComponent(
                                            userDotsPosition,
                                            featureId,
                                            DotColor.RED,
                                            userContainerSizeF,
                                            postureManager
                                        )
                                    )
                                )
                            )
                        } else {
                            // Each update that lands in this branch registers a fresh one-shot
                            // listener, which fires on the next layout of the view.
                            mappingView.addOnLayoutChangeListener(object :
                                View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    lc: Int,
                                    tc: Int,
                                    rc: Int,
                                    bc: Int,
                                    lo: Int,
                                    to: Int,
                                    ro: Int,
                                    bo: Int
                                ) {
                                    // Removing itself first makes the listener set the data once,
                                    // so later layouts don't rebuild the components again.
                                    v.removeOnLayoutChangeListener(this)
                                    mappingView.setDotMappingData(
                                        DotMappingData(
                                            bitmap,
                                            listOf(
                                                createPostureComponent(
                                                    dotsPosition,
                                                    featureId,
                                                    dotColor,
                                                    containerSizeF,
                                                    postureManager,
                                                    if (showDotArea) userDotsPositionsResult else null
                                                ),
                                                createPostureComponent(
                                                    userDotsPosition,
                                                    featureId,
                                                    DotColor.RED,
                                                    userContainerSizeF,
                                                    postureManager
                                                )
                                            )
                                        )
                                    )
                                }
                            })
                        }
                    }
                )
            } else {
                // Placeholder while the bitmap is null: the shadow color fills the card and a
                // spinner sits centered in a 40dp box.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(ColorPalette.shadowColor.toULong()))
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.Center)
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
            // Modifier order matters here: the first 16dp padding acts as an outer margin, the
            // translucent rounded background is drawn inside it, and the last 8dp padding insets
            // the legend text from that background.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .background(
                        Color(ColorPalette.successColor.toULong()).copy(
                            alpha = 0.7f
                        ),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp)
            ) {
                // Maps the reference dot color to the legend swatch; as an expression this when
                // must cover every DotColor value, so a new color would need a branch here.
                val color = when (dotColor) {
                    DotColor.RED -> Color(ColorPalette.overlayColor.toULong())
                    DotColor.BLUE -> Color(ColorPalette.secondaryColor.toULong())
                    DotColor.GREEN -> Color(ColorPalette.dividerColor.toULong())
                    DotColor.LT_GRAY -> Color.LightGray
                }
                LegendText(
                    Modifier.fillMaxWidth(),
                    color = color,
                    text = legend
                )
                // The second entry uses the same overlay color as the RED branch, matching the
                // user's dots, which are always drawn in RED.
                LegendText(
                    Modifier.fillMaxWidth(),
                    color = Color(ColorPalette.overlayColor.toULong()),
                    text = stringResource(R.string.events_your_data)
                )
            }
            if (showFullScreen)
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // The click area is the 40dp circle placed after the outer 8dp padding; the
                    // inner 8dp padding only insets the icon inside the circle.
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable {
                                // The model carries the nine data inputs of the card, but not
                                // postureManager or the showFullScreen, enableZoom and showDotArea
                                // flags, so the receiver has to supply those itself.
                                onFullscreenClick(
                                    PostureCardModel(
                                        dotsPosition,
                                        userDotsPositionsResult,
                                        userDotsPosition,
                                        featureId,
                                        userContainerSizeF,
                                        containerSizeF,
                                        imageUrl,
                                        dotColor,
                                        legend
                                    )
                                )
                            }
                            .size(40.dp)
                            .background(
                                Color(ColorPalette.disabledColor.toULong()),
                                CircleShape
                            )
                            .padding(8.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_full_screen),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                }
        }
    }
}

/**
 * Draws an 8dp filled circle in the given color, then the text 6dp to its right, both centered
 * vertically in the row.
 */
@Composable
fun LegendText(
    modifier: Modifier,
    color: Color,
    text: String
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    color = color,
                    shape = CircleShape
                )
        )
        Text(
            text = text,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(start = 6.dp)
        )
    }
}

/**
 * Wraps a dot list into a PostureModel and a PostureComponent so the mapping view can draw it. The
 * model gets empty patient id and photo filename strings and the current time as both creation and
 * update time. The component gets a new default PostureConfig on each call.
 */
fun createPostureComponent(
    dotsPosition: List<DotPosition>,
    featureId: PostureFeatureId,
    dotColor: DotColor,
    containerSize: SizeF,
    postureManager: PostureEvaluator,
    userDotsPositionsResult: List<ScoreDotPositionModel>? = null
): PostureComponent {
    val config = PostureConfig()
    // getNowMillis is called separately for each timestamp, so the two values may differ by the
    // time between the calls.
    val postureModel = PostureModel(
        featureId = featureId,
        patientId = "",
        dotsPosition = dotsPosition,
        containerSize = containerSize,
        photoFilename = "",
        dateCreated = getNowMillis(),
        dateUpdated = getNowMillis()
    )
    // dotsAreaScoreList stays null unless a score list is passed; in PostureCard only the
    // reference component can receive one, and only when showDotArea is true.
    return PostureComponent(
        model = postureModel,
        manager = postureManager,
        config = config,
        dotsAreaScoreList = userDotsPositionsResult
    ).apply {
        // Dot settings are set after construction with two density-scaled values and the given
        // color, so each component drawn by this card uses the same dot sizing and differs only in
        // color.
        dotSettings = DotSettings(
            density(4f),
            density(1f),
            color = dotColor
        )
    }
}
