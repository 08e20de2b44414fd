/*
 * Collects priority, sort order and level through setters that each return the builder for
 * chaining, then build() passes the builder itself to the Trigger constructor; any value never set
 * stays 0.
 */
package com.daldato.outerads.ad.trigger;

/**
 * Builds a {@link Trigger}.
 */
public class TriggerBuilder {
    int priority;
    int sortOrder;
    int level;

    public TriggerBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public TriggerBuilder setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public TriggerBuilder setLevel(int level) {
        this.level = level;
        return this;
    }


    public Trigger build() {
        return new Trigger(this);
    }
}
