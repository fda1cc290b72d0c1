package com.google.mlkit.common.sdkinternal;

/**
 * Marker interface for the inputs of an {@link e_2}.
 */
public interface g_2 {

}
