/*
 * Checks DataFileWriter on Robolectric's external storage: a mounted card gets a file named by
 * prefix, rate and buffer size, holding a "rate size" header and then one sample per line, and
 * writing returns false when the directory name is taken by a plain file or the card is removed.
 */
package com.example.andre.tuner.control;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataFileWriterTest {

    @Test
    public void writesHeaderAndOneSampleALineOnlyWhenStorageIsMounted() throws Exception {
        DataFileWriter writer = new DataFileWriter("Tuner data", 22050, 3);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(writer.writeFileSD(new short[]{5, -7, 0}, "raw"));
        File file = new File(Environment.getExternalStorageDirectory(), "Tuner data/raw 22050HZ bs 3");
        assertEquals(Arrays.asList("22050 3", "5", "-7", "0"), Files.readAllLines(file.toPath()));
        // A plain file called "a file" keeps the writer from using that name as its directory.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "a file").createNewFile());
        assertFalse(new DataFileWriter("a file", 22050, 3).writeFileSD(new short[]{1}, "raw"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(writer.writeFileSD(new short[]{1}, "other"));
    }
}
