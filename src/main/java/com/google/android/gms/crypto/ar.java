package com.google.android.gms.crypto;

import java.util.Arrays;

/**
 * Holds a single bytes field aai, a repeated bytes field aaj and a boolean aak.
 */
public final class ar extends ae<ar> {
    public byte[] aai;
    public byte[][] aaj;
    public boolean aak;

    public ar() {
        oW();
    }

    public ar oW() {
        aai = an.aab;
        aaj = an.aaa;
        aak = false;
        ZH = null;
        ZS = -1;
        return this;
    }

    @Override
    public void writeTo(ac output) throws ad {
        // Arrays.equals compares contents, so aai is omitted whenever it holds the same bytes as
        // an.aab, not only when it is that same instance.
        if (!Arrays.equals(aai, an.aab)) {
            output.a(1, aai);
        }
        if (aaj != null && aaj.length > 0) {
            for (int i = 0; i < aaj.length; i++) {
                byte[] element = aaj[i];
                if (element != null) {
                    output.a(2, element);
                }
            }
        }
        // Writes aak only when it is true, since false is the default.
        if (aak) {
            output.l(3, aak);
        }
        super.writeTo(output);
    }

    @Override
    protected int gb() {
        int size = super.gb();
        if (!Arrays.equals(aai, an.aab)) {
            size += ac.b(1, aai);
        }
        if (aaj != null && aaj.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < aaj.length; i++) {
                byte[] element = aaj[i];
                if (element != null) {
                    count++;
                    dataSize += ac.l(element);
                }
            }
            // Adds one tag byte per non-null element, since tag 18 fits in a single byte.
            size += dataSize + (1 * count);
        }
        if (aak) {
            size += ac.m(3, aak);
        }
        return size;
    }

    @Override
    public ak mergeFrom(ab input) {
        return d(input);
    }

    public ar d(ab input) {
        while (true) {
            int fieldNumber = input.ou();
            switch (fieldNumber) {
                case 0:
                    return this;
                case 10: {
                    // A later tag 10 replaces aai outright, whereas tag 18 appends to aaj.
                    aai = input.readBytes();
                    break;
                }
                case 18: {
                    int repeatedFieldArrayLength = an.c(input, 18);
                    int fieldArrayLength = aaj == null ? 0 : aaj.length;
                    byte[][] nextValues = new byte[fieldArrayLength + repeatedFieldArrayLength][];
                    if (fieldArrayLength != 0) {
                        System.arraycopy(aaj, 0, nextValues, 0, fieldArrayLength);
                    }
                    while (fieldArrayLength < nextValues.length - 1) {
                        nextValues[fieldArrayLength] = input.readBytes();
                        input.ou();
                        fieldArrayLength++;
                    }
                    nextValues[fieldArrayLength] = input.readBytes();
                    aaj = nextValues;
                    break;
                }
                case 24: {
                    aak = input.oz();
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
        if (!(o instanceof ar)) {
            return false;
        }
        ar other = (ar) o;
        // aai is compared by contents, so two distinct arrays holding the same bytes count as
        // equal.
        if (!Arrays.equals(aai, other.aai) || !ai.a(aaj, other.aaj)
                || aak != other.aak) {
            return false;
        }
        if (ZH == null || ZH.isEmpty()) {
            return other.ZH == null || other.ZH.isEmpty();
        }
        return ZH.equals(other.ZH);
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int result = ((ZH == null || ZH.isEmpty()) ? 0 : ZH.hashCode()) + (((((((((getClass().getName().hashCode() + 527) * 31)
                + Arrays.hashCode(aai)) * 31)
                + ai.a(aaj)) * 31)
                + (aak ? 1231 : 1237)) * 31));
        return result;
    }
}
