/*
 * Carries out the generic persistence calls over Hibernate. Reads go through read, which opens a
 * session, runs a small Work callback and closes the session. Writes go through write, which also
 * begins a transaction, commits when the callback returns, and rolls back and rethrows when it
 * fails. Positional query values pass through bind before each query runs. The overloads that take
 * a Session or Transaction skip both wrappers and leave commit and close to the caller.
 */
package com.tt.nc.core.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.config.ApplicationContextProvider;
import com.tt.nc.group.model.GroupModal;
import com.tt.ts.organization.model.OrganizationModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.type.Type;

/**
 * Hibernate implementation of GenericDAO. Each call opens its own session and, for writes, its own
 * transaction. DAOs are often built with new, so the SessionFactory is taken from the root context.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class GenericDAOImpl<T, ID extends Serializable> implements GenericDAO<T, ID> {

	// Rows per page, used only by fetchWithHQLByPage.
	private static final int PAGE_SIZE = 10;

	// One unit of work on an open session. The lambdas in each method implement it, so read and
	// write own the session's lifetime and the callback must not close the session itself.
	private interface Work<R> {
		R run(Session session) throws Exception;
	}

	// Looked up on every call rather than held in a field, so it works in instances created with
	// new. It throws a NullPointerException if called before Spring has set the root context.
	public SessionFactory getSessionFactory() {
		return ApplicationContextProvider.getApplicationContext().getBean(SessionFactory.class);
	}

	private <R> R read(Work<R> work) throws Exception {
		Session session = getSessionFactory().openSession();
		try {
			return work.run(session);
		} finally {
			// Closed in finally so that a failing query does not leave a session open. Entities
			// returned here are detached afterwards, so their lazy associations can no longer
			// load.
			session.close();
		}
	}

	private <R> R write(Work<R> work) throws Exception {
		Session session = getSessionFactory().openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			R result = work.run(session);
			tx.commit();
			return result;
		} catch (Exception e) {
			// tx stays null if beginTransaction itself throws, and then there is nothing to roll
			// back.
			if (tx != null) tx.rollback();
			// Rethrown after the rollback so that callers see the original failure.
			throw e;
		} finally {
			session.close();
		}
	}

	/**
	 * Binds each value by its own type, so that an id compared with an association binds as a
	 * number and an entity as an entity.
	 */
	private Query bind(Query query, List values) {
		if (values != null) {
			SessionFactory factory = getSessionFactory();
			for (int i = 0; i < values.size(); i++) {
				Object value = values.get(i);
				// A null value gets no type and is bound untyped. Any other value gets a type that
				// heuristicType picks from its class name; for example, a Long binds with
				// Hibernate's long type.
				Type type = value == null ? null : factory.getTypeHelper().heuristicType(value.getClass().getName());
				if (type == null) {
					// Positions start at 0 and follow the order of the list, one value per
					// positional placeholder.
					query.setParameter(i, value);
				} else if (factory.getClassMetadata(Hibernate.getClass(value)) != null) {
					// A class with Hibernate metadata, with proxies resolved through
					// Hibernate.getClass, is a mapped entity and binds as one.
					query.setEntity(i, value);
				} else {
					query.setParameter(i, value, type);
				}
			}
		}
		return query;
	}

	@Override
	public Serializable makePersistent(final T entity) throws Exception {
		// Returns the identifier that save generated.
		return write(session -> session.save(entity));
	}

	@Override
	public <T> T update(final T entity) throws Exception {
		return write(session -> {
			session.update(entity);
			return entity;
		});
	}

	@Override
	public <T> T saveorupdate(final T entity) throws Exception {
		return write(session -> {
			session.saveOrUpdate(entity);
			return entity;
		});
	}

	@Override
	public <T> T merge(final T entity) throws Exception {
		// Returns the managed copy that merge produces, not the argument, which stays detached.
		return write(session -> (T) session.merge(entity));
	}

	@Override
	public <T> void delete(final T entity) throws Exception {
		write(session -> {
			session.delete(entity);
			return null;
		});
	}

	@Override
	public <T> void delete(final Serializable id, final Class<T> clazz) throws Exception {
		write(session -> {
			// Loads the entity first, so an id with no row is a silent no-op rather than an error.
			Object entity = session.get(clazz, id);
			if (entity != null) {
				session.delete(entity);
			}
			return null;
		});
	}

	@Override
	public <T> List<T> fetch(final Class<T> clazz) throws Exception {
		return read(session -> session.createCriteria(clazz).list());
	}

	@Override
	public <T> T fetchById(final Serializable id, final Class<T> clazz) throws Exception {
		return read(session -> (T) session.get(clazz, id));
	}

	@Override
	public <T> List fetchWithSQL(final String query, final List values) throws Exception {
		return read(session -> bind(session.createSQLQuery(query), values).list());
	}

	@Override
	public <T> List fetchWithHQL(final String query, final List values) throws Exception {
		return read(session -> bind(session.createQuery(query), values).list());
	}

	@Override
	public <T> List fetchWithHQLLimit(final String query, final List values) throws Exception {
		// Limits the result to one row, for callers that need only the first match.
		return fetchWithHQLLimit(query, values, 1);
	}

	@Override
	public <T> List fetchWithHQLLimit(final String query, final List values, final Integer maxResults) throws Exception {
		return read(session -> bind(session.createQuery(query), values).setMaxResults(maxResults).list());
	}

	@Override
	public int executeSQLQuery(final String sql, final List values) throws Exception {
		return write(session -> bind(session.createSQLQuery(sql), values).executeUpdate());
	}

	/** Runs the statement inside the caller's session and transaction; the caller commits. */
	public int executeSQLQuery(final String sql, final List values, Session session) {
		// Opens no transaction; the caller's session and its open transaction decide when the
		// change commits.
		return bind(session.createSQLQuery(sql), values).executeUpdate();
	}

	@Override
	public <T> List getPaginatedData(final Class<T> reportObject, final int offset, final int maxResult) throws Exception {
		// offset is a 0-based row index, unlike the page-number methods below.
		return read(session -> session.createCriteria(reportObject).setFirstResult(offset).setMaxResults(maxResult).list());
	}

	@Override
	public void updateWithHQL(String query, List parameters) throws Exception {
		updateReturnWithHQL(query, parameters);
	}

	/** The group, its organization and the login user that the service puts on the group, in one transaction. */
	@Override
	public void saveOrganizationData(final GroupModal group, final OrganizationModel org) throws Exception {
		write(session -> {
			session.save(group);
			// The group is saved first so that its generated id exists to copy onto the
			// organization before that row is saved. All three saves commit or roll back together.
			org.setGroupId(group.getGroupId());
			session.save(org);
			if (group.getUserModel() != null) {
				session.save(group.getUserModel());
			}
			return null;
		});
	}

	/** The group (callers that change only the organization pass null), its login user and the organization. */
	@Override
	public void updateOrganizations(final GroupModal group, final OrganizationModel org) throws Exception {
		write(session -> {
			if (group != null) {
				session.update(group);
				if (group.getUserModel() != null) {
					// merge copies the user's state onto whatever instance the session holds, so
					// it does not fail if that user is already attached to this session.
					session.merge(group.getUserModel());
				}
			}
			session.update(org);
			return null;
		});
	}

	@Override
	public void deleteChildTableListItem(final List<String> listTables, final List<Object> primaryKeyIds) throws Exception {
		write(session -> {
			runDeletes(session, listTables, primaryKeyIds);
			return null;
		});
	}

	/** Runs the deletes inside the caller's session and transaction; the caller commits. */
	@Override
	public void deleteChildTableListItem(List<String> listTables, List<Object> primaryKeyIds, Session session, Transaction tx) throws Exception {
		runDeletes(session, listTables, primaryKeyIds);
	}

	/** Callers give one id for all the deletes, or one id per delete. */
	private void runDeletes(Session session, List<String> listTables, List<Object> primaryKeyIds) {
		for (int i = 0; i < listTables.size(); i++) {
			// Each entry is an HQL statement with one positional parameter, run in list order.
			// With statements [a, b] and ids [7], both statements bind 7; with ids [7, 9], a binds
			// 7 and b binds 9. Any other count of ids above one that is smaller than the statement
			// count throws IndexOutOfBoundsException.
			Object id = primaryKeyIds.get(primaryKeyIds.size() == 1 ? 0 : i);
			bind(session.createQuery(listTables.get(i)), Collections.singletonList(id)).executeUpdate();
		}
	}

	@Override
	public List<Object[]> fetchWithSQL(final String query) throws Exception {
		return fetchWithSQL(query, null);
	}

	/** Every caller passes the 1-based page number as the first argument. */
	@Override
	public <T> List getPaginatedDataWithHQL(final int pageNumber, final int maxResult, final String query, final List parameters) throws Exception {
		// The first row is (pageNumber - 1) * maxResult, so page 1 starts at row 0 and page 3 of
		// 10 rows starts at row 20.
		return read(session -> bind(session.createQuery(query), parameters).setFirstResult((pageNumber - 1) * maxResult).setMaxResults(maxResult).list());
	}

	/** Every caller passes the 1-based page number as the first argument. */
	@Override
	public <T> List getPaginatedDataWithSQL(final int pageNumber, final int maxResult, final String query, final List parameters) throws Exception {
		return read(session -> bind(session.createSQLQuery(query), parameters).setFirstResult((pageNumber - 1) * maxResult).setMaxResults(maxResult).list());
	}

	/** One page of PAGE_SIZE rows; pageNo is the 1-based page number as text. */
	public <T> List<T> fetchWithHQLByPage(final String query, final List<Object> parameters, final String pageNo) throws Exception {
		// parseInt throws NumberFormatException for null text or text that is not a whole number.
		return getPaginatedDataWithHQL(Integer.parseInt(pageNo), PAGE_SIZE, query, parameters);
	}

	@Override
	public int updateReturnWithHQL(final String query, final List parameters) throws Exception {
		return write(session -> bind(session.createQuery(query), parameters).executeUpdate());
	}

	@Override
	public List<Object[]> fetchObjectWithSQL(String query, List parameters) throws Exception {
		return fetchWithSQL(query, parameters);
	}

	@Override
	public void deleteChildTableObject(T t, Session session, Transaction tx) throws Exception {
		// Deletes within the caller's session and leaves the commit to the caller.
		session.delete(t);
	}

	@Override
	public <T> List<T> fetchSQLWithPagination(final String query, final List values, final int currentPage, final int pageSize) throws Exception {
		return getPaginatedDataWithSQL(currentPage, pageSize, query, values);
	}

	@Override
	public Long fetchHQLCount(final String query, final List parameters) throws Exception {
		// Expects one numeric result and reads it through Number, so both Long and Integer work.
		// Unlike fetchSQLCount, it has no case for a null result.
		return read(session -> ((Number) bind(session.createQuery(query), parameters).uniqueResult()).longValue());
	}

	@Override
	public Long fetchSQLCount(final String query, final List parameters) throws Exception {
		return read(session -> {
			Object count = bind(session.createSQLQuery(query), parameters).uniqueResult();
			// Native SQL counts may come back as any Number subclass depending on the driver, so
			// the value is read through Number. An empty result becomes 0.
			return count == null ? 0L : ((Number) count).longValue();
		});
	}

	/** Saves all rows in one transaction; on a failure none is kept, the cause is logged and 0 returned. */
	@Override
	public int persistModelData(final List<T> modelDataList) {
		try {
			return write(session -> {
				for (T model : modelDataList) {
					session.save(model);
				}
				// The count is the list size, taken only after every save has succeeded. An empty
				// list commits nothing and returns 0.
				return modelDataList.size();
			});
		} catch (Exception e) {
			// The exception is logged and swallowed, so callers see a failed batch only as the 0.
			TTLog.printStackTrace(0, e);
			return 0;
		}
	}

	@Override
	public <T> List<T> fetchHQLWithPagination(final String query, final List parameters, final int pageNumber, final int limit) throws Exception {
		return getPaginatedDataWithHQL(pageNumber, limit, query, parameters);
	}
}
