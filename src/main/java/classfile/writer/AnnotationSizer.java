/*
 * Adds the summed data length of an annotation chain to two sizes supplied by the caller.
 */
package classfile.writer;

public final class AnnotationSizer {


    public static int computeAnnotationSize(final AnnotationWriter firstAnnotation, final int size,
                                     final int lastRuntimeVisibleAnnotation) {
        return firstAnnotation.computeSize() + size + lastRuntimeVisibleAnnotation;
    }
}
