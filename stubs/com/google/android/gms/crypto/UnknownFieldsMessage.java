/*
 * Stand-in for the shape of the Google Play services messages absent here (vk, wb): every field
 * read is kept as an unknown field, so a message that holds one encodes back the same bytes.
 */
package com.google.android.gms.crypto;

import java.util.Objects;

abstract class UnknownFieldsMessage<T extends ae<T>> extends ae<T> {

    @Override
    public ak mergeFrom(ab input) {
        int tag;
        while ((tag = input.ou()) != 0 && a(input, tag)) {
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(ZH, ((ae<?>) o).ZH);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ZH);
    }
}
