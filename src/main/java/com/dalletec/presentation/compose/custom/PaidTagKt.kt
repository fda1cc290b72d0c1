/*
 * Overlays a premium upsell tag on top of any content, inside either a plain Box or a Material
 * Card. PaidTagBox draws the caller's content first. It then asks the Koin-provided
 * FetchLocalActivePlanUseCase for the locally stored plan in a coroutine and stores whether that
 * plan's config lists the Premium feature. While that flag is false and the caller allows the tag,
 * a gradient panel covers the content and opens PlansActivity when tapped. PaidTagCard only wraps
 * the same box in a Card.
 */
@file:JvmName("PaidTagKt")

package com.dalletec.presentation.compose.custom

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.posture.R
import com.dalletec.presentation.compose.primaryColor
import com.dalletec.presentation.ui.plans.PlansActivity
import com.dalletec.domain.model.plans.PlanFeature
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import com.dalletec.domain.model.plans.planConfigFor

@Composable
fun PaidTagBox(
    context: Context,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    canShowPaidTag: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // The modifier, alignment and min-constraint flag go to this Box, so the overlay takes its
    // size from the Box.
    Box(modifier, contentAlignment, propagateMinConstraints) {
        content()
        // The flag starts false, so the tag is drawn until the lookup reports a premium plan.
        // remember keeps the value across recompositions, and calling setHasPremium triggers the
        // recomposition that removes the tag.
        val (hasPremium, setHasPremium) = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        // The tag is hidden when the locally stored plan includes the premium feature
        coroutineScope.launch {
            // The use case is taken from the global Koin container rather than passed in, so Koin
            // must be started before this composable runs or the lookup throws.
            val useCase = GlobalContext.get().get<FetchLocalActivePlanUseCase>()
            val planType = useCase.execute(UseCaseV1.NoParams)
            setHasPremium(planType.planConfigFor().features.contains(PlanFeature.Premium))
        }
        // The panel is emitted after the content, so the Box draws it on top. Because it fills the
        // Box's full width and height, it hides everything beneath. Passing canShowPaidTag as
        // false suppresses it whatever the plan is.
        if (!hasPremium && canShowPaidTag) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(primaryColor, Color.Black)
                        )
                    )
                    .clickable {
                        // A tap anywhere on the overlay starts the plans screen with the caller's
                        // context.
                        context.startActivity(Intent(context, PlansActivity::class.java))
                    },
            )
            {
                Text(
                    text = stringResource(R.string.subs_feature_extended_version),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.h5.copy(color = Color.White),
                )
            }
        }
    }
}

/**
 * Applies shape, colors, border and elevation to the Card, while the paid-tag logic comes from the
 * inner PaidTagBox.
 */
@Composable
fun PaidTagCard(
    context: Context,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    canShowPaidTag: Boolean = true,
    content: @Composable () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation
    ) {
        // Only context and canShowPaidTag are forwarded, so the inner box keeps its defaults of
        // TopStart alignment and no extra modifier.
        PaidTagBox(context, canShowPaidTag = canShowPaidTag) {
            content()
        }
    }
}
