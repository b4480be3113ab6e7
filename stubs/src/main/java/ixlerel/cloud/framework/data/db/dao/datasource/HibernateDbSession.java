/*
 * Stand-in for the maker's data framework, which no registry serves: an IDbSession over one
 * Hibernate session.
 */
package ixlerel.cloud.framework.data.db.dao.datasource;

import java.util.function.Supplier;

import org.hibernate.Session;

public class HibernateDbSession implements IDbSession
{
    private final Session session;

    public HibernateDbSession(Session session)
    {
        this.session = session;
    }

    public Session getHibernateSession()
    {
        return session;
    }

    /**
     * Runs work on Hibernate and turns its failures into DataBaseException.
     */
    public static <T> T call(Supplier<T> work) throws DataBaseException
    {
        try
        {
            return work.get();
        }
        catch (RuntimeException e)
        {
            throw new DataBaseException(e);
        }
    }

    @Override
    public void clear() throws DataBaseException
    {
        call(() -> { session.clear(); return null; });
    }

    @Override
    public void beginTransaction() throws DataBaseException
    {
        call(session::beginTransaction);
    }

    @Override
    public void commit() throws DataBaseException
    {
        call(() -> { session.getTransaction().commit(); return null; });
    }

    @Override
    public void rollback() throws DataBaseException
    {
        call(() -> { session.getTransaction().rollback(); return null; });
    }
}
