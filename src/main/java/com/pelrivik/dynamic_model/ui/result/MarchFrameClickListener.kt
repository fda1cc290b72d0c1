/*
 * Passes the indexed frame's footState image file, a default ZoomConfig and its non-null period
 * and classification names, joined, to the parent's onFrameClick.
 */
package com.pelrivik.dynamic_model.ui.result

import android.view.View
import com.dalletec.domain.model.zoom.ZoomConfig
import navigation.join

class MarchFrameClickListener(
  val parent: MarchFramesResultItem,
  val index: Int
) : View.OnClickListener{

  override fun onClick(v: View?) {
    parent.result.frames[index].footState.let { state ->
      parent.onFrameClick(
        state.imageFile,
        ZoomConfig(),
        listOfNotNull(
          state.period,
          state.classification
        ).map { it.name }.join()
      )

    }

  }
  }
