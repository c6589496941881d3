/*
 * Callbacks that take a FieldWriter to decide skipping, end the structure and write an id-tagged
 * value with its Serializer.
 */
package unnamed;

public interface FieldEncoder {

    boolean shouldSkip(FieldWriter fieldWriter);

    void endStructure(FieldWriter fieldWriter);

    void writeValue(FieldWriter fieldWriter, int id, Serializer serializer, Object value);
}
