/*
 * Logger that writes each message either to the Android log or to a java.util.logging Logger, with
 * the choice fixed at construction.
 */
package app.logging;

import android.util.Log;

import common.BaseLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PlatformLogger extends BaseLogger {

    public final int kind;
    public Object sink;

    // Kind 1 logs through java.util.logging; any other kind keeps the tag for Android's log.
    public PlatformLogger(String tag, int kind) {
        super(1);
        this.kind = kind;
        if (kind != 1) {
            this.sink = tag;
        } else {
            this.sink = Logger.getLogger(tag);
        }
    }

    @Override
    public void log(String msg) {
        // Kind 0 writes Log.d under the fixed tag isoparser with the stored tag as a prefix, so
        // tag Box and message read give Box:read; the other branch logs at Level.FINE.
        switch (this.kind) {
            case 0:
                Log.d("isoparser", this.sink + ":" + msg);
                return;
            default:
                ((Logger) this.sink).log(Level.FINE, msg);
                return;
        }
    }
}
