/*
 * Wraps an operating-system pipe whose creation, reads and closing all happen in the native
 * pipe-jni library. open() stores the two descriptors returned by create(), readInto() reads from
 * the read end, and close() releases both.
 */
package st.lowlevel.jni.pipe;

public class Pipe {

    static {
        System.loadLibrary("pipe-jni");
    }

    /**
     * -1 means not open; isOpen() needs both descriptors to be non-negative.
     */
    private int readFd = -1;
    private int writeFd = -1;

    /**
     * Only non-negative descriptors are closed; both fields are -1 afterwards, so open() makes a
     * new pipe.
     */
    public void close() {
        if (readFd >= 0) {
            close(readFd);
        }
        if (writeFd >= 0) {
            close(writeFd);
        }
        readFd = -1;
        writeFd = -1;
    }

    private native void close(int fd);

    public int getWriteFd() {
        return writeFd;
    }

    public boolean open() {
        if (!isOpen()) {
            int[] fds = create();
            // A null from native creation leaves both fields at -1.
            if (fds == null) {
                return false;
            }
            readFd = fds[0];
            writeFd = fds[1];
        }
        return true;
    }

    private native int[] create();

    public boolean isOpen() {
        return readFd >= 0 && writeFd >= 0;
    }

    public int readInto(byte[] buffer, int length) {
        return read(readFd, buffer, length);
    }

    private native int read(int fd, byte[] buffer, int length);

}
