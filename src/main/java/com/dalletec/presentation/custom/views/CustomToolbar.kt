/*
 * Builds a white toolbar by inflating a layout with a left image button, a left text, a title, a
 * right text, a right icon and a bottom line. It then reads the XML attributes and passes them
 * through the property setters, which look up those children and update their text, images and
 * visibility. Child click listeners forward to nullable callback properties that are read at click
 * time, so callers may assign them at any point after construction.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.dalletec.login_feature.setImageRes
import com.dalletec.login_feature.setShown
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.StyleableAttrs
import com.dalletec.presentation.commons.extensions.getThemeColor

class CustomToolbar
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, DEFAULT_FLAGS) {
        enum class LeftButtonStyle(val code: Int) {
            CLOSE(0), BACK(1), GONE(-1);

            companion object {
                /**
                 * Throws NoSuchElementException when no entry has the given code, so a left-style
                 * attribute value other than 0, 1 or -1 makes construction fail.
                 */
                fun fromCode(code: Int): LeftButtonStyle = values().first { it.code == code }
            }
        }

        // Property initializers store the backing field without running the setter, so no child
        // lookup happens before inflation. Assigning null keeps the previous title text.
        var title: String? = ""
            set(value) {
                field = value
                value?.let {
                    findViewById<TextView>(R.id.toolbarTitle)!!.text = it
                }
            }

        // A non-empty text shows the left text view and passes false to the close button's
        // setVisible. An empty text does the reverse, and null leaves both views as they were.
        var leftButtonText: String? = ""
            set(value) {
                field = value
                value?.let {
                    findViewById<TextView>(R.id.toolbarLeftText)!!.text = it
                    findViewById<TextView>(R.id.toolbarLeftText)!!.setVisible(it.isNotEmpty())
                    findViewById<ImageButton>(R.id.toolbarCloseBtn)!!.setVisible(it.isEmpty())
                }
            }

        // Null hides the right text view. Any non-null value, even an empty string, shows the view
        // with that text.
        var rightButtonText: String? = ""
            set(value) {
                field = value
                value?.let {
                    findViewById<TextView>(R.id.toolbarRightText)!!.setVisible(true)
                    findViewById<TextView>(R.id.toolbarRightText)!!.text = it
                }
                if (value == null) {
                    findViewById<TextView>(R.id.toolbarRightText)!!.setVisible(false)
                }
            }

        var rightIcon: Drawable? = null
        set(value) {
            field = value
            value?.let {
                findViewById<AppCompatImageView>(R.id.imgRightIcon)!!.setVisible(true)
                findViewById<AppCompatImageView>(R.id.imgRightIcon)!!.setImageDrawable(it)
            }
            if (value == null) {
                findViewById<AppCompatImageView>(R.id.imgRightIcon)!!.setVisible(false)
            }
        }

        var showBottomLine: Boolean = true
        set(value) {
            field = value

            findViewById<View>(R.id.bottomLine)!!.setShown(value)
        }

        // The initial CLOSE never reaches the view, because init replaces it with the attribute
        // value, which defaults to BACK. Null and GONE both take the else branch and hide the
        // image button.
        var leftButtonStyle: LeftButtonStyle? = LeftButtonStyle.CLOSE
            set(value) {
                field = value

                when(value) {
                    LeftButtonStyle.CLOSE -> { findViewById<ImageButton>(R.id.toolbarCloseBtn)!!.setImageRes(R.drawable.ic_app_close) }
                    LeftButtonStyle.BACK -> { findViewById<ImageButton>(R.id.toolbarCloseBtn)!!.setImageRes(R.drawable.ic_app_back) }
                    else -> { findViewById<ImageButton>(R.id.toolbarCloseBtn)!!.visibility = View.GONE }
                }
            }

        // Wired in init: onLeftButtonClick fires from toolbarCloseBtn, onBackButtonClick fires
        // from toolbarLeftText, and the two right callbacks fire from the right text and the right
        // icon.
        var onLeftButtonClick: OnClickListener? = null
        var onRightButtonClick: OnClickListener? = null
        var onRightIconClick: OnClickListener? = null
        var onBackButtonClick: OnClickListener? = null

        init {
            // This must run first, because every setter below looks up child views with a non-null
            // assertion.
            View.inflate(context, R.layout.view_custom_toolbar, this)

            // apply returns the TypedArray itself, so the trailing recycle releases it after all
            // the reads.
            context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetThree, 0, 0).apply {
                // The title, right text and icon setters run only for attributes present in the
                // XML, while the bottom line and left style are always set.
                getString(STYLE_ATTR_TITLE)?.let { title = it }
                getString(STYLE_ATTR_RIGHT_BUTTON_TEXT)?.let { rightButtonText = it  }
                getBoolean(STYLE_ATTR_SHOW_BOTTOM_LINE, true).let { showBottomLine = it }
                getDrawable(STYLE_ATTR_RIGHT_ICON)?.let { rightIcon = it }

                val buttonStyle = getInt(STYLE_ATTR_LEFT_BUTTON_STYLE, LeftButtonStyle.BACK.code)
                leftButtonStyle = LeftButtonStyle.fromCode(buttonStyle)
            }.recycle()

            findViewById<ImageButton>(R.id.toolbarCloseBtn)!!.setOnClickListener {

                onLeftButtonClick?.onClick(it)
            }

            findViewById<TextView>(R.id.toolbarRightText)!!.setOnClickListener {
                onRightButtonClick?.onClick(it)
            }

            findViewById<AppCompatImageView>(R.id.imgRightIcon)!!.setOnClickListener {
                onRightIconClick?.onClick(it)
            }

            findViewById<TextView>(R.id.toolbarLeftText)!!.setOnClickListener {
                onBackButtonClick?.onClick(it)
            }

            setBackgroundColor(getThemeColor(R.color.md_white_1000))
        }

        companion object {
            const val DEFAULT_FLAGS = 0

            // Indexes into the toolbar's styleable attribute array
            const val STYLE_ATTR_LEFT_BUTTON_STYLE = 0
            const val STYLE_ATTR_RIGHT_BUTTON_TEXT = 1
            const val STYLE_ATTR_RIGHT_ICON = 2
            const val STYLE_ATTR_SHOW_BOTTOM_LINE = 3
            const val STYLE_ATTR_TITLE = 4
        }
    }
