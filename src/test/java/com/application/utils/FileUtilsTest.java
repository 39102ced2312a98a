/*
 * Checks FileUtils helpers on files that SampleFiles writes in the Robolectric environment: MIME
 * lookup for one file and for a list, readable total size, zip extraction, and recursive listing
 * and deletion. Each test writes under its own folder name (m, s, z, del).
 */
package com.application.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.application.filemanager.SampleFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void mimeTypesOfOneFileAndOfSeveral() throws Exception {
        File mp3 = SampleFiles.put("m/a.MP3", 1), png = SampleFiles.put("m/b.png", 1), jpg = SampleFiles.put("m/c.jpg", 1);
        File bare = SampleFiles.put("m/README", 1);
        // The upper-case extension still maps to audio/mpeg, so the lookup does not depend on
        // case.
        assertEquals("audio/mpeg", FileUtils.getMimeType(mp3));
        // No extension gives null, and so does a folder.
        assertNull(FileUtils.getMimeType(bare));
        assertNull(FileUtils.getMimeType(mp3.getParentFile()));
        assertEquals("image/png", FileUtils.getCommonMimeType(Arrays.asList(png, png)));
        assertEquals("image/*", FileUtils.getCommonMimeType(Arrays.asList(png, jpg)));
        assertEquals("*/*", FileUtils.getCommonMimeType(Arrays.asList(png, mp3)));
        assertEquals("*/*", FileUtils.getCommonMimeType(Arrays.asList(png, bare)));
    }

    @Test
    public void totalSizeCountsFoldersWhole() throws Exception {
        File one = SampleFiles.put("s/one.bin", 1024);
        SampleFiles.put("s/dir/two.bin", 1024);
        SampleFiles.put("s/dir/deep/three.bin", 1024);
        // Folders count with all their contents: 1024 + 1024 + 1024 = 3072 bytes, shown as 3.0
        // KiB.
        assertEquals("3.0 KiB", FileUtils.getTotalSize(Arrays.asList(one, new File(one.getParentFile(), "dir"))));
        // Below 1024 bytes the size stays in plain bytes.
        assertEquals("1023 B", FileUtils.getTotalSize(Arrays.asList(SampleFiles.put("s/small", 1023))));
    }

    @Test
    public void unzipExtractsFoldersAndFilesOrThrows() throws Exception {
        // Created with size 0 only for its path; the zip stream below overwrites it.
        File zip = SampleFiles.put("z/a.zip", 0);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An entry ending in "/" is a folder entry with no data, expected to come out as an
            // empty directory.
            out.putNextEntry(new ZipEntry("empty/"));
            out.putNextEntry(new ZipEntry("d/x.txt"));
            out.write(new byte[5]);
        }
        File dir = new File(zip.getParentFile(), "a");
        FileUtils.unzip(RuntimeEnvironment.getApplication(), zip, dir);
        assertTrue(new File(dir, "empty").isDirectory());
        assertEquals(5, new File(dir, "d/x.txt").length());
        try {
            // A 10-byte file that is not a valid archive must make unzip throw IOException.
            FileUtils.unzip(RuntimeEnvironment.getApplication(), SampleFiles.put("z/bad.zip", 10), dir);
            throw new AssertionError("no IOException");
        } catch (IOException expected) {
        }
    }

    @Test
    public void deleteAllRemovesChildrenBeforeParentsHiddenIncluded() throws Exception {
        // Three getParentFile calls climb from .hidden up to the del folder.
        File top = SampleFiles.put("del/sub/deep/.hidden", 1).getParentFile().getParentFile().getParentFile();
        SampleFiles.put("del/sub/f.txt", 1);
        Set<File> all = new HashSet<>(FileUtils.getAllFiles(top, true, true));
        // Expects the four entries created under top, folders included, when hidden files are
        // asked for.
        assertEquals(4, all.size());
        assertFalse(FileUtils.getAllFiles(top, true, false).toString().contains(".hidden"));
        // top is added so it is deleted too; a HashSet has no order, so deleteAllFiles must itself
        // delete children before parents.
        all.add(top);
        assertTrue(FileUtils.deleteAllFiles(all));
        assertFalse(top.exists());
    }
}
