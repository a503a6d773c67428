/*
 * Implements the dedupe DAO on the inherited GenericDAOImpl helpers. Reads go through fetchWithHQL
 * with an HQL string and an optional list of positional values, and inserts go through
 * persistModelData. The single update runs through executeSQLQuery as native SQL against
 * TT_DEDUPE_CONTENT_MAP.
 */
package com.tt.nc.dedupe.dao;

import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.nc.dedupe.model.HotelDeDupeModel;
import com.tt.nc.dedupe.model.HotelSuppModel;
import com.tt.nc.user.model.session.UserSessionBean;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class HotelDeDupeDaoImpl extends GenericDAOImpl implements HotelDeDupeDao {

	/**
	 * To get the supplier details
	 */
	@Override
	public List<HotelSuppModel> getSuppMappingDetails() throws Exception {
		
		String sql = "from HotelSuppModel";
		return fetchWithHQL(sql, null);
	}

	/**
	 * To save the content mapping information
	 */
	@Override
	public int saveContent(List<HotelDeDupeModel> model) throws Exception {
		return persistModelData(model);
	}

	/**
	 * To get the Dedupe model details based on the content
	 */
	@Override
	public List<HotelDeDupeModel> getDeDupeDetails(String contentType) throws Exception {
		// A null content type leaves the query unfiltered with null values, so every mapping row
		// comes back; otherwise the alias and one positional parameter are appended.
		List<Object> values = null;
		String sql = "from HotelDeDupeModel";
		if(contentType!=null){
			sql = sql + " hddm where hddm.contentType = ?";
			values = new ArrayList<Object>();
			values.add(contentType);
		}
		return fetchWithHQL(sql, values);
	}

	@Override
	public void updateContent(HotelDeDupeModel model, UserSessionBean userSessionBean) throws Exception {
		// Values are added in the order of the ? placeholders below: eight supplier columns, then
		// last-updated-by as a string, then content type for the WHERE clause.
		List<Object> values = new ArrayList<Object>();
		
		values.add(model.getSuppOne());
		values.add(model.getSuppTwo());
		values.add(model.getSuppThree());
		values.add(model.getSuppFour());
		values.add(model.getSuppFive());
		values.add(model.getSuppSix());
		values.add(model.getSuppSeven());
		values.add(model.getSuppEight());
		
		values.add(String.valueOf(model.getLastUpdatedBy()));
		values.add(model.getContentType());
		
		// modification time is set by the database
		String sql = "update TT_DEDUPE_CONTENT_MAP HDDM SET HDDM.SUPP_ONE = ?,"
				+ "HDDM.SUPP_TWO = ?,HDDM.SUPP_THREE = ?,"
				+ "HDDM.SUPP_FOUR  = ?,HDDM.SUPP_FIVE = ?,"
				+ "HDDM.SUPP_SIX = ?,HDDM.SUPP_SEVEN = ?,"
				+ "HDDM.SUPP_EIGHT = ?, HDDM.LAST_UPDATED_BY = ?, "
				+ "HDDM.LAST_MOD_TIME = NOW() WHERE HDDM.CONTENT_TYPE = ?";
		
		executeSQLQuery(sql, values);
		
	}

	@Override
	public List<HotelSuppModel> getHotelSuppMappingDetails() throws Exception {
		// Unlike getSuppMappingDetails, which returns every row, this query groups rows by
		// suppName.
		String sql = "from HotelSuppModel hsm group by hsm.suppName";
		return fetchWithHQL(sql, null);
	}

}
