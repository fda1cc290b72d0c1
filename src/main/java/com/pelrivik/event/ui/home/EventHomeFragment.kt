/*
 * Shows one event's postures as a two-column grid of image cards, and lets the user open a pending
 * posture in the editor or view the results of a completed one. onCreateView hosts a Compose tree
 * that collects the view model's uiState and picks a loading, success or failure body. A card
 * click saves the loaded bitmap to a file, then starts PostureEditorActivity through
 * resultLauncher. handleEventResult takes the editor's result: on the expected result code it
 * refetches the event and may navigate to the first result screen. Completed cards navigate
 * straight to a result screen and log an analytics event first.
 */
package com.pelrivik.event.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.compose.SubcomposeAsyncImage
import com.dalletec.business.service.analytics.EventAnalyseClickEvent
import com.dalletec.business.service.analytics.EventAnalyseCompleteClickEvent
import com.dalletec.business.service.analytics.EventAnalysePartialClickEvent
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.event.CreateEventModel
import com.dalletec.domain.model.event.EventPostureModel
import com.dalletec.domain.model.event.EventState
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.presentation.compose.AppButton
import com.dalletec.presentation.compose.AppMaterialTheme as AppTheme
import com.dalletec.presentation.compose.ButtonSize
import com.dalletec.presentation.compose.ColorPalette
import com.dalletec.presentation.compose.components.showErrorState
import com.dalletec.presentation.compose.components.showNotice
import com.dalletec.presentation.compose.custom.AppTitle
import com.dalletec.presentation.compose.custom.HtmlText
import com.dalletec.presentation.compose.custom.AppToolbar
import com.valentinilk.shimmer.shimmer
import app.posture.navigation.ActionToFirstResult
import app.posture.navigation.ActionToResult
import eventposture.EventPostureIds
import app.event.model.EventModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

class EventHomeFragment : Fragment() {

    // Koin
    private val viewModel by viewModel<EventHomeViewModel>()
    /**
     * Registered while the fragment is being constructed, because the Activity Result API only
     * accepts registrations before the fragment is started; a later register call would throw.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleEventResult(result)
        }

    /**
     * Any result code other than 66 is ignored, so a cancelled editor leaves the screen as it was.
     * With 66 the event is always refetched. Navigation follows only if the extras hold a
     * CreateEventModel under "EVENT_RESULT_KEY"; that model is passed with a null postureEventId.
     */
    fun handleEventResult(result: ActivityResult) {
            if (result.resultCode == 66) {
                viewModel.fetch()
                result.data?.extras?.let {
                    it.getParcelable<CreateEventModel>("EVENT_RESULT_KEY")?.let { result ->
                        findNavController().navigate(
                            ActionToFirstResult(createEventModel = result, postureEventId = null)
                        )
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment has no XML layout; the returned ComposeView holds the whole screen and is
        // rebuilt with the view.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // collectAsState turns the view model's uiState flow into Compose state, so
                    // each new value recomposes HomeScreenContent.
                    val uiState by viewModel.uiState.collectAsState()
                    HomeScreenContent(
                        title = stringResource(R.string.events_title),
                        uiState = uiState,
                        onBackPressed = { requireActivity().finish() },
                        onPostureClick = { eventId, eventPostureModel, bitmap ->
                            viewModel.analyticsLogger.logEvent(EventAnalyseClickEvent.INSTANCE)
                            lifecycleScope.launch {
                                // saveBitmap suspends, so it runs in lifecycleScope; the coroutine
                                // is cancelled if the fragment's lifecycle is destroyed, and the
                                // editor is then not launched. FilesUseCase is resolved from Koin
                                // on each click.
                                val path = get<FilesUseCase>().saveBitmap(bitmap)
                                val intent =
                                    Intent(requireContext(), PostureEditorActivity::class.java).apply {
                                        // The editor receives the posture's featureId, the saved
                                        // file path and an EventPostureIds that ties its result
                                        // back to this event, this posture and its config.
                                        putExtras(
                                            PostureEditorActivity.createArgs(
                                                eventPostureModel.featureId,
                                                path,
                                                null,
                                                false,
                                                0f,
                                                EventPostureIds(
                                                    eventId = eventId,
                                                    postureEventId = eventPostureModel.id,
                                                    config = eventPostureModel.config
                                                )
                                            )
                                        )
                                    }
                                // Launched only after the bitmap file is written, so the editor
                                // always gets a path to a finished file. Its result comes back
                                // through handleEventResult.
                                resultLauncher.launch(intent)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The toolbar is drawn in every state, and its close action finishes the whole activity, not
     * just this fragment. Below it, the body depends on uiState.
     */
    @Composable
    fun HomeScreenContent(
        title: String,
        uiState: EventHomeUiState,
        onBackPressed: () -> Unit,
        onPostureClick: (currentEventId: String, eventPostureModel: EventPostureModel, bitmap: Bitmap) -> Unit
    ) {
        Column {
            AppToolbar(title = title, onCloseClick = { onBackPressed() })
            // Success, Loading and Failure each get a body; any other state shows only the
            // toolbar.
            when (uiState) {
                is EventHomeUiState.Success -> SuccessState(
                    eventModel = uiState.data,
                    onPostureClick = onPostureClick
                )

                EventHomeUiState.Loading -> LoadingState()
                is EventHomeUiState.Failure -> {
                    // The failure's message is shown as the description, or an empty description
                    // when the message is null. The retry button is hidden, so this screen offers
                    // no way to refetch.
                    showErrorState(
                        imagePainter = painterResource(R.drawable.ic_error),
                        titleText = stringResource(R.string.error_generic_error),
                        descriptionText = uiState.error.message.orEmpty(),
                        showButton = false
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * A placeholder that matches the success layout: a full-width 16dp spacer, then six shimmer
     * cards that fill three rows of two columns.
     */
    @Composable
    fun LoadingState() {
        Column(modifier = Modifier.padding(8.dp)) {
            LazyVerticalGrid(columns = GridCells.Fixed(2)) {
                item(span = { GridItemSpan(2) }) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                repeat(6) {
                    item(span = { GridItemSpan(1) }) {
                        EventCardShimmer()
                    }
                }
            }
        }
    }

    /**
     * The first two grid items span both columns and hold the explanation and the section title.
     * Each posture after them takes one cell, in list order, so two postures share each row.
     */
    @Composable
    fun SuccessState(
        eventModel: EventModel,
        onPostureClick: (currentEventId: String, eventPostureModel: EventPostureModel, bitmap: Bitmap) -> Unit
    ) {
        LazyVerticalGrid(columns = GridCells.Fixed(2), contentPadding = PaddingValues(8.dp)) {
            item(span = { GridItemSpan(2) }) {
                Column {
                    AppTitle(eventModel.config.explanation.title, Modifier.padding(8.dp))
                    HtmlText(
                        text = eventModel.config.explanation.content,
                        modifier = Modifier.padding(8.dp),
                        style = MaterialTheme.typography.body1
                    )
                }
            }
            item(span = { GridItemSpan(2) }) {
                Column {
                    AppTitle(
                        eventModel.config.title,
                        Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 16.dp, bottom = 8.dp)
                    )
                    // The notice row is added only when the event has an alert; with a null alert
                    // the section title stands alone.
                    eventModel.alert?.let {
                        showNotice(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp), text = it
                        )
                    }
                }
            }
            // Each posture gets its own item whose click lambda captures that posture and the
            // event id. These are the values that reach onPostureClick and, from there, the
            // editor.
            eventModel.postures.forEach { posture ->
                item(span = { GridItemSpan(1) }) {
                    EventCard(
                        modifier = Modifier,
                        eventPostureModel = posture,
                        state = eventModel.state,
                        onClick = { bitmap -> onPostureClick(eventModel.id, posture, bitmap) }
                    )
                }
            }
        }

    }

    /**
     * The card's clickability, overlay and button depend on three inputs: whether the posture is
     * completed, whether it has a result, and whether the event is RUNNING.
     */
    @Composable
    private fun EventCard(
        modifier: Modifier,
        eventPostureModel: EventPostureModel,
        state: EventState,
        onClick: (bitmap: Bitmap) -> Unit = {}
    ) {
        // Held with remember so the bitmap survives recomposition. It stays null until the image
        // loader reports success, and until then the card cannot be clicked.
        var bitmap: Bitmap? by remember { mutableStateOf(null) }
        Column {
            // The aspect ratio sets the width as 0.5625 of the height; for example, a 180dp-wide
            // cell gives a 320dp-tall card.
            val cardModifier = modifier
                .padding(8.dp)
                .aspectRatio(0.5625f)
            // bitmap is a delegated var, so Kotlin cannot smart-cast it to non-null. Copying it
            // into this val lets the null check below cover the value the click lambda captures.
            val imageBitmap = bitmap
            // Only a pending posture of a running event with a loaded image can be opened
            Card(
                modifier = if (!eventPostureModel.completed && state == EventState.RUNNING && imageBitmap != null) {
                    cardModifier.clickable { onClick(imageBitmap) }
                } else {
                    cardModifier
                },
                elevation = 4.dp
            ) {
                // The shimmer box is shown while the image loads. onSuccess stores the decoded
                // bitmap in the card's state, which makes the card clickable on the next
                // recomposition.
                SubcomposeAsyncImage(
                    model = eventPostureModel.imageUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize(),
                    loading = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .shimmer()
                                .background(Color.LightGray)
                        )
                    },
                    onSuccess = {
                        bitmap = (it.result.drawable as BitmapDrawable).bitmap
                    },
                    contentScale = ContentScale.Crop
                )
                // A completed posture gets an overlay with a button, and its card is never
                // clickable, whatever the event state.
                if (eventPostureModel.completed) {
                    Box(
                        modifier = Modifier
                            .background(Color(ColorPalette.hintColor.toULong())),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // A non-null result counts as final. Without one, the posture is completed
                        // but only partial results can be shown, with a different label and
                        // colour.
                        val isFinal = eventPostureModel.result != null
                        val (titleRes, color) = if (isFinal) {
                            R.string.common_see_results to Color(ColorPalette.dividerColor.toULong())
                        } else {
                            R.string.common_see_partial_results to Color(ColorPalette.secondaryColor.toULong())
                        }
                        AppButton(
                            onClick = {
                                if (isFinal) {
                                    viewModel.analyticsLogger.logEvent(EventAnalyseCompleteClickEvent.INSTANCE)
                                    // Final results open the result screen with the whole posture
                                    // model, after the complete-click analytics event is logged.
                                    findNavController().navigate(ActionToResult(postureModel = eventPostureModel))
                                } else {
                                    viewModel.analyticsLogger.logEvent(EventAnalysePartialClickEvent.INSTANCE)
                                    // Partial results reuse the first-result screen, passing only
                                    // the posture id and a null CreateEventModel; this mirrors
                                    // handleEventResult, which passes a model and a null id.
                                    findNavController().navigate(
                                        ActionToFirstResult(
                                            createEventModel = null,
                                            postureEventId = eventPostureModel.id
                                        )
                                    )
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            text = stringResource(titleRes),
                            size = ButtonSize.SMALL,
                            colors = ButtonDefaults.buttonColors(backgroundColor = color)
                        )
                    }
                } else if (state != EventState.RUNNING) {
                    // A pending posture in an event that is not running gets a full-size tinted
                    // cover and no click. A pending posture in a running event has no overlay.
                    Box(
                        modifier = Modifier
                            .background(Color(ColorPalette.hintColor.toULong()))
                            .fillMaxSize()
                    )
                }
            }
            // The title sits under the card, not on the image, and long titles are cut to two
            // lines with an ellipsis.
            Text(
                text = eventPostureModel.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
            )
        }
    }

    @Composable
    private fun EventCardShimmer() {
        // Uses the same 8dp padding and 0.5625 aspect ratio as EventCard, so the loading grid
        // keeps the same cell sizes as the loaded one.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .aspectRatio(0.5625f)
                .shimmer()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.LightGray)
        )
    }
}
