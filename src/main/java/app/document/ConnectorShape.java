/*
 * Typed shape wrapping a connector element found in a shape tree.
 */
package app.document;

import slidexml.ConnectorXml;

public class ConnectorShape extends TypedShape {
    public ConnectorShape(ConnectorXml shape, ShapeContainer sheet) {
        super(shape, sheet);
    }
}
