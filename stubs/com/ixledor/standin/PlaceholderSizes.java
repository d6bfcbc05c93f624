// Part of the stand-in CDN's placeholder art (PlaceholderFiles): the pixel size a placeholder needs where the game's own
// checks read it from its layout. A reel symbol (res/symbols/ or res/game/symbols/, not the small feature symbols) is one cell of the game's
// reel grid: the GridBuilder setCellWidth/setCellHeight constants in the game's decorators (read from the compiled
// classes' code), else the framework's SlotSkin grid. The casino layer's dialog buttons (CasinoLobbyLayout) cut their
// image into state tiles: b_dialog.png four tiles, each holding the buttons' hit shape (5..270 x 10..70, the same margin on
// the far side), b_checkbox.png two tiles of the checkbox button (42x38). Every other image stays 8x8.
package com.ixledor.standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PlaceholderSizes {

    private static final String SLOT = "com/rennonex/slot/client/";
    private static final String CASINO = "com/rennonex/casinolobbymanager/client/res/casino/";
    private static final int SMALL = 8;
    private static final Map<String, int[]> cells = new HashMap<String, int[]>();

    /** Width and height of the placeholder image at a package path (relative to the storage root). */
    public static synchronized int[] size(String path) {
        if (path.equals(CASINO + "b_dialog.png"))
            return new int[] {275, 4 * 80};
        if (path.equals(CASINO + "b_checkbox.png"))
            return new int[] {42, 2 * 38};
        String dir = path.contains("/res/game/symbols/") ? "/res/game/symbols/" : "/res/symbols/";
        int res = path.indexOf(dir);
        if (!path.startsWith(SLOT) || res < 0 || path.indexOf('/', res + dir.length()) >= 0)
            return new int[] {SMALL, SMALL};
        String game = path.substring(SLOT.length(), res);
        if (!cells.containsKey(game)) {
            int[] cell = cell(new File(classesRoot(), SLOT + game + "/skin"), true);
            int[] base = cell(new File(classesRoot(), SLOT + "skin/SlotSkin.class"), false);
            for (int i = 0; i < 2; i++)
                if (cell[i] == 0)
                    cell[i] = base[i];
            cells.put(game, cell);
        }
        return cells.get(game);
    }

    private static File classesRoot() {
        URL u = PlaceholderSizes.class.getClassLoader().getResource(SLOT + "ClientSlotApplet.class");
        return u == null ? new File(".") : new File(u.getPath()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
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
            int[] found = scan(c);
            for (int i = 0; i < 2; i++)
                if (cell[i] == 0)
                    cell[i] = found[i];
        }
        return cell;
    }

    /** In a class file's code: a bipush/sipush constant right before invokevirtual setCellWidth / setCellHeight. */
    private static int[] scan(File f) {
        int[] cell = new int[2];
        try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(new FileInputStream(f)))) {
            in.readInt();
            in.readInt();
            int count = in.readUnsignedShort();
            String[] utf = new String[count];
            int[] ref = new int[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1: utf[i] = in.readUTF(); break;
                    case 10: case 11: in.readUnsignedShort(); ref[i] = in.readUnsignedShort(); break;
                    case 12: ref[i] = in.readUnsignedShort(); in.readUnsignedShort(); break;
                    case 3: case 4: case 9: case 17: case 18: in.skipBytes(4); break;
                    case 5: case 6: in.skipBytes(8); i++; break;
                    case 7: case 8: case 16: case 19: case 20: in.skipBytes(2); break;
                    case 15: in.skipBytes(3); break;
                    default: return cell;
                }
            }
            in.skipBytes(6);
            in.skipBytes(2 * in.readUnsignedShort());
            for (int part = 0; part < 2; part++) {
                int members = in.readUnsignedShort();
                for (int m = 0; m < members; m++) {
                    in.skipBytes(6);
                    int attrs = in.readUnsignedShort();
                    for (int a = 0; a < attrs; a++) {
                        String name = utf[in.readUnsignedShort()];
                        byte[] data = new byte[in.readInt()];
                        in.readFully(data);
                        if (part == 1 && "Code".equals(name))
                            code(data, utf, ref, cell);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // an unreadable class sets nothing
        }
        return cell;
    }

    private static void code(byte[] data, String[] utf, int[] ref, int[] cell) {
        int end = 8 + (((data[4] & 255) << 24) | ((data[5] & 255) << 16) | ((data[6] & 255) << 8) | (data[7] & 255));
        for (int i = 8; i + 3 < end && i + 3 < data.length; i++) {
            int value, call;
            if ((data[i] & 255) == 0x10 && (data[i + 2] & 255) == 0xB6) {
                value = data[i + 1];
                call = i + 2;
            } else if ((data[i] & 255) == 0x11 && i + 5 < data.length && (data[i + 3] & 255) == 0xB6) {
                value = (short) (((data[i + 1] & 255) << 8) | (data[i + 2] & 255));
                call = i + 3;
            } else {
                continue;
            }
            int method = ((data[call + 1] & 255) << 8) | (data[call + 2] & 255);
            String name = method < ref.length && ref[method] < ref.length ? utf[ref[ref[method]]] : null;
            if ("setCellWidth".equals(name) && cell[0] == 0)
                cell[0] = value;
            if ("setCellHeight".equals(name) && cell[1] == 0)
                cell[1] = value;
        }
    }
}
