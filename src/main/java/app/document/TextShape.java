/*
 * Text shape over an sp element; its text body is read from the shape's txBody, or added there on
 * request.
 */
package app.document;

import org.apache.xmlbeans.XmlObject;

import drawingxml.NonVisualPropsXml;
import drawingxml.TextBodyXml;

import slidexml.ShapeXml;

public class TextShape extends TextBodyShape {
    public static final int PLACEHOLDER_INDEX;

    @Override
    public TextBodyXml getTextBody(boolean create) {
        ShapeXml spShape = (ShapeXml) this.xmlShape;
        TextBodyXml ct = spShape.getTxBody();
        if (ct == null && create) {
            ct = spShape.addNewTxBody();
            ct.addNewBodyPr();
            ct.addNewLstStyle();
        }
        return ct;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder().append("[").append(getClass().getSimpleName()).append("] ");
        // On the first call, cNvPr is looked up by XPath and cached in the field inherited from
        // TypedShape. For example, an sp named Title 1 prints "[TextShape] Title 1", and a
        // subclass prints its own simple name.
        if (this.cNvPr == null) {
            XmlObject[] x = this.xmlShape.selectPath("declare namespace p='http://schemas.openxmlformats.org/presentationml/2006/main' .//*/p:cNvPr");
            if (x.length != 0) {
                this.cNvPr = (NonVisualPropsXml) x[0];
            }
        }
        buf.append(this.cNvPr.getName());
        return buf.toString();
    }

    public TextShape(ShapeXml shape, ShapeContainer parent) {
        super(shape, parent);
    }

    static {
        PLACEHOLDER_INDEX = 0;
    }
}
