// Stand-in for the com.dough library: a boolean property, false until set.
package com.dough.boule;

public class BouleBooleanProperty extends BouleProperty<Boolean> {

    public interface BooleanListener {
        void changed(boolean newValue);
    }

    public BouleBooleanProperty(BouleObject owner, Key key) {
        super(owner, key, false);
    }

    public boolean getValue() {
        return get();
    }

    public void setValue(boolean value) {
        set(value);
    }

    public BouleBooleanReadOnlyProperty getReadOnlyProperty() {
        return this::getValue;
    }

    public void addBooleanListener(BooleanListener listener) {
        addSimpleListener(listener::changed);
    }
}
