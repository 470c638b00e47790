// Stand-in for DataFixerUpper's DelegatingOps (DFU is not served by any registry here).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

/**
 * Ops that hand calls to another ops (every method JSON or NBT ops define), so a subclass can add
 * context such as registries; map builders are made over this ops.
 */
public abstract class DelegatingOps<T> implements DynamicOps<T> {
    protected final DynamicOps<T> delegate;

    protected DelegatingOps(DynamicOps<T> delegate) {
        this.delegate = delegate;
    }

    @Override public T empty() { return this.delegate.empty(); }
    @Override public DataResult<Number> getNumberValue(T input) { return this.delegate.getNumberValue(input); }
    @Override public T createNumeric(Number value) { return this.delegate.createNumeric(value); }
    @Override public T createByte(byte value) { return this.delegate.createByte(value); }
    @Override public T createInt(int value) { return this.delegate.createInt(value); }
    @Override public T createLong(long value) { return this.delegate.createLong(value); }
    @Override public T createBoolean(boolean value) { return this.delegate.createBoolean(value); }
    @Override public DataResult<String> getStringValue(T input) { return this.delegate.getStringValue(input); }
    @Override public T createString(String value) { return this.delegate.createString(value); }
    @Override public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return this.delegate.getMapValues(input); }
    @Override public DataResult<MapLike<T>> getMap(T input) { return this.delegate.getMap(input); }
    @Override public T createMap(Stream<Pair<T, T>> map) { return this.delegate.createMap(map); }
    @Override public DataResult<Stream<T>> getStream(T input) { return this.delegate.getStream(input); }
    @Override public T createList(Stream<T> input) { return this.delegate.createList(input); }
}
