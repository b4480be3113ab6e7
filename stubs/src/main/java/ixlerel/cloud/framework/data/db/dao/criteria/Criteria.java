/*
 * Stand-in for the maker's data framework, which no registry serves: conditions, all ANDed, and
 * paging, turned into a Hibernate query.
 */
package ixlerel.cloud.framework.data.db.dao.criteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.query.Query;

public class Criteria
{
    private final List<Restrictions> restrictions = new ArrayList<Restrictions>();

    private int firstResult;

    private int maxResults;

    public void add(Restrictions restriction)
    {
        restrictions.add(restriction);
    }

    public void setFirstResult(int firstResult)
    {
        this.firstResult = firstResult;
    }

    public void setMaxResults(int maxResults)
    {
        this.maxResults = maxResults;
    }

    /**
     * Appends the conditions to hql, binds their values and applies the paging that was set.
     */
    public <T> Query<T> createQuery(Session session, String hql, Class<T> resultClass)
    {
        StringBuilder where = new StringBuilder(hql);
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < restrictions.size(); i++)
        {
            where.append(i == 0 ? " where " : " and ").append(restrictions.get(i).toHql("p" + i, params));
        }
        Query<T> query = session.createQuery(where.toString(), resultClass);
        for (Map.Entry<String, Object> param : params.entrySet())
        {
            if (param.getValue() instanceof Object[])
            {
                query.setParameterList(param.getKey(), (Object[]) param.getValue());
            }
            else
            {
                query.setParameter(param.getKey(), param.getValue());
            }
        }
        query.setFirstResult(firstResult);
        if (maxResults > 0)
        {
            query.setMaxResults(maxResults);
        }
        return query;
    }
}
