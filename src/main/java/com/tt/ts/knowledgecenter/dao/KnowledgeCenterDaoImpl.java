/*
 * Reads and writes knowledge center items through Hibernate, building HQL strings with positional
 * parameters. The list and count queries share one filter builder, searchFilters. It appends
 * conditions and pushes their values into a parameter list in the same order as the question
 * marks, and childFilter adds subquery conditions for countries, branches, agencies and
 * destination cities. Four getters read the child rows of one item by its content id. The update
 * method deletes an item's child rows and then updates the item itself, in one transaction on a
 * session of its own, and skips the deletes for an approval.
 */
package com.tt.ts.knowledgecenter.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterAgencyModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterBranchModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterCountryModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterDestinationCityModel;
import com.tt.ts.knowledgecenter.model.KnowledgeCenterModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.stereotype.Repository;

@Repository
public class KnowledgeCenterDaoImpl extends GenericDAOImpl<Object, Long> implements KnowledgeCenterDao {

	@Override
	public List<KnowledgeCenterModel> getKnowledgeCenters(KnowledgeCenterModel kcModel) throws Exception {
		// Each call builds a fresh parameter list because searchFilters appends to it; a shared
		// list would still hold values from an earlier query.
		List<Object> parameterList = new ArrayList<Object>();
		// WHERE 1=1 lets every filter start with AND whether or not another filter came before it;
		// results come newest modification first.
		String query = "SELECT kc FROM KnowledgeCenterModel kc WHERE 1=1" + searchFilters(kcModel, parameterList)
				+ " ORDER BY kc.lastModTime DESC";
		return fetchWithHQL(query, parameterList);
	}

	@Override
	public long getTotalSearchCount(KnowledgeCenterModel knowledgeCenterModel) throws Exception {
		// Same filters as getKnowledgeCenters, so the total matches the list.
		List<Object> parameterList = new ArrayList<Object>();
		String query = "SELECT count(kc) FROM KnowledgeCenterModel kc WHERE 1=1" + searchFilters(knowledgeCenterModel, parameterList);
		return fetchHQLCount(query, parameterList);
	}

	@Override
	public List<KnowledgeCenterModel> searchKnowledgeCentersByUserId(KnowledgeCenterModel knowledgeCenterModel) throws Exception {
		// The user is the one in createdBy: only the items that user created.
		List<Object> parameterList = new ArrayList<Object>();
		// The createdBy value must go in first, because its ? comes before every filter
		// placeholder. With createdBy 7 and status 1, for example, the list is [7, 1] for
		// "kc.createdBy=? AND kc.status=?"; adding 7 after searchFilters would bind the values to
		// the wrong positions.
		parameterList.add(knowledgeCenterModel.getCreatedBy());
		String query = "SELECT kc FROM KnowledgeCenterModel kc WHERE kc.createdBy=?" + searchFilters(knowledgeCenterModel, parameterList)
				+ " ORDER BY kc.lastModTime DESC";
		return fetchWithHQL(query, parameterList);
	}

	@Override
	public long getTotalSearchCountByuserId(KnowledgeCenterModel knowledgeCenterModel) throws Exception {
		List<Object> parameterList = new ArrayList<Object>();
		parameterList.add(knowledgeCenterModel.getCreatedBy());
		// Uses the same createdBy condition and filters as the by-user search, so the count
		// matches that list.
		String query = "SELECT count(kc) FROM KnowledgeCenterModel kc WHERE kc.createdBy=?" + searchFilters(knowledgeCenterModel, parameterList);
		return fetchHQLCount(query, parameterList);
	}

	/**
	 * Appends the filters given in the model, adding each value in the order of its "?". A status
	 * or approval status of -1 means any; country, branch, agency and city lists match items
	 * shown for any of the given ids.
	 */
	private static String searchFilters(KnowledgeCenterModel kcModel, List<Object> parameterList) {
		StringBuilder query = new StringBuilder();
		// A null model adds no filters, leaving the caller's WHERE as it stands.
		if (kcModel == null) {
			return query.toString();
		}
		// Only a positive content id filters, so 0 or a negative id leaves this condition out.
		if (kcModel.getContentId() > 0) {
			query.append(" AND kc.contentId=?");
			parameterList.add(kcModel.getContentId());
		}
		// Blank text is ignored; other text is trimmed and wrapped in %, so " visa " becomes
		// "%visa%" and matches anywhere in the description.
		if (kcModel.getDescription() != null && !kcModel.getDescription().trim().isEmpty()) {
			query.append(" AND kc.description LIKE ?");
			parameterList.add("%" + kcModel.getDescription().trim() + "%");
		}
		// Keeps items whose validity lies within the given bounds: starting on or after the from
		// date and ending on or before the to date.
		if (kcModel.getValidFromDate() != null) {
			query.append(" AND kc.validFromDate>=?");
			parameterList.add(kcModel.getValidFromDate());
		}
		if (kcModel.getValidToDate() != null) {
			query.append(" AND kc.validToDate<=?");
			parameterList.add(kcModel.getValidToDate());
		}
		// A status of 0 is a real filter here; only values below 0 mean any status.
		if (kcModel.getStatus() > -1) {
			query.append(" AND kc.status=?");
			parameterList.add(kcModel.getStatus());
		}
		// Null is checked first so that unboxing in the comparison cannot throw.
		if (kcModel.getApprovalStatus() != null && kcModel.getApprovalStatus() > -1) {
			query.append(" AND kc.approvalStatus=?");
			parameterList.add(kcModel.getApprovalStatus());
		}
		// Filters only on a positive id; null and 0 leave the condition out.
		if (kcModel.getApprovalUserId() != null && kcModel.getApprovalUserId() > 0) {
			query.append(" AND kc.approvalUserId=?");
			parameterList.add(kcModel.getApprovalUserId());
		}
		// Null ids in the child lists are skipped, so a list holding only nulls adds no condition.
		List<Object> ids = new ArrayList<Object>();
		if (kcModel.getKcCountryList() != null) {
			for (KnowledgeCenterCountryModel country : kcModel.getKcCountryList()) {
				if (country.getCountryId() != null) {
					ids.add(country.getCountryId());
				}
			}
		}
		// Each child filter is a separate AND, so when several lists are set an item must match at
		// least one given country and at least one given branch, and so on.
		query.append(childFilter("KnowledgeCenterCountryModel", "countryId", ids, parameterList));
		// A new list for each kind, because childFilter has already added the previous ids to
		// parameterList.
		ids = new ArrayList<Object>();
		if (kcModel.getKcBranchList() != null) {
			for (KnowledgeCenterBranchModel branch : kcModel.getKcBranchList()) {
				if (branch.getBranchId() != null) {
					ids.add(branch.getBranchId());
				}
			}
		}
		query.append(childFilter("KnowledgeCenterBranchModel", "branchId", ids, parameterList));
		ids = new ArrayList<Object>();
		if (kcModel.getKcAgencyList() != null) {
			for (KnowledgeCenterAgencyModel agency : kcModel.getKcAgencyList()) {
				if (agency.getAgencyId() != null) {
					ids.add(agency.getAgencyId());
				}
			}
		}
		query.append(childFilter("KnowledgeCenterAgencyModel", "agencyId", ids, parameterList));
		ids = new ArrayList<Object>();
		if (kcModel.getDestinationCity() != null) {
			for (KnowledgeCenterDestinationCityModel city : kcModel.getDestinationCity()) {
				if (city.getDestinatonCityId() != null) {
					ids.add(city.getDestinatonCityId());
				}
			}
		}
		query.append(childFilter("KnowledgeCenterDestinationCityModel", "destinatonCityId", ids, parameterList));
		return query.toString();
	}

	/** Items having a child row of the given entity whose id field is one of ids, e.g. "IN (?,?)" for two ids. */
	private static String childFilter(String entity, String idField, List<Object> ids, List<Object> parameterList) {
		// No ids means no condition, so an empty selection filters nothing out and no empty IN
		// list is built.
		if (ids.isEmpty()) {
			return "";
		}
		StringBuilder placeholders = new StringBuilder();
		for (Object id : ids) {
			// The first id gets "?" and later ones ",?", each id going into parameterList in the
			// same order; three ids give "?,?,?".
			placeholders.append(placeholders.length() == 0 ? "?" : ",?");
			parameterList.add(id);
		}
		// The entity and field names are spliced in as text from the fixed strings in
		// searchFilters; only the ids are bound as parameters.
		return " AND kc.contentId IN (SELECT ch.knowledgeCenterModel.contentId FROM " + entity + " ch WHERE ch." + idField
				+ " IN (" + placeholders + "))";
	}

	@Override
	public List<KnowledgeCenterCountryModel> getKcCountryList(int id) throws Exception {
		// Child rows of one item, matched through their knowledgeCenterModel link by content id;
		// the other three getters below work the same way for their own child entity.
		String query = "FROM KnowledgeCenterCountryModel kc WHERE kc.knowledgeCenterModel.contentId=?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(id);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public List<KnowledgeCenterBranchModel> getKcBranchList(int id) throws Exception {
		String query = "FROM KnowledgeCenterBranchModel kc WHERE kc.knowledgeCenterModel.contentId=?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(id);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public List<KnowledgeCenterAgencyModel> getKcAgencyList(int id) throws Exception {
		String query = "FROM KnowledgeCenterAgencyModel kc WHERE kc.knowledgeCenterModel.contentId=?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(id);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public List<KnowledgeCenterDestinationCityModel> getKcCity(int kcId) throws Exception {
		String query = "FROM KnowledgeCenterDestinationCityModel kc WHERE kc.knowledgeCenterModel.contentId=?";
		List<Object> paramList = new ArrayList<Object>();
		paramList.add(kcId);
		return fetchWithHQL(query, paramList);
	}

	@Override
	public void deleteAndupdateChildKnowledgeCenter(KnowledgeCenterModel kcModel) throws Exception {
		// One session and transaction, so the child deletes and the update commit or roll back
		// together. An approval only changes the item itself and keeps its child rows.
		Session kcSession = getSessionFactory().openSession();
		// Kept outside the try so that the catch can tell whether beginTransaction ever succeeded.
		Transaction tx = null;
		try {
			tx = kcSession.beginTransaction();
			// equalsIgnoreCase on a null action gives false, so an item with no action also has
			// its child rows deleted.
			if (!"Approval".equalsIgnoreCase(kcModel.getAction())) {
				List<String> hqlList = new ArrayList<String>();
				List<Object> paramList = new ArrayList<Object>();
				hqlList.add("delete from KnowledgeCenterCountryModel kc where kc.knowledgeCenterModel.contentId = ?");
				hqlList.add("delete from KnowledgeCenterBranchModel kc where kc.knowledgeCenterModel.contentId = ?");
				hqlList.add("delete from KnowledgeCenterAgencyModel kc where kc.knowledgeCenterModel.contentId = ?");
				hqlList.add("delete from KnowledgeCenterDestinationCityModel kc where kc.knowledgeCenterModel.contentId = ?");
				// paramList gets one content id for each of the four delete statements, in the
				// same order.
				for (int i = 0; i < hqlList.size(); i++) {
					paramList.add(kcModel.getContentId());
				}
				// The session and transaction opened here are passed in, so the deletes can run
				// inside them rather than in a unit of work of their own.
				deleteChildTableListItem(hqlList, paramList, kcSession, tx);
			}
			// The child lists cascade, so the rows they hold now are written again.
			kcSession.update(kcModel);
			// Commits only after the deletes and the update have both run without an exception.
			tx.commit();
		} catch (Exception e) {
			// Rolls back on any failure and rethrows so the caller sees it; tx is still null only
			// if beginTransaction itself threw.
			if (tx != null) tx.rollback();
			throw e;
		} finally {
			// The session was opened here with openSession, not taken from a current-session
			// context, so it is closed here on every path.
			kcSession.close();
		}
	}
}
