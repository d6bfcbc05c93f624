/*
 * Checks that a TrimmedFileLog with a limit of 2 keeps the two newest items and that a second
 * instance on the same file reads them back. It also checks that a file holding broken JSON reads
 * as empty and is truncated.
 */
package ie.nordavex.extremepush.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ie.nordavex.extremepush.api.model.TagItem;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tag and impression batches live in a TrimmedFileLog between flushes. */
public class TrimmedFileLogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void keepsTheNewestItemsAcrossReloadsAndClearsACorruptFile() throws Exception {
        File file = new File(tmp.getRoot(), "tags_log.txt");
        TrimmedFileLog<TagItem> log = new TrimmedFileLog<>(file, 2, TagItem.class);
        log.add(new TagItem(1, "a", "1"));
        log.addAll(Arrays.asList(new TagItem(2, "b", "2"), new TagItem(3, "c", "3")));
        log.add(new TagItem(4, "d", "4"));
        TrimmedFileLog<TagItem> reloaded = new TrimmedFileLog<>(file, 2, TagItem.class);
        assertEquals(Arrays.asList("c", "d"), reloaded.getItems().stream().map(t -> t.name).collect(Collectors.toList()));
        // The file is overwritten under the reloaded instance, which had already returned c and d.
        // getItems then returns empty, so it reads the file again at each call.
        Files.write(file.toPath(), "[{\"name\":".getBytes());
        assertTrue(reloaded.getItems().isEmpty());
        assertEquals(0, file.length());
    }
}
