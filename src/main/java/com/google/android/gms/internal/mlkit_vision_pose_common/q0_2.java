/*
 * Base for elements that print themselves as text through a JSON writer and can be narrowed to
 * s0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.io.IOException;
import java.io.StringWriter;

public class q0_2 {
    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            g1_2 jsonWriter = new g1_2(stringWriter);
            // jsonWriter.p is set before d1_2.a writes this element into the buffer.
            jsonWriter.p = true;
            ((c1_2) d1_2.a).d(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {

            // StringWriter itself does not throw IOException, so any such failure here is rethrown
            // as an AssertionError.
            throw new AssertionError(e);
        }
    }

    public final s0_2 d() {
        if (this instanceof s0_2) {
            return (s0_2) this;
        }
        // The failure message includes the element's own printed text.
        String jsonElement = toString();
        StringBuilder sb = new StringBuilder();
        sb.append("Not a JSON Object: ");
        sb.append(jsonElement);
        throw new IllegalStateException(sb.toString());
    }

}
