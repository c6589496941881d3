/*
 * Value holding an alignment and a meet-or-slice code. When defer is zero, equality and text both
 * come from those two fields. When defer is nonzero, both fall back to Object identity and the
 * default toString.
 */
package unnamed;

import java.io.Serializable;

public final class PreserveAspectRatio {

    public static final PreserveAspectRatio NONE = new PreserveAspectRatio(Alignment.none, 0, (byte) 0);
    public static final PreserveAspectRatio XMID_YMID = new PreserveAspectRatio(Alignment.xMidYMid, 1, (byte) 0);

    /**
     * The code 1 means meet and 2 means slice; toString prints any other code as "null".
     */
    public final byte meetOrSlice;
    public final Serializable alignment;
    public final byte defer;

    public PreserveAspectRatio(Serializable alignment, int meetOrSlice, byte defer) {

        super();

        this.defer = defer;
        this.alignment = alignment;
        this.meetOrSlice = (byte) meetOrSlice;
    }

    @Override
    public final boolean equals(Object o) {

        // When defer is nonzero, two instances are equal only if they are the same object.
        if (this.defer != 0) {
            return super.equals(o);
        }

        if (this == o) {
            return true;
        }

        if (o == null) {

            return false;
        }

        // Subclasses never match, since the test needs the exact class.
        if (PreserveAspectRatio.class == o.getClass()) {

            PreserveAspectRatio other = (PreserveAspectRatio) o;

            ArgChecks.require(other.defer, 0);

            // The alignments are compared by reference, not with equals.
            if ((Alignment) this.alignment == (Alignment) other.alignment && this.meetOrSlice == other.meetOrSlice) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {

        if (this.defer != 0) {
            return super.hashCode();
        }

        return 31 * System.identityHashCode(this.alignment) + this.meetOrSlice;
    }

    @Override

    public final String toString() {

        if (this.defer != 0) {
            return super.toString();
        }

        StringBuilder sb = new StringBuilder();

        sb.append((Alignment) this.alignment);
        sb.append(" ");

        String meetOrSlice;

        switch (this.meetOrSlice) {

            case 1:

                meetOrSlice = "meet";

                break;
            case 2:

                meetOrSlice = "slice";

                break;
            default:

                meetOrSlice = "null";

        }

        sb.append(meetOrSlice);

        return sb.toString();
    }

}
