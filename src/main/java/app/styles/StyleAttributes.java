/*
 * Holds STATE_ATTRS, a one-element attribute id array shared as a constant.
 */
package app.styles;

public final class StyleAttributes {
    public static final int[] STATE_ATTRS = {16842948};
}
