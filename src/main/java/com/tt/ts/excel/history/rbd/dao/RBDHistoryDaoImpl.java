/*
 * Builds an HQL query over RBDSubHistoryModel and runs it through the inherited fetchWithHQL,
 * adding a content id filter with one bound parameter only when an id is given.
 */
package com.tt.ts.excel.history.rbd.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.excel.history.rbd.model.RBDSubHistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class RBDHistoryDaoImpl extends GenericDAOImpl<Object, Long> implements RBDHistoryDao {

	@Override
	public List<RBDSubHistoryModel> getRbdSubHistory(int contentId) throws Exception {

		String searchQuery = "from RBDSubHistoryModel am where 1=1";
		List<Object> parameterList = new ArrayList<Object>();

		// A content id of zero adds no filter, so the query then returns every RBD history row.
		if (contentId != 0) {
			searchQuery += "and am.contentId = ?";
			parameterList.add(contentId);
		}

		List<RBDSubHistoryModel> rbdHistoryList = fetchWithHQL(searchQuery, parameterList);
		return rbdHistoryList;
	}

}
