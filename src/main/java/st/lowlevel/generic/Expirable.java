package st.lowlevel.generic;

/**
 * Base for values with an absolute expiry instant in epoch milliseconds.
 */
public class Expirable {

    public long expiresAt;

    // A non-positive expiry time means the entry never expires
    public boolean isExpired() {
        // Expiry is inclusive: at exactly expiresAt the entry already counts as expired.
        return 0 < expiresAt && System.currentTimeMillis() >= expiresAt;
    }
}
