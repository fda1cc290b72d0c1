package com.dalletec.presentation.compose

import androidx.activity.PipHintTrackerKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.u_2
import androidx.constraintlayout.compose.v_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.composableLambda

/**
 * Restartable composable: the same arguments plus nextChanged are handed back at the end, so the
 * header can be rebuilt on its own.
 */
private class BottomSheetHeaderContent(
    private val bottomSheet: com.google.android.material.bottomsheet.b_2,
    private val title: String,
    private val onCloseClick: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        var onClose = onCloseClick
        // Bit 0 is set for the restart call built at the end; the caller's other change bits are
        // kept.
        val nextChanged = changed or 1

        val changedFlags: Int
        // Bit 2 of the default mask means no close handler was supplied, so closing falls back to
        // bottomSheet.J0(). The 0x380 change bits are cleared because the caller's value was
        // replaced.
        if ((default and 2) != 0) {
            onClose = { bottomSheet.J0() }
            changedFlags = nextChanged and 0x380.inv()
        } else {
            changedFlags = nextChanged
        }

        val restartComposer = composer.q(-1945055385)
        val modifier = androidx.compose.ui.e_2.a_2.c

        val fillWidth = SizeKt.h(modifier, 0.0f, 1)
        val padding = 24f
        val padded = PipHintTrackerKt.z(PipHintTrackerKt.y(fillWidth, padding, 0f, 2), 0f, padding, 0f, 0f, 13)

        // Column
        restartComposer.e(-483455358)
        val measurePolicy = ColumnKt.a(
            androidx.compose.foundation.layout.e_2.d,
            androidx.compose.ui.a_2.a_3.n,
            restartComposer,
            0
        )

        restartComposer.e(-1323940314)
        val density = restartComposer.A(CompositionLocalsKt.e)
        val direction = restartComposer.A(CompositionLocalsKt.k)
        val viewConfig = restartComposer.A(CompositionLocalsKt.o)

        val nodeFactory = ComposeUiNode.Companion.b

        val materializer = LayoutKt.b(padded)
        // Stops with an exception unless v() returns an Applier, before any node is emitted.
        if (restartComposer.v() !is Applier<*>) {
            error("Invalid applier")
            throw NullPointerException()
        }
        restartComposer.s()
        if (restartComposer.m()) {
            restartComposer.B(nodeFactory)
        } else {
            restartComposer.F()
        }
        restartComposer.u()

        Updater.b(restartComposer, measurePolicy, ComposeUiNode.Companion.e)
        Updater.b(restartComposer, density, ComposeUiNode.Companion.d)
        Updater.b(restartComposer, direction, ComposeUiNode.Companion.f)
        val skippableUpdater = androidx.compose.material.b_2.a(
            restartComposer,
            viewConfig,
            ComposeUiNode.Companion.g,
            restartComposer,
            "composer",
            restartComposer
        )
        (materializer as ComposableLambdaImpl).invoke(skippableUpdater, restartComposer, 0)

        restartComposer.e(2058660585)
        restartComposer.e(-1163856341)
        val contentModifier = SizeKt.h(modifier, 0f, 1)

        // ConstraintLayout
        restartComposer.e(-270267587)
        restartComposer.e(-3687241)
        var measurerObj = restartComposer.f()
        val empty = Composer.a_2.b

        // The empty marker means this slot holds nothing yet. Only then is a new Measurer made and
        // stored, so recompositions keep the same one; the scope and state below follow the same
        // rule.
        if (measurerObj == empty) {
            measurerObj = Measurer()
            restartComposer.H(measurerObj)
        }
        restartComposer.L()
        val measurer = measurerObj as Measurer

        restartComposer.e(-3687241)
        var scopeObj = restartComposer.f()
        if (scopeObj == empty) {
            scopeObj = ConstraintLayoutScope()
            restartComposer.H(scopeObj)
        }
        restartComposer.L()
        val scope = scopeObj as ConstraintLayoutScope

        restartComposer.e(-3687241)
        var callStateObj = restartComposer.f()
        if (callStateObj == empty) {
            callStateObj = mutableStateOf(false)
            restartComposer.H(callStateObj)
        }
        restartComposer.L()
        val callState = callStateObj as MutableState<Boolean>

        val pair = ConstraintLayoutKt.b(257, scope, callState, measurer, restartComposer, 4544)
        val constraintMeasurePolicy = pair.component1()

        LayoutKt.a(
            SemanticsModifierKt.b(contentModifier, false, { semantics ->
                u_2.a(semantics, measurer)
            }, 1),
            composableLambda(restartComposer, -819894182, true) { contentComposer: Composer, contentChanged: Int ->
                if (((contentChanged and 0xb) xor 2) == 0 && contentComposer.t()) {
                    contentComposer.z()
                } else {
                    scope.d()

                    // 6 shr 3 is 0, so flags is 8; (8 and 0xe) is non-zero, so the P(scope) check
                    // is skipped.
                    val shiftedChanged = (6 shr 3) and 0x70
                    var flags = 8 or shiftedChanged
                    if ((flags and 0xe) == 0) {
                        flags = flags or (if (contentComposer.P(scope)) 4 else 2)
                    }

                    // With flags at 8, (flags and 0x5b) is 8, never 18, so this branch always
                    // builds the content.
                    if ((flags and 0x5b) == 18 && contentComposer.t()) {
                        contentComposer.z()
                    } else {
                        val refs = scope.c()
                        val textRef = refs.a()
                        val buttonRef = refs.b()

                        val textStyle = contentComposer.A(TypographyKt.a).e

                        contentComposer.e(1157296644)
                        val buttonRefChanged = contentComposer.P(buttonRef)
                        var textConstraints = contentComposer.f()
                        // The lambda captures buttonRef, so it is rebuilt when buttonRef changes
                        // or the slot is empty; otherwise the stored one is reused.
                        if (buttonRefChanged || textConstraints == Composer.a_2.b) {
                            val constraints: (ConstrainScope) -> Unit = { constrainAs ->
                                constrainAs.a(Dimension.Companion.a())
                                v_2.a_2.a(constrainAs.f, buttonRef.b, 0f, 0f, 6, null)
                                v_2.a_2.a(constrainAs.d, constrainAs.c.b, 0f, 0f, 6, null)
                            }
                            textConstraints = constraints
                            contentComposer.H(textConstraints)
                        }
                        contentComposer.L()
                        val textModifier = scope.a(modifier, textRef, textConstraints as (ConstrainScope) -> Unit)

                        // Shifting by 3 moves title's change bits (4–6) into the bits Text reads
                        // for its first argument (1–3).
                        TextKt.b(title, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, contentComposer, (changedFlags shr 3) and 0xe, 0, 32764)

                        val painter = g.R.string.F(com.dalletec.posture.R.drawable.ic_app_close, contentComposer, 0)
                        val closeModifier = scope.a(SizeKt.m(modifier, 32f), buttonRef) { constrainAs: ConstrainScope ->
                            v_2.a_2.a(constrainAs.f, constrainAs.c.d, 0f, 0f, 6, null)
                        }

                        contentComposer.e(1157296644)
                        val onCloseChanged = contentComposer.P(onClose)
                        var closeClick = contentComposer.f()
                        // Rebuilt only when onClose changes or the slot is empty, so the clickable
                        // otherwise keeps the same lambda across recompositions.
                        if (onCloseChanged || closeClick == Composer.a_2.b) {
                            val configOnClose: () -> Unit = { onClose() }
                            closeClick = configOnClose
                            contentComposer.H(closeClick)
                        }
                        contentComposer.L()

                        ImageKt.a(painter, "", ClickableKt.d(closeModifier, false, null, null, closeClick as () -> Unit, 7), null, null, 0.0f, null, contentComposer, 56, 120)
                    }
                }
            },
            constraintMeasurePolicy,
            restartComposer,
            48,
            0
        )
        restartComposer.L()

        val dividerModifier = PipHintTrackerKt.z(SizeKt.h(modifier, 0f, 1), 0f, 16f, 0f, 0f, 13)
        DividerKt.a(dividerModifier, 0L, 0.0f, 0.0f, restartComposer, 6, 14)

        // Schedule recomposition with the same arguments
        val updateScope = com.example.patient_selected_feature.ui.select_client.ComposerUtils.endRestartGroup(restartComposer)
        if (updateScope != null) {
            // onClose is passed as resolved here, possibly the J0() fallback. default is passed
            // unchanged, so the fallback is chosen again on restart.
            updateScope.a(BottomSheetHeaderContent(bottomSheet, title, onClose, nextChanged, default))
        }
    }
}
