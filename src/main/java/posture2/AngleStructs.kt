/*
 * Wraps a list of AngleStruct; findAngleStruct returns the first one with the given angle type, or
 * null.
 */
package posture2

import app.posture.angle.AngleStruct
import com.dalletec.domain.model.angle.AngleType

class AngleStructs(val angleStructs: List<AngleStruct>) {
    fun findAngleStruct(angleType: AngleType): AngleStruct? {
        return angleStructs.find { it.angleType == angleType }
    }
}
