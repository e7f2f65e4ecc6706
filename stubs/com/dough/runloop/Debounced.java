// Stand-in for the com.dough library: work that a run loop runs once, a while after the last schedule.
package com.dough.runloop;

public interface Debounced {
    void schedule();

    void cancel();
}
