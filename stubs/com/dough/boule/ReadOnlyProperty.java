// Stand-in for the com.dough library: the read side of a property.
package com.dough.boule;

public interface ReadOnlyProperty<T> {
    T getValue();
}
