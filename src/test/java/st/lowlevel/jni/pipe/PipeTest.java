/*
 * Opens the native pipe twice, writing a short text into its write end through /proc/self/fd and
 * reading it back with readInto, to check that the pipe reopens after close and carries the bytes
 * unchanged.
 */
package st.lowlevel.jni.pipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;

import org.junit.Test;

public class PipeTest {

    @Test
    public void readsWhatTheWriteEndGets() throws Exception {
        Pipe pipe = new Pipe();
        for (String text : new String[] {"hello", "again"}) {
            // A closed pipe opens a new one.
            assertTrue(pipe.open());
            assertTrue(pipe.isOpen());
            try (FileOutputStream out = new FileOutputStream("/proc/self/fd/" + pipe.getWriteFd())) {
                out.write(text.getBytes("UTF-8"));
            }
            byte[] buffer = new byte[16];
            int count = pipe.readInto(buffer, buffer.length);
            assertEquals(text, new String(buffer, 0, count, "UTF-8"));
            pipe.close();
            assertFalse(pipe.isOpen());
        }
    }
}
