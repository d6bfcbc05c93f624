// Part of the stand-in game server: a game's reels, rows and symbols as the game's own classes give them, for the
// configuration SlotRounds sends at login. One generic rule for every game: the game's base decorator (of the
// PassThroughSkin classes in its package's skin folder, else its decorator folder, that build the reel symbols, the
// one of the shortest name; the others are its variants) in a HandlerChain of its own; its reel grid gives the reels
// and rows, its symbol map the symbols. The maps list the dearest symbols first and the feature symbol last: that last
// one is the scatter.
package com.ixledor.standin;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class GameLayout {

    /** A game whose classes give no symbol map: the plain configuration of 5 reels, 3 rows, symbols A-G and scatter S. */
    static final int REELS = 5, ROWS = 3;
    static final String SYMBOLS = "ABCDEFGS";

    /** The rounds of a session of the game with the given name and mobile id (its package under com.rennonex.slot.client). */
    public static SlotRounds rounds(String name, String mobileId, Random random) {
        int reels = REELS, rows = ROWS;
        String symbols = SYMBOLS;
        PassThroughSkin decorator = baseDecorator("com.rennonex.slot.client." + mobileId + ".skin");
        // A few games keep their decorators in a decorator folder instead.
        if (decorator == null)
            decorator = baseDecorator("com.rennonex.slot.client." + mobileId + ".decorator");
        if (decorator != null) {
            try {
                HandlerChain chain = new HandlerChain();
                chain.addHandler(decorator);
                ReelGeometry grid = chain.getReelGrid().build();
                String map = symbols(chain.getReelSpinConfig());
                if (grid.count > 0 && grid.step > 0 && map.length() > 1) {
                    reels = grid.count;
                    rows = grid.step;
                    // SlotRounds takes the cheapest symbols first and the scatter last.
                    symbols = new StringBuilder(map.substring(0, map.length() - 1)).reverse() + map.substring(map.length() - 1);
                }
            } catch (RuntimeException | LinkageError e) {
                // the plain configuration
            }
        }
        return new SlotRounds(name, reels, rows, symbols, random);
    }

    /** The symbol chars of a symbol map, in the order it adds them, each once. */
    static String symbols(CharSpriteBuilder map) {
        StringBuilder b = new StringBuilder();
        try {
            Field codes = CharSpriteBuilder.class.getDeclaredField("codes"), glyphs = CharSpriteBuilder.class.getDeclaredField("glyphs");
            codes.setAccessible(true);
            glyphs.setAccessible(true);
            List<?> images = (List<?>) glyphs.get(map);
            Set<String> names = new HashSet<>();
            for (Object image : images)
                names.add(name(String.valueOf(image)));
            int i = 0;
            for (Object code : (List<?>) codes.get(map)) {
                char c = (char) ((Integer) code).intValue();
                String image = String.valueOf(images.get(i++));
                String name = name(image);
                // A background variant of another symbol (its image <name>_bg): the client maps its reels onto those
                // itself (Plenty on Twenty's reel mapper), a server never sends them. Nor a form of another symbol (its
                // image <form>_<name>, Book of Ra's gold symbols): the client draws those itself (the free games'
                // expanding symbol).
                boolean form = name.indexOf('_') > 0 && names.contains(name.substring(name.indexOf('_') + 1));
                if (b.indexOf(String.valueOf(c)) < 0 && !image.contains("_bg.") && !form)
                    b.append(c);
            }
        } catch (ReflectiveOperationException e) {
            return "";
        }
        return b.toString();
    }

    /** An image's file name without its folder and extension. */
    static String name(String image) {
        String file = image.substring(image.lastIndexOf('/') + 1);
        return file.indexOf('.') < 0 ? file : file.substring(0, file.lastIndexOf('.'));
    }

    /** Of the package's PassThroughSkin classes with a public no-argument constructor that build the reel symbols, the one of the shortest name. */
    static PassThroughSkin baseDecorator(String pkg) {
        Class<?> best = null;
        try {
            Enumeration<URL> dirs = GameLayout.class.getClassLoader().getResources(pkg.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                if (!"file".equals(url.getProtocol()))
                    continue;
                String[] files = new File(url.toURI()).list();
                for (String f : files == null ? new String[0] : files) {
                    if (!f.endsWith(".class") || f.contains("$"))
                        continue;
                    Class<?> c = Class.forName(pkg + "." + f.substring(0, f.length() - 6), false, GameLayout.class.getClassLoader());
                    if (!PassThroughSkin.class.isAssignableFrom(c) || !buildsSymbols(c))
                        continue;
                    try {
                        c.getConstructor();
                    } catch (NoSuchMethodException e) {
                        continue;
                    }
                    if (best == null || c.getSimpleName().length() < best.getSimpleName().length())
                        best = c;
                }
            }
            return best == null ? null : (PassThroughSkin) best.getConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    private static boolean buildsSymbols(Class<?> c) {
        try {
            c.getDeclaredMethod("a", CharSpriteBuilder.class, HandlerChain.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private GameLayout() {
    }
}
