package app.property;

/**
 * Property whose values are Integers. setValue is final, so subclasses cannot replace it.
 */
public abstract class IntegerProperty<T> extends Property<T, Integer> {

    public IntegerProperty(String name)
    {
        super(Integer.class, name);
    }

    @Override
    public final void setValue(T obj, Integer value)
    {
        setValue(obj, Integer.valueOf(value.intValue()));
    }
}
