/*
 * Extension functions for views; JvmName makes them static methods of a class named
 * BindingAdapters for Java callers, with the receiver as the first argument. Most visibility
 * helpers are aliases of setVisible. The others wrap single View, ImageView, TextView and
 * PlayerView calls and handle null.
 */
@file:JvmName("BindingAdapters")

package com.dalletec.login_feature

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import coil.load
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

/**
 * View helpers shared by the bindings and the screens. A null flag counts as false.
 */
fun View.setVisible(visible: Boolean?) {
    // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

fun View.setShown(shown: Boolean?) = setVisible(shown)

fun View.visibleOrGone(visible: Boolean?) = setVisible(visible)

fun View.setViewVisible(visible: Boolean?) = setVisible(visible)

fun View.visit(visible: Boolean?) = setVisible(visible)

fun View.setGone(gone: Boolean?) {
    // The inverse of setVisible: null leaves the view VISIBLE, while setVisible(null) hides it.
    visibility = if (gone == true) View.GONE else View.VISIBLE
}

fun View.setEnabledState(enabled: Boolean?) {
    // Null disables the view.
    isEnabled = enabled == true
}

fun View.setBackgroundRes(@DrawableRes res: Int) {
    setBackgroundResource(res)
}

fun ImageView.setImageRes(@DrawableRes res: Int) {
    setImageResource(res)
}

fun ImageView.setBitmap(bitmap: Bitmap?) {
    setImageBitmap(bitmap)
}

// A null file clears the image.
fun ImageView.setImage(file: File?) {
    load(file)
}

// A null color removes the tint.
fun ImageView.setTintColor(@ColorInt color: Int?) {
    ImageViewCompat.setImageTintList(this, color?.let { ColorStateList.valueOf(it) })
}

fun TextView.setTextColorRes(@ColorRes res: Int) {
    setTextColor(ContextCompat.getColor(context, res))
}

// Tints the compound drawables with a color resource.
fun AppCompatTextView.applyColor(@ColorRes res: Int) {
    // One colour tints all the compound drawables and replaces any earlier tint list.
    setSupportCompoundDrawablesTintList(ColorStateList.valueOf(ContextCompat.getColor(context, res)))
}

// Loads the file into the view's player and prepares it; without a player nothing is loaded.
fun PlayerView.loadVideo(file: File) {
    player?.run {
        // The Uri is built from the file path; prepare then starts loading the media.
        setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        prepare()
    }
}

// Loads the file and starts playing it.
fun PlayerView.playVideoFile(file: File) {
    loadVideo(file)
    // If the view has no player, both calls do nothing and the video never plays.
    player?.play()
}
