/*
 * Static logging hub. Named Logger channels are created lazily in one shared table, and their
 * levels are set one at a time or from a spec string. All output funnels through print or
 * printDetails, which honour the quiet flag unless a line is marked important. check and fail
 * route failures to crash, which logs the caller's stack, hands a report to an optional LogPrinter
 * and, in debug mode only, ends the process. A debug flag that can be locked gates debug output
 * and stack dumps.
 */
package com.rennonex.core.log;

import com.rennonex.core2.MiscUtil;

import java.io.PrintStream;
import java.util.Hashtable;

/** Logging and assertion helpers
 */
public class Check {
    /**
     * Optional receiver of full crash reports; crash skips it while it is null.
     */
    private static LogPrinter printer = null;
    static private boolean debugEnabled = false;
    /**
     * Once set by setDebug, debugEnabled can no longer be changed by any later call.
     */
    static private boolean debugLocked = false;
    /**
     * Set by silence and cleared by enableRemote; it hides only lines not marked important.
     */
    static private boolean quiet = false;
    /**
     * When non-null, every print and printDetails line goes here instead of System.out, whatever
     * quiet says.
     */
    private static PrintStream out = null;
    /**
     * Receives printDetails messages and report tables; both are skipped while it is null.
     */
    private static LogSink listener = null;

    /**
     * Maps each channel name, passed through MiscUtil.upperCase, to its Logger; an entry is added
     * on first lookup.
     */
    static private Hashtable channels = null;

    /**
     * Returns one shared Logger per normalised name, creating it at level 0 (errors only) on first
     * request, so setLevel and later lookups act on the same instance.
     */
    static public Logger getChannel(String name)
    {
        if(channels == null)
            channels = new Hashtable();

        name = MiscUtil.upperCase(name);

        Logger logger = (Logger) channels.get(name);

        if(logger == null) {
            logger = new Logger();
            channels.put(name, logger);
        }
        return logger;
    }

    static public void debug(Object obj)
    {
        // obj.toString() runs only in debug mode, so the object is never formatted otherwise.
        if(isDebug())
            log(obj.toString());
    }

    static public void setLevel(String channel, int level, boolean stack)
    {
        getChannel(channel).setLevel(level, stack);
    }

    public static void silence() {
        quiet = true;
    }

    /** Remote logging reads the printed log: printing is turned back on after silence(). */
    public static void enableRemote() {
        quiet = false;
    }

    static protected void print(String msg, boolean important)
    {
        // Important lines (log, crash) still reach System.out after silence(); Logger channels
        // pass false, so their output is dropped.
        if(out != null)
            out.println(msg);
        else  if(!quiet || important)
            System.out.println(msg);
    }

    public static void printDetails(String message, String[] keyvals, boolean important) {
        if(out != null)
            out.println(message);
        else  if(!quiet || important) {
            String data = "";
            if(keyvals != null) {
                data += " {";
                // Pairs entries as [key,value] and skips a trailing odd entry, so {"id","7","x"}
                // gives " {[id,7]}".
                for(int i = 0; i + 1 < keyvals.length; i += 2) {
                    data += "[" + keyvals[i] + "," + keyvals[i + 1] + "]";
                }
                data += "}";
            }
            System.out.println(message + data);
        }
        // The listener is told even when quiet or out diverted the console line.
        if(listener != null)
            listener.onMessage(message, keyvals);
    }

    public static void report(Hashtable data) {
        if(listener != null)
            listener.onReport(data);
    }

    static public void check(boolean isOk, String text)
    {
        // When debug is off, crash returns and the caller carries on past the failed check.
        if(!isOk)
            crash(text);
    }

    static public void setDebug(boolean yes, boolean locked)
    {
        // A locked flag ignores every later call and logs only when a different value was asked
        // for. The lock is taken before the equality test, so setDebug(true, true) locks even when
        // debug is already on.
        if (debugLocked) {
            if (yes != debugEnabled) {
                log("Debug mode can only be changed if not locked already");
            }
            return;
        }
        debugLocked = locked;
        if(debugEnabled == yes)
            return;

        debugEnabled = yes;
        if(yes)
            log("ABSTRACT Debug mode is turned on");
        else
            log("ABSTRACT Debug remove");
    }

    static public boolean isDebug()
    {
        return debugEnabled;
    }

    static public void dumpStack() {
        if(!isDebug())
            return;

        // Index 2 skips getStackLines and dumpStack, so the dump starts at the caller.
        String lines[] = StackTrace.getStackLines(2, Integer.MAX_VALUE);
        for(int i = 0; i < lines.length; i++)
            Check.log(lines[i]);
    }

    static public void setLevels(String spec)
    {
        // Each comma-separated entry is channel:severity. The first severity letter indexes "NIVT"
        // as level 0 to 3, and a trailing + turns on stack locations. For "net:V+", channel net
        // gets level 2 with stacks; entries without a colon or with another letter are skipped.
        String entries[] = MiscUtil.split(spec, ",");
        for (int i = 0; i < entries.length; i++) {
            String pair[] = MiscUtil.split(entries[i], ":");
            if (pair.length < 2)
                continue;
            String channel = pair[0].trim();
            char sev = MiscUtil.upperCase(pair[1]).charAt(0);
            int level = "NIVT".indexOf(sev);
            boolean stack = pair[1].endsWith("+");
            if (level < 0 || level >= 4)
                continue;
            Check.log("Log level for " + channel + ":" + sev + (stack ? "+" : ""));
            setLevel(channel, level, stack);
        }
    }

    static public void log(String msg)
    {
        // Always marked important, so silence() never hides it.
        print(msg, true);
    }

    static public void fail(String msg)
    {
        crash(msg);
    }

    static private void crash(String msg)
    {
        log((debugEnabled ? "Crash: " : "ABSTRACT Assertion failed: ") + msg);

        // Index 3 skips getStackLines, crash, and check or fail, so the first line is the code
        // that called check.
        String lines[] = StackTrace.getStackLines(3, Integer.MAX_VALUE);
        for(int i = 0; i < lines.length; i++)
            log((i > 0 ? "        " : "") + lines[i]);

        if(printer != null)
        {

            StringBuffer out = new StringBuffer();
            out.append("ABSTRACT Assertion failed: ");
            out.append(msg);
            out.append("\n");
            for(int i = 0; i < lines.length; i++) {
                out.append("        ");
                out.append(lines[i]);
                out.append("\n");
            }
            printer.print(out.toString());
        }

        // Only debug mode ends the process; otherwise crash returns to its caller.
        if(debugEnabled)
        {
            StackTrace.exit();
        }
    }
}
