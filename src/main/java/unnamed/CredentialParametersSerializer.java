/*
 * Converts CredentialParameters to and from a structured encoding with two elements: a string type
 * at index 0 and an int alg at index 1. The static descriptor is built once at class load and
 * shared by serialize, deserialize and getDescriptor, so every element index used in the code must
 * match the order in which it was added there. On reading, alg is required and a missing type
 * becomes "public-key"; on writing, that default may be left out.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class CredentialParametersSerializer implements GeneratedSerializer {
    public static final CredentialParametersSerializer INSTANCE = new CredentialParametersSerializer();
    private static final FieldWriter descriptor;

    @Override
    public final Serializer[] childSerializers() {
        // The order matches the element indices: the string serializer for type, then the int
        // serializer for alg.
        return new Serializer[]{StringSerializers.INSTANCE, IntSerializers.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CredentialParameters parameters = (CredentialParameters) value;
        String type = parameters.type;
        FieldEncoder structure = encoder.beginStructure(descriptor);
        // "public-key" is the default type and is only written when requested or different
        if (structure.shouldSkip(descriptor) || !Checks.equalsNullable(type, "public-key")) {
            ((ArrayUtil2) structure).encodeStringElement(descriptor, 0, type);
        }

        ((ArrayUtil2) structure).encodeIntElement(1, parameters.alg, descriptor);
        structure.endStructure(descriptor);
    }

    static {
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("app.pelvavo.webauthn.CredentialParameters", INSTANCE, 2);
        // The true flag marks type as an element that may be absent, which deserialize covers with
        // its default; alg is added with false and is required.
        builder.addElement("type", true);
        builder.addElement("alg", false);
        descriptor = builder;
    }

    @Override
    public final FieldWriter getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        FieldWriter descriptor = CredentialParametersSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        boolean reading = true;
        // Bit mask of the elements read so far: 1 for type, 2 for alg.
        int seen = 0;
        int alg = 0;
        String type = null;
        CredentialParameters parameters;
        while (reading) {
            // Elements may arrive in any order; -1 means there are no more elements.
            int index = structure.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
                continue;
            }
            if (index == 0) {
                type = structure.decodeStringElement(descriptor, 0);
                seen |= 1;
                continue;
            }
            // Any index other than 0, 1 or -1 throws through throwUnknownIndex.
            if (index != 1) {
                ExceptionThrower.throwUnknownIndex(index);
                return null;
            }
            alg = structure.decodeIntElement(descriptor, 1);
            seen |= 2;
        }
        structure.endStructure(descriptor);
        // "alg" is required
        if (2 != (seen & 2)) {
            BundleBase.throwMissingFields(seen, 2, CredentialParametersSerializer.descriptor);
            throw null;
        }
        parameters = new CredentialParameters();
        // When type was never read, the default is filled in, so an absent type is never kept as
        // null; a value that was read is kept as it came.
        if ((seen & 1) == 0) {
            parameters.type = "public-key";
        } else {
            parameters.type = type;
        }
        parameters.alg = alg;
        // Keeps the field stores above from being reordered after later stores, so a thread that
        // receives the returned object sees type and alg already set.
        VarHandle.storeStoreFence();
        return parameters;
    }
}
