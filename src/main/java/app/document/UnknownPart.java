/*
 * Document part subclass that adds nothing to DocumentPart.
 */
package app.document;

import ooxml.DocumentPart;

public final class UnknownPart
        extends DocumentPart {
}
