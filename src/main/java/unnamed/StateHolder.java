/*
 * Holds keys, values, a count, flags and a lazily built composition, with behavior split by kind.
 * composition() builds a LambdaHolder once from state and this holder and caches it in the
 * composition field. For kind 2, equals and hashCode read that same field as a Collection instead,
 * so its meaning depends on kind. Kind 2 gets field-by-field value equality, while other kinds
 * fall back to Object identity.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.List;

public final class StateHolder {
    public Object keys;
    public Object values;
    public int count;
    public Object composition;
    public Object state;
    public byte phase;
    public boolean enabled;
    public boolean closed;
    public final byte kind;

    public StateHolder(byte kind) {
        this.kind = kind;
    }

    /**
     * Later calls return the cached holder. No lock is taken, so concurrent first calls may each
     * build one.
     */
    public final SuspendFunction2 composition() {
        LambdaHolder composition = (LambdaHolder) this.composition;
        if (composition == null) {
            ComposeState state = (ComposeState) this.state;
            StateCapture capture = new StateCapture((byte) 15);
            capture.state = state;
            capture.owner = this;
            // Keeps the stores to capture's state and owner from being reordered after the store
            // that publishes composition.
            VarHandle.storeStoreFence();
            composition = new LambdaHolder(818252804, true, capture);
            this.composition = composition;
        }
        return composition;
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 2: {
                // Keys, values and composition are compared by their own equals, then count,
                // enabled and closed; phase and state play no part in equality.
                if (this == obj) return true;
                if (!(obj instanceof StateHolder)) return false;
                byte kind = ((StateHolder) obj).kind;
                if (!Flags.matches(kind, 2)) {
                    return false;
                }
                if (!((List) keys).equals(((List) ((StateHolder) obj).keys))) {
                    return false;
                }
                if (!((List) values).equals(((List) ((StateHolder) obj).values))) {
                    return false;
                }
                if (!((Collection) composition).equals(((Collection) ((StateHolder) obj).composition))) {
                    return false;
                }
                if (count != ((StateHolder) obj).count) {
                    return false;
                }
                if (enabled != ((StateHolder) obj).enabled) {
                    return false;
                }
                if (closed != ((StateHolder) obj).closed) {
                    return false;
                }
                return true;
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 2: {
                // Draws on the same six fields as equals, so holders that are equal under kind 2
                // get the same hash.
                int hash = ((List) keys).hashCode();

                // Use helper for List
                hash = Strings.hashList(hash * 31, ((List) values));

                int val = ((Collection) composition).hashCode();
                hash += val;

                int count = this.count;
                hash = (hash * 31) + count;

                boolean enabled = this.enabled;
                hash = ByteUtils.combine(enabled, hash * 31, 31);

                return hash + Boolean.hashCode(this.closed);
            }
            default:
                return super.hashCode();
        }
    }
}
