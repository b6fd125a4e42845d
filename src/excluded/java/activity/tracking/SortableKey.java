/*
 * Orders configuration entries by source and rank, and carries a map of tags that can be merged in
 * from another key.
 */
package activity.tracking;

import java.util.HashMap;
import java.util.Map;

public final class SortableKey implements Comparable {
    public ConfigSource priority;

    public int rank;

    public int sequence;

    public HashMap<String, ConfigEntry> tags;

    public SortableKey(ConfigSource priority) {
        tags = new HashMap<>();
        this.priority = priority;
    }

    /**
     * Copies the tags into a new map, so merging into the copy leaves the original's map
     * unchanged; the ConfigEntry values themselves are shared.
     */
    public SortableKey(SortableKey sortableKey) {
        tags = new HashMap<>();
        priority = sortableKey.priority;
        rank = sortableKey.rank;
        sequence = sortableKey.sequence;
        tags = new HashMap<>(sortableKey.tags);
    }

    // Adds the other key's tags that this key does not have yet.
    public final void mergeFrom(SortableKey tags) {
        // Tags already present win: with this key's {a:1} and the other key's {a:2, b:3}, the
        // result is {a:1, b:3}.
        for (Map.Entry<String, ConfigEntry> entry : tags.tags.entrySet()) {
            String key = entry.getKey();
            if (!this.tags.containsKey(key)) {
                this.tags.put(key, entry.getValue());
            }
        }
    }

    @Override public final int compareTo(Object obj) {
        SortableKey oth = (SortableKey) obj;

        // When the sources differ, this key sorts first only if it is PRIMARY. Equal sources
        // compare by rank, so ranks 2 and 5 give -3.
        if (this.priority != oth.priority) {
            return (this.priority == ConfigSource.PRIMARY) ? -1 : 1;
        } else {
            return this.rank - oth.rank;
        }
    }

    @Override public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SortableKey)) {
            return false;
        } else {
            SortableKey other = (SortableKey) obj;
            // Equality and hashCode use only source and rank, ignoring sequence and tags, so keys
            // with different tags can be equal.
            return this.priority == other.priority && this.rank == other.rank;
        }
    }

    @Override public final int hashCode() {
        return (this.priority.hashCode() * 31) + this.rank;
    }

    @Override public final String toString() {
        return this.priority + ":" + this.rank + ":" + this.sequence;
    }
}
