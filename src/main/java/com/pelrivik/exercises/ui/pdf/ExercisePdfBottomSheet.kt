/*
 * Shows the exercises held in an activity-scoped view model as a numbered list inside a bottom
 * sheet, lets the user open any one for editing, and sends the whole list to the PDF generator
 * screen. onCreateView hosts Compose content that collects the shared exercises flow and passes it
 * to ExercisesPdfScreenContent, which renders either ExercisePdfItem rows or an empty state above
 * a generate button. Edits and deletions come back as fragment results; the listeners registered
 * in onViewCreated write a new list into the shared flow, which recomposes the screen with the
 * change.
 */
package com.pelrivik.exercises.ui.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Gray
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController

import coil.compose.SubcomposeAsyncImage

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelrivik.exercises.domain.model.ExerciseDetailsModel
import com.pelrivik.exercises.domain.model.ExerciseEditResultModel
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.ui.ExercisePdfViewModel
import com.pelrivik.exercises.ui.components.ExerciseDetailPill
import com.pelrivik.exercises.ui.pdf_generator.ExercisesModels
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.BottomSheetExtensionsKt
import com.dalletec.presentation.compose.AppButton
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.components.EmptyState
import com.dalletec.presentation.compose.custom.AppToolbar

import kotlinx.coroutines.flow.asStateFlow

import navigation.ActionToExerciseEditBottomSheet as ToExerciseEditAction
import navigation.ActionToExercisesPdfGeneratorBottomSheet as ToPdfGeneratorAction

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExercisePdfBottomSheet :
    BottomSheetDialogFragment() {
    private val viewModel: ExercisePdfBottomSheetViewModel by viewModel()

    /**
     * Taken from the activity rather than this fragment, so the list is shared with other
     * fragments of the same activity and outlives this sheet; lazy because requireActivity only
     * works once the fragment is attached.
     */
    private val sharedViewModel by lazy {
        requireActivity().getViewModel<ExercisePdfViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppMaterialTheme {
                    // collectAsState recomposes whenever the flow's value is replaced, including
                    // by the result listeners below, so the list and button state follow every
                    // edit or deletion.
                    val exercises by sharedViewModel.exercises.asStateFlow().collectAsState()
                    // The edit sheet opened by onExerciseClick reports back through the
                    // "EditRequestKey" and "DeleteRequestKey" results handled in onViewCreated.
                    ExercisesPdfScreenContent(
                        title = stringResource(R.string.exercises_report),
                        onBackPressed = { findNavController().popBackStack() },
                        exercises = exercises,
                        onGenerateClick = {
                            findNavController().navigate(ToPdfGeneratorAction(ExercisesModels(it)))
                        },
                        onExerciseClick = { findNavController().navigate(ToExerciseEditAction(it, true)) }
                    )
                }
            }
        }
    }

    @Composable
    fun ExercisesPdfScreenContent(
        title: String,
        onBackPressed: () -> Unit,
        exercises: List<ExerciseModel>,
        onGenerateClick: (List<ExerciseModel>) -> Unit,
        onExerciseClick: (ExerciseModel) -> Unit
    ) {
        Column {
            AppToolbar(
                title = title,
                onCloseClick = { onBackPressed() },
            )
            if (exercises.isNotEmpty()) {
                // weight(1f) lets the list fill the height left after the toolbar, keeping the
                // divider and button pinned at the bottom; the empty state uses the same weight
                // for the same reason.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    item { Spacer(modifier = Modifier.height(8.dp)) }
                    // Each exercise becomes its own item labelled with a 1-based position, so the
                    // third exercise shows "#3"; items carry no key, so labels follow list order
                    // and shift after a deletion.
                    exercises.forEachIndexed { index, exercise ->
                        item {
                            ExercisePdfItem(
                                index = (index + 1).toString(),
                                exercise = exercise,
                                onExerciseClick = onExerciseClick
                            )
                        }
                    }
                }
            } else {
                EmptyState(
                    modifier = Modifier.weight(1f),
                    image = painterResource(R.drawable.ic_empty),
                    description = stringResource(R.string.exercises_empty),
                    imageColorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                )
            }
            Divider()
            // Disabled for an empty list, so this button never passes an empty list to
            // onGenerateClick.
            AppButton(
                onClick = { onGenerateClick(exercises) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.exercises_generate_report),
                enabled = exercises.isNotEmpty()
            )
        }
    }

    @Composable
    fun ExercisePdfItem(
        index: String,
        exercise: ExerciseModel,
        onExerciseClick: (ExerciseModel) -> Unit,
    ) {
        // The whole row is clickable and hands the tapped exercise back unchanged to the caller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable { onExerciseClick(exercise) }
        ) {
            Text(
                text = "#$index",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp),
                color = Color.Gray,
                fontWeight = FontWeight.Bold
            )
            // The image loads asynchronously from imageUrl with a spinner meanwhile; clip and
            // border use the same 16dp rounded shape so the border follows the clipped corners.
            SubcomposeAsyncImage(
                model = exercise.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(72.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .border(1.dp, Gray, RoundedCornerShape(16.dp)),
                loading = { CircularProgressIndicator() },
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = exercise.title,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                Row(
                    modifier = Modifier.padding(top = 12.dp)
                ) {
                    // Pills appear in the order series, weight, duration, matching the
                    // ExerciseDetailsModel argument order used when an edit result is applied.
                    ExerciseDetailPill(text = exercise.details.series)
                    ExerciseDetailPill(
                        modifier = Modifier.padding(start = 8.dp),
                        text = exercise.details.weight
                    )
                    ExerciseDetailPill(
                        modifier = Modifier.padding(start = 8.dp),
                        text = exercise.details.duration
                    )
                }
            }
        }
        // Emitted after the row inside the same item, so every row, including the last, is
        // followed by a divider before the screen-level Divider.
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BottomSheetExtensionsKt.setupOnShowListener(this)
        // Both key and bundle entry name must match what the edit sheet sets; a missing or null
        // parcelable leaves the list as it is.
        setFragmentResultListener("EditRequestKey") { _, bundle ->
            val result = bundle.getParcelable<ExerciseEditResultModel>("ExerciseEditTag")
            result?.let {
                // A mutable copy is changed and then assigned as a new list, so the flow sees a
                // value unequal to the old one and emits it, instead of the current list being
                // mutated in place.
                val exercises = sharedViewModel.exercises.value.toMutableList()
                // indexOfFirst returns -1 for an id not in the list, which takeIf turns into null,
                // so an unknown id changes nothing; with duplicate ids only the first match is
                // updated.
                exercises.indexOfFirst { exercise -> exercise.id == it.exerciseId }
                    .takeIf { position -> position != -1 }
                    ?.let { position ->
                        exercises[position] = exercises[position].copy(
                            details = ExerciseDetailsModel(it.series, it.weight, it.duration)
                        )
                        sharedViewModel.exercises.value = exercises
                    }
            }
        }
        // Deletion follows the same lookup as editing: a missing id string or one not found in the
        // list leaves the list untouched.
        setFragmentResultListener("DeleteRequestKey") { _, bundle ->
            val exerciseId = bundle.getString("ExerciseDeleteTag")
            exerciseId?.let { id ->
                val exercises = sharedViewModel.exercises.value.toMutableList()
                exercises.indexOfFirst { exercise -> exercise.id == id }
                    .takeIf { position -> position != -1 }
                    ?.let { position ->
                        exercises.removeAt(position)
                        sharedViewModel.exercises.value = exercises
                    }
            }
        }
    }
}
