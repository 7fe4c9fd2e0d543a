/*
 * Checks that FileTypeCheckerUtil.getFileType picks a file kind from the text after the last dot
 * of a name or URL, whatever its case, and returns "Unknown" when there is no dot, the extension
 * is not recognised, or the input is null.
 */
package com.example.infoxmed_android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The file kinds the knowledge base and uploads show come from the extension of the file's name or URL. */
@RunWith(RobolectricTestRunner.class)
public class FileTypeCheckerUtilTest {

    @Test
    public void kindComesFromTheLastExtensionWhateverItsCase() {
        // The dot in the path segment "a.b" is ignored; only the final "DOCX" decides.
        assertEquals(FileTypeCheckerUtil.WORD, FileTypeCheckerUtil.getFileType("https://host/a.b/Report.DOCX"));
        assertEquals(FileTypeCheckerUtil.PDF, FileTypeCheckerUtil.getFileType("paper.v2.pdf"));
        assertEquals(FileTypeCheckerUtil.POWERPOINT, FileTypeCheckerUtil.getFileType("slides.ppt"));
        assertEquals(FileTypeCheckerUtil.jpeg, FileTypeCheckerUtil.getFileType("photo.JPEG"));
    }

    @Test
    public void noExtensionOrUnknownOneIsUnknown() {
        assertEquals("Unknown", FileTypeCheckerUtil.getFileType("notes"));
        // Null yields "Unknown" instead of throwing.
        assertEquals("Unknown", FileTypeCheckerUtil.getFileType(null));
        assertEquals("Unknown", FileTypeCheckerUtil.getFileType("archive.zip"));
    }
}
