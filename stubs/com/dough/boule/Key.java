// Stand-in for the com.dough library: names a property of a BouleObject to its observers.
package com.dough.boule;

public interface Key {
}
