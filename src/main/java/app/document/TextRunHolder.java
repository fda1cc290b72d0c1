/*
 * Holds one text run; toString prints the class and the run's text, for example "[class
 * app.document.TextRunHolder]Hi" for the text Hi.
 */
package app.document;

import drawingxml.TextRunXml;

public class TextRunHolder {
    public final TextRunXml run;

    @Override
    public String toString() {
        return "[" + TextRunHolder.class + "]" + run.getT();
    }

    public TextRunHolder(TextRunXml run2, ParagraphRuns paragraphRuns) {
        this.run = run2;
    }
}
