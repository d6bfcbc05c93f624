/*
 * Formats the current call stack as short "Class.method(File:line)" strings, and offers a process
 * exit with status 1 that Check uses in debug mode.
 */
package com.rennonex.core.log;

public class StackTrace
{

    public static void exit()
    {
        System.exit(1);
    }

    public static String[] getStackLines(int first, int count)
    {
        String lines[];
        // The Throwable is created here, so frame 0 is getStackLines itself, and callers count
        // that frame in first.
        StackTraceElement frames[] = (new Throwable()).getStackTrace();

        // count is clamped to the frames left after first; a negative result yields an empty
        // array.
        int max = frames.length - first;
        if(count >= max)
            count = max;

        if(count < 0) {
            lines = new String[0];
            return lines;
        }

        lines = new String[count];

        for(int i = 0; i < count; i++)
        {
            StackTraceElement frame = frames[i + first];
            String clazz = frame.getClassName();

            // Shorten class name
            int pos = clazz.lastIndexOf('.');
            if(pos > 0)
                clazz = clazz.substring(pos + 1);

            String file = frame.getFileName();
            if(file == null) {
                String method = frame.getMethodName();
                lines[i] = clazz + "." + method + "(unknown source)";
            } else {
                String method = frame.getMethodName();
                int line = frame.getLineNumber();
                lines[i] = clazz + "." + method + "(" + file + ":" + line + ")";
            }
        }

        return lines;
    }
}
