/*
 * Shape base that exposes a text body as a list of ParagraphRuns, one per a:p, built once in the
 * constructor.
 */
package app.document;

import org.apache.xmlbeans.XmlObject;

import drawingxml.TextBodyXml;
import drawingxml.TextParagraphXml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextBodyShape extends TypedShape implements Iterable<ParagraphRuns> {
    public final List<ParagraphRuns> paragraphs = new ArrayList<>();

    public abstract TextBodyXml getTextBody(boolean create);

    public TextBodyShape(XmlObject shape, ShapeContainer owner) {
        super(shape, owner);
        // This calls the subclass override while construction is still running. It works because
        // TypedShape has already set xmlShape, and passing false means construction never adds a
        // txBody. A shape with no body keeps an empty list.
        TextBodyXml ctTextBody = getTextBody(false);
        if (ctTextBody != null) {
            for (TextParagraphXml p : ctTextBody.getPArray()) {
                this.paragraphs.add(new ParagraphRuns(p, this));
            }
        }
    }

    @Override
    public Iterator<ParagraphRuns> iterator() {
        return this.paragraphs.iterator();
    }
}
