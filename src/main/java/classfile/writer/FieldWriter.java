/*
 * Records one field's constant-pool indexes and annotation chains, and on construction links
 * itself at the end of the pool's field list. Annotations start through the two visit methods,
 * each building a fresh byte vector with a zero value-count slot and pushing an AnnotationWriter
 * onto the head of the matching visible or invisible list, so each list holds annotations newest
 * first.
 */
package classfile.writer;

import com.dalletec.domain.posture.PostureAngleResolver;

public final class FieldWriter {
    public final int    access;
    public final int         descriptorIndex;
    public final ConstantPool constantPool;
    public final int    nameIndex;
    public FieldWriter next = null;
    public int              signatureIndex;
    public int              valueIndex;
    public AnnotationWriter visibleTypeAnnotations;
    public AnnotationWriter visibleAnnotations;
    public AnnotationWriter invisibleAnnotations;
    public AnnotationWriter invisibleTypeAnnotations;
    public PostureAngleResolver typeAnnotationData;

    /**
     * Each construction appends this writer to the pool's field list and registers name,
     * descriptor and the optional signature and value in the pool.
     */
    public FieldWriter(final ConstantPool constantPool, final int access, final String name, final String descriptor,
                final String signature, final Object value) {
        // An empty list makes this the first field; otherwise the current last field links to it,
        // and either way it becomes the new last.
        if (constantPool.firstField == null) {
            constantPool.firstField = this;
        } else {
            constantPool.lastField.next = this;
        }
        constantPool.lastField = this;
        this.constantPool = constantPool;
        this.access = access;
        this.nameIndex = constantPool.utf8Index(name);
        this.descriptorIndex = constantPool.utf8Index(descriptor);
        // Without a signature or value the matching index stays 0.
        if (signature != null) {
            this.signatureIndex = constantPool.utf8Index(signature);
        }
        if (value != null) {
            this.valueIndex = constantPool.constantOf(value).index;
        }
    }

    public AnnotationWriter visitAnnotation(final String annotationClass, final boolean annotation) {
        final ByteVector annotationVector = new ByteVector();
        annotationVector.putShort(constantPool.utf8Index(annotationClass));
        // Placeholder value count at offset 2, patched later by the returned writer's
        // updateLength.
        annotationVector.putShort(0);
        // Built with visible set, so its values carry name indexes, and with one vector serving as
        // both data and count holder.
        final AnnotationWriter annotationWriter =
                new AnnotationWriter(constantPool, true, annotationVector, annotationVector, 2);
        // True puts the writer at the head of the visible list, false at the head of the invisible
        // one.
        if (annotation) {
            annotationWriter.next = this.visibleAnnotations;
            this.visibleAnnotations = annotationWriter;
        } else {
            annotationWriter.next = this.invisibleAnnotations;
            this.invisibleAnnotations = annotationWriter;
        }
        return annotationWriter;
    }

    public AnnotationWriter visitTypeAnnotation(final int typeRef, final ByteVector typePath,
                                                final String className,
                                                final boolean annotation) {
        final ByteVector annotationVector = new ByteVector();
        // Target info and type path come before the type index here.
        AnnotationWriter.writeFrameType(typeRef, typePath, annotationVector);
        annotationVector.putShort(constantPool.utf8Index(className));
        annotationVector.putShort(0);
        // The offset is taken after the placeholder is written, so length - 2 points at it
        // whatever size the target info and path had.
        final AnnotationWriter annotationWriter =
                new AnnotationWriter(constantPool, true, annotationVector, annotationVector,
                        annotationVector.length - 2);
        if (annotation) {
            annotationWriter.next = this.visibleTypeAnnotations;
            this.visibleTypeAnnotations = annotationWriter;
        } else {
            annotationWriter.next = this.invisibleTypeAnnotations;
            this.invisibleTypeAnnotations = annotationWriter;
        }
        return annotationWriter;
    }


}
