// Stands in for the art and sounds of a game package (on a device they come in the package zip from the CDN): plain placeholders,
// generated when the package is built. Images: a solid PNG/JPEG, one colour per file kind, 8x8 or the size the game's layout
// gives it (PlaceholderSizes); sounds: short silent MP3/WAV.
// The paths are the code's own string literals (read from the compiled classes' constant pools), as the client loads them.
package com.ixledor.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class PlaceholderFiles {

    private static final String APP = "com/rennonex/";
    private static final String SLOT = "/com/rennonex/slot/client/";
    private static final Pattern FILE = Pattern.compile("[A-Za-z0-9_./-]+\\.(png|jpg|jpeg|gif|mp3|ogg|wav)");
    /** Per class dir (relative to the classes root): the literals naming a resource file. */
    private static java.util.Map<String, Set<String>> literals;

    /**
     * Zip entry paths (relative to the storage root, as AssetLoader opens them) for game <name>: the absolute literals of
     * the whole app under a /res/ folder that is not another game's, and the game package's relative literals resolved
     * against its resource base /com/rennonex/slot/client/<name>/res/ (GuiAppletBase.getResourceBase).
     */
    public static synchronized Set<String> paths(String name) {
        if (literals == null)
            literals = scan();
        String gameDir = SLOT.substring(1) + name + "/";
        Set<String> out = new TreeSet<String>();
        for (java.util.Map.Entry<String, Set<String>> e : literals.entrySet()) {
            boolean ownGame = e.getKey().startsWith(gameDir);
            for (String s : e.getValue()) {
                if (s.contains(".."))
                    continue;
                if (s.startsWith("/")) {
                    int res = s.indexOf("/res/");
                    if (res < 0 || !s.startsWith("/" + APP))
                        continue;
                    String owner = s.substring(0, res + 1);
                    if (owner.startsWith(SLOT) && owner.length() > SLOT.length() && !owner.equals(SLOT + name + "/"))
                        continue; // another game's art
                    out.add(s.substring(1));
                } else if (ownGame && !s.contains(":")) {
                    out.add(gameDir + "res/" + s);
                }
            }
        }
        return out;
    }

    /** The placeholder bytes for a path by its extension; null for a kind it does not make. */
    public static byte[] bytes(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        try {
            if (ext.equals("png"))
                return imageIo(colour(path), "png", PlaceholderSizes.size(path));
            if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("gif")) {
                byte[] b = imageIo(colour(path), ext.equals("gif") ? "gif" : "jpg", PlaceholderSizes.size(path));
                return b != null ? b : imageIo(colour(path), "png", PlaceholderSizes.size(path)); // the decoders go by content, not name
            }
            if (ext.equals("mp3"))
                return silentMp3();
            if (ext.equals("wav"))
                return silentWav();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** One colour per kind: symbols orange, buttons green, other PNGs (overlays) grey, other JPEGs (backgrounds) dark blue. */
    private static int colour(String path) {
        String p = path.toLowerCase();
        if (p.contains("/symbols/"))
            return 0xE08020;
        if (p.contains("button") || p.contains("btn"))
            return 0x30A040;
        return p.endsWith(".png") ? 0x808080 : 0x203060;
    }

    private static byte[] imageIo(int rgb, String format, int[] size) {
        try {
            BufferedImage img = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < size[1]; y++)
                for (int x = 0; x < size[0]; x++)
                    img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            return javax.imageio.ImageIO.write(img, format, out) ? out.toByteArray() : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Ten silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono; all-zero side info = no audio data), about 0.26 s. */
    private static byte[] silentMp3() {
        byte[] b = new byte[10 * 417];
        for (int i = 0; i < 10; i++) {
            b[i * 417] = (byte) 0xFF;
            b[i * 417 + 1] = (byte) 0xFB;
            b[i * 417 + 2] = (byte) 0x90;
            b[i * 417 + 3] = (byte) 0xC4;
        }
        return b;
    }

    /** 0.1 s of 16-bit mono PCM silence at 8 kHz. */
    private static byte[] silentWav() throws IOException {
        int data = 1600;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes("US-ASCII"));
        le(out, 36 + data, 4);
        out.write("WAVEfmt ".getBytes("US-ASCII"));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 16000, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.write("data".getBytes("US-ASCII"));
        le(out, data, 4);
        out.write(new byte[data]);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int n) {
        for (int i = 0; i < n; i++)
            out.write(v >> (8 * i));
    }

    /** Reads the string constants naming resource files from the app's compiled classes (a classes directory; none from a jar). */
    private static java.util.Map<String, Set<String>> scan() {
        java.util.Map<String, Set<String>> map = new java.util.TreeMap<String, Set<String>>();
        URL u = PlaceholderFiles.class.getClassLoader().getResource("com/rennonex/slot/client/ClientSlotApplet.class");
        if (u == null || !u.getProtocol().equals("file"))
            return map;
        File root = new File(u.getPath()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        List<File> todo = new ArrayList<File>();
        todo.add(new File(root, APP));
        while (!todo.isEmpty()) {
            File dir = todo.remove(todo.size() - 1);
            File[] list = dir.listFiles();
            if (list == null)
                continue;
            for (File f : list) {
                if (f.isDirectory()) {
                    todo.add(f);
                } else if (f.getName().endsWith(".class")) {
                    String key = dir.getPath().substring(root.getPath().length() + 1).replace(File.separatorChar, '/') + "/";
                    for (String s : constants(f))
                        if (FILE.matcher(s).matches()) {
                            if (!map.containsKey(key))
                                map.put(key, new TreeSet<String>());
                            map.get(key).add(s);
                        }
                }
            }
        }
        return map;
    }

    /** The Utf8 entries of a class file's constant pool. */
    private static List<String> constants(File f) {
        List<String> out = new ArrayList<String>();
        try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(new FileInputStream(f)))) {
            in.readInt();
            in.readInt();
            int count = in.readUnsignedShort();
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1: out.add(in.readUTF()); break;
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.skipBytes(4); break;
                    case 5: case 6: in.skipBytes(8); i++; break;
                    case 7: case 8: case 16: case 19: case 20: in.skipBytes(2); break;
                    case 15: in.skipBytes(3); break;
                    default: return out;
                }
            }
        } catch (IOException e) {
            // an unreadable class adds nothing
        }
        return out;
    }
}
