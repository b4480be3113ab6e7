/*
 * Stand-in for the maker's data framework, which no registry serves: the DAO calls done on the
 * Hibernate session behind the IDbSession it is given. Writes wait for the caller's commit.
 */
package ixlerel.cloud.framework.data.db.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;

import ixlerel.cloud.framework.data.db.dao.criteria.Criteria;
import ixlerel.cloud.framework.data.db.dao.datasource.DataBaseException;
import ixlerel.cloud.framework.data.db.dao.datasource.HibernateDbSession;
import ixlerel.cloud.framework.data.db.dao.datasource.IDbSession;

public class HibernateDao implements IDao
{
    private Session session;

    public void setSession(IDbSession dbSession)
    {
        this.session = ((HibernateDbSession) dbSession).getHibernateSession();
    }

    @Override
    public void insert(Object[] objs) throws DataBaseException
    {
        HibernateDbSession.call(() -> { for (Object obj : objs) session.save(obj); return null; });
    }

    @Override
    public void update(Object[] objs) throws DataBaseException
    {
        HibernateDbSession.call(() -> { for (Object obj : objs) session.update(obj); return null; });
    }

    /**
     * An id that is not stored is passed over.
     */
    @Override
    public void delete(Class<?> clazz, Object[] ids) throws DataBaseException
    {
        HibernateDbSession.call(() -> {
            for (Object id : ids)
            {
                Object obj = session.get(clazz, (Serializable) id);
                if (obj != null)
                {
                    session.delete(obj);
                }
            }
            return null;
        });
    }

    @Override
    public Object selectOne(Class<?> clazz, Object id) throws DataBaseException
    {
        return HibernateDbSession.call(() -> session.get(clazz, (Serializable) id));
    }

    @Override
    public <T> List<T> selectList(Class<T> clazz, Object projection, Criteria criteria) throws DataBaseException
    {
        return HibernateDbSession.call(() -> criteria.createQuery(session, "from " + clazz.getName(), clazz).list());
    }

    @Override
    public long count(Class<?> clazz, Criteria criteria) throws DataBaseException
    {
        return HibernateDbSession.call(
                () -> criteria.createQuery(session, "select count(*) from " + clazz.getName(), Long.class).uniqueResult());
    }
}
