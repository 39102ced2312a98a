package com.google.android.gms.crypto;

/**
 * Two string fields: 1 aaG (tag 10) and 2 value (tag 18).
 */
public final class vt extends ak {
    private static volatile vt[] ayW;
    public String aaG;
    public String value;

    public vt() {
        xg();
    }

    /**
     * Shared zero-length array, created once under ai.ZR with double-checked locking on a volatile
     * field.
     */
    public static vt[] xf() {
        if (ayW == null) {
            synchronized (ai.ZR) {
                if (ayW == null) {
                    ayW = new vt[0];
                }
            }
        }
        return ayW;
    }

    @Override
    protected int gb() {
        int size = super.gb();
        if (aaG != null) {
            size += ac.i(1, aaG);
        }
        if (value != null) {
            return size + ac.i(2, value);
        }
        return size;
    }

    @Override
    public int hashCode() {
        int hash = (vt.class.getName().hashCode() + 527) * 31;
        hash = (aaG == null ? 0 : aaG.hashCode()) + hash;
        // Null fields hash as 0, so with both fields null the result is (class-name hash + 527) *
        // 961.
        return hash * 31 + (value == null ? 0 : value.hashCode());
    }

    public vt p(ab buffer) {
        int tag;
        while (true) {
            tag = buffer.ou();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                aaG = buffer.readString();
            } else if (tag != 18) {
                if (!an.b(buffer, tag)) {
                    break;
                }
            } else {
                value = buffer.readString();
            }
        }
        return this;
    }

    @Override
    public ak mergeFrom(ab buffer) {
        return p(buffer);
    }

    @Override
    public void writeTo(ac buffer) throws ad {
        if (aaG != null) {
            buffer.h(1, aaG);
        }
        if (value != null) {
            buffer.h(2, value);
        }
        super.writeTo(buffer);
    }

    public vt xg() {
        aaG = null;
        value = null;
        ZS = -1;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof vt)) {
            return false;
        }
        vt other = (vt) obj;
        if (aaG == null) {
            if (other.aaG != null) {
                return false;
            }
        } else if (!aaG.equals(other.aaG)) {
            return false;
        }
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }
}
