/*
 * Hand-written binding: inflate looks each view up once, and assigning model wires the clicks and
 * LiveData observers through bindModel. The inherited data binding hooks below do nothing, so
 * values reach the views only through those observers.
 */
package com.dalletec.posture.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.dalletec.posture.R
import com.pelrivik.comparison.ui.choose.ChoosePostureViewModel

/**
 * Binding of fragment_choose_postures: the before and after cards show the chosen postures' photos
 * and dates and open the posture picker; the button compares once both sides are set. The model's
 * LiveData is observed with the lifecycle owner set before the model.
 */
class FragmentChoosePosturesBinding private constructor(
    root: View,
    val beforeCard: View,
    val ivBefore: ImageView,
    val tvBeforeDate: TextView,
    val afterCard: View,
    val ivAfter: ImageView,
    val tvAfterDate: TextView,
    val btCompare: Button,
) : ViewDataBinding(null, root, 0) {

    var model: ChoosePostureViewModel? = null
        set(value) {
            field = value
            // Null binds nothing, and nothing bound for an earlier model is removed here.
            value?.let(::bindModel)
        }

    private fun bindModel(model: ChoosePostureViewModel) {
        beforeCard.setOnClickListener { model.onBeforeClick() }
        afterCard.setOnClickListener { model.onAfterClick() }
        btCompare.setOnClickListener { model.onCompareClick() }
        // With no lifecycle owner the clicks still work but no LiveData is observed, so the
        // photos, dates and button state never update.
        val owner = lifecycleOwner ?: return
        // A null bitmap clears the image.
        model.beforeImage.observe(owner) { ivBefore.setImageBitmap(it) }
        model.afterImage.observe(owner) { ivAfter.setImageBitmap(it) }
        model.beforeDate.observe(owner) { tvBeforeDate.text = it }
        model.afterDate.observe(owner) { tvAfterDate.text = it }
        // A null value disables the button.
        model.compareEnabled.observe(owner) { btCompare.isEnabled = it == true }
    }

    /**
     * These hooks report no variables and no pending work, so setVariable cannot set the model;
     * only the model property binds it.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings() = false

    companion object {
        /**
         * JvmStatic lets Java call inflate on the class itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChoosePosturesBinding {
            val view = inflater.inflate(R.layout.fragment_choose_postures, parent, attachToParent)
            // The !! throws NullPointerException if the layout lacks any of these ids.
            return FragmentChoosePosturesBinding(
                view,
                view.findViewById<View>(R.id.beforeCard)!!,
                view.findViewById<ImageView>(R.id.ivBefore)!!,
                view.findViewById<TextView>(R.id.tvBeforeDate)!!,
                view.findViewById<View>(R.id.afterCard)!!,
                view.findViewById<ImageView>(R.id.ivAfter)!!,
                view.findViewById<TextView>(R.id.tvAfterDate)!!,
                view.findViewById<Button>(R.id.btCompare)!!,
            )
        }
    }
}
