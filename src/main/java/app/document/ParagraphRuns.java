package app.document;

import app.di.SchemaTypeSystem;
import org.apache.xmlbeans.XmlObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import schema.ChainStepFactory;
import schema.LineBreakElement;
import schema.TextParagraphElement;
import schema.TextRunElement;

public class ParagraphRuns implements Iterable<TextRunHolder> {
    public final TextParagraphElement paragraph;
    public final List<TextRunHolder> runs;

    public ParagraphRuns(TextParagraphElement pr,TextBodyShape parent) {
        paragraph = pr;
        runs = new ArrayList<>();

        // runs can be r (TextRunElement), br (LineBreakElement), or fld (ChainStepFactory, a field)
        // iterate over <p> children and wrap each one as a text run
        //获取p下所有子类型根据指定类型创建相应的类型
        for (XmlObject obj : pr.selectPath("*")) {
            // Children of any other element type are skipped, so they never appear in runs or in
            // toString.
            if (obj instanceof TextRunElement) {
                TextRunElement r = (TextRunElement)obj;
                runs.add(new TextRunHolder(r, this));
            } else if (obj instanceof LineBreakElement) {
                LineBreakElement br = (LineBreakElement)obj;
                // a line break becomes a new run holding a newline
                TextRunElement r = (TextRunElement)SchemaTypeSystem.getTypeLoader().newInstance(TextRunElement.type, null);
                r.setRPr(br.getRPr());
                r.setT("\n");
                runs.add(new TextRunHolder(r, this));
            }else if (obj instanceof ChainStepFactory) {
                ChainStepFactory fld = (ChainStepFactory)obj;
                // A field is flattened to a plain run holding its current text and properties; the
                // field element itself is not kept in runs.
                TextRunElement r = (TextRunElement)SchemaTypeSystem.getTypeLoader().newInstance(TextRunElement.type, null);
                r.setRPr(fld.getRPr());
                r.setT(fld.getT());
                runs.add(new TextRunHolder(r, this));
            }
        }
    }

    /**
     * Get the text of all contained text runs
     *
     * @return the ParagraphRuns text
     */
    @Override
    public String toString() {
        StringBuilder txt = new StringBuilder();
        for (TextRunHolder r : runs) {
            txt.append(r.run.getT());
        }
        // Output starts with the Class's toString, e.g. "[class app.document.ParagraphRuns]Hello
        // world" for runs "Hello" and " world".
        return "["+ParagraphRuns.class+"]"+txt.toString();
    }


    @Override
    public Iterator<TextRunHolder> iterator() {
        return runs.iterator();
    }
}
