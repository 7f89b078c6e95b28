package jp.co.telvivio.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class PathUtilTest {

    @Test
    public void pathsAndFileUrlsNameTheSameFile() throws Exception {
        File dir = Files.createTempDirectory("path").toFile();
        assertTrue(PathUtil.isDirectory(dir.getPath()));
        assertTrue(PathUtil.isDirectory("file://" + dir.getPath()));
        // The child is never created, so a nonexistent path must not count as a directory.
        assertFalse(PathUtil.isDirectory(new File(dir, "missing").getPath()));
        assertEquals("/data/a.txt", PathUtil.removeFileSpec("/data//a.txt"));
        assertEquals("file:///data/a.txt", PathUtil.removeFileSpec("file:///data/a.txt"));
    }
}
