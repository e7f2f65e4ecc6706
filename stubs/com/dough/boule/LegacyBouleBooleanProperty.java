// Stand-in for the com.dough library: the older boolean property, used as BouleBooleanProperty.
package com.dough.boule;

public class LegacyBouleBooleanProperty extends BouleBooleanProperty {

    public LegacyBouleBooleanProperty(BouleObject owner, Key key) {
        super(owner, key);
    }
}
