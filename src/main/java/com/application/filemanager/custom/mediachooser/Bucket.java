/*
 * Holds one media folder for the bucket grid: its id, display name, cover image path, item count,
 * date and a selected flag. Equality and hashing both use only the id. Two buckets with the same
 * id but different names therefore count as the same key in a set or map.
 */
package com.application.filemanager.custom.mediachooser;

public class Bucket {
    public int id;
    public String coverPath = null;
    public String name;
    public int itemCount;
    public long dateAdded;
    public boolean selected = false;

    public Bucket(int id, String name, String coverPath, boolean selected) {
        this.id = id;
        // The name is never null after construction, because a null argument is swapped for an
        // empty string.
        this.name = emptyIfNull(name);
        this.coverPath = coverPath;
        this.selected = selected;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Bucket) {
            Bucket b = (Bucket) o;
            return this.id == b.id;
        }
        return false;
    }

    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
