/*
 * A pair of offset and size, compared and hashed by both fields.
 */
package app.sampling;

public final class Sample {
    public long offset;
    public long size;

    public Sample(long offset, long size) {
        this.offset = offset;
        this.size = size;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sample)) {
            return false;
        }
        Sample sample = (Sample) obj;
        return this.offset == sample.offset && this.size == sample.size;
    }

    /**
     * Folds each long into an int and combines them as 31 × offset + size; offset 1 and size 2
     * give 33.
     */
    public int hashCode() {
        long offset = this.offset;
        long size = this.size;
        return (((int) (offset ^ (offset >>> 32))) * 31) + ((int) (size ^ (size >>> 32)));
    }

    public String toString() {
        return "Sample(offset=" + this.offset + ", size=" + this.size + ')';
    }
}
