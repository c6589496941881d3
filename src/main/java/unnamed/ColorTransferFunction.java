/*
 * Each instance holds one numeric curve chosen by id. The class also has static helpers that throw
 * exceptions and a lookup of a cached AES-GCM-SIV cipher. transfer maps a double through the curve
 * for its id: ids 21 and 22 use inline formulas that invert each other, and the other ids delegate
 * to GammaCurves. cancel does nothing.
 */
package unnamed;

import com.upokecenter.cbor.CBORException;

import javax.crypto.Cipher;

public final class ColorTransferFunction implements TransferCurve, Cancellable {
    /**
     * Selects the curve in transfer. Ids 21 to 25 are handled explicitly; every other id uses
     * GammaCurves.applyDefault with curveD.
     */
    public final byte id;

    @Override
    public final void cancel() {
    }

    public ColorTransferFunction(byte id) {
        this.id = id;
    }


    /**
     * Reads the cipher from CipherCache; a null entry is reported through throwSecurity instead of
     * being returned.
     */
    public static Cipher getAesGcmSivCipher() {
        Cipher cipher = (Cipher) CipherCache.CIPHER.get();
        if (cipher == null) {
            ExceptionThrower.throwSecurity("AES GCM SIV cipher is not available or is invalid.");
        }
        return cipher;
    }

    /**
     * None of the helpers below returns normally. Each joins its arguments into a message by plain
     * string concatenation and throws, so a caller can end a branch with one call.
     */
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }
    public static void throwLengthTooLarge(int length) {
        throw new IllegalArgumentException("Length too large: " + length);
    }
    public static void throwIllegalArgumentWithValue(int value1, Object value2, String message) {
        throw new IllegalArgumentException(message + value1 + value2);
    }
    public static void throwUnsupportedLength(Expression exp) {
        throw new CBORException("Length of " + exp.toString() + " is bigger than supported");
    }
    public static void throwIllegalStateWithValue(Object value, String message) {
        throw new IllegalStateException((message + value).toString());
    }
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
    public static void throwIllegalArgumentWithTwoValues(String msg, Object val1, Object val2) {
        throw new IllegalArgumentException(msg + val1 + val2);
    }
    public static void throwIllegalArgumentWithThreeValues(String msg, Object val1, Object val2, Object val3) {
        throw new IllegalArgumentException(msg + val1 + val2 + val3);
    }
    public static void throwIllegalArgumentAppended(StringBuilder sb, int value) {
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }
    public static void throwMalformed() {
        throw new MalformedException();
    }
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public final double transfer(double x) {
        double result;
        switch (this.id){ 
            case 25:{ 
                result = GammaCurves.applyAlternate(GammaCurves.curveD, x);
                break;

            }case 24:{ 
                result = GammaCurves.applyInverse(GammaCurves.curveC, x);
                break;

            }case 23:{ 
                result = GammaCurves.applyCurve(GammaCurves.curveC, x);
                break;

            }case 22:{ 
                double magnitude;
                // Works on the magnitude and puts the sign back at the end, so the curve is odd:
                // f(-x) = -f(x).
                if (x < 0.0D) {
                    magnitude = -x;
                } else {
                    magnitude = x;
                }
                double base;
                // Above the threshold the result is (0.9478672985781991·m +
                // 0.05213270142180095)^2.4; below it, a straight line with slope
                // 0.07739938080495357. Example: x = -0.5 gives base 0.52607, which raised to 2.4
                // is about 0.2140, so the result is -0.2140.
                if (magnitude >= 0.04045D) {
                    base = 0.9478672985781991D * magnitude;
                    base += 0.05213270142180095D;
                    magnitude = Math.pow(base, 2.4D);
                } else {
                    magnitude *= 0.07739938080495357D;
                }
                result = Math.copySign(magnitude, x);
                break;

            }case 21:{ 
                double magnitude;
                if (x < 0.0D) {
                    magnitude = -x;
                } else {
                    magnitude = x;
                }
                double divisor;
                double numerator;
                // Inverse of id 22: above the threshold the result is (m^(1/2.4) − 0.05213…) /
                // 0.94786…, and below it m is divided by 0.07739…. Example: x = 0.001 is below the
                // threshold, so the result is about 0.01292.
                if (magnitude >= 0.0031308049535603718D) {
                    numerator = Math.pow(magnitude, 0.4166666666666667D) - 0.05213270142180095D;
                    divisor = 0.9478672985781991D;
                } else {
                    divisor = 0.07739938080495357D;
                    numerator = magnitude;
                }
                // copySign restores the sign of the input, including for -0.0.
                result = Math.copySign(numerator / divisor, x);
                break;

            }default:
                result = GammaCurves.applyDefault(GammaCurves.curveD, x);
        }

        return result;
    }

}
