// Stand-in for the com.dough library: an object whose observers are told of events under a key.
package com.dough.boule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BouleObject {

    public interface Observer<E> {
        void onEvent(E event);
    }

    private final Map<Key, List<Observer>> observers = new ConcurrentHashMap<>();

    public <E> void addObserver(Key key, Observer<E> observer) {
        observers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(observer);
    }

    public void removeObserver(Key key, Observer<?> observer) {
        observers.getOrDefault(key, List.of()).remove(observer);
    }

    @SuppressWarnings("unchecked")
    public void fire(Key key, Object event) {
        for (Observer observer : observers.getOrDefault(key, List.of())) {
            observer.onEvent(event);
        }
    }
}
