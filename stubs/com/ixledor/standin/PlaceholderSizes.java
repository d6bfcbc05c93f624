// Part of the stand-in CDN's placeholder art (PlaceholderFiles): the pixel size a placeholder needs where the game's own
// checks read it from its layout. A reel symbol (res/symbols/ or res/game/symbols/, not the small feature symbols in
// their sub-folders, and every image a symbol map of the game's classes names: the literal an addGlyphText call takes)
// is one cell of the game's reel grid: the GridBuilder setCellWidth/setCellHeight constants in the game's decorators
// (read from the compiled classes' code), else the grid of the framework skin the game's skin layout starts from:
// DecoratorDynScreens' when the game turns the dynamic screens on (its showBetLimitDialog() returns true, which
// ClientSlotApplet hands to the layout's setEnabled), else SlotSkin's. The casino layer's dialog buttons
// (CasinoLobbyLayout) cut their image into state tiles: b_dialog.png four tiles, each holding the buttons' hit shape
// (5..270 x 10..70, the same margin on the far side), b_checkbox.png two tiles of the checkbox button (42x38). Every
// other image stays 8x8.
package com.ixledor.standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlaceholderSizes {

    private static final String SLOT = "com/rennonex/slot/client/";
    private static final String CASINO = "com/rennonex/casinolobbymanager/client/res/casino/";
    private static final int SMALL = 8;
    private static final Map<String, Game> games = new HashMap<String, Game>();

    /** What a game's classes say of its reel symbols: the reel grid's cell and the images its symbol maps name. */
    private static final class Game {
        final int[] cell;
        final Set<String> symbols = new HashSet<String>();

        Game(String game) {
            File dir = new File(classesRoot(), SLOT + game);
            List<ClassCode> classes = new ArrayList<ClassCode>();
            collect(dir, classes);
            boolean dynScreens = false;
            for (ClassCode c : classes) {
                dynScreens |= Integer.valueOf(1).equals(c.returns.get("showBetLimitDialog"));
                for (String s : c.glyphImages())
                    symbols.add(s.startsWith("/") ? s.substring(1) : SLOT + game + "/res/" + s);
            }
            cell = cell(new File(dir, "skin"), true);
            int[] base = cell(new File(classesRoot(), SLOT + "skin/" + (dynScreens ? "DecoratorDynScreens" : "SlotSkin") + ".class"), false);
            for (int i = 0; i < 2; i++)
                if (cell[i] == 0)
                    cell[i] = base[i];
        }
    }

    /** Width and height of the placeholder image at a package path (relative to the storage root). */
    public static synchronized int[] size(String path) {
        if (path.equals(CASINO + "b_dialog.png"))
            return new int[] {275, 4 * 80};
        if (path.equals(CASINO + "b_checkbox.png"))
            return new int[] {42, 2 * 38};
        int res = path.indexOf("/res/");
        if (!path.startsWith(SLOT) || res <= SLOT.length() || path.substring(SLOT.length(), res).contains("/"))
            return new int[] {SMALL, SMALL};
        String game = path.substring(SLOT.length(), res);
        if (!games.containsKey(game))
            games.put(game, new Game(game));
        Game g = games.get(game);
        String dir = path.contains("/res/game/symbols/") ? "/res/game/symbols/" : "/res/symbols/";
        boolean inSymbols = path.indexOf(dir) == res && path.indexOf('/', res + dir.length()) < 0;
        return inSymbols || g.symbols.contains(path) ? g.cell.clone() : new int[] {SMALL, SMALL};
    }

    private static File classesRoot() {
        URL u = PlaceholderSizes.class.getClassLoader().getResource(SLOT + "ClientSlotApplet.class");
        return u == null ? new File(".") : new File(u.getPath()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
    }

    private static void collect(File dir, List<ClassCode> out) {
        File[] list = dir.listFiles();
        if (list == null)
            return;
        java.util.Arrays.sort(list);
        for (File f : list) {
            if (f.isDirectory())
                collect(f, out);
            else if (f.getName().endsWith(".class"))
                out.add(new ClassCode(f));
        }
    }

    /** The first cell width and height a decorator (not a mobile or HTML5 variant) of the folder, or the class, sets. */
    private static int[] cell(File f, boolean decoratorsOnly) {
        int[] cell = new int[2];
        File[] list = f.isDirectory() ? f.listFiles() : new File[] {f};
        if (list == null)
            return cell;
        java.util.Arrays.sort(list);
        for (File c : list) {
            String n = c.getName();
            if (decoratorsOnly && (!n.endsWith("Decorator.class") || n.contains("Mobile") || n.contains("HTML5")))
                continue;
            int[] found = new ClassCode(c).cell();
            for (int i = 0; i < 2; i++)
                if (cell[i] == 0)
                    cell[i] = found[i];
        }
        return cell;
    }

    /** A class file's constant pool and its methods' code (an unreadable class has none). */
    private static final class ClassCode {
        String[] utf = new String[0];
        int[] ref = new int[0], tag = new int[0];
        final List<byte[]> codes = new ArrayList<byte[]>();
        /** The methods whose whole code returns an int constant, by name. */
        final Map<String, Integer> returns = new HashMap<String, Integer>();

        ClassCode(File f) {
            try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(new FileInputStream(f)))) {
                in.readInt();
                in.readInt();
                int count = in.readUnsignedShort();
                utf = new String[count];
                ref = new int[count];
                tag = new int[count];
                for (int i = 1; i < count; i++) {
                    tag[i] = in.readUnsignedByte();
                    switch (tag[i]) {
                        case 1: utf[i] = in.readUTF(); break;
                        case 10: case 11: in.readUnsignedShort(); ref[i] = in.readUnsignedShort(); break;
                        case 12: case 8: ref[i] = in.readUnsignedShort(); if (tag[i] == 12) in.readUnsignedShort(); break;
                        case 3: case 4: case 9: case 17: case 18: in.skipBytes(4); break;
                        case 5: case 6: in.skipBytes(8); i++; break;
                        case 7: case 16: case 19: case 20: in.skipBytes(2); break;
                        case 15: in.skipBytes(3); break;
                        default: return;
                    }
                }
                in.skipBytes(6);
                in.skipBytes(2 * in.readUnsignedShort());
                for (int part = 0; part < 2; part++) {
                    int members = in.readUnsignedShort();
                    for (int m = 0; m < members; m++) {
                        in.skipBytes(2);
                        String method = utf[in.readUnsignedShort()];
                        in.skipBytes(2);
                        int attrs = in.readUnsignedShort();
                        for (int a = 0; a < attrs; a++) {
                            String name = utf[in.readUnsignedShort()];
                            byte[] data = new byte[in.readInt()];
                            in.readFully(data);
                            if (part == 1 && "Code".equals(name)) {
                                codes.add(data);
                                Integer constant = constantReturned(data);
                                if (constant != null && !returns.containsKey(method))
                                    returns.put(method, constant);
                            }
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                // an unreadable class gives nothing
            }
        }

        private static int length(byte[] data) {
            return Math.min(data.length, 8 + (((data[4] & 255) << 24) | ((data[5] & 255) << 16) | ((data[6] & 255) << 8) | (data[7] & 255)));
        }

        /** iconst_m1..iconst_5, bipush or sipush, then ireturn: the constant; else null. */
        private static Integer constantReturned(byte[] data) {
            int n = length(data) - 8, op = data.length > 8 ? data[8] & 255 : 0;
            if (n == 2 && op >= 0x02 && op <= 0x08 && (data[9] & 255) == 0xAC)
                return op - 0x03;
            if (n == 3 && op == 0x10 && (data[10] & 255) == 0xAC)
                return (int) data[9];
            if (n == 4 && op == 0x11 && (data[11] & 255) == 0xAC)
                return (int) (short) (((data[9] & 255) << 8) | (data[10] & 255));
            return null;
        }

        /** The name of the method a Methodref index names. */
        private String method(int index) {
            return index < ref.length && ref[index] < ref.length && ref[ref[index]] < utf.length ? utf[ref[ref[index]]] : null;
        }

        /** The string an ldc / ldc_w at i loads, else null. */
        private String string(byte[] data, int i) {
            int op = data[i] & 255, index = op == 0x12 ? data[i + 1] & 255 : op == 0x13 ? ((data[i + 1] & 255) << 8) | (data[i + 2] & 255) : 0;
            return index > 0 && index < tag.length && tag[index] == 8 && ref[index] < utf.length ? utf[ref[index]] : null;
        }

        /** In the code: a constant (bipush/sipush, or a static method of this class returning one) right before invokevirtual setCellWidth / setCellHeight. */
        int[] cell() {
            int[] cell = new int[2];
            for (byte[] data : codes) {
                int end = length(data);
                for (int i = 8; i + 3 < end; i++) {
                    Integer value;
                    int call;
                    if ((data[i] & 255) == 0x10 && (data[i + 2] & 255) == 0xB6) {
                        value = (int) data[i + 1];
                        call = i + 2;
                    } else if ((data[i] & 255) == 0x11 && i + 5 < end && (data[i + 3] & 255) == 0xB6) {
                        value = (int) (short) (((data[i + 1] & 255) << 8) | (data[i + 2] & 255));
                        call = i + 3;
                    } else if ((data[i] & 255) == 0xB8 && i + 5 < end && (data[i + 3] & 255) == 0xB6) {
                        value = returns.get(method(((data[i + 1] & 255) << 8) | (data[i + 2] & 255)));
                        call = i + 3;
                    } else {
                        continue;
                    }
                    String name = method(((data[call + 1] & 255) << 8) | (data[call + 2] & 255));
                    if (value != null && "setCellWidth".equals(name) && cell[0] == 0)
                        cell[0] = value;
                    if (value != null && "setCellHeight".equals(name) && cell[1] == 0)
                        cell[1] = value;
                }
            }
            return cell;
        }

        /** The strings an ldc / ldc_w right before invokevirtual addGlyphText (a symbol map's image name) loads. */
        List<String> glyphImages() {
            List<String> out = new ArrayList<String>();
            for (byte[] data : codes) {
                int end = length(data);
                for (int i = 10; i + 2 < end; i++) {
                    if ((data[i] & 255) != 0xB6 || !"addGlyphText".equals(method(((data[i + 1] & 255) << 8) | (data[i + 2] & 255))))
                        continue;
                    String s = string(data, i - 3) != null ? string(data, i - 3) : string(data, i - 2);
                    if (s != null)
                        out.add(s);
                }
            }
            return out;
        }
    }
}
