/*
 * Shows one exercise in a bottom sheet: a video or image, its title and three detail pills, an
 * add-to-report button and an HTML description. The exercise comes in through navigation arguments
 * and is handed to the screen's view model, whose uiState drives the Compose content. Share
 * requests go out as view-model events, which onViewCreated turns into a chooser intent. Edits
 * come back as a fragment result that replaces uiState. Added exercises go into an activity-scoped
 * view model, so the selection outlives this sheet.
 */
package com.pelrivik.exercises.ui.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import coil.compose.SubcomposeAsyncImage

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelrivik.exercises.domain.model.ExerciseDetailsModel
import com.pelrivik.exercises.domain.model.ExerciseEditResultModel
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.ui.ExercisePdfViewModel
import com.pelrivik.exercises.ui.components.ExerciseDetailPill
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.BottomSheetExtensionsKt
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.ButtonSize
import com.dalletec.presentation.compose.AppButton
import com.dalletec.presentation.compose.components.YoutubePlayer
import com.dalletec.presentation.compose.custom.HtmlText
import com.dalletec.presentation.compose.custom.AppToolbar

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import navigation.ActionToExerciseEditBottomSheet

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExerciseDetailsBottomSheet : BottomSheetDialogFragment() {
    private val args: ExerciseDetailsBottomSheetArgs by navArgs()
    /**
     * The view model gets the navigation argument's exercise as a construction parameter, so the
     * arguments must be present when the view model is first accessed.
     */
    private val viewModel: ExerciseDetailsViewModel by viewModel {
        parametersOf(args.exercise)
    }
    /**
     * The view model is resolved from the activity, not the fragment, so every fragment of that
     * activity sees the same selected list and count.
     */
    private val sharedViewModel by lazy {
        requireActivity().getViewModel<ExercisePdfViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppMaterialTheme {
                    // collectAsState recomposes whenever uiState changes, including when the edit
                    // result listener assigns a new state.
                    val uiState by viewModel.uiState.asStateFlow().collectAsState()

                    // The add callback appends uiState.model as it was at the last recomposition
                    // and ignores its argument. The count is then set from the collection's size
                    // after the append.
                    ExercisesDetailsScreenContent(
                        title = args.exercise.title,
                        uiState = uiState,
                        onBackPressed = {
                            findNavController().popBackStack()
                        },
                        onAddExerciseClick = {
                            // Adds the shown exercise to the shared selection and closes the sheet
                            sharedViewModel.selectedExercises.value =
                                sharedViewModel.selectedExercises.value + uiState.model
                            sharedViewModel.selectedCount.value =
                                sharedViewModel.selectedExercises.value.size
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.common_item_added, args.exercise.title),
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                        },
                        onSharedClick = {
                            viewModel.shareUrl()
                        },
                        onEditExerciseClick = {
                            findNavController()
                                .navigate(ActionToExerciseEditBottomSheet(it, false))
                        }
                    )
                }
            }
        }
    }

    @Composable
    fun ExercisesDetailsScreenContent(
        title: String,
        uiState: ExercisesDetailsUiState,
        onBackPressed: () -> Unit,
        onAddExerciseClick: (ExerciseModel) -> Unit,
        onSharedClick: () -> Unit,
        onEditExerciseClick: (ExerciseModel) -> Unit
    ) {
        Column {
            // The share icon appears only for exercises with a videoId. Without it the toolbar has
            // no right icon, so image-only exercises offer no share action.
            val rightIcon =
                if (uiState.model.videoId != null) painterResource(R.drawable.ic_export_fill) else null
            // The right button calls shareUrl on the view model. The result arrives later as a
            // ShareEvent, handled in onViewCreated, not here.
            AppToolbar(
                title = title,
                rightIconPainter = rightIcon,
                onCloseClick = {
                    onBackPressed()
                },
                onRightButtonClick = {
                    onSharedClick()
                },
            )

            // Content is always drawn as SuccessState; the state type has no loading or error
            // branch here.
            SuccessState(uiState, onAddExerciseClick, onEditExerciseClick)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BottomSheetExtensionsKt.setupOnShowListener(this)

        lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED. It is cancelled when the
            // fragment drops below that state and restarts when it reaches it again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.asSharedFlow().collect { event ->
                    when (event) {
                        is ExerciseDetailsEvent.ShareEvent -> {
                            // The event carries text that needs a Context to become a string, so
                            // it is resolved here.
                            val shareText = event.text.resolve(requireContext())
                            val context = requireActivity()
                            // The same text serves as subject, body and chooser title. The
                            // text/plain type lets any app that accepts plain text receive it.
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.putExtra(Intent.EXTRA_SUBJECT, shareText)
                            intent.putExtra(Intent.EXTRA_TEXT, shareText)
                            intent.type = "text/plain"
                            context.startActivity(Intent.createChooser(intent, shareText))
                        }
                    }
                }
            }
        }

        // Results posted under "EditRequestKey" are read as an ExerciseEditResultModel at
        // "ExerciseEditTag". If that entry is absent or null, the let is skipped and the state is
        // left unchanged.
        setFragmentResultListener("EditRequestKey") { _, bundle ->
            bundle.getParcelable<ExerciseEditResultModel>("ExerciseEditTag")
                ?.let {
                    // Only the details are replaced; title, media, description and the other model
                    // fields carry over through copy. For example, a result of series "3x10",
                    // weight "5 kg" and duration "30 s" makes the three pills show exactly those
                    // strings on the next recomposition.
                    viewModel.uiState.value =
                        ExercisesDetailsUiState(
                            viewModel.uiState.value.model.copy(
                                details = ExerciseDetailsModel(
                                    series = it.series,
                                    weight = it.weight,
                                    duration = it.duration
                                )
                            )
                        )
                }
        }
    }

    @Composable
    fun SuccessState(
        data: ExercisesDetailsUiState,
        onAddExerciseClick: (ExerciseModel) -> Unit,
        onEditExerciseClick: (ExerciseModel) -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Copying videoId into a local lets the null check smart-cast it to non-null for the
            // player call.
            val videoId = data.model.videoId
            if (videoId != null) {
                // The player gets the fragment's own lifecycle, not the view lifecycle owner's.
                YoutubePlayer(
                    lifecycle = lifecycle,
                    videoId = videoId,
                )
            } else {
                // With no video, the image fills the width at a fixed 250dp height and is cropped
                // to fit. An empty spacer stands in while it loads.
                SubcomposeAsyncImage(
                    model = data.model.imageUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp),
                    loading = {
                        Spacer(
                            modifier = Modifier
                                .fillMaxSize(1f)
                        )
                    },
                    contentScale = ContentScale.Crop
                )
            }

            // Tapping anywhere in the title-and-pills block opens the edit sheet with the model
            // currently shown. The second navigation argument is always false from this screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onEditExerciseClick(data.model) }
            ) {
                Text(
                    text = data.model.title,
                    modifier = Modifier.padding(16.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )

                // The pills show series, weight and duration in that order, each after the first
                // offset 8dp from its neighbour.
                Row(modifier = Modifier.padding(start = 16.dp)) {
                    ExerciseDetailPill(text = data.model.details.series)
                    ExerciseDetailPill(
                        modifier = Modifier.padding(start = 8.dp),
                        text = data.model.details.weight
                    )
                    ExerciseDetailPill(
                        modifier = Modifier.padding(start = 8.dp),
                        text = data.model.details.duration
                    )
                }
            }

            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            )
            // The button passes the displayed model to the add callback, which also dismisses the
            // sheet.
            AppButton(
                onClick = {
                    onAddExerciseClick(data.model)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.exercises_add_to_report),
                size = ButtonSize.SMALL,
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )

            // Only this inner column scrolls. The media, title, pills and button stay fixed above
            // the description.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // The description is treated as HTML markup, not plain text.
                HtmlText(
                    text = data.model.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                )
            }
        }
    }
}
