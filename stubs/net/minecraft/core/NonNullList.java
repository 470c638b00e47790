// Stand-in for Minecraft's NonNullList (the game is not served by any registry here).
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A list that refuses nulls.
 */
public class NonNullList<E> extends AbstractList<E> {
    /**
     * Because remove is not overridden, remove and clear throw UnsupportedOperationException in
     * this stub; Minecraft's list supports both.
     */
    private final List<E> list;

    private NonNullList(List<E> list) {
        this.list = list;
    }

    public static <E> NonNullList<E> create() {
        return new NonNullList<>(new ArrayList<>());
    }

    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(defaultValue))));
    }

    @Override
    public E get(int index) {
        return this.list.get(index);
    }

    @Override
    public E set(int index, E value) {
        return this.list.set(index, Objects.requireNonNull(value));
    }

    @Override
    public void add(int index, E value) {
        this.list.add(index, Objects.requireNonNull(value));
    }

    @Override
    public int size() {
        return this.list.size();
    }
}
