/*
 * Empty abstract generic base that declares no members of its own.
 */
package st.lowlevel.generic;

public abstract class TypeToken<T> {
}
