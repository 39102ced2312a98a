/*
 * Stand-in for a Google Play services message that is absent here: it keeps every field it reads
 * as an unknown field, so a message that holds it encodes back the same bytes.
 */
package com.google.android.gms.crypto;

import com.google.protobuf.nano.InternalNano;

public final class vk extends UnknownFieldsMessage<vk> {
    private static volatile vk[] empty;

    public static vk[] emptyArray() {
        if (empty == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (empty == null) {
                    empty = new vk[0];
                }
            }
        }
        return empty;
    }
}
