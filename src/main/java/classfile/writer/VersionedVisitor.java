/*
 * Base for class-header visitors: construction fails with IllegalArgumentException unless api is
 * 262144 or 327680, and subclasses supply visitClassHeader.
 */
package classfile.writer;

public abstract class VersionedVisitor {

    public VersionedVisitor(final int api) {
        if (api != 262144 && api != 327680) {
            throw new IllegalArgumentException();
        }
    }

    public abstract ClassHeaderVisitor visitClassHeader(final int version, final String classer, final String signature,
                                                        final String superClassName,
                                                        final String[] interfaces);
}
