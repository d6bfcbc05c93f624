/*
 * Per-channel log filter. setLevel turns a level from 0 to 3 into info, verbose and trace
 * switches, while error messages always pass. Accepted lines go to Check.print or
 * Check.printDetails as unimportant, so Check.silence hides them. With stack mode on, or for
 * traceStack, each line is prefixed with the caller's source location.
 */
package com.rennonex.core.log;

public class Logger {
    public boolean logInfo, logVerbose, logTrace;
    private boolean stackTraces;

    /**
     * Package-private: channels come from Check.getChannel and start at level 0, errors only.
     */
    Logger() {
        setLevel(0, false);
    }

    private void writeDetails(String message, String[] keyvals) {
        if(stackTraces || message == null) {
            // Index 3 skips getStackLines, this method and the public logging method, leaving that
            // method's caller. From "Foo.bar(Foo.java:12)" only "(Foo.java:12)" is kept.
            String lines[] = StackTrace.getStackLines(3, 1);
            if(lines.length >= 1) {
                String line = lines[0];
                int pos = line.indexOf('(');
                if(pos > 0)
                    line = line.substring(pos);
                Check.printDetails(line + (message == null ? "" : " " + message), keyvals, false);
            } else if(message != null) {
                Check.printDetails(message, keyvals, false);
            }
        } else
            Check.printDetails(message, keyvals, false);
    }

    private void write(String message) {
        if(stackTraces || message == null) {
            // Same frame choice as writeDetails; a null message prints the location alone.
            String lines[] = StackTrace.getStackLines(3, 1);
            if(lines.length >= 1) {
                String line = lines[0];
                int pos = line.indexOf('(');
                if(pos > 0)
                    line = line.substring(pos);
                Check.print(line + (message == null ? "" : " " + message), false);
            } else if(message != null) {
                Check.print(message, false);
            }
        } else
            Check.print(message, false);
    }

    public void traceStack() {
        if(logTrace)
            write(null);
    }

    public void setLevel(int level, boolean stack) {
        logInfo = level >= 1;
        logVerbose = level >= 2;
        logTrace = level >= 3;
        stackTraces = stack;
    }

    public void error(String message) {
        write(message);
    }

    public void errorDetails(String message, String[] keyvals) {
        writeDetails(message, keyvals);
    }

    public void info(String message) {
        if(logInfo)
            write(message);
    }

    public void verbose(String message) {
        if(logVerbose)
            write(message);
    }

    public void trace(String message) {
        if(logTrace)
            write(message);
    }
}
