/*
 * Binds one ChartDescriptionItem into a row that shows an optional colored index, a label and a
 * value.
 */
package com.pelrivik.dynamic_model.ui.result

import adapter.Item
import android.view.View
import androidx.core.content.ContextCompat
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import chart.ChartDescriptionItem as LabelValueResult
import dynamicbinding.LabelValueResultBinding

class LabelValueResultItem(val result: LabelValueResult) :
  Item<LabelValueResultBinding>() {

  override fun createBinding(view: View): LabelValueResultBinding =
    LabelValueResultBinding.bind(view)

  override fun bind(viewBinding: LabelValueResultBinding, position: Int) = viewBinding.let { bn ->
    bn.tvIndex.text = result.index
    // A null index hides the index view, but its text and color are still set.
    bn.tvIndex.setVisible(result.index != null)
    // colorRes is resolved with the row's own context, so the color follows that context's theme.
    bn.tvIndex.setTextColor(
      ContextCompat.getColor(
        bn.root.context,
        result.colorRes
      )
    )
    bn.tvLabel.text = result.label
    bn.tvValue.text = result.value
  }

  override fun getLayoutId() = R.layout.item_dynamic_label_value_result
}
