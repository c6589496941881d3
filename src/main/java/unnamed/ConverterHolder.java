/*
 * A mutable holder for a single ConverterFunction reference, null until it is assigned.
 */
package unnamed;

public final class ConverterHolder {

    public ConverterFunction state;
}
