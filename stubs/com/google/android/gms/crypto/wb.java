/*
 * Stand-in for a Google Play services message that is absent here: it keeps every field it reads
 * as an unknown field, so a message that holds it encodes back the same bytes.
 */
package com.google.android.gms.crypto;

import java.util.Objects;

public final class wb extends ae<wb> {
    private static volatile wb[] empty;

    public static wb[] xr() {
        if (empty == null) {
            synchronized (ai.ZR) {
                if (empty == null) {
                    empty = new wb[0];
                }
            }
        }
        return empty;
    }

    @Override
    public ak mergeFrom(ab input) {
        int tag;
        while ((tag = input.ou()) != 0 && a(input, tag)) {
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof wb && Objects.equals(ZH, ((wb) o).ZH);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ZH);
    }
}
