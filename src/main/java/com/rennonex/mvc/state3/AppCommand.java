/*
 * Flag state that carries an integer command code and an optional payload, with helpers that name
 * the code by reflection. getCached returns one shared instance per code, while the constructor
 * makes independent ones. describe searches the given classes for a static int constant equal to
 * the code and appends the constant's name to toString; logCommands sends that text to the logger.
 */
package com.rennonex.mvc.state3;

import com.rennonex.core.log.android.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

public class AppCommand extends FlagState
{
    /**
     * Keyed by the command's decimal string, with no removal anywhere, so every caller of
     * getCached with the same code shares one instance and its payload.
     */
    private static Hashtable cache = new Hashtable();

    public int command;

    public Object payload;
    
    public AppCommand(int command)
    {
        this.command = command;
    }

    public static AppCommand getCached(int command)
    {
        String key = "" + command;
        if (cache.containsKey(key))
        {
            return (AppCommand) cache.get(key);
        }
        
        AppCommand cmd = new AppCommand(command);
        cache.put(key, cmd);
        // Only a newly created entry is disabled; a cached instance is returned with whatever flag
        // state it last had.
        cmd.disable();
        return cmd;
    }

    // Returns the name of the static int field of the class whose value equals the command.
    public static String findConstantName(Class C, int command)
    {
        // The first match in declaration order is returned, and null when no field matches.
        for (Field f : C.getDeclaredFields())
        {
            if (Modifier.isStatic(f.getModifiers()))
            {
                if (f.getType() == int.class)
                {
                    try
                    {
                        // get(null) works because the field is static; if the constant is
                        // inaccessible, get throws IllegalAccessException, which is logged, and
                        // the search goes on.
                        int c = (Integer)f.get(null);
                        if (c == command)
                        {
                            return f.getName();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }


    public void logCommands(Class[]t)
    {
        Logger.info(describe(t));
    }

    public String describe(Class[] t)
    {
        // Classes are tried in array order, and the first one holding a matching constant wins.
        // For example, command 3 with a constant X = 3 gives "MessageAppCommand [command=3] - X".
        for (Class c : t)
        {
            String name = findConstantName(c, command);
            if (name != null)
            {
                return this.toString() + " - " + name;
            }
        }
        return this.toString();
    }
    
    @Override
    public String toString()
    {
        return "MessageAppCommand [command=" + command + "]";
    }
}
