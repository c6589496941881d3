/*
 * Supplies a Serializer in one of two ways, chosen by kind. Kind 0 keeps the Serializer itself in
 * state. Any other kind keeps a SerializerFactory there, which is invoked with
 * DefaultContext.EMPTY on every getSerializer call. For kind 0, equality and hashing follow the
 * stored Serializer; other kinds defer to the superclass.
 */
package unnamed;

public final class SerializerProvider extends ArrayUtil2 {

    public Object state;
    public final byte kind;

    public SerializerProvider(byte kind) {
        super((byte) 29);
        this.kind = kind;
    }

    @Override
    public final Serializer getSerializer() {
        switch (kind) {
            case 0:
                return (Serializer) state;
            default: {
                SerializerFactory factory = (SerializerFactory) state;
                Object obj = DefaultContext.EMPTY;
                return (Serializer) factory.invoke(obj);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0: {
                if (!(obj instanceof SerializerProvider)) {
                    return false;
                }
                byte kind = ((SerializerProvider) obj).kind;

                boolean default0 = Flags.matches(kind, 0);
                if (!default0) {
                    return false;
                }
                // The other provider's serializer is asked to compare itself with this one;
                // hashCode draws on the same serializer, so equal kind-0 providers share a hash.
                return ((Serializer) ((SerializerProvider) obj).state).equals(((Serializer) state));
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return ((Serializer) state).hashCode();
            default:
                return super.hashCode();
        }
    }
}
