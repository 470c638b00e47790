// Stand-in for Forge's CapabilityToken (the game is not served by any registry here).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a capability's data type through an anonymous subclass.
 */
public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType parameterized)) {
            throw new IllegalStateException("CapabilityToken must be subclassed with a type argument");
        }
        return parameterized.getActualTypeArguments()[0].getTypeName();
    }
}
