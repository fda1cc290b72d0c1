/*
 * An immutable PipelineId made of a namespace, a name, a client library name and a client library
 * version. Equality, hashing and the text form are all computed from these four strings, so two
 * ids built from equal strings behave as the same key.
 */
package app.pose.model;

public final class PipelineIdImpl extends PipelineId {
    public final String namespace;
    public final String name;
    public final String clientLibraryName;
    public final String clientLibraryVersion;

    /**
     * All four arguments must be non-null, because equals and hashCode call methods on each field
     * and would throw NullPointerException.
     */
    public PipelineIdImpl(
            String namespace, String name, String clientLibraryName, String clientLibraryVersion) {
        this.namespace = namespace;
        this.name = name;
        this.clientLibraryName = clientLibraryName;
        this.clientLibraryVersion = clientLibraryVersion;
    }

    @Override
    public String getClientLibraryName() {
        return clientLibraryName;
    }

    @Override
    public String getClientLibraryVersion() {
        return clientLibraryVersion;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PipelineId) {
            PipelineId that = (PipelineId) o;
            // Compares against any PipelineId through its getters, so a different implementation
            // holding the same four strings counts as equal.
            return this.namespace.equals(that.getNamespace())
                    && this.name.equals(that.getName())
                    && this.clientLibraryName.equals(that.getClientLibraryName())
                    && this.clientLibraryVersion.equals(that.getClientLibraryVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This uses the same scheme of multiplying by 1000003 and XOR-ing as the other value
        // classes. Because each step uses String.hashCode, equal ids always hash alike.
        int h = 1;
        h *= 1000003;
        h ^= namespace.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= clientLibraryName.hashCode();
        h *= 1000003;
        h ^= clientLibraryVersion.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // Gives for example PipelineId{namespace=a, name=b, clientLibraryName=c,
        // clientLibraryVersion=d}.
        return "PipelineId{"
                + "namespace=" + namespace
                + ", "
                + "name=" + name
                + ", "
                + "clientLibraryName=" + clientLibraryName
                + ", "
                + "clientLibraryVersion=" + clientLibraryVersion
                + "}";
    }
}
