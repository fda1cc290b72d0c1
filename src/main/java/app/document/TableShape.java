/*
 * Wraps a graphic frame that holds a DrawingML table and builds one TableRows wrapper per a:tr
 * during construction. The a:tbl element is found with an XPath query under graphicData, and
 * iterator then walks the prebuilt rows in table order.
 */
package app.document;

import app.di.SchemaTypeSystem;

import org.apache.xmlbeans.XmlObject;

import drawingxml.TableRowXml;
import drawingxml.TableXml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.POIXMLException;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.impl.values.XmlAnyTypeImpl;

import slidexml.GraphicFrameXml;

public class TableShape extends ShapeWrapper implements Iterable<TableRows> {
    public List<TableRows> rows;
    public TableXml table;

    @Override
    public Iterator<TableRows> iterator() {
        return this.rows.iterator();
    }

    public TableShape(GraphicFrameXml oleObject, ShapeContainer sheet) {
        super(oleObject, sheet);
        String query = "declare namespace a='http://schemas.openxmlformats.org/drawingml/2006/main' ./a:tbl";
        XmlObject[] m = oleObject.getGraphic().getGraphicData().selectPath(query);
        // A frame without a:tbl is rejected, and the graphicData XML is included in the message to
        // show what was found instead.
        if (m.length == 0) {
            throw new IllegalStateException("a:tbl element was not found in\n " + oleObject.getGraphic().getGraphicData());
        } else if (m[0] instanceof XmlAnyTypeImpl) {
            try {
                String xml = m[0].toString();
                m[0] = (TableXml) SchemaTypeSystem.getLoader().parse(xml, TableXml.type, null);
                TableXml table2 = (TableXml) m[0];
                this.table = table2;
                TableRowXml[] trArray = table2.getTrArray();
                // The list is presized to the row count; for example, a table with three a:tr
                // elements gives three TableRows, each linked back to this shape.
                this.rows = new ArrayList(trArray.length);
                for (TableRowXml tr : trArray) {
                    this.rows.add(new TableRows(tr, this));
                }
            } catch (XmlException e) {
                throw new POIXMLException((Throwable) e);
            }
        } else {
            // The element is already typed, so it is cast directly and the same row-building steps
            // run without re-parsing.
            TableXml table3 = (TableXml) m[0];
            this.table = table3;
            TableRowXml[] trArray2 = table3.getTrArray();
            this.rows = new ArrayList(trArray2.length);
            for (TableRowXml tr2 : trArray2) {
                this.rows.add(new TableRows(tr2, this));
            }
        }
    }
}
