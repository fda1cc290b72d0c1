package com.pelrivik.dynamic_model.ui.result

import adapter.Item
import android.view.View
import androidx.core.content.ContextCompat
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import chart.ChartDescriptionItem as LabelValueResult
import app.ui.bindings.LabelValueBinding

class LabelValueResultItem(val result: LabelValueResult) :
  Item<LabelValueBinding>() {

  override fun createBinding(view: View): LabelValueBinding =
    LabelValueBinding.bind(view)

  override fun bind(viewBinding: LabelValueBinding, position: Int) = viewBinding.let { bn ->
    bn.tvIndex.text = result.index
    // The index view is hidden when result.index is null; its text and color are still set, so
    // colorRes must be a valid color resource.
    bn.tvIndex.setVisible(result.index != null)
    // ContextCompat.getColor throws Resources.NotFoundException for an id that is not a color,
    // even while the view is hidden.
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
