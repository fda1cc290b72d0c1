/*
 * Logger base class that filters messages against a mutable threshold level and passes the ones
 * that clear it to the subclass's write.
 */
package app.logging2

import org.koin.core.logger.Level

abstract class LogLevelLogger(
    var level: Level,
) {
    abstract fun write(level: Level, message: String)

    fun log(level: Level, message: String) {
        // The comparison uses the Level enum's order, so with a threshold of INFO, DEBUG is
        // dropped while ERROR is written.
        if (this.level <= level) write(level, message)
    }

    fun debug(message: String) = log(Level.DEBUG, message)

    fun error(message: String) = log(Level.ERROR, message)

    fun info(message: String) = log(Level.INFO, message)

    fun isEnabledFor(lvl: Level) = level <= lvl
}
