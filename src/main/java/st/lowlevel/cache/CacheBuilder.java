package st.lowlevel.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

/**
 * Sets up the process-wide Cache under the app's cache directory. Each version keeps its entries
 * in its own folder; the folders of other versions are deleted.
 */
public class CacheBuilder {

    private final int size;
    private Context context;
    private Gson gson = new Gson();
    private double version;

    private CacheBuilder(int size) {
        this.size = size;
    }

    public static CacheBuilder withSize(int bytes) {
        return new CacheBuilder(bytes);
    }

    public CacheBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public CacheBuilder gson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public CacheBuilder version(double version) {
        this.version = version;
        return this;
    }

    public void init() throws IOException {
        File root = new File(context.getCacheDir(), "st.lowlevel.cache");
        File dir = new File(root, String.valueOf(version));
        File[] others = root.listFiles();
        if (others != null) {
            for (File other : others) {
                if (!other.equals(dir)) {
                    delete(other);
                }
            }
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        Cache.setup(dir, gson, size);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
