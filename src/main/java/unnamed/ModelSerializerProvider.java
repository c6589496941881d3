/*
 * Returns the shared ModelSerializer instance on every call.
 */
package unnamed;

public final class ModelSerializerProvider {

    public final Serializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
