/*
 * Holds a small integer attribute tagged with a byte type and renders it: equals, hashCode and
 * toString all switch on type, and toString maps value to a readable name per type, using the
 * static name helpers and, for line breaks, bit unpacking. parseFloat is a separate decimal parser
 * that uses the value field as its read cursor, so a call overwrites whatever value the instance
 * held. The two power tables supply the scaling factors that parseFloat multiplies by.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class TextAttributeValue implements AttributeValue {
    /**
     * Chooses how value is compared, hashed and printed; it is fixed at construction, while value
     * stays writable.
     */
    public final byte type;
    /**
     * Attribute payload, but also the scan position of parseFloat, so every parse rewrites it.
     */
    public int value;
    
    public TextAttributeValue(byte type) {
        this.type = type;
    }
    
    /**
     * Builds a type-5 instance, which toString shows as Normal for 0, Italic for 1 and Invalid for
     * anything else.
     */
    public static final TextAttributeValue withValue(int value) {
        var ta = new TextAttributeValue((byte) 5);
        ta.value = value;
        // The store-store fence orders the write to value before any later store, such as one that
        // publishes the returned reference.
        VarHandle.storeStoreFence();
        return ta;
    }
    
    /**
     * Reads text from start up to end as an optional sign, a decimal mantissa with at most one dot
     * and an optional exponent, returning NaN for malformed or out-of-range input. Characters
     * after the number are not rejected; the scan just stops there, so "1.5px" gives 1.5.
     */
    public final float parseFloat(String text, int start, int end) {
        // From here value is the cursor; on a numeric return it is the index of the first
        // character not consumed.
        value = start;
        int sign = 0;
        
        if (value >= end) {
            return Float.NaN;
        }
        switch (text.charAt(value)) {
            case '-' -> {
                sign = 1;
                value++;
            }
            case '+' -> value++;
        }
        
        // Index just past the sign; dotIndex is measured from here.
        int firstSigDigitIndex = value;
        
        // Zeros after a nonzero digit are only counted in trailingZeros and multiplied into s when
        // another nonzero digit follows, so the trailing zeros of "1200" end up in the exponent,
        // not in s.
        long s = 0;
        int trailingZeros = 0;
        int leadingZeros = 0;
        int digitCount = 0;
        
        boolean sawDot = false;
        int dotIndex = 0;
        
        scan:
        while (value < end) {
            char c = text.charAt(value);
            switch (c) {
                case '0' -> {
                    // Zeros before the first nonzero digit add nothing to s; they are counted so
                    // the dot position can be corrected later.
                    if (digitCount == 0) {
                        leadingZeros += 1;
                    } else {
                        trailingZeros += 1;
                    }
                    value++;
                }
                
                case '1', '2', '3', '4', '5', '6', '7', '8', '9' -> {
                    // fold in any zeros we skipped over, with bounds checking
                    digitCount += trailingZeros;
                    while(trailingZeros > 0){
                        // Above this bound, s * 10 would exceed the long range.
                        if(s > 922337203685477580L){
                            return Float.NaN;
                        }
                        s *= 10;
                        trailingZeros--;
                    }
                    
                    // bounds check
                    if(s > 922337203685477580L) return Float.NaN;
                    
                    // With s at the bound, a digit of 8 or 9 pushes the sum past Long.MAX_VALUE
                    // and wraps it negative, which the next check catches.
                    s = s * 10 + (c - '0');
                    digitCount++;
                    
                    // if the parsed long ever overflows, then it must be negative
                    if(s < 0) return Float.NaN;
                    
                    value++;
                }
                
                case '.' -> {
                    if (sawDot) {
                        // a second dot ends the mantissa
                        break scan;
                    }
                    sawDot = true;
                    // Counts every character between the sign and the dot, zeros included; for
                    // "012.5" this is 3.
                    dotIndex = value - firstSigDigitIndex;
                    value++;
                }
                
                default -> {
                    break scan;
                }
            }
        }
        
        // For "5." read from index 0 without a sign, dotIndex is 1 and the scan stops at 2, so the
        // result is NaN.
        if(sawDot && (value - firstSigDigitIndex == dotIndex + 1)) return Float.NaN;
        
        // no nonzero digit: a run of zeros is accepted, an empty mantissa is not
        if(digitCount == 0) {
            if(leadingZeros == 0) return Float.NaN;
            // Text such as "000" or "0.0" is treated as the single digit 0, so the magnitude check
            // below sees one digit.
            digitCount = 1;
        }
        
        // exponent offset
        int sig_exponent = trailingZeros;
        if (sawDot) {
            sig_exponent = dotIndex - leadingZeros - digitCount;
        }
        
        // check for exponent
        if(value < end){
            char c = text.charAt(value);
            if(c == 'e' || c == 'E') {
                value++;
                // exponent marker at the very end
                if(value == end) return Float.NaN;
                
                // get the sign
                c = text.charAt(value);
                boolean neg_exp = false;
                boolean found_exp = true;
                // Only a sign or a digit after the marker starts an exponent; for "2em" the
                // default branch steps back, leaving value on the e, and 2 is returned.
                switch (c){
                    case '-' -> {neg_exp = true; value++;}
                    case '+' -> value++;
                    case '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' -> {}
                    // not an exponent: step back to the marker
                    default -> {value--; found_exp = false;}
                }
                
                // found the exponent
                if(found_exp){
                    int exponent = 0;
                    
                    // A sign with no digits after it, as in "1e+", leaves value at origin and
                    // gives NaN below.
                    int origin = value;
                    while (value < end && (c = text.charAt(value)) >= '0' && c <= '9') {
                        if(exponent > (Integer.MAX_VALUE - 9) / 10){
                            return Float.NaN;
                        }
                        
                        exponent = exponent * 10 + (c - '0');
                        value++;
                    }
                    
                    // empty? or invalid
                    if(value == origin) return Float.NaN;
                    
                    if(neg_exp){
                        sig_exponent -= exponent;
                    } else{
                        sig_exponent += exponent;
                    }
                }
            }
        }
        
        // Decimal position of the leading digit: 2 for 12.5 (3 + -1) and -1 for 0.05 (1 + -2).
        // Because digitCount is at least 1, the range check also keeps a positive sig_exponent at
        // most 38, the last index of POWERS_OF_TEN.
        int exponent = digitCount + sig_exponent;
        
        // bad scenario for magnitude
        if(exponent > 39 || exponent < -44) return Float.NaN;
        
        // Converting s to float rounds to 24 significant bits, and each table multiply rounds
        // again, so the last bit can differ from a correctly rounded parse.
        float d = s;
        // Zero skips scaling, so "-0" comes back as -0.0f through the negation below.
        if(s != 0){
            if(sig_exponent > 0){
                d *= POWERS_OF_TEN[sig_exponent];
            } else if(sig_exponent < 0){
                // scale very small values down in steps
                while(sig_exponent < -38){
                    // NEGATIVE_POWERS_OF_TEN stops at 1e-38. The literal 1e-20 is a double, so
                    // this step multiplies in double and narrows back to float; sig_exponent -40
                    // then leaves -20 for the table.
                    d *= 1e-20;
                    sig_exponent += 20;
                }
                d *= NEGATIVE_POWERS_OF_TEN[-sig_exponent];
            }
        }
        
        if(sign != 0) return -d;
        return d;
    }
    
    
    
    @Override
    public final boolean equals(Object o) {
        // Types 1 and 3 accept identity first. They and the other listed types then require a
        // TextAttributeValue whose type TypeTags.matches accepts and whose value is equal. Any
        // other type falls back to identity through Object.equals.
        return switch (type){
            case 1, 3 -> this == o
                || (o instanceof TextAttributeValue
                    && TypeTags.matches(((TextAttributeValue) o).type, type)
                    && value == ((TextAttributeValue) o).value);
            case 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17, 18, 19, 20, 21 -> o instanceof TextAttributeValue
                && TypeTags.matches(((TextAttributeValue) o).type, type)
                && value == ((TextAttributeValue) o).value;
            default -> super.equals(o);
        };
    }
    
    
    @Override
    public final int hashCode() {
        return switch (this.type){
            // The same types that equals compares by value hash by value; all other types keep the
            // identity hash.
            case 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17, 18, 19, 20, 21 -> Integer.hashCode(this.value);
            default -> super.hashCode();
        };
    }
    
    public static final int PACKED_VERSION = 0x00010301;
    
    @Override
    public final String toString(){
        // Fallback for values a type does not name. The helper methods used for types 4, 7, 9, 11,
        // 12, 19 and 20 carry their own fallbacks instead.
        String typeName = "Invalid";
        return switch (type){
            case 1 -> "Failed(status=" + value + ")";
            case 2 -> "AutoClearFocusBehavior(value=" + value + ")";
            case 3 -> "DeltaCounter(count=" + value + ")";
            case 4 -> emojiSupportMatchName(value);
            case 5 -> {
                if(value == 0){
                    yield "Normal";
                } else if(value == 1){
                    yield "Italic";
                }
                yield typeName;
            }
            case 6 -> {
                if(value == 0){
                    yield "None";
                } else if(value == 1){
                    yield "Weight";
                } else if(value == 2){
                    yield "Style";
                } else if(value == 65535){
                    yield "All";
                }
                yield typeName;
            }
            case 7 -> hyphensName(value);
            case 8 -> switch (value){
                case 0 -> "Argb8888";
                case 1 -> "Alpha8";
                case 2 -> "Rgb565";
                case 3 -> "F16";
                case 4 -> "Gpu";
                default -> "Unknown";
            };
            case 9 -> imeActionName(value);
            case 10 -> switch (value){
                case 1 -> "Touch";
                case 2 -> "Keyboard";
                default -> "Error";
            };
            case 11 -> segmentationName(value);
            case 12 -> lineBreakName(value);
            case 13 -> switch (value){
                case 0 -> "LineHeightStyle.Mode.Fixed";
                case 1 -> "LineHeightStyle.Mode.Minimum";
                case 2 -> "LineHeightStyle.Mode.Tight";
                case 3 -> "LineHeightStyle.Mode.PerLine";
                default -> typeName;
            };
            case 14 -> switch (value){
                case 0 -> "LineHeightStyle.Trim.None";
                case 1 -> "LineHeightStyle.Trim.FirstLineTop";
                case 16 -> "LineHeightStyle.Trim.LastLineBottom";
                case 17 -> "LineHeightStyle.Trim.Both";
                default -> typeName;
            };
            case 17 -> "PointerKeyboardModifiers(packedValue=" + value + ")";
            case 19 -> textAlignName(value);
            case 20 -> textDirectionName(value);
            case 21 -> switch (value){
                case 1 -> "Linearity.Linear";
                case 2 -> "Linearity.FontHinting";
                case 3 -> "Linearity.None";
                default -> typeName;
            };
            default -> super.toString();
        };
    }
    
    
    /**
     * Unlike the other helpers, this fallback includes the raw value.
     */
    public static String emojiSupportMatchName(int value) {
        return switch (value) {
            case 0 -> "EmojiSupportMatch.Default";
            case 1 -> "EmojiSupportMatch.None";
            case 2 -> "EmojiSupportMatch.All";
            default -> "Invalid(value=" + value + ")";
        };
    }
    
    public static String hyphensName(int value) {
        return switch (value) {
            case 1 -> "Hyphens.None";
            case 2 -> "Hyphens.Auto";
            case 0 -> "Hyphens.Unspecified";
            default -> "Invalid";
        };
    }
    
    public static String imeActionName(int value) {
        return switch (value) {
            case -1 -> "Unspecified";
            case 0 -> "None";
            case 1 -> "Default";
            case 2 -> "Go";
            case 3 -> "Search";
            case 4 -> "Send";
            case 5 -> "Previous";
            case 6 -> "Next";
            case 7 -> "Done";
            default -> "Invalid";
        };
    }
    
    public static String segmentationName(int value){
        return switch (value){
            case 0 -> "None";
            case 1 -> "Characters";
            case 2 -> "Words";
            case 3 -> "Sentences";
            case -1 -> "Unspecified";
            default -> "Invalid";
        };
    }
    
    /**
     * Unpacks three byte fields: bits 0-7 hold the strategy, 8-15 the strictness and 16-23 the
     * word break, while bits 24-31 are ignored. For 513 (0x201) it gives Strategy.Simple,
     * Strictness.Loose and WordBreak.Unspecified. An unknown field prints as Invalid without
     * affecting the other two.
     */
    public static String lineBreakName(int value) {
        var strategy = (value & 255);
        String strategyName = (strategy == 1) ? "Strategy.Simple" :
            (strategy == 2) ? "Strategy.HighQuality" :
                (strategy == 3) ? "Strategy.Balanced" :
                    (strategy == 0) ? "Strategy.Unspecified" : "Invalid";
        
        var strictness = ((value >> 8) & 255);
        String strictnessName = (strictness == 1) ? "Strictness.None" :
            (strictness == 2) ? "Strictness.Loose" :
                (strictness == 3) ? "Strictness.Normal" :
                    (strictness == 4) ? "Strictness.Strict" :
                        (strictness == 0) ? "Strictness.Unspecified" : "Invalid";
        
        var wordBreak = ((value >> 16) & 255);
        
        String wordBreakName = (wordBreak == 1) ? "WordBreak.None" :
            (wordBreak == 2) ? "WordBreak.Phrase" :
                (wordBreak == 0) ? "WordBreak.Unspecified" : "Invalid";
        
        return "LineBreak(strategy=" + strategyName + ", strictness=" + strictnessName + ", wordBreak=" + wordBreakName + ")";
    }
    
    public static String textAlignName(int value){
        return switch (value){
            case 1 -> "Left";
            case 2 -> "Right";
            case 3 -> "Center";
            case 4 -> "Justify";
            case 5 -> "Start";
            case 6 -> "End";
            case 0 -> "Unspecified";
            default -> "Invalid";
        };
    }
    
    public static String textDirectionName(int value){
        return switch (value){
            case 1 -> "Ltr";
            case 2 -> "Rtl";
            case 3 -> "Content";
            case 4 -> "ContentOrLtr";
            case 5 -> "ContentOrRtl";
            case 0 -> "Unspecified";
            default -> "Invalid";
        };
    }
    /**
     * Index i holds the float 10^i, for i from 0 to 38; parseFloat uses it for positive exponents.
     */
    public static final float[] POWERS_OF_TEN = {
        1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f, 10000000.0f,
        100000000.0f, 1000000000.0f, 10000000000.0f, 100000000000.0f, 1000000000000.0f,
        10000000000000.0f, 100000000000000.0f, 1000000000000000.0f, 10000000000000000.0f,
        100000000000000000.0f, 1000000000000000000.0f, 1.0E19f, 1.0E20f, 1.0E21f,
        1.0E22f, 1.0E23f, 1.0E24f, 1.0E25f, 1.0E26f, 1.0E27f, 1.0E28f, 1.0E29f,
        1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f, 1.0E34f, 1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f
    };
    /**
     * Index i holds 10^-i, for i from 0 to 38; parseFloat reaches smaller scales by first
     * multiplying by 1e-20.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN = {
        1.0f, 1.0E-1f, 1.0E-2f, 1.0E-3f, 1.0E-4f, 1.0E-5f, 1.0E-6f, 1.0E-7f,
        1.0E-8f, 1.0E-9f, 1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f, 1.0E-14f,
        1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f, 1.0E-20f, 1.0E-21f,
        1.0E-22f, 1.0E-23f, 1.0E-24f, 1.0E-25f, 1.0E-26f, 1.0E-27f, 1.0E-28f,
        1.0E-29f, 1.0E-30f, 1.0E-31f, 1.0E-32f, 1.0E-33f, 1.0E-34f, 1.0E-35f,
        1.0E-36f, 1.0E-37f, 1.0E-38f
    };
}
