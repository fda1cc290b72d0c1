/*
 * Text shape variant that only forwards its object and container to TextShape.
 */
package app.document;

import model.ShapeObject;

public class TableRowItem extends TextShape {

    public TableRowItem(ShapeObject iObject, ShapeContainer parent) {
        super(iObject, parent);
    }
}
