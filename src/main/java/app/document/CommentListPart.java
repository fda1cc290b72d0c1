/*
 * Creates a part around a new, empty comments document and keeps only the cmLst element added to
 * it, through which the comments are reached.
 */
package app.document;

import app.di.SchemaTypeSystem;

import ooxml.DocumentPart;

import slidexml.CommentListXml;
import slidexml.CommentsDocumentXml;

public class CommentListPart extends DocumentPart {
    public final CommentListXml comments;

    public CommentListPart() {
        CommentListXml cmLst = ((CommentsDocumentXml) SchemaTypeSystem.getLoader().newInstance(CommentsDocumentXml.type, null)).addNewCmLst();
        this.comments = cmLst;
    }
}
