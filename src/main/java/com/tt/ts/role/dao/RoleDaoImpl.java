/*
 * Implements role persistence with Hibernate on top of the helpers from GenericDAOImpl
 * (makePersistent, fetchWithHQL, getPaginatedDataWithHQL, fetchHQLCount). getRolesList and
 * getTotalRoleCount build the same HQL filter chain, adding each positional parameter in the same
 * order as its placeholder. The list query also sorts by name and can page. updateRoles opens its
 * own session and transaction, and for an Update action it deletes the role's mapping rows before
 * updating the role.
 */
package com.tt.ts.role.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.role.modal.RoleModal;
import com.tt.ts.role.modal.RoleTabMenuMapping;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class RoleDaoImpl extends GenericDAOImpl<Object, Long> implements RoleDao {

	@Override
	public Integer saveRole(RoleModal roleModal) throws Exception {

		return (Integer) makePersistent(roleModal);
	}	
	
	
	@Override
	public List<RoleTabMenuMapping> makeKeys(String roleId) throws Exception {
		
		String hqlQuery=" FROM RoleTabMenuMapping rm  ";
		List<Object> parameterList = null;
		// roleId is a comma-separated id list, so "3, 7" gives "IN (?,?)" with parameters [3, 7].
		// A null or empty value adds no WHERE clause and passes a null parameter list, which
		// selects every mapping. A non-numeric or blank token makes Integer.valueOf throw
		// NumberFormatException.
		if (null !=roleId && !"".equalsIgnoreCase(roleId)) {
			parameterList = new ArrayList<>();
			StringBuilder placeholders = new StringBuilder();
			for (String id : roleId.split(",")) {
				// A comma goes before every placeholder except the first.
				if (placeholders.length() > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
				parameterList.add(Integer.valueOf(id.trim()));
			}
			  hqlQuery=hqlQuery+" WHERE rm.roleModal IN ("+placeholders+")";		}
		
		return fetchWithHQL(hqlQuery, parameterList);
	}

	@Override
	public List<RoleModal> getRolesList(RoleModal roleModal) throws Exception {
		String hql = "From RoleModal rm where 1=1 ";
		List<Object> parameterList = new ArrayList<>();
		List<RoleModal> rolesList = new ArrayList<>();
		if (hql != null && !hql.isEmpty()) {
			// Only the Search action matches by substring, using the trimmed name, so "adm " gives
			// "%adm%". Update, any other action, or a null action matches the untrimmed name
			// exactly.
			if (roleModal.getRoleName() != null && !roleModal.getRoleName().isEmpty()
					&& roleModal.getAction() != null && !roleModal.getAction().isEmpty()
					&& "Search".equalsIgnoreCase(roleModal.getAction())) {
				hql +=" and rm.roleName LIKE ?";
				parameterList.add("%"+roleModal.getRoleName().trim()+"%");
			}	else	if (roleModal.getRoleName() != null && !roleModal.getRoleName().isEmpty()
					&& roleModal.getAction() != null && !roleModal.getAction().isEmpty()
					&& "Update".equalsIgnoreCase(roleModal.getAction())) {
				hql += " and rm.roleName = ?";
				parameterList.add(roleModal.getRoleName());
			} else if (roleModal.getRoleName() != null && !roleModal.getRoleName().isEmpty()) {
				hql += " and rm.roleName = ?";
				parameterList.add(roleModal.getRoleName());
			}
			// The role id filter applies only to positive ids.
			if (roleModal.getRoleId() > 0) {
				hql += " AND rm.roleId=?";
				parameterList.add(roleModal.getRoleId());
			}
			// User type 2 limits results to roles whose approvalUserId equals the caller's.
			if (null != roleModal.getUserType() && roleModal.getUserType() == 2) {
				hql += " AND rm.approvalUserId=?";
				parameterList.add(roleModal.getApprovalUserId());
			} 
			// A null status or -1 means any status.
			if(null!=roleModal.getStatus() && roleModal.getStatus()>-1) {		
				hql += " AND rm.status=?";
				parameterList.add(roleModal.getStatus() );
			}
			// When no action is set, only active, approved roles are returned.
			if(null==roleModal.getAction()) {
				hql +=" AND rm.status=1 and rm.approvalStatus=1";
			}
			
			hql += " order by rm.roleName ";
		}	
		// Paging applies only when both the page number and the page size are positive; otherwise
		// the whole sorted list is fetched.
		if (roleModal != null && roleModal.getPageNumber() > 0 && roleModal.getMaxRecordPerPage() > 0) {
			rolesList = getPaginatedDataWithHQL(roleModal.getPageNumber(), roleModal.getMaxRecordPerPage(), hql,parameterList);
		} else {
			rolesList = fetchWithHQL(hql, parameterList);
		}

		return rolesList;
	}
	@Override
	public void updateRoles(RoleModal roleModal) throws Exception {
		// The session is opened here and closed in finally. The delete and the update run in one
		// transaction. Only a HibernateException rolls the transaction back, and it is then
		// rethrown.
		Session roleSession = getSessionFactory().openSession();
		Transaction tx = null;
		List<String> hqlList = new ArrayList<>();
		List<Object> paramList = new ArrayList<>();
		try {
			tx = roleSession.beginTransaction();
			if (roleModal != null && roleModal.getAction() != null && !roleModal.getAction().isEmpty()
				&& "Update".equalsIgnoreCase(roleModal.getAction())) {	
				
				// The delete uses the same session and transaction, so it runs before the entity
				// update.
				String roleTabMapping = "DELETE FROM RoleTabMenuMapping rm WHERE rm.roleModal = ? ";
				hqlList.add(roleTabMapping);
				paramList.add(roleModal.getRoleId());
				deleteChildTableListItem(hqlList, paramList, roleSession, tx);
			}
			roleSession.update(roleModal);
			// Flushing sends the update SQL to the database inside the try block, before the
			// commit.
			roleSession.flush();
			tx.commit();
		} catch (HibernateException he) {
			if (tx != null) {
				tx.rollback();
			}
			TTLog.printStackTrace(24, he);
			throw he;
		} finally {
			roleSession.close();
		}
	}

	@Override
	public List<RoleTabMenuMapping> getDataRoleTabMenuMapping(Integer roleId) throws Exception {
		
		String hql = "FROM RoleTabMenuMapping rm WHERE rm.roleModal = ? ";
		List<Object> parameterList = new ArrayList<>();
		List<RoleTabMenuMapping> roleTabsList = new ArrayList<>();
		if (hql != null && !hql.isEmpty()) {
			// The placeholder is always in the query, but its parameter is added only for a
			// positive id.
			if (roleId != null && roleId > 0) {
				parameterList.add(roleId);
			}
			roleTabsList = fetchWithHQL(hql, parameterList);
		}
		return roleTabsList;
		}

	@Override
	public long getTotalRoleCount(RoleModal roleModal) throws Exception {
		// Uses the same filters as getRolesList, with no ordering or paging, so it counts the
		// total a paged list is drawn from. A null roleModal adds no filters and counts every
		// role.
		String hql = " SELECT count(rm) From RoleModal rm where 1=1 ";
		List<Object> parameterList = new ArrayList<>();
		if (hql != null && !hql.isEmpty() && roleModal != null) {
			if (roleModal.getRoleName() != null && !roleModal.getRoleName().isEmpty()
					&& roleModal.getAction() != null && !roleModal.getAction().isEmpty()
					&& "Search".equalsIgnoreCase(roleModal.getAction())) {
				hql +=" and rm.roleName LIKE ?";
				parameterList.add("%"+roleModal.getRoleName().trim()+"%");
			}  else if (roleModal.getRoleName() != null && !roleModal.getRoleName().isEmpty()) {
				hql += " and rm.roleName = ?";
				parameterList.add(roleModal.getRoleName());
			} 
			if (roleModal.getRoleId() > 0) {
				hql += " AND rm.roleId=?";
				parameterList.add(roleModal.getRoleId());
			}
			if (null != roleModal.getUserType() && roleModal.getUserType() == 2) {
				hql += " AND rm.approvalUserId=?";
				parameterList.add(roleModal.getApprovalUserId());
			} 
			if(null!=roleModal.getStatus() && roleModal.getStatus()>-1) {		
				hql += " AND rm.status=?";
				parameterList.add(roleModal.getStatus() );
			}
			if(null==roleModal.getAction()) {
				hql +=" AND rm.status=1 and rm.approvalStatus=1";
			}
		}	
		return fetchHQLCount(hql, parameterList);
	}

}
