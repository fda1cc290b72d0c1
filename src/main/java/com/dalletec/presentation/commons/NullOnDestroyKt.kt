/*
 * Extensions that create a NullOnDestroy and attach it. For a fragment, it is added to each view
 * lifecycle as that view appears, so the value clears with every view. For an activity, it is
 * added to the activity's own lifecycle.
 */
@file:JvmName("NullOnDestroyKt")

package com.dalletec.presentation.commons

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun <T : Any> Fragment.nullOnDestroy(onDestroy: () -> Unit = {}) =
  NullOnDestroy<T>(onDestroy)
    .also { destroy -> viewLifecycleOwnerLiveData.observeForever { owner -> owner?.lifecycle?.addObserver(destroy) } }

fun <T : Any> AppCompatActivity.nullOnDestroy(onDestroy: () -> Unit = {}) =
  NullOnDestroy<T>(onDestroy)
    .also { lifecycle.addObserver(it) }
