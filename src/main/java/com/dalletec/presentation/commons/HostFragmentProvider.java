package com.dalletec.presentation.commons;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.r_2;

/**
 * Implementers must meet both this contract and that of r_2.
 */
public interface HostFragmentProvider extends r_2 {
  Fragment getHostFragment();
}
