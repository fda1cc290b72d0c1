/*
 * Builds a part backed by a fresh, empty comment-authors document created through the shared
 * schema loader.
 */
package app.document;

import app.di.SchemaTypeSystem;

import ooxml.DocumentPart;

import slidexml.CommentAuthorListXml;
import slidexml.CommentAuthorsDocumentXml;

public class AuthorListPart
        extends DocumentPart {
    /**
     * Points at the cmAuthorLst root element added in the constructor; the enclosing document
     * object itself is not kept.
     */
    public final CommentAuthorListXml authors;

    public AuthorListPart() {
        CommentAuthorListXml authors2 = ((CommentAuthorsDocumentXml) SchemaTypeSystem.getLoader().newInstance(CommentAuthorsDocumentXml.type, null)).addNewCmAuthorLst();
        this.authors = authors2;
    }
}
