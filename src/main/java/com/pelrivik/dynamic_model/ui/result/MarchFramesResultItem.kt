/*
 * Shows up to three frames as image cards in a horizontal scroll row. createBinding resolves the
 * scroll view, the three included cards, their container and the title. bind resets every card,
 * fills one card per frame and gives each card a MarchFrameClickListener for its index. It also
 * attaches an ObserverDispatcher over the three cards to frameData for lifecycleOwner, and keeps
 * that registration in a view tag so the next bind of the same views can detach it.
 */
package com.pelrivik.dynamic_model.ui.result

import adapter.Item
import com.pelrivik.comparison.ui.compare.ObserverDispatcher
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import coil.load
import com.dalletec.domain.model.zoom.ZoomConfig
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import chart.ChartStateList as MarchFramesResult
import app.ui.bindings.ItemCardBinding
import app.ui.bindings.MarchFramesBinding
import summary.DynamicFeatureSummary
import java.io.File

class MarchFramesResultItem(
  val lifecycleOwner: LifecycleOwner,
  val frameData: LiveData<DynamicFeatureSummary?>,
  val result: MarchFramesResult,
  val onFrameClick: (File, ZoomConfig, String) -> Unit,
) :
  Item<MarchFramesBinding>() {
  override fun createBinding(view: View): MarchFramesBinding {
    // Each lookup records its id so the error names the first missing view
    var id = R.id.hcv
    val scrollView = ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.hcv)
    if (scrollView != null) {
      id = R.id.includeFrame1
      val frameView1 = ViewBindings.findChildViewById<View>(view, R.id.includeFrame1)
      if (frameView1 != null) {
        val frame1 = ItemCardBinding.bind(frameView1)
        id = R.id.includeFrame2
        val frameView2 = ViewBindings.findChildViewById<View>(view, R.id.includeFrame2)
        if (frameView2 != null) {
          val frame2 = ItemCardBinding.bind(frameView2)
          id = R.id.includeFrame3
          val frameView3 = ViewBindings.findChildViewById<View>(view, R.id.includeFrame3)
          if (frameView3 != null) {
            val frame3 = ItemCardBinding.bind(frameView3)
            id = R.id.includesContainer
            val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.includesContainer)
            if (container != null) {
              id = R.id.tvTitle
              val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
              if (titleView != null) {
                // The card bindings are passed in layout order, and bind relies on that order to
                // match frames 0, 1 and 2.
                return MarchFramesBinding(view as ConstraintLayout, scrollView, frame1, frame2, frame3, container, titleView)
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun bind(viewBinding: MarchFramesBinding, position: Int) = viewBinding.let { bn ->
    with(bn) {
      // Every card is first hidden, has its zoomable view disabled and gets a fresh click
      // listener, so a recycled card never shows a frame from the item it held before.
      val items = listOf(frame1, frame2, frame3)
      items.forEachIndexed { index, item ->
        item.root.setVisible(false)
        item.zoomableView.isEnabled = false
        item.root.setOnClickListener(
          MarchFrameClickListener(
            this@MarchFramesResultItem,
            index
          )
        )
      }
      // getOrNull drops frames past the third, and with fewer than three frames the extra cards
      // stay hidden. For example, two frames fill and show cards 1 and 2, and card 3 stays hidden.
      result.frames.forEachIndexed { index, frame ->
        items.getOrNull(index)?.let { ic ->
          ic.iconView.load(frame.footState.imageFile)

          ic.descriptionView.text = frame.footState.description
          ic.root.setVisible(true)
        }

      }
      // A new ObserverDispatcher is registered on every bind. The one registered for the
      // previous bind of these views is removed first.
      @Suppress("UNCHECKED_CAST")
      val previous = frame1.root.getTag(R.id.includeFrame1) as? Pair<LiveData<DynamicFeatureSummary?>, Observer<in DynamicFeatureSummary?>>
      // The tag holds the LiveData as well as the observer, because the previous bind may have
      // come from another item with a different frameData, and the observer has to be removed from
      // that one.
      previous?.let { (data, old) -> data.removeObserver(old) }
      val observer: Observer<in DynamicFeatureSummary?> = ObserverDispatcher(items, this@MarchFramesResultItem)
      frameData.observe(lifecycleOwner, observer)
      // R.id.includeFrame1 serves here only as the tag key on frame1's root, and the next bind
      // reads this pair back.
      frame1.root.setTag(R.id.includeFrame1, frameData to observer)
    }
  }

  override fun getLayoutId() = R.layout.item_dynamic_result_march_frames
}
