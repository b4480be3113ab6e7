/*
 * Stand-in for the maker's data framework, which no registry serves: the checked exception that
 * every DAO and session call declares. Hibernate's failures reach the caller as it.
 */
package ixlerel.cloud.framework.data.db.dao.datasource;

public class DataBaseException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DataBaseException(Throwable cause)
    {
        super(cause);
    }
}
