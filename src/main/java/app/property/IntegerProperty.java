package app.property;

/**
 * Property whose values are Integers. setValue is final, so subclasses cannot replace it.
 */
public abstract class IntegerProperty<T> extends Property<T, Integer> {

    public IntegerProperty(String name)
    {
        super(Integer.class, name);
    }

    /**
     * Unboxes the value into setIntValue, so a null value throws NullPointerException.
     */
    @Override
    public final void setValue(T obj, Integer value)
    {
        setIntValue(obj, value.intValue());
    }

    public abstract void setIntValue(T obj, int value);
}
