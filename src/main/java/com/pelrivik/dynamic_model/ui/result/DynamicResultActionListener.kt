/*
 * Handles the result dialog's buttons by kind: 0 posts dismissEvent, 1 logs
 * PostureResultReportClickEvent and then posts openReportEvent, and any other value calls
 * sharedViewModel.onCancel().
 */
package com.pelrivik.dynamic_model.ui.result

import android.view.View
import com.dalletec.business.service.analytics.PostureResultReportClickEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent

class DynamicResultActionListener(val dialog: DynamicResultDialog, val kind: Int) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> dialog.viewModel.dismissEvent.postUnitEvent()
      1 -> {
        val model = dialog.viewModel
        model.analyticsLogger.logEvent(PostureResultReportClickEvent)
        model.openReportEvent.postUnitEvent()
      }
      else -> dialog.sharedViewModel.onCancel()
    }
  }

}
