package com.google.android.gms.crypto;

/**
 * Holds three scalar fields. Tags shared with ap mean different things here: 26 is the string
 * version, not a packed int.
 */
public final class aq extends ae<aq> {
    public int aag;
    public String aah;
    public String version;

    public aq() {
        oV();
    }

    /**
     * The defaults 0 and "" are what writeTo treats as unset and omits.
     */
    public aq oV() {
        aag = 0;
        aah = "";
        version = "";
        ZH = null;
        ZS = -1;
        return this;
    }

    @Override
    public void writeTo(ac output) throws ad {
        // Fields at their defaults are not written, and gb skips the same ones so the size matches
        // the output.
        if (aag != 0) {
            output.Q(1, aag);
        }
        if (!aah.equals("")) {
            output.h(2, aah);
        }
        if (!version.equals("")) {
            output.h(3, version);
        }
        super.writeTo(output);
    }

    @Override
    protected int gb() {
        int size = super.gb();
        if (aag != 0) {
            size += ac.R(1, aag);
        }
        if (!aah.equals("")) {
            size += ac.i(2, aah);
        }
        if (!version.equals("")) {
            size += ac.i(3, version);
        }
        return size;
    }

    @Override
    public ak mergeFrom(ab input) {
        return c(input);
    }

    public aq c(ab input) {
        while (true) {
            int fieldNumber = input.ou();
            switch (fieldNumber) {
                case 0:
                    return this;
                case 8: {
                    // Reads the value and drops it when it is out of range. aag then keeps its
                    // previous value instead of falling back to 0.
                    int temp = input.oy();
                    // values outside 0..26 are ignored
                    switch (temp) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                            aag = temp;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 18: {
                    aah = input.readString();
                    break;
                }
                case 26: {
                    version = input.readString();
                    break;
                }
                default:
                    if (!super.a(input, fieldNumber)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof aq)) {
            return false;
        }
        aq other = (aq) o;
        if (aag != other.aag) {
            return false;
        }
        // aah and version compare null-safely, and hashCode uses 0 for null, so the two stay
        // consistent.
        if (aah == null) {
            if (other.aah != null) {
                return false;
            }
        } else if (!aah.equals(other.aah)) {
            return false;
        }
        if (version == null) {
            if (other.version != null) {
                return false;
            }
        } else if (!version.equals(other.version)) {
            return false;
        }
        if (ZH == null || ZH.isEmpty()) {
            return other.ZH == null || other.ZH.isEmpty();
        }
        return ZH.equals(other.ZH);
    }

    @Override
    public int hashCode() {
        // ZH's hash is added after the final * 31, whereas ap multiplies the running result before
        // adding it.
        int result = ((ZH == null || ZH.isEmpty()) ? 0 : ZH.hashCode()) + (((((((((getClass().getName().hashCode() + 527) * 31)
                + aag) * 31)
                + (aah == null ? 0 : aah.hashCode())) * 31)
                + (version == null ? 0 : version.hashCode())) * 31));
        return result;
    }
}
