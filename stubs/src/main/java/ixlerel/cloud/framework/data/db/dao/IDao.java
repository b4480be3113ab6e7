/*
 * Stand-in for the maker's data framework, which no registry serves: the DAO calls that the alarm
 * store makes.
 */
package ixlerel.cloud.framework.data.db.dao;

import java.util.List;

import ixlerel.cloud.framework.data.db.dao.criteria.Criteria;
import ixlerel.cloud.framework.data.db.dao.datasource.DataBaseException;

public interface IDao
{
    public void insert(Object[] objs) throws DataBaseException;

    public void update(Object[] objs) throws DataBaseException;

    public void delete(Class<?> clazz, Object[] ids) throws DataBaseException;

    public Object selectOne(Class<?> clazz, Object id) throws DataBaseException;

    /**
     * projection: the alarm store passes null, for whole rows, and no other form is taken here.
     */
    public <T> List<T> selectList(Class<T> clazz, Object projection, Criteria criteria) throws DataBaseException;

    public long count(Class<?> clazz, Criteria criteria) throws DataBaseException;
}
