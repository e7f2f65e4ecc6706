// Stand-in for the com.dough library: a value of a BouleObject that fires a ChangeEvent under its key when it changes.
package com.dough.boule;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class BouleProperty<T> {

    public interface Listener<T> {
        void changed(T oldValue, T newValue);
    }

    public interface SimpleListener<T> {
        void changed(T newValue);
    }

    private final BouleObject owner;
    private final Key key;
    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();
    private volatile T value;

    public BouleProperty(BouleObject owner, Key key) {
        this(owner, key, null);
    }

    public BouleProperty(BouleObject owner, Key key, T initial) {
        this.owner = owner;
        this.key = key;
        this.value = initial;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        T oldValue = value;
        if (Objects.equals(oldValue, newValue)) return;
        value = newValue;
        for (Listener<T> listener : listeners) {
            listener.changed(oldValue, newValue);
        }
        owner.fire(key, new ChangeEvent(oldValue, newValue));
    }

    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }

    public void addSimpleListener(SimpleListener<T> listener) {
        addListener((oldValue, newValue) -> listener.changed(newValue));
    }
}
