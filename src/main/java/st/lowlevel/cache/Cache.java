package st.lowlevel.cache;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import st.lowlevel.generic.ExpirableValue;
import st.lowlevel.generic.ParameterizedTypeImpl;

/**
 * Process-wide disk cache set up by CacheBuilder: each entry is an ExpirableValue stored as Gson
 * JSON in its own file.
 */
public class Cache {

    private static File directory;
    private static Gson gson;
    private static long maxSize;

    static synchronized void setup(File dir, Gson g, long size) {
        directory = dir;
        gson = g;
        maxSize = size;
    }

    private static File getFile(String key) throws Exception {
        if (directory == null) {
            throw new IllegalStateException("Cache is not initialised");
        }
        return new File(directory, URLEncoder.encode(key, "UTF-8"));
    }

    public static <T> GetRequest<T> get(String key, Class<T> type) {
        return new GetRequest<>(key, type);
    }

    public static PutRequest put(String key, Object value) {
        return new PutRequest(key, value);
    }

    public static class GetRequest<T> {

        private final String key;
        private final Class<T> type;

        GetRequest(String key, Class<T> type) {
            this.key = key;
            this.type = type;
        }

        /**
         * Null when the key is absent or its entry has expired.
         */
        public T execute() throws Exception {
            synchronized (Cache.class) {
                File file = getFile(key);
                if (!file.exists()) {
                    return null;
                }
                ExpirableValue<T> entry;
                try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                    entry = gson.fromJson(reader, new ParameterizedTypeImpl<T>(type));
                }
                if (entry == null || entry.isExpired()) {
                    file.delete();
                    return null;
                }
                return entry.value;
            }
        }
    }

    public static class PutRequest {

        private final String key;
        private final Object value;
        private long expiresAt;

        PutRequest(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public PutRequest expireAfter(long time, TimeUnit unit) {
            expiresAt = System.currentTimeMillis() + unit.toMillis(time);
            return this;
        }

        /**
         * Writes the entry, then drops the oldest other entries until the cache fits its size.
         * False when the entry alone is larger than the cache.
         */
        public boolean execute() throws Exception {
            synchronized (Cache.class) {
                File file = getFile(key);
                ExpirableValue<Object> entry = new ExpirableValue<>();
                entry.value = value;
                entry.expiresAt = expiresAt;
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                    gson.toJson(entry, new ParameterizedTypeImpl<>(value.getClass()), writer);
                }
                return trim(file);
            }
        }
    }

    private static boolean trim(File kept) {
        if (kept.length() > maxSize) {
            kept.delete();
            return false;
        }
        File[] files = directory.listFiles();
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; total > maxSize && i < files.length; i++) {
            if (!files[i].equals(kept)) {
                total -= files[i].length();
                files[i].delete();
            }
        }
        return true;
    }
}
