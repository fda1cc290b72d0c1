package com.dalletec.presentation.commons;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

/**
 * Implementers must meet both this contract and that of LifecycleOwner.
 */
public interface HostFragmentProvider extends LifecycleOwner {
  Fragment getHostFragment();
}
