/*
 * Data record holding a posture entry's title, nullable date, file, id, two icon ints, model and
 * dot mapping data.
 */
package com.dalletec.domain.posture

import com.dalletec.domain.posture.mapping.DotMappingData
import java.io.File

data class PostureItem(
        val title: String,
        val date: String?,
        val file: File,
        val id: String,
        val icon: Int,
        val syncIcon: Int,
        val model: PostureModel2,
        val dotMappingData: DotMappingData
)
