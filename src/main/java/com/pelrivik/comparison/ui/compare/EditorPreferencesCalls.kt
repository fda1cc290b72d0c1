/*
 * Gives the preferences service set-named calls for the grid and vertical line configs. Each
 * forwards unchanged to the matching save method.
 */
package com.pelrivik.comparison.ui.compare

import com.dalletec.business.service.PreferencesService
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig

// The comparison saves the grid and vertical line that its dialogs set, for the next time.

fun PreferencesService.setGridConfig(config: GridConfig) = saveGridConfig(config)

fun PreferencesService.setVerticalLineConfig(config: VerticalLineConfig) = saveVerticalLineConfig(config)
