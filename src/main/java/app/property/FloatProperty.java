/*
 * Float Property whose setValue unboxes into the abstract setFloatValue, so a null value throws
 * NullPointerException.
 */
package app.property;

public abstract class FloatProperty<T> extends Property<T, Float> {

    public FloatProperty(String name)
    {
        super(Float.class, name);
    }

    @Override
    public final void setValue(T obj, Float value)
    {
        setFloatValue(obj, value);
    }

    public abstract void setFloatValue(T obj, float value);
}
