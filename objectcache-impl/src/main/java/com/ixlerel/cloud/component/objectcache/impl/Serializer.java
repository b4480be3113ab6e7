package com.ixlerel.cloud.component.objectcache.impl;

/**
 * Turns the base values into plain text and back. Numbers stay plain text in Redis, so INCRBY and
 * INCRBYFLOAT work on values stored by save.
 */
public class Serializer
{
    public static String serialize(Object obj)
    {
        return obj == null ? null : String.valueOf(obj);
    }

    /**
     * Gives null for null text, for text that does not parse as clazz and for a class that is not
     * a base type. Primitive classes give their wrapper values.
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserialize(String str, Class<T> clazz)
    {
        if (str == null || clazz == null)
        {
            return null;
        }
        Object value = null;
        try
        {
            if (clazz == String.class)
            {
                value = str;
            }
            else if (clazz == Boolean.class || clazz == boolean.class)
            {
                value = str.equals("true") ? Boolean.TRUE : (str.equals("false") ? Boolean.FALSE : null);
            }
            else if (clazz == Character.class || clazz == char.class)
            {
                value = str.length() == 1 ? Character.valueOf(str.charAt(0)) : null;
            }
            else if (clazz == Byte.class || clazz == byte.class)
            {
                value = Byte.valueOf(str);
            }
            else if (clazz == Short.class || clazz == short.class)
            {
                value = Short.valueOf(str);
            }
            else if (clazz == Integer.class || clazz == int.class)
            {
                value = Integer.valueOf(str);
            }
            else if (clazz == Long.class || clazz == long.class)
            {
                value = Long.valueOf(str);
            }
            else if (clazz == Float.class || clazz == float.class)
            {
                value = Float.valueOf(str);
            }
            else if (clazz == Double.class || clazz == double.class)
            {
                value = Double.valueOf(str);
            }
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        return (T) value;
    }
}
