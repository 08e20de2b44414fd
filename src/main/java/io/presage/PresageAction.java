/*
 * An action record whose identity rests only on its type, carrying its creation time, flags and
 * payload alongside.
 */
package io.presage;

class PresageAction {
    Object data;
    int flags;
    PresageActionType type;
    long timestamp;

    PresageAction(PresageActionType actionType) {
        if (actionType == null) {
            throw new IllegalArgumentException("type should not be null");
        }
        this.type = actionType;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Timestamp, flags and data are ignored, so any two actions of one type are equal.
     */
    public boolean equals(Object obj) {
        return obj == this ? true : !(obj instanceof PresageAction) ? false : this.type == ((PresageAction) obj).type;
    }

    public int hashCode() {
        return this.type.name().hashCode();
    }
}
