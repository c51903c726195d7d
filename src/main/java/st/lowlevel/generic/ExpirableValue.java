/*
 * Pairs any value with the expiry timestamp inherited from Expirable.
 */
package st.lowlevel.generic;

public final class ExpirableValue<T> extends Expirable {

    public T value;
}
