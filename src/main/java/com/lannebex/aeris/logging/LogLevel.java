package com.lannebex.aeris.logging;

/**
 * Enumeration for different loglevels.
 *
 */
public enum LogLevel {
    /**
     * SystemOut Loglevel. All logs included; debug logs
     * are printed to the console.
     */
    SYSTEM_OUT(-1),
    /**
     * All logs included.
     * <p>
     * This is the default loglevel.
     */
    VERBOSE(0),
    /**
     * Debug, Info, Warning, Error logs included. Does not include
     * Verbose logs.
     */
    DEBUG(1),
    /**
     * Info, Warning, and Error logs included. Does not include verbose
     * or Debug logs.
     */
    INFO(2),
    /**
     * Warning and Error logs included. Does not include Verbose, Debug,
     * or Info logs.
     */
    WARN(3),
    /**
     * Only Error logs included.
     */
    ERROR(4),
    /**
     * no logs included.
     */
    NONE(5);

    private int level;
    /**
     * Process-wide threshold shared by every caller; VERBOSE until setLoggingLevel changes it.
     */
    private static LogLevel loggingLevel = VERBOSE;

    LogLevel(int level) {
        this.level = level;
    }

    /**
     * Set the current logging level.
     *
     * @param loggingLevel - new LoggingLevel
     */
    public static void setLoggingLevel(LogLevel loggingLevel) {
        LogLevel.loggingLevel = loggingLevel;
    }

    /**
     * Checks if logging level is SysOut mode.
     *
     * @return - True if the log level is LogLevel.SYSTEM_OUT. False otherwise.
     */
    public static boolean isSystemOut() {
        return loggingLevel == SYSTEM_OUT;
    }

    /**
     * Checks if a log should be included in logging, given the LogLevel
     * instance that the values is being called on.
     *
     * @return True if the log should be included, based on LoggingLevel
     * and LogLevel. False otherwise.
     */
    public boolean shouldBeLogged() {
        // A level passes when its number is at least the threshold's. Example: a WARN(3) threshold
        // lets WARN(3) and ERROR(4) through but blocks INFO(2). A SYSTEM_OUT(-1) threshold lets
        // every level through, and a NONE(5) threshold blocks all of them.
        return level >= loggingLevel.level;
    }
}
