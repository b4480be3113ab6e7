/*
 * Stand-in for the maker's data framework, which no registry serves: opens sessions on a Hibernate
 * SessionFactory built from hibernate.cfg.xml on the class path.
 */
package ixlerel.cloud.framework.data.db.dao.datasource;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibernateDbSessionFactory
{
    private final SessionFactory factory = new Configuration().configure().buildSessionFactory();

    public IDbSession getSession()
    {
        return new HibernateDbSession(factory.openSession());
    }
}
