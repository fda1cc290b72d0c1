/*
 * Routes clicks from many unrelated views through one View.OnClickListener class. Each public
 * constructor fixes a kind from 0 to 9 and stores a view or item as target and the data it needs
 * as payload. The primary constructor is private, so only these ten kinds can exist. onClick
 * switches on kind, casts target and payload back to the types that constructor took, and runs
 * that case's action.
 */
package com.pelrivik.dynamic_model.ui.result

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.result.item.AngleResultItem
import com.dalletec.presentation.custom.dialog.segment.SetSegmentProportionBottomDialog
import com.dalletec.presentation.custom.options.OptionsSelectorView
import com.dalletec.presentation.custom.options.setOptionSelected
import com.dalletec.presentation.custom.views.AppButton
import com.dalletec.presentation.custom.views.AppButtonRunnable
import com.dalletec.presentation.custom.views.ColorsSelectionView
import com.dalletec.presentation.custom.views.ComponentsSelectionView
import com.dalletec.presentation.custom.views.PaidVersionSimpleTagView
import com.dalletec.presentation.custom.views.options.OptionItem
import com.dalletec.presentation.custom.views.options.OptionView
import app.ui.bindings.ChartItemBinding
import app.measure.Dimensions
import app.posture.binding2.AngleResultBinding

class MultiActionClickListener private constructor(
  val kind: Int,
  val target: Any?,
  val payload: Any?
) : View.OnClickListener {

  constructor(target: DynamicChartResultItem, payload: ChartItemBinding) : this(0,target, payload)
  constructor(target: AngleResultItem, payload: AngleResultBinding) : this(1,target, payload)
  constructor(target: SetSegmentProportionBottomDialog.SegmentProportionListener?, payload: SetSegmentProportionBottomDialog) : this(2,target, payload)
  constructor(target: OptionsSelectorView, payload: Dimensions) : this(3,target, payload)
  constructor(target: AppButton, payload: View.OnClickListener?) : this(4,target, payload)
  constructor(target: ColorsSelectionView, payload: Map.Entry<*, *>) : this(5,target, payload)
  constructor(target: ComponentsSelectionView, payload: ComponentsSelectionView.ComponentAdapterItem) : this(6,target, payload)
  constructor(target: PaidVersionSimpleTagView, payload: View.OnClickListener) : this(7,target, payload)
  constructor(target: OptionItem, payload: OptionView) : this(8,target, payload)
  constructor(target: OptionView, payload: View.OnClickListener?) : this(9,target, payload)

  override fun onClick(v: View?) {
    when (kind) {
      0 -> /* from DynamicChartResultItem */ {
        val callbackTarget = target as DynamicChartResultItem
        val binding = payload as ChartItemBinding
        // Without video parameters the share click does nothing.
        val videoParams = callbackTarget.dynamicResult.videoParams
        if (videoParams != null) {
          val headers = binding.root.context.let {
            listOf(
              it.getString(R.string.dynamic_export_time),
              it.getString(R.string.dynamic_export_value)
            )
          }
          // The rows are a header of two localized titles, then one row per ruler division, and
          // only the first chart line is exported.
          val values = buildList<List<Any>> {
            add(headers)
            val maxTime = videoParams.maxRulerDivisionValue
            val divDuration = videoParams.rulerDivisionDuration
            val linePoints = callbackTarget.dynamicResult.lines.items.firstOrNull()?.entries ?: emptyList()
            // time runs from 0 to maxTime - 1, and a maxTime of zero or less yields only the
            // header.
            repeat(maxTime) { time ->
              val previousEntry = linePoints.lastOrNull { it.xValue < time }
              val nextEntry = linePoints.firstOrNull { it.xValue > time }

              // A point exactly at time is used as it is. Otherwise the value is interpolated
              // between the last earlier point and the first later point in list order, and it is
              // 0 when there is no point on one side. For example, points (2, 10) and (6, 30) at
              // time 3 give a fraction of 1/4 and a value of 15.
              val value = linePoints.find { it.xValue == time.toLong() }?.yValue
                ?: if (previousEntry != null && nextEntry != null) {
                  val timeFraction = (time - previousEntry.xValue).toFloat() / (nextEntry.xValue - previousEntry.xValue)
                  previousEntry.yValue + timeFraction * (nextEntry.yValue - previousEntry.yValue)
                } else {
                  0f
                }
              // The first column scales the division index, so time 3 with a division duration of
              // 2 exports 6.
              add(listOf(time * divDuration, value))
            }
          }
          val csvData = buildString {
            values.forEach {
              appendLine(it.joinToString(","))
            }
          }
          callbackTarget.onShare(csvData)
        }
      }
      1 -> /* from AngleResultItem */ {
        val callbackTarget = target as AngleResultItem
        val binding = payload as AngleResultBinding
        binding.apply {
          // causes and consequences are stored on the view model under the item's variable id,
          // then written into the min and max angle inputs.
          callbackTarget.viewModel.setCauses(callbackTarget.resultItem.variable.variableId, callbackTarget.causes)
          callbackTarget.viewModel.setConsequences(callbackTarget.resultItem.variable.variableId, callbackTarget.consequences)
          minAngleInput.setText(callbackTarget.causes)
          maxAngleInput.setText(callbackTarget.consequences)
        }
      }
      2 -> /* from SetSegmentProportionBottomDialog */ {
        val callbackTarget = target as SetSegmentProportionBottomDialog.SegmentProportionListener?
        val dialog = payload as SetSegmentProportionBottomDialog
        // A null listener skips the callback but the dialog is still dismissed, and a missing
        // seekBar throws at the !!.
        callbackTarget?.onValueChanged(dialog.findViewById<SeekBar>(R.id.seekBar)!!.progress)
        // notifyOnDismiss is cleared before dismiss(), so the dismissal runs with the flag already
        // off.
        dialog.notifyOnDismiss = false
        dialog.dismiss()
      }
      3 -> /* from OptionsSelectorView */ {
        val callbackTarget = target as OptionsSelectorView
        val option = payload as Dimensions
        // The option is marked selected before the callback runs, so onOptionChanged sees the
        // updated selection.
        callbackTarget.setOptionSelected(option)
        callbackTarget.onOptionChanged?.invoke(option)
      }
      4 -> /* from AppButton */ {
        val callbackTarget = target as AppButton
        val originalListener = payload as View.OnClickListener?
        if ((callbackTarget.pendingHandler==null)) {
          // While pendingHandler is set, clicks are ignored, and so is the wrapped listener. With
          // a non-blank initialText, the button saves its current text, shows initialText with the
          // green tint, disables itself and schedules AppButtonRunnable after 2000 ms. With a
          // blank initialText, the click is only forwarded.
          if (!callbackTarget.initialText.isBlank()) {
            callbackTarget.savedText = callbackTarget.binding.button.text.toString()
            callbackTarget.binding.button.setText(callbackTarget.initialText)
            callbackTarget.binding.button.backgroundTintList = ContextCompat.getColorStateList(callbackTarget.context, R.color.app_button_green_simple_selector)
            callbackTarget.isEnabled = false
            callbackTarget.pendingHandler = Handler(Looper.myLooper()!!).apply {
              postDelayed(
                AppButtonRunnable(callbackTarget, 1),
                2000L
              )
            }
          }
          originalListener?.onClick(v)
        }
      }
      5 -> /* from ColorsSelectionView */ {
        val callbackTarget = target as ColorsSelectionView
        val entry = payload as Map.Entry<*, *>
        // The key is cast to ColorSelection and stored before onColorSelect runs and before the
        // indicator is redrawn.
        callbackTarget.colorSelected = entry.key as ColorSelection
        callbackTarget.onColorSelect?.invoke(callbackTarget.colorSelected)
        callbackTarget.refreshSelectionIndicator()
      }
      6 -> /* from ComponentsSelectionView */ {
        val callbackTarget = target as ComponentsSelectionView
        val adapterItem = payload as ComponentsSelectionView.ComponentAdapterItem
        // The event pairs the item's component type with the color selected at the time of the
        // click.
        callbackTarget.onComponentSelect?.invoke(ComponentsSelectionView.SelectionEvent(adapterItem.componentType, callbackTarget.colorSelected))
      }
      7 -> /* from PaidVersionSimpleTagView */ {
        val callbackTarget = target as PaidVersionSimpleTagView
        val listener = payload as View.OnClickListener
        PaidVersionSimpleTagView.handleTagClick(callbackTarget, listener, v)
      }
      8 -> /* from OptionItem */ {
        val callbackTarget = target as OptionItem
        val optionView = payload as OptionView
        // Only a toggleable option flips its checked state and copies it into selectionState, but
        // onCheckedChange and onInteraction run in both cases with the current checked value.
        if (callbackTarget.option.isToggleable) {
          optionView.checked = !optionView.checked
          callbackTarget.option.selectionState.value = optionView.checked
        }
        callbackTarget.option.onCheckedChange?.invoke(optionView.checked)
        callbackTarget.onInteraction()
      }
      else -> /* from OptionView */ {
        val callbackTarget = target as OptionView
        val listener = payload as View.OnClickListener?
        if (!callbackTarget.allowed) {
          callbackTarget.eventsListener?.onLockedClick()
        } else {
          // The wrapped listener receives the OptionView itself, not v, and it runs before the
          // counter is lowered.
          listener?.onClick(callbackTarget)
          // A null or non-positive counter is left unchanged. Otherwise each click lowers the
          // counter by one and reports the new count, and at 0 the view locks. So a counter of 1
          // allows one more click, and the click after it goes to onLockedClick.
          callbackTarget.counter?.takeIf { it > 0 }?.let { counter ->
            val currentCount = counter - 1
            callbackTarget.counter = currentCount
            callbackTarget.eventsListener?.onCounterClicked(currentCount)
            if (currentCount == 0) {
              callbackTarget.allowed = false
            }
          }
        }
      }
    }
  }
}
