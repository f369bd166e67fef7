/*
 * Wraps one item for CardGridAdapter, which reads it back with getData.
 */
package com.torravex.uiframework.adapter.card;

/**
 * The item bound to a card of a CardGridAdapter.
 */
public class Card<T> {
    private final T data;

    public Card(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
