/*
 * Text-capable shape chosen for sp elements whose shape properties set custGeom.
 */
package app.document;

import slidexml.ShapeXml;

public class CustomGeometryShape extends TextShape {
    public CustomGeometryShape(ShapeXml shape, ShapeContainer parent) {
        super(shape, parent);
    }
}
