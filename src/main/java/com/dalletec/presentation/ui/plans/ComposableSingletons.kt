/*
 * Holds two prebuilt composable lambdas for the plans screen in nested singleton objects, so each
 * is created once, on first use of its object, and then reused. The first makes a single call with
 * a fixed modifier for a lazy list item. The second emits an outer layout node and a nested inner
 * node for an async image slot. Neither lambda reads its scope or image state argument, and both
 * first test the changed bitmask they receive.
 */
package com.dalletec.presentation.ui.plans

import androidx.activity.PipHintTrackerKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.google.android.gms.internal.mlkit_common.zzlx
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    object PlansActivityKt {
        // Composable lambda for a lazy list item
        val plansItemLambda: (LazyItemScope, Composer, Int) -> Unit =
            composableLambdaInstance(
                1513457648,
                false,
                { _: LazyItemScope, composer: Composer, changed: Int ->
                    if ((changed and 0x51) == 16 && composer.t()) {
                        // (changed and 0x51) keeps bits 0, 4 and 6. This branch runs only when bit
                        // 4 alone of those is set, for example changed = 16 or 18, and
                        // composer.t() is also true. With changed = 17 the else branch runs.
                        composer.z()
                    } else {
                        // Every argument here is a constant, so the call is the same for any list
                        // position. The 6 after composer is fixed and is not derived from changed.
                        zzlx.b(
                            PipHintTrackerKt.z(Modifier.Companion, 0.0f, 32, 0.0f, 0.0f, 13),
                            composer,
                            6,
                        )
                    }
                },
            ) as (LazyItemScope, Composer, Int) -> Unit

        // Composable lambda for SubcomposeAsyncImage: a progress indicator in a size-40 box inside an outer box
        val plansImageLambda: (SubcomposeAsyncImageScope, AsyncImagePainter.State.c_2, Composer, Int) -> Unit =
            composableLambdaInstance(
                469036377,
                false,
                { _: SubcomposeAsyncImageScope, _: AsyncImagePainter.State.c_2, composer: Composer, changed: Int ->
                    if ((changed and 0x281) == 128 && composer.t()) {
                        // Mask 0x281 keeps bits 0, 7 and 9. This branch needs bit 7 alone of
                        // those, for example changed = 128 or 130. With 129 or 640 the else branch
                        // runs.
                        composer.z()
                    } else {
                        // The outer node and the inner node are built with the same sequence of
                        // steps. The bare Modifier.Companion is kept in modifier so that both
                        // nodes' modifiers start from it.
                        val modifier = Modifier.Companion
                        val outerModifier = SizeKt.g(modifier, 0.0f, 1)
                        composer.e(733328855)
                        val boxAlignment = Alignment.Companion.b
                        // Both the outer and the inner measure policy are built from boxAlignment.
                        // childAlignment below goes only into the inner node's modifier.
                        val measurePolicy = BoxKt.d(boxAlignment, false, composer, 0)
                        composer.e(-1323940314)
                        // These three composition locals are read again for the inner node instead
                        // of reusing the values read here.
                        val densityLocal = CompositionLocalsKt.e
                        val density = composer.A(densityLocal)
                        val layoutDirectionLocal = CompositionLocalsKt.k
                        val layoutDirection = composer.A(layoutDirectionLocal)
                        val viewConfigurationLocal = CompositionLocalsKt.o
                        val viewConfiguration = composer.A(viewConfigurationLocal)
                        val nodeCompanion = ComposeUiNode.Companion
                        val nodeConstructor = ComposeUiNode.Companion.b
                        val content = LayoutKt.b(outerModifier)
                        // When composer.v() does not return an Applier, error throws
                        // IllegalStateException with this message, and nothing after it runs.
                        if (composer.v() !is Applier<*>) {
                            error("Invalid applier")
                        }
                        composer.s()
                        // composer.m() chooses between passing nodeConstructor to B and calling F
                        // with no argument. The same choice is repeated for the inner node.
                        if (composer.m()) {
                            composer.B(nodeConstructor)
                        } else {
                            composer.F()
                        }
                        androidx.compose.animation.n_2.a(composer, composer, "composer", nodeCompanion)
                        val setMeasurePolicy = ComposeUiNode.Companion.e
                        // Each value is paired with the setter reference passed beside it. The
                        // inner node reuses these same four setter references.
                        Updater.b(composer, measurePolicy, setMeasurePolicy)
                        val setDensity = ComposeUiNode.Companion.d
                        Updater.b(composer, density, setDensity)
                        val setLayoutDirection = ComposeUiNode.Companion.f
                        Updater.b(composer, layoutDirection, setLayoutDirection)
                        val setViewConfiguration = ComposeUiNode.Companion.g
                        val updater = androidx.compose.material.b_2.a(
                            composer, viewConfiguration, setViewConfiguration, composer, "composer", composer
                        )
                        // content comes from LayoutKt.b applied to outerModifier. It is invoked
                        // with the updater returned above, only after all four value and setter
                        // pairs have been passed on.
                        content.invoke(updater, composer, 0)
                        composer.e(2058660585)
                        composer.e(-2137368960)
                        // sizedModifier starts from the bare modifier, not from outerModifier, and
                        // childAlignment is then added to it through q.
                        val sizedModifier = SizeKt.m(modifier, 40)
                        val childAlignment = Alignment.Companion.f
                        val alignedModifier = sizedModifier.q(h_2(childAlignment, false, InspectableValueKt.a))
                        composer.e(733328855)
                        val innerMeasurePolicy = BoxKt.d(boxAlignment, false, composer, 0)
                        composer.e(-1323940314)
                        val innerDensity = composer.A(densityLocal)
                        val innerLayoutDirection = composer.A(layoutDirectionLocal)
                        val innerViewConfiguration = composer.A(viewConfigurationLocal)
                        val innerContent = LayoutKt.b(alignedModifier)
                        if (composer.v() !is Applier<*>) {
                            error("Invalid applier")
                        }
                        composer.s()
                        if (composer.m()) {
                            composer.B(nodeConstructor)
                        } else {
                            composer.F()
                        }
                        // A single helper call takes the same value and setter pairs that the
                        // outer node passes through separate Updater.b calls, in the same order:
                        // measure policy, density, layout direction and view configuration.
                        val innerUpdater = androidx.compose.material.a_2.a(
                            composer, composer, "composer", nodeCompanion,
                            composer, innerMeasurePolicy, setMeasurePolicy, nodeCompanion,
                            composer, innerDensity, setDensity, nodeCompanion,
                            composer, innerLayoutDirection, setLayoutDirection, nodeCompanion,
                            composer, innerViewConfiguration, setViewConfiguration,
                            composer, "composer", composer
                        )
                        innerContent.invoke(innerUpdater, composer, 0)
                        composer.e(2058660585)
                        composer.e(-2137368960)
                        // The only content inside the inner node is this call, with null, 0L and
                        // 0.0f followed by a trailing 7.
                        ProgressIndicatorKt.a(null, 0L, 0.0f, composer, 0, 7)
                        // Ten closing calls follow, eight L and two M. They mirror in reverse the
                        // eight e calls and two s calls opened above, so a nested step that is
                        // added or removed has to be matched at both ends.
                        composer.L()
                        composer.L()
                        composer.M()
                        composer.L()
                        composer.L()
                        composer.L()
                        composer.L()
                        composer.M()
                        composer.L()
                        composer.L()
                    }
                },
            ) as (SubcomposeAsyncImageScope, AsyncImagePainter.State.c_2, Composer, Int) -> Unit
    }
}
