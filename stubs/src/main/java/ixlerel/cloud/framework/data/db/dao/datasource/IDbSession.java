/*
 * Stand-in for the maker's data framework, which no registry serves: a database session with its
 * transaction.
 */
package ixlerel.cloud.framework.data.db.dao.datasource;

public interface IDbSession
{
    public void clear() throws DataBaseException;

    public void beginTransaction() throws DataBaseException;

    public void commit() throws DataBaseException;

    public void rollback() throws DataBaseException;
}
