/*
 * Stand-in for the maker's data framework, which no registry serves: one condition on a property
 * of the queried entity, its values bound as query parameters.
 */
package ixlerel.cloud.framework.data.db.dao.criteria;

import java.util.Map;

public class Restrictions
{
    private final String property;

    private final String operator;

    private final Object[] values;

    private Restrictions(String property, String operator, Object... values)
    {
        this.property = property;
        this.operator = operator;
        this.values = values;
    }

    public static Restrictions eq(Class<?> clazz, String property, Object value)
    {
        return new Restrictions(property, "=", value);
    }

    public static Restrictions in(Class<?> clazz, String property, Object[] values)
    {
        return new Restrictions(property, "in", (Object) values);
    }

    public static Restrictions between(Class<?> clazz, String property, Object low, Object high)
    {
        return new Restrictions(property, "between", low, high);
    }

    /**
     * Gives the HQL of this condition and puts its values in params under names that start with
     * name.
     */
    String toHql(String name, Map<String, Object> params)
    {
        for (int i = 0; i < values.length; i++)
        {
            params.put(name + "_" + i, values[i]);
        }
        switch (operator)
        {
            case "in":
                return property + " in (:" + name + "_0)";
            case "between":
                return property + " between :" + name + "_0 and :" + name + "_1";
            default:
                return property + " = :" + name + "_0";
        }
    }
}
