// Stand-in for the com.dough library: a property its owner sets and others only read.
package com.dough.boule;

public class BouleReadOnlyWrapperProperty<T> extends BouleProperty<T> {

    public BouleReadOnlyWrapperProperty(BouleObject owner, Key key) {
        super(owner, key);
    }

    public BouleReadOnlyWrapperProperty(BouleObject owner, Key key, T initial) {
        super(owner, key, initial);
    }

    public ReadOnlyProperty<T> getReadOnlyProperty() {
        return this::get;
    }
}
