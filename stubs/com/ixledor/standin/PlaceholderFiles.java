// Stands in for the art and sounds of a game package (on a device they come in the package zip from the CDN): plain placeholders,
// generated when the package is built. Images: a solid PNG/JPEG, one colour per file kind, 8x8 or the size the game's layout
// gives it (PlaceholderSizes); sounds: short silent MP3/WAV.
// The paths are the code's own string literals (read from the compiled classes' constant pools), as the client loads them,
// and the names its code builds at run time (BUILT).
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
    private static final Pattern FILE = Pattern.compile("[A-Za-z0-9_./-]+\\.(png|jpg|jpeg|gif|mp3|ogg|wav|flv)");
    /** Per class dir (relative to the classes root): the literals naming a resource file. */
    private static java.util.Map<String, Set<String>> literals;
    /**
     * The names the code builds at run time (no literal holds them), per game, as its loops and switches form them:
     * "{a-g}", "{1-9}" and "{x,y}" expand to each value; relative to the game's res/ folder unless they start with "/".
     * Every game: GameView's loading splash, com/rennonex/slot/client/<code>/<code>_loadingsplash.jpg.
     */
    private static final String[][] BUILT = {
        {"dazzlingdiamonds", "sound/jj_short_{a-g}_{1-9}.mp3"},
        {"justjewelsdeluxe", "sound/jj_short_{a-g}_{1-9}.mp3"},
        {"rumpelwildspins", "sounds/scale_{1-20}.mp3"},
        {"goldenark", "sound/brd_fx_page{1-3}.mp3"},
        {"bookofradeluxe", "game/bookflip_symbol_{1-4}.jpg", "sound/brd_fx_page{1-3}.mp3"},
        {"pharaohstomb", "sound/win{0-500}.mp3", "sound/b_wild_expand.mp3", "sound/f_wild_expand_upgrade{1-5}.mp3",
                "sound/f_end_{short,long}_{1-6}.mp3"},
        {"fairyqueen", "game/w_gold.png", "game/{m,p,g,d,t,f,a,k,q,j,ten,nine}_gold.jpg",
                "game/html5/fadeanim/{w,m,p,g,d,t,f,a,k,q,j,1,9}_uncover{,_gold}.{png,jpg}"},
        {"mysticsecrets", "audio/{candle_holder,chalice,novice,parchment_pen_and_ink,scholar,serving_wench}_{short,long}.mp3"},
    };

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
        out.add(gameDir + name + "_loadingsplash.jpg");
        // A video is an atlas animation: its blueprint under the video's name and its one atlas image beside it.
        for (String s : new ArrayList<String>(out))
            if (s.endsWith(".flv"))
                out.add(s.substring(0, s.length() - 4) + "_1.png");
        for (String[] built : BUILT)
            for (int i = 1; built[0].equals(name) && i < built.length; i++)
                for (String s : expand(built[i]))
                    out.add(s.startsWith("/") ? s.substring(1) : gameDir + "res/" + s);
        return out;
    }

    /** Expands the first {a-b} (letters or numbers) or {x,y,...} in a pattern, then the rest. */
    static List<String> expand(String pattern) {
        List<String> out = new ArrayList<String>();
        int open = pattern.indexOf('{'), close = pattern.indexOf('}', open + 1);
        if (open < 0 || close < 0) {
            out.add(pattern);
            return out;
        }
        String body = pattern.substring(open + 1, close), head = pattern.substring(0, open), tail = pattern.substring(close + 1);
        List<String> values = new ArrayList<String>();
        String[] range = body.split("-");
        if (range.length == 2 && range[0].matches("\\d+") && range[1].matches("\\d+")) {
            for (int v = Integer.parseInt(range[0]); v <= Integer.parseInt(range[1]); v++)
                values.add(Integer.toString(v));
        } else if (range.length == 2 && range[0].length() == 1 && range[1].length() == 1) {
            for (char c = range[0].charAt(0); c <= range[1].charAt(0); c++)
                values.add(String.valueOf(c));
        } else {
            for (String v : body.split(",", -1))
                values.add(v);
        }
        for (String v : values)
            out.addAll(expand(head + v + tail));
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
            if (ext.equals("flv"))
                return atlasBlueprint(path);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** The blueprint AnimationLoader reads for a video: one 8x8 frame from the atlas image <name>_1.png beside it. */
    private static byte[] atlasBlueprint(String path) {
        String base = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
        return ("{\"imagebase\": \"" + base + "\", \"images_per_row\": 1, \"images_per_col\": 1, \"cache_all\": false,"
                + " \"num_frames\": 1, \"image_width\": 8, \"image_height\": 8, \"num_atlas_images\": 1, \"framerate\": 25}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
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
