/*
 * Describes ExpirableValue<X> for one given type argument X, so reflection-based code can receive
 * that parameterized type.
 */
package st.lowlevel.generic;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl<T> implements ParameterizedType {

    private Type type;

    public ParameterizedTypeImpl(Type type) {
        this.type = type;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{type};
    }

    @Override
    public Type getOwnerType() {
        // Null because ExpirableValue is a top-level class.
        return null;
    }

    @Override
    public Type getRawType() {
        return ExpirableValue.class;
    }
}
