/*
 * Base for loggers. Each has a fixed kind, set once at construction, and implements log.
 */
package common;

/**
 * A logger of one kind that writes each message somewhere; subclasses say where.
 */
public abstract class BaseLogger {
    public final int loggerKind;

    protected BaseLogger(int loggerKind) {
        this.loggerKind = loggerKind;
    }

    public abstract void log(String msg);
}
