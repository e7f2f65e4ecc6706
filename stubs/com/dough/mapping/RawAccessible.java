// Stand-in for the com.dough library: a converted response body.
package com.dough.mapping;

public interface RawAccessible {
}
