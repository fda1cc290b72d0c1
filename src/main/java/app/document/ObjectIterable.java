package app.document;

import java.util.Iterator;

import base.BaseObject;

/**
 * Declared Iterable, yet any for-each over an instance fails immediately.
 */
public class ObjectIterable extends BaseObject implements Iterable<Object> {

    // Iteration is not supported: always fails with a NullPointerException.
    @Override
    public Iterator<Object> iterator() {
        throw null;
    }
}
