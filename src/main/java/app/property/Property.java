/*
 * Named accessor that reads a V from a T through the abstract getValue; setValue throws
 * UnsupportedOperationException unless a subclass overrides it, so properties are read-only by
 * default.
 */
package app.property;

public abstract class Property<T, V> {

    private final String name;
    private final Class<V> type;

    public Property(Class<V> type, String name)
    {
        this.name = name;
        this.type = type;
    }

    public String getName()
    {
        return this.name;
    }

    public abstract V getValue(T obj);

    public void setValue(T obj, V value)
    {
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }
}
