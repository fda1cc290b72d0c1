/*
 * Shows a paid-plan tag whose text, colour and background follow planType, and spends free uses of
 * a feature when it is tapped. Setting planType or experienceCode redraws the tag through
 * updateTagAppearance, which reads the stored counter for experienceCode to add a remaining-uses
 * count to the title. A tap goes to one of two listeners. If the counter is at zero, either one
 * opens PlansActivity. Otherwise it decrements the stored counter, redraws the tag and runs the
 * caller's callback.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.ui.binding.LogoViewBinding
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getThemeColor
import com.dalletec.presentation.ui.plans.PlansActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalletec.business.service.PreferencesService

class PaidVersionSimpleTagView(context: Context, attrs: AttributeSet?) :
	ConstraintLayout(context, attrs, 0),
	KoinComponent {
	/**
	 * Resolved lazily through Koin on first use; it holds the per-experience use counters that
	 * both click listeners and resolveTitle read.
	 */
	private val prefs: PreferencesService by inject()

	var planType = PlanType.EXTENDED
		set(value) {
			field = value
			updateTagAppearance()
		}

	var experienceCode: String? = null
		set(value) {
			field = value
			updateTagAppearance()
		}

	/**
	 * A non-null listener installs MultiActionClickListener, which calls it after spending a use.
	 * Null restores the default listener, whose onExperienceClick call then has nothing to run.
	 */
	var onExperienceClick: OnClickListener? = null
		set(value) {
			field = value
			if (value != null) {
				setOnClickListener(MultiActionClickListener(this, value))
			} else {
				setOnClickListener(PaidTagClickListener(this))
			}
		}

	var orientationToRight = false
		set(value) {
			field = value
			// Only a true value changes the constraints, pinning the tag's end to this layout's
			// end; setting false afterwards leaves that constraint in place.
			if (value) {
				val constraintSet = ConstraintSet()
				constraintSet.clone(this)
				constraintSet.connect(binding.blocked.id, ConstraintSet.END, id, ConstraintSet.END, 0)
				constraintSet.applyTo(this)
			}
		}

	private lateinit var binding: LogoViewBinding

	data class TagParams(
		val title: String,
		@ColorRes val colorRes: Int,
		@DrawableRes val backgroundRes: Int
	)

	private fun initView() {
		inflate(context, R.layout.view_paid_version_simple_tag_view, this)
		/**
		 * Fails at once, naming the resource, if the inflated layout lacks the blocked TextView,
		 * since every appearance update writes to it.
		 */
		val blocked = findViewById<TextView>(R.id.blocked)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.blocked))
		binding = LogoViewBinding(this, blocked)
		isClickable = true
		isFocusable = true
		/**
		 * Default tap handling until onExperienceClick is given a listener.
		 */
		setOnClickListener(PaidTagClickListener(this))
	}

	private class PaidTagClickListener(private val ptv: PaidVersionSimpleTagView) : OnClickListener {
		override fun onClick(v: View) {
			// With no experienceCode a tap does nothing. A stored counter of 0 opens the plans
			// screen. Otherwise one use is spent, for example 3 becomes 2, and the title is
			// rebuilt before the callback runs, so it already shows the new count.
			ptv.experienceCode?.let { code ->
				val counter = ptv.prefs.getInt(code)
				if (counter == 0) {
					ptv.openPlans()
				} else {
					ptv.prefs.decrementExperienceCounter(code)
					ptv.updateTagAppearance()
					ptv.onExperienceClick?.onClick(ptv)
				}
			}
		}
	}

	private class MultiActionClickListener(
		private val ptv: PaidVersionSimpleTagView,
		private val listener: OnClickListener
	) : OnClickListener {
		override fun onClick(v: View) {
			// Same flow as PaidTagClickListener, except the callback is the listener fixed at
			// construction rather than the current onExperienceClick.
			ptv.experienceCode?.let { code ->
				val counter = ptv.prefs.getInt(code)
				if (counter == 0) {
					ptv.openPlans()
				} else {
					ptv.prefs.decrementExperienceCounter(code)
					ptv.updateTagAppearance()
					listener.onClick(ptv)
				}
			}
		}
	}

	private fun updateTagAppearance() {
		// Each known plan maps to a title, text colour and background; any other plan hides the
		// tag and returns before any styling is applied.
		val tagParams = when (planType) {
			PlanType.EXTENDED -> TagParams(
				resolveTitle(R.string.subs_feature_extended_version),
				R.color.black,
				R.drawable.rounded_border_background_paid_tag_extended
			)

			PlanType.PROFESSIONAL ->
				TagParams(
					resolveTitle(R.string.subs_feature_professional_version),
					R.color.white,
					R.drawable.rounded_border_background_paid_tag_professional
				)

			else -> {
				binding.blocked.isVisible = false
				return
			}
		}

		binding.blocked.run {
			isVisible = true
			setBackgroundResource(tagParams.backgroundRes)
			setTextColor(getThemeColor(tagParams.colorRes))
			text = tagParams.title
		}
	}

	private fun resolveTitle(@StringRes title: Int): String {
		// A missing code counts as NO_VALUE, so only a stored counter above 0 adds the count. With
		// 3 uses left, the plan title and 3 are formatted into the counter string; with 0 or less,
		// only the plan title is shown.
		val counter = experienceCode?.let { prefs.getInt(it) } ?: NO_VALUE
		val extendMsg = counter > NO_VALUE

		return if (extendMsg) {
			context.getString(R.string.subs_feature_paid_version_counter, context.getString(title), counter)
		} else {
			context.getString(title)
		}
	}

	private fun openPlans() {
		context.startActivity(Intent(context, PlansActivity::class.java))
	}

	/**
	 * Runs after the property initializers above, whose assignments skip the custom setters, so no
	 * setter reaches binding before it is set.
	 */
	init {
		initView()
	}

	companion object {
		private const val NO_VALUE = 0

		/** A click on the tag with an experience listener: one use is spent before it runs. */
		fun handleTagClick(ptv: PaidVersionSimpleTagView, listener: OnClickListener, v: View?) =
			MultiActionClickListener(ptv, listener).onClick(v ?: ptv)
	}
}
