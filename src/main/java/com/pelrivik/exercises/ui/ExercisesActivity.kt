/*
 * Sets up an activity that inflates a view-binding layout and places a Compose view inside its
 * container, drawing a report button with an optional count badge. The counter flow from the
 * Koin-provided view model drives the badge: collecting it as state makes the button redraw
 * whenever the count changes. Tapping the button passes control back to the activity, which asks
 * the navigation host in the layout to open a bottom-sheet destination.
 */
package com.pelrivik.exercises.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.dravonor.exercises.databinding.ActivityExercisesBinding
import com.dalletec.posture.R
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.compose.ColorPalette
import com.dalletec.presentation.compose.AppButton as ComposeAppButton

import kotlinx.coroutines.flow.asStateFlow

import org.koin.androidx.viewmodel.ext.android.viewModel

class ExercisesActivity : AppCompatActivity() {

    private val viewModel: ExercisePdfViewModel by viewModel()

    private var binding: ActivityExercisesBinding by nullOnDestroy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned before setContentView and the later property reads, since
        // everything else here goes through it.
        binding = ActivityExercisesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.run {
            // Compose content is added by hand to the layout's container, so the XML layout and
            // the navigation host stay in place around it.
            flComposeContainer.addView(
                ComposeView(this@ExercisesActivity).apply {
                    setContent { MainContent() }
                }
            )
        }
    }

    @Composable
    fun MainContent() {
        // Calling asStateFlow means counter must be a MutableStateFlow; collectAsState reads its
        // current value and triggers recomposition on each new emission.
        val count = viewModel.counter.asStateFlow().collectAsState()
        // Only the top corners are rounded, and the border and background share this shape so the
        // outline follows the fill.
        val shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
        // Color(ULong) expects a packed color value, which is why the palette values are converted
        // with toULong.
        Box(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = Color(ColorPalette.borderColor.toULong()),
                    shape = shape
                )
                .background(Color.White, shape = shape)
        ) {
            SeeReport(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                counter = count.value,
                onMiddleButtonClick = { onViewReport() }
            )
        }
    }

    private fun onViewReport() {
        // getFragment returns the fragment held by the navHost container, and findNavController on
        // it reaches that host's controller, which then follows the action with no arguments.
        binding.navHost.getFragment<Fragment>().findNavController()
            .navigate(ActionOnlyNavDirections(R.id.action_to_exercisePdfBottomSheet))
    }

    @Composable
    fun SeeReport(
        modifier: Modifier = Modifier,
        counter: Int? = null,
        onMiddleButtonClick: () -> Unit
    ) {
        Box(modifier = modifier) {
            ComposeAppButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.exercises_report),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(ColorPalette.lightGrayColor.toULong())
                ),
                onClick = { onMiddleButtonClick() },
            )
            // When counter is null, no badge is drawn and only the button appears.
            counter?.let {
                // The badge is aligned to the bottom end of the same Box as the button, so it sits
                // over the button's corner, inset by 12dp.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 12.dp, bottom = 12.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                ) {
                    // The horizontal padding keeps multi-digit counts inside the red circle.
                    Text(
                        modifier = Modifier.padding(horizontal = 6.dp),
                        text = counter.toString(),
                        color = Color.White,
                        style = MaterialTheme.typography.body2,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
