// Stand-in for the com.dough library: the read side of a boolean property.
package com.dough.boule;

public interface BouleBooleanReadOnlyProperty {
    boolean getValue();
}
