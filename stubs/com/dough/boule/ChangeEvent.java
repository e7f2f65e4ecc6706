// Stand-in for the com.dough library: what a property's observers get when its value changes.
package com.dough.boule;

public class ChangeEvent {

    public final Object oldValue;
    public final Object newValue;

    public ChangeEvent(Object oldValue, Object newValue) {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
