// Stand-in for the host's flavour lookup: gives an instance of the requested class (its no-arg constructor).
package com.unionyy.mobile.spdt;

public class Spdt {
    public static <T> T of(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
