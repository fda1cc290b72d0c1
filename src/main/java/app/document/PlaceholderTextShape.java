/*
 * Text shape over a table cell element, giving TextBodyShape access to the cell's txBody.
 */
package app.document;

import drawingxml.TableCellXml;
import drawingxml.TextBodyXml;

public class PlaceholderTextShape extends TextBodyShape {
    @Override
    public TextBodyXml getTextBody(boolean create) {
        TableCellXml shape = (TableCellXml) this.xmlShape;
        TextBodyXml ct = shape.getTxBody();
        if (ct == null && create) {
            ct = shape.addNewTxBody();
            ct.addNewBodyPr();
            ct.addNewLstStyle();
        }
        return ct;
    }

    public PlaceholderTextShape(TableCellXml shape, ShapeContainer parent) {
        super(shape, parent);
    }
}
