/*
 * Stand-in for the maker's data framework, which no registry serves: one condition on a property
 * of the queried entity, its values bound as query parameters.
 */
package ixlerel.cloud.framework.data.db.dao.criteria;

import java.util.Map;

public class Restrictions
{
    /** The condition in HQL, with ?0, ?1 where its values go. */
    private final String hql;

    private final Object[] values;

    private Restrictions(String hql, Object... values)
    {
        this.hql = hql;
        this.values = values;
    }

    public static Restrictions eq(Class<?> clazz, String property, Object value)
    {
        return new Restrictions(property + " = :?0", value);
    }

    public static Restrictions in(Class<?> clazz, String property, Object[] values)
    {
        return new Restrictions(property + " in (:?0)", (Object) values);
    }

    public static Restrictions between(Class<?> clazz, String property, Object low, Object high)
    {
        return new Restrictions(property + " between :?0 and :?1", low, high);
    }

    /**
     * Gives the HQL of this condition and puts its values in params under names that start with
     * name.
     */
    String toHql(String name, Map<String, Object> params)
    {
        String named = hql;
        for (int i = 0; i < values.length; i++)
        {
            params.put(name + "_" + i, values[i]);
            named = named.replace("?" + i, name + "_" + i);
        }
        return named;
    }
}
