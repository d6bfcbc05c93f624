// Stands in for the games CDN: mobile/apps/app/shutdown.txt and the game packages (index.xml manifest, generated package zips served with Range/If-Range).
package com.ixledor.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CdnServer extends LocalHttpServer {

    public static final String SHUTDOWN_PATH = "/mobile/apps/app/shutdown.txt";
    public static final String GAMES_PATH = "/mobile/games";
    /** 2099-12-31 00:00 UTC in ms, the default shutdown.txt: a date far ahead. */
    public static final long FAR_FUTURE = 4102358400000L;

    /**
     * One generated package: a zip holding the directory <name>/ with a package.txt, plus placeholders
     * (PlaceholderFiles) for the art and sounds the game's code and the slot framework load, at their
     * paths under the storage root (the client reads /com/rennonex/... there), audios.dat, the index
     * of those sounds' sizes, and last <name>.xml, the package's descriptor (its files' paths, hashes and sizes), which
     * the client takes as the game being there (ShellDownloader.hasDescriptor).
     */
    public static class Package {
        public final String name, hash;
        public final byte[] zip;
        public final int fullSize, numFiles;

        Package(String name) throws IOException {
            this.name = name;
            Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
            entries.put(name + "/package.txt", ("name=" + name + "\nversion=1\n").getBytes(StandardCharsets.UTF_8));
            StringBuilder audios = new StringBuilder();
            for (String path : PlaceholderFiles.paths(name)) {
                byte[] data = PlaceholderFiles.bytes(path);
                if (data == null)
                    continue;
                entries.put(path, data);
                if (path.matches(".*\\.(mp3|ogg|wav)"))
                    audios.append('/').append(path).append(' ').append(data.length).append('\n');
            }
            // The sound index the client's resource loader reads (/audios.dat: "path bytes" a line).
            entries.put("audios.dat", audios.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder descriptor = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package name=\"" + name + "\">\n<files>\n");
            for (Map.Entry<String, byte[]> e : entries.entrySet())
                descriptor.append("  <file path=\"").append(e.getKey()).append("\" hash=\"").append(md5(e.getValue()))
                        .append("\" size=\"").append(e.getValue().length).append("\"/>\n");
            entries.put(name + ".xml", descriptor.append("</files>\n</package>\n").toString().getBytes(StandardCharsets.UTF_8));
            int size = 0;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(name + "/"));
                zip.closeEntry();
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    zip.putNextEntry(new ZipEntry(e.getKey()));
                    zip.write(e.getValue());
                    zip.closeEntry();
                    size += e.getValue().length;
                }
            }
            this.zip = bytes.toByteArray();
            this.fullSize = size;
            this.numFiles = entries.size();
            this.hash = md5(zip);
        }
    }

    private final Map<String, Package> packages = new LinkedHashMap<String, Package>();
    private final String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.now().atZone(ZoneOffset.UTC));
    private volatile Long shutdownTime = FAR_FUTURE;

    public CdnServer(List<String> packageNames, int port) throws IOException {
        super(port);
        for (String n : packageNames)
            packages.put(n.toLowerCase(), new Package(n.toLowerCase()));
    }

    /** The ms timestamp shutdown.txt serves; null answers 404 (the app then takes the shutdown as due). */
    public void setShutdownTime(Long ms) {
        shutdownTime = ms;
    }

    public String getShutdownUrl() {
        return getBaseUrl() + SHUTDOWN_PATH;
    }

    /** The conditional setting asset_url: the downloader fetches <this>/index.xml and <this>/<name>.zip. */
    public String getPackagesUrl() {
        return getBaseUrl() + GAMES_PATH;
    }

    public Package getPackage(String name) {
        return packages.get(name.toLowerCase());
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!ex.getRequestMethod().equalsIgnoreCase("GET")) {
            send(ex, 405, "text/plain", new byte[0]);
        } else if (path.equals(SHUTDOWN_PATH)) {
            Long t = shutdownTime;
            if (t == null)
                send(ex, 404, "text/plain", new byte[0]);
            else
                send(ex, 200, "text/plain", Long.toString(t).getBytes(StandardCharsets.US_ASCII));
        } else if (path.equals(GAMES_PATH + "/index.xml")) {
            send(ex, 200, "application/xml", indexXml().getBytes(StandardCharsets.UTF_8));
        } else if (path.matches(GAMES_PATH + "/[^/]+\\.zip") && getPackage(path.substring(GAMES_PATH.length() + 1, path.length() - 4)) != null) {
            sendPackage(ex, getPackage(path.substring(GAMES_PATH.length() + 1, path.length() - 4)).zip);
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** The manifest PackageManifest parses; screensize and dpi "*" match every device. */
    private String indexXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<packages>\n");
        for (Package p : packages.values())
            sb.append("  <package name=\"").append(p.name).append("\">\n    <content path=\"").append(p.name).append(".zip\" hash=\"")
                    .append(p.hash).append("\" size=\"").append(p.zip.length).append("\" fullsize=\"").append(p.fullSize)
                    .append("\" numfiles=\"").append(p.numFiles).append("\" screensize=\"*\" dpi=\"*\"/>\n  </package>\n");
        return sb.append("</packages>\n").toString();
    }

    /** Whole file (200), or from the Range offset (206) unless If-Range names another version; Last-Modified is the validator. */
    private void sendPackage(HttpExchange ex, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Last-Modified", lastModified);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        String ifRange = ex.getRequestHeaders().getFirst("If-Range");
        if (range == null || !range.startsWith("bytes=") || (ifRange != null && !ifRange.equals(lastModified))) {
            send(ex, 200, "application/zip", data);
            return;
        }
        String[] r = range.substring(6).split("-", -1);
        int from = Integer.parseInt(r[0]), to = r[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(r[1]));
        if (from >= data.length || from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        send(ex, 206, "application/zip", Arrays.copyOfRange(data, from, to + 1));
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
