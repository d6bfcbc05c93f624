/*
 * Persists a list of items as one JSON array in a file, keeping at most maxSize of the newest.
 * Every add or addAll reads and parses the whole file, appends, drops the oldest entries from the
 * front and rewrites the file, so each call costs a full read and write. Unreadable or malformed
 * contents fall back to an empty list, and malformed JSON also empties the file.
 */
package ie.nordavex.extremepush.handler;

import com.google.gson.reflect.TypeToken;

import ie.nordavex.extremepush.core.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrimmedFileLog<T> {

    private static final String TAG = TrimmedFileLog.class.getSimpleName();

    private File file;
    private int maxSize;
    private Type itemsType;

    public TrimmedFileLog(File file, int maxSize, Class<T> itemClass) {
        this.maxSize = maxSize;
        this.file = file;
        // Items are read back as T, not as the maps Gson makes of an untyped list.
        this.itemsType = TypeToken.getParameterized(ArrayList.class, itemClass).getType();
        // A file that cannot be created is only logged; later reads then fail, are logged, and
        // give an empty list.
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Logger.logException(TAG, e);
            }
        }
    }

    private static String readFile(FileReader fl) throws IOException {
        BufferedReader reader = new BufferedReader(fl);
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        // Lines are joined without separators, which keeps the single-line JSON that Gson writes
        // intact.
        while( ( line = reader.readLine() ) != null ) {
            stringBuilder.append(line);
        }
        reader.close();
        return stringBuilder.toString();
    }

    private void writeFile(String content) {
        // FileOutputStream truncates the file first, so each write replaces the whole content.
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file))) {
            out.write(content);
        } catch (IOException e) {
            Logger.logException(TAG, e);
        }
    }

    private String readAll() {
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            return readFile(fileReader);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        } finally {
            if(fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    Logger.logException(TAG, e);
                }
            }
        }
        return "";
    }

    public List<T> getItems() {
        String content = readAll();
        List<T> items = null;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        try {
            // An empty file makes Gson return null, which the return below turns into an empty
            // list.
            items = gson.fromJson(content, itemsType);
        } catch (com.google.gson.JsonSyntaxException e) {
            Logger.log(TAG, "Tag store corrupted, clearing cached tags");
            clear();
        }
        return items != null ? items : new ArrayList<T>();
    }

    public void add(T item) {
        List<T> items = getItems();
        items.add(item);
        // Example: maxSize 3 with three stored items; adding a fourth gives excess 1 and removes
        // the oldest at index 0. The isEmpty guard ends the loop if maxSize is negative.
        if(items.size() > maxSize) {
            // Drop the oldest entries beyond maxSize
            int excess = items.size() - maxSize;
            for(int i = 0; i < excess && !items.isEmpty(); i++) {
                items.remove(0);
            }
        }
        writeFile(new com.google.gson.Gson().toJson(items));
    }

    public void addAll(List<T> items) {
        List<T> existingItems = getItems();
        existingItems.addAll(items);
        // Example: three stored, five added, maxSize 3: excess 5 removes all three old items and
        // the first two new ones, leaving the last three added.
        if(existingItems.size() > maxSize) {
            // Drop the oldest entries beyond maxSize
            int excess = existingItems.size() - maxSize;
            for(int i = 0; i < excess && !existingItems.isEmpty(); i++) {
                existingItems.remove(0);
            }
        }
        writeFile(new com.google.gson.Gson().toJson(existingItems));
    }

    /**
     * Writing an empty string leaves a file that getItems reads as an empty list.
     */
    public void clear() {
        writeFile("");
    }

}
