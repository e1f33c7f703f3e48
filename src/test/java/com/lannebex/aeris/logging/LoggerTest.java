/*
 * Checks Logger's level threshold using Robolectric's captured log entries for tag T. logAll
 * writes one message at each level plus an error with a throwable, and loggedTypes returns the Log
 * priority of each captured entry in order. After each test the static level is reset to VERBOSE,
 * so the level does not carry over into other tests.
 */
package com.lannebex.aeris.logging;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void resetLevel() {
        LogLevel.setLoggingLevel(LogLevel.VERBOSE);
    }

    private static List<Integer> loggedTypes() {
        return ShadowLog.getLogsForTag("T").stream().map(item -> item.type).collect(Collectors.toList());
    }

    private static void logAll() {
        Logger.v("T", "v");
        Logger.d("T", "d");
        Logger.i("T", "i");
        Logger.w("T", "w");
        Logger.e("T", "e");
        Logger.e("T", "e2", new RuntimeException());
    }

    @Test
    public void thresholdLetsOnlyItsLevelAndAboveThrough() {
        LogLevel.setLoggingLevel(LogLevel.WARN);
        logAll();
        // WARN keeps the warning and both error calls and drops verbose, debug and info.
        assertEquals(List.of(Log.WARN, Log.ERROR, Log.ERROR), loggedTypes());

        ShadowLog.clear();
        // NONE drops every call, including errors.
        LogLevel.setLoggingLevel(LogLevel.NONE);
        logAll();
        assertEquals(List.of(), loggedTypes());
    }

    @Test
    public void systemOutPrintsDebugAndLogsTheRest() {
        // In SYSTEM_OUT mode the debug message goes to standard output and not to the log, while
        // the other five calls still reach the log.
        LogLevel.setLoggingLevel(LogLevel.SYSTEM_OUT);
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush writes each println through at once. The finally block restores System.out
        // even when logAll throws.
        System.setOut(new PrintStream(out, true));
        try {
            logAll();
        } finally {
            System.setOut(original);
        }
        assertEquals("d" + System.lineSeparator(), out.toString());
        assertEquals(List.of(Log.VERBOSE, Log.INFO, Log.WARN, Log.ERROR, Log.ERROR), loggedTypes());
    }
}
