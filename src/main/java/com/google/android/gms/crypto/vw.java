package com.google.android.gms.crypto;

/**
 * Fields: 1 azc (repeated vx, tag 10), 2 name (string, 18), 3 azd and 4 aze (varint longs, 24 and
 * 32), 5 count (varint int, 40).
 */
public final class vw extends ak {
    private static volatile vw[] azb;
    public vx[] azc;
    public String name;
    public Long azd;
    public Long aze;
    public Integer count;

    public vw() {
        xk();
    }

    public static vw[] xj() {
        if (azb == null) {
            synchronized (ai.ZR) {
                if (azb == null) {
                    azb = new vw[0];
                }
            }
        }
        return azb;
    }

    @Override
    protected int gb() {
        int size = super.gb();
        // Each non-null vx is a separate field-1 entry. Nulls are skipped here and in writeTo, so
        // the size matches the output.
        if (azc != null && azc.length > 0) {
            for (int i = 0; i < azc.length; i++) {
                vx element = azc[i];
                if (element != null) {
                    size += ac.c(1, element);
                }
            }
        }
        if (name != null) {
            size += ac.i(2, name);
        }
        if (azd != null) {
            size += ac.f(3, azd);
        }
        if (aze != null) {
            size += ac.f(4, aze);
        }
        if (count != null) {
            return size + ac.R(5, count);
        }
        return size;
    }

    @Override
    public int hashCode() {
        int hash = (vw.class.getName().hashCode() + 527) * 31;
        hash = ai.hashCode(azc) + hash;
        hash = (name == null ? 0 : name.hashCode()) + hash * 31;
        hash = (azd == null ? 0 : azd.hashCode()) + hash * 31;
        hash = (aze == null ? 0 : aze.hashCode()) + hash * 31;
        return hash * 31 + (count == null ? 0 : count.hashCode());
    }

    public vw r(ab buffer) {
        int tag;
        while (true) {
            tag = buffer.ou();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                // New elements are appended after the current ones. Example: with 3 existing and 2
                // new, the array grows to 5; index 3 is read in the loop and index 4 after it.
                int alloc = an.c(buffer, 10);
                int length = azc == null ? 0 : azc.length;
                vx[] array = new vx[length + alloc];
                if (length != 0) {
                    System.arraycopy(azc, 0, array, 0, length);
                }
                while (length < array.length - 1) {
                    array[length] = new vx();
                    buffer.a(array[length]);
                    // Reads away the tag before the next element. After the last element, the
                    // outer loop reads the tag instead.
                    buffer.ou();
                    length++;
                }
                array[length] = new vx();
                buffer.a(array[length]);
                azc = array;
            } else if (tag == 18) {
                name = buffer.readString();
            } else if (tag == 24) {
                azd = buffer.ox();
            } else if (tag == 32) {
                aze = buffer.ox();
            } else if (tag != 40) {
                if (!an.b(buffer, tag)) {
                    break;
                }
            } else {
                // count takes any int, including negatives; no range check is made.
                count = buffer.oy();
            }
        }
        return this;
    }

    @Override
    public ak mergeFrom(ab buffer) {
        return r(buffer);
    }

    @Override
    public void writeTo(ac buffer) throws ad {
        if (azc != null && azc.length > 0) {
            for (int i = 0; i < azc.length; i++) {
                vx element = azc[i];
                if (element != null) {
                    buffer.a(1, element);
                }
            }
        }
        if (name != null) {
            buffer.h(2, name);
        }
        if (azd != null) {
            buffer.d(3, azd);
        }
        if (aze != null) {
            buffer.d(4, aze);
        }
        if (count != null) {
            buffer.Q(5, count);
        }
        super.writeTo(buffer);
    }

    public vw xk() {
        // Resets azc to the shared zero-length array. Parsing copies into a new array, so the
        // shared one is never written.
        azc = vx.xl();
        name = null;
        azd = null;
        aze = null;
        count = null;
        ZS = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof vw)) {
            return false;
        }
        vw other = (vw) obj;
        if (!ai.equals(azc, other.azc)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (azd == null) {
            if (other.azd != null) {
                return false;
            }
        } else if (!azd.equals(other.azd)) {
            return false;
        }
        if (aze == null) {
            if (other.aze != null) {
                return false;
            }
        } else if (!aze.equals(other.aze)) {
            return false;
        }
        if (count == null) {
            if (other.count != null) {
                return false;
            }
        } else if (!count.equals(other.count)) {
            return false;
        }
        return true;
    }
}
