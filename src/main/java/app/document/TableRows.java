/*
 * Wraps the cells of one table row element as placeholder text shapes, built once at construction
 * and handed out in cell order by the iterator.
 */
package app.document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import schema.TableCellElement;
import schema.TableRowElement;

public class TableRows implements Iterable<PlaceholderTextShape> {

    public TableRowElement table;
    public List<PlaceholderTextShape> rows;

    public TableRows(TableRowElement table, TableShape tableShape) {
        this.table = table;

        TableCellElement[] rows = table.getTcArray();
        // Sized to the cell count; every cell shape is attached to the table shape's parent
        // container, not to the table shape itself.
        this.rows = new ArrayList<>(rows.length);
        //手动像对象注入：添加tableCell
        for (TableCellElement tc : rows) this.rows.add(new PlaceholderTextShape(tc, tableShape.parent));
    }

    @Override
    public Iterator<PlaceholderTextShape> iterator() {
        return rows.iterator();
    }
}
