// Stand-in for the com.dough library: schedules debounced work whenever a watched property or item key changes.
package com.dough.runloop;

import com.dough.boule.BouleObject;
import com.dough.boule.BouleProperty;
import com.dough.boule.Key;

public class RunLoopUpdater {

    private final Debounced debounced;
    private final BouleObject.Observer<Object> scheduleOnEvent = event -> schedule();

    private RunLoopUpdater(Debounced debounced) {
        this.debounced = debounced;
    }

    public static RunLoopUpdater wrap(Debounced debounced) {
        return new RunLoopUpdater(debounced);
    }

    public RunLoopUpdater on(BouleProperty<?> property) {
        property.addListener((oldValue, newValue) -> schedule());
        return this;
    }

    public RunLoopUpdater on(Iterable<? extends BouleObject> items, Key key) {
        for (BouleObject item : items) item.addObserver(key, scheduleOnEvent);
        return this;
    }

    public RunLoopUpdater off(Iterable<? extends BouleObject> items, Key key) {
        for (BouleObject item : items) item.removeObserver(key, scheduleOnEvent);
        return this;
    }

    public void schedule() {
        debounced.schedule();
    }

    public void cancel() {
        debounced.cancel();
    }
}
