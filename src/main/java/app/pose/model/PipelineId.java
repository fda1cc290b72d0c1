/*
 * Subclasses supply all four strings; the class holds no state of its own.
 */
package app.pose.model;

/**
 * Names a pose pipeline and the client library that runs it.
 */
public abstract class PipelineId {
    public abstract String getNamespace();

    public abstract String getName();

    public abstract String getClientLibraryName();

    public abstract String getClientLibraryVersion();
}
