/*
 * Runtime instance of the Protobuf annotation that carries a field tag and an integer encoding.
 * TagAnnotationBuilder produces it, and encoders keep it in property maps under its
 * annotationType.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

public final class ProtobufTagAnnotation implements Annotation {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public ProtobufTagAnnotation(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class annotationType() {
        // Reports its own class rather than Protobuf, so maps keyed by annotationType hold it
        // under ProtobufTagAnnotation.
        return ProtobufTagAnnotation.class;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTagAnnotation)) {
            return false;
        }
        ProtobufTagAnnotation protobufTagAnnotation = (ProtobufTagAnnotation) obj;
        // intEncoding must be non-null, since equals and hashCode call it directly.
        if (this.tag != protobufTagAnnotation.tag || !this.intEncoding.equals(protobufTagAnnotation.intEncoding)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return (this.tag ^ 14552422) + (this.intEncoding.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}
