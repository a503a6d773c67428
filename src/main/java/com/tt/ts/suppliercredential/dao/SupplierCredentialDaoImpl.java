/*
 * Reads and writes supplier credentials, their field definitions and related lookup rows through
 * Hibernate, using HQL for mapped entities and native SQL for city, country and agency lookups.
 * Most query methods start from a "WHERE 1=1" base, append one clause per filter that is present,
 * and add the matching value to a positional parameter list in the same order as the ? markers.
 * They then pass both to helpers inherited from GenericDAOImpl. The search and count methods apply
 * matching filter rules so that a page count and its page agree. The class keeps no state of its
 * own; getSupplierCredetial opens and closes its own session.
 */
package com.tt.ts.suppliercredential.dao;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.currency.model.CurrencyBean;
import com.tt.ts.hotel.model.HotelPopularDestinationModel;
import com.tt.ts.organization.model.OrgSupplierPccMapHistory;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.supplier.modal.SupplierProductModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialCountryModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialFieldModal;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * The save methods cast the identifier returned by makePersistent to Integer, so these entities
 * must be mapped with Integer ids; any other id type would fail with ClassCastException at the
 * cast.
 */
@Repository
public class SupplierCredentialDaoImpl extends GenericDAOImpl<Object,Long> implements SupplierCredentialDao {

	@Override
	public int saveSupplierCredential(SupplierCredentialModal supplierCredentialModal) throws Exception {
		return (Integer) makePersistent(supplierCredentialModal);
	}

	@Override
	public int saveSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal) throws Exception {
		return (Integer) makePersistent(supplierCredentialFieldModal);
	}

	@Override
	public List<SupplierCredentialFieldModal> searchSupplierCredentialField(
			SupplierCredentialFieldModal supplierCredentialFieldModal) throws Exception {
		// Because of the "1=1" base, every optional filter can start with AND, so any subset of
		// filters, including none, still forms valid HQL.
		String query = "FROM SupplierCredentialFieldModal as f WHERE 1=1 ";
		List<Object> parameter = new ArrayList<Object>();
		if(supplierCredentialFieldModal!=null) {
			// A null or empty field name means no name filter. Otherwise the name is wrapped in %
			// for a substring match: "user" with supplierId 5 gives "... LIKE ? AND f.supplierId =
			// ?" with parameters ["%user%", 5].
			if(supplierCredentialFieldModal.getCredentialFieldName()!=null && !"".equalsIgnoreCase(supplierCredentialFieldModal.getCredentialFieldName())) {
				query += " AND f.credentialFieldName LIKE ?";
				parameter.add("%"+supplierCredentialFieldModal.getCredentialFieldName()+"%");
			}
			if(supplierCredentialFieldModal.getSupplierId()!=null) {
				query += " AND f.supplierId = ?";
				parameter.add(supplierCredentialFieldModal.getSupplierId());
			}
			if(supplierCredentialFieldModal.getProductId()!=null) {
				query += " AND f.productId = ?";
				parameter.add(supplierCredentialFieldModal.getProductId());
			}
		}
		// Paging applies only when both page number and page size are positive; otherwise the full
		// list is returned. A null filter object therefore returns every field row without paging.
		if(supplierCredentialFieldModal != null && supplierCredentialFieldModal.getPageNumber() > 0 && supplierCredentialFieldModal.getMaxRecordPerPage() > 0) {
			return getPaginatedDataWithHQL(supplierCredentialFieldModal.getPageNumber(), supplierCredentialFieldModal.getMaxRecordPerPage(), query, parameter);
		}else {
			return fetchWithHQL(query, parameter);
		}
	}

	@Override
	public void updateSupplierCredentialField(SupplierCredentialFieldModal supplierCredentialFieldModal)
			throws Exception {
		update(supplierCredentialFieldModal);

	}

	@Override
	public List<SupplierCredentialFieldModal> fetchSupplierCredentialFieldBySupplierId(Integer supplierId, Integer productId)
			throws Exception {
		// Both ids are required filters and are bound in the same order as their ? markers,
		// supplierId first.
		String query = " FROM SupplierCredentialFieldModal as f WHERE f.supplierId=? AND f.productId=? ";
		List<Object> paralist = new ArrayList<>();
		paralist.add(supplierId);
		paralist.add(productId);
		return fetchWithHQL(query, paralist);
	}

	@Override
	public List<SupplierCredentialModal> fetchSupplierCredential(SupplierCredentialModal supplierCredentialModal)
			throws Exception {
		String query = " FROM SupplierCredentialModal as f WHERE 1=1  ";
		List<Object> paralist = new ArrayList<>();
		// Each filter is null-checked on its own, so a null modal yields all credentials, sorted
		// by name.
		if(supplierCredentialModal!=null && supplierCredentialModal.getCredentialId()!=null) {
			query += " AND f.credentialId=? ";
			paralist.add(supplierCredentialModal.getCredentialId());
		}
		if(supplierCredentialModal!=null && supplierCredentialModal.getProductId()!=null) {
			query += " AND f.productId=? ";
			paralist.add(supplierCredentialModal.getProductId());
		}
		if(supplierCredentialModal!=null && supplierCredentialModal.getSupplierIds()!=null && !supplierCredentialModal.getSupplierIds().isEmpty()) {
			// The supplier ids go into the query text as they are rather than as a bound
			// parameter, so getSupplierIds() must already render as a comma-separated id list such
			// as "2,7".
			query += " AND f.supplierId IN ("+supplierCredentialModal.getSupplierIds()+")";
		}
		// A status of -1 or lower means any status; 0 and above filter on that exact value.
		if(supplierCredentialModal!=null && supplierCredentialModal.getStatus()!=null && supplierCredentialModal.getStatus() > -1 ) {
			query += " AND f.status=? ";
			paralist.add(supplierCredentialModal.getStatus());
		}
		query += " order by "+"f."+"credentialName";
		return fetchWithHQL(query, paralist);
	}

	@Override
	public boolean checkUniqueCredentialField(Integer supplierId, Integer productId, String fieldName)
			throws Exception {
		boolean status = false;
		String query=null;
		List<Object> paramList = new ArrayList<>();
		// All three inputs must be present, with positive ids and a non-empty name; otherwise the
		// query stays null and no parameters are added.
		if(supplierId!=null && supplierId>0 && productId!=null && productId>0 && fieldName!=null && !fieldName.isEmpty()) {
			// Native SQL against the fields table; the BINARY comparison makes the field-name
			// match case-sensitive, so "ApiKey" and "apikey" count as different names.
			query="SELECT * FROM TT_TS_SUPPLIER_CREDENTIAL_FIELDS cb WHERE cb.SUPPLIER_ID = ? and cb.PRODUCT_ID = ? and BINARY cb.CREDENTIAL_FIELD_NAME = ?";
			paramList.add(supplierId);
			paramList.add(productId);
			paramList.add(fieldName);
		}

		List<SupplierCredentialFieldModal> credFieldModels = fetchWithSQL(query,paramList);
		// The method returns true when a field with this exact name already exists for the
		// supplier and product, meaning the name is taken.
		if(credFieldModels!=null && !credFieldModels.isEmpty()) {
			status = true;
		}

		return status;
	}

	@Override
	public boolean checkUniqueCity(String countryId, String cityId) throws Exception {

		TTLog.info(0,"inside checkUniqueCity :DaoImpl::: >>countryId>>"+countryId);
		TTLog.info(0,"inside checkUniqueCity :DaoImpl::: >>cityId>>"+cityId);
		boolean status = false;
		String query=null;
		// The HQL is assigned only when both country and city are given, while both values are
		// always added as parameters.
		if(countryId!=null && cityId!=null) {
			query="FROM HotelModel hotel where hotel.countryId = ?  and hotel.cityId = ?";
		}
		TTLog.info(0,"inside checkUniqueCity :DaoImpl::: >>query>>"+query);
		List<Object> paramList = new ArrayList<>();
		paramList.add(countryId);
		paramList.add(cityId);
		List<CurrencyBean> airlineModels = fetchWithHQL(query,paramList);
		TTLog.info(0,"inside checkUniqueCity :DaoImpl::: >>paramList>>"+airlineModels);
		// The result is true when at least one HotelModel row exists for the country and city
		// pair.
		if(airlineModels!=null && !airlineModels.isEmpty()) {
			status = true;
		}
		TTLog.info(0,"inside CheckUniqueColumn :DaoImpl::: >>status>>"+status);
		return status;

	}

	@Override
	public List<SupplierCredentialModal> searchSupplierCredential(SupplierCredentialModal supplierCredentialModal)
			throws Exception {

		String query = " FROM SupplierCredentialModal as f WHERE 1=1  ";
		List<Object> parameter = new ArrayList<Object>();
		if(supplierCredentialModal!=null) {
			// A country filter replaces the whole base query with a join on the credential's
			// country rows. It runs before the other filters so that they append to the joined
			// form. For countries 4 and 9 the builder holds "4,9," and becomes "4,9".
			if(supplierCredentialModal.getSupplierCredentialCountryModals()!=null && !supplierCredentialModal.getSupplierCredentialCountryModals().isEmpty()) {
				StringBuilder countryIds = new StringBuilder();
				for(SupplierCredentialCountryModal model : supplierCredentialModal.getSupplierCredentialCountryModals()) {
					countryIds.append(model.getCountryId()+",");
				}
				String countries = "";
				// This trims the trailing comma left by the loop; the isEmpty guard keeps
				// substring from running on an empty builder.
				if(!countryIds.toString().isEmpty()) {
					countries = countryIds.substring(0, countryIds.length()-1);
				}
				// The join has no DISTINCT, so a credential linked to two of the listed countries
				// is returned once per matching country row.
				query = "SELECT f FROM SupplierCredentialModal AS f JOIN f.supplierCredentialCountryModals AS c WHERE 1=1 AND c.countryId IN ("+countries+") ";
			}
			// Only a positive credentialId filters; null, zero or negative ids are ignored.
			if(supplierCredentialModal.getCredentialId()!=null && supplierCredentialModal.getCredentialId() > 0) {
				query += " AND f.credentialId = ?";
				parameter.add(supplierCredentialModal.getCredentialId());
			}
			if(supplierCredentialModal.getSupplierId()!=null) {
				query += " AND f.supplierId = ?";
				parameter.add(supplierCredentialModal.getSupplierId());
			}
			if(supplierCredentialModal.getProductId()!=null) {
				query += " AND f.productId = ?";
				parameter.add(supplierCredentialModal.getProductId());
			}
			if(supplierCredentialModal.getCredentialName()!=null && !supplierCredentialModal.getCredentialName().isEmpty()) {
				// Applying lower() to both sides gives a case-insensitive substring match on the
				// credential name.
				query += " AND lower(f.credentialName) LIKE lower(?)";
				parameter.add("%"+supplierCredentialModal.getCredentialName()+"%");
			}
			if(supplierCredentialModal.getStatus()!=null && supplierCredentialModal.getStatus() > -1) {
				query += " AND f.status = ?";
				parameter.add(supplierCredentialModal.getStatus());
			}
		}
		// Paging uses the same rule as the field search: both page number and page size must be
		// positive.
		if(supplierCredentialModal != null && supplierCredentialModal.getPageNumber() > 0 && supplierCredentialModal.getMaxRecordPerPage() > 0) {
			return getPaginatedDataWithHQL(supplierCredentialModal.getPageNumber(), supplierCredentialModal.getMaxRecordPerPage(), query, parameter);
		}else {
			return fetchWithHQL(query, parameter);
		}
	}

	@Override
	public void deleteCredentialChild(Integer credentialId) throws Exception {
		// Child rows for the credential are deleted in this order: countries, airlines, values and
		// hotels. One shared parameter list is used for all four statements, so each statement
		// must contain exactly one ?, bound to credentialId.
		List<String> deletionList = new ArrayList<>();
		List<Object> paramList = new ArrayList<>();
		String countryDeletion = "DELETE FROM SupplierCredentialCountryModal scc WHERE scc.credentialId = ? ";
		if(countryDeletion!=null && !countryDeletion.isEmpty()) {
			deletionList.add(countryDeletion);
		}
		String airlineDeletion = "DELETE FROM SupplierCredentialAirlineModal sca WHERE sca.credentialId = ? ";
		if(airlineDeletion!=null && !airlineDeletion.isEmpty()) {
			deletionList.add(airlineDeletion);
		}
		String credValueDeletion = "DELETE FROM SupplierCredentialValueModal scv WHERE scv.credentialId = ? ";
		if(credValueDeletion!=null && !credValueDeletion.isEmpty()) {
			deletionList.add(credValueDeletion);
		}
		String hotelDeletion = "DELETE FROM HotelModel hm WHERE hm.credentialId = ? ";
		if(hotelDeletion!=null && !hotelDeletion.isEmpty()) {
			deletionList.add(hotelDeletion);
		}
		paramList.add(credentialId);
		deleteChildTableListItem(deletionList, paramList);
	}

	@Override
	public SupplierCredentialModal updateSupplierCredential(SupplierCredentialModal supplierCredentialModal) throws Exception {
		// This returns whatever the inherited update produces for the credential.
		return update(supplierCredentialModal);
	}

	@Override
	public List<SupplierProductModal> getProductListBySupplierId(int supplierId) throws Exception {
		String query = " FROM SupplierProductModal spm  WHERE 1=1  ";
		List<Object> parameter = new ArrayList<>();
		// A supplierId of zero or less adds no filter and returns every supplier-product row. A
		// positive id is compared against the supplierModal property.
		if(supplierId > 0) {
			query += " AND spm.supplierModal = ?" ;
			parameter.add(supplierId);
		}
		return fetchWithHQL(query, parameter);
	}

	@Override
	public long getTotalSupplierCredentialsCount(SupplierCredentialFieldModal supplierCredentialFieldModal)
			throws Exception {
		// These filters mirror searchSupplierCredentialField, so the total matches the rows that
		// the paged search walks through.
		StringBuilder query = new StringBuilder("SELECT count(f) FROM SupplierCredentialFieldModal as f WHERE 1=1  ");
		List<Object> parameter = new ArrayList<Object>();
		if(supplierCredentialFieldModal!=null) {
			if(supplierCredentialFieldModal.getCredentialFieldName()!=null && !"".equalsIgnoreCase(supplierCredentialFieldModal.getCredentialFieldName())) {
				query.append(" AND f.credentialFieldName LIKE ?");
				parameter.add("%"+supplierCredentialFieldModal.getCredentialFieldName()+"%");
			}
			if(supplierCredentialFieldModal.getSupplierId()!=null) {
				query.append(" AND f.supplierId = ?");
				parameter.add(supplierCredentialFieldModal.getSupplierId());
			}
			if(supplierCredentialFieldModal.getProductId()!=null) {
				query.append(" AND f.productId = ?");
				parameter.add(supplierCredentialFieldModal.getProductId());
			}
		}

		return fetchHQLCount(query.toString(), parameter);
	}

	@Override
	public long getTotalSupplierCredentialsCount(SupplierCredentialModal supplierCredentialModal) throws Exception {
		// This mirrors searchSupplierCredential's filters except the credentialId filter, which is
		// not applied in this count.
		StringBuilder query = new StringBuilder("SELECT count(f) FROM SupplierCredentialModal as f WHERE 1=1");
		
		if(supplierCredentialModal!=null && supplierCredentialModal.getSupplierCredentialCountryModals()!=null && !supplierCredentialModal.getSupplierCredentialCountryModals().isEmpty()) {
			StringBuilder countryIds = new StringBuilder();
			for(SupplierCredentialCountryModal model : supplierCredentialModal.getSupplierCredentialCountryModals()) {
				countryIds.append(model.getCountryId()+",");
			}
			String countries = "";
			if(!countryIds.toString().isEmpty()) {
				countries = countryIds.substring(0, countryIds.length()-1);
			}
			// A country filter swaps the builder for the joined count. Because of the join, a
			// credential linked to several listed countries is counted once per matching country.
			query = new StringBuilder("SELECT count(f) FROM SupplierCredentialModal AS f JOIN f.supplierCredentialCountryModals AS c WHERE 1=1 AND c.countryId IN ("+countries+") ");
		}
		
		List<Object> parameter = new ArrayList<Object>();
		if(supplierCredentialModal!=null) {
			if(supplierCredentialModal.getSupplierId()!=null) {
				query.append(" AND f.supplierId = ?");
				parameter.add(supplierCredentialModal.getSupplierId());
			}
			if(supplierCredentialModal.getProductId()!=null) {
				query.append(" AND f.productId = ?");
				parameter.add(supplierCredentialModal.getProductId());
			}
			if(supplierCredentialModal.getCredentialName()!=null && !supplierCredentialModal.getCredentialName().isEmpty()) {
				query.append(" AND lower(f.credentialName) LIKE lower(?)");
				parameter.add("%"+supplierCredentialModal.getCredentialName()+"%");
			}
			if(supplierCredentialModal.getStatus()!=null && supplierCredentialModal.getStatus() > -1) {
				query.append(" AND f.status = ?");
				parameter.add(supplierCredentialModal.getStatus());
			}
		}
		
		return fetchHQLCount(query.toString(), parameter);
	}

	@Override
	public boolean checkUniqueColumn(int columnId, String columnName,int productId,int supplierId) throws Exception {
		boolean status = false;
		// upper() on the stored name, together with upper-casing the argument, gives a
		// case-insensitive exact match within one product and supplier. columnName must be
		// non-null, or toUpperCase throws NullPointerException.
		String query=" FROM SupplierCredentialModal scm WHERE upper(scm.credentialName)=? AND scm.productId = ? AND scm.supplierId = ?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(columnName.toUpperCase());
		paramList.add(productId);
		paramList.add(supplierId);
		// The result is true when a credential with that name already exists for the product and
		// supplier pair.
		List<SupplierCredentialModal> SupplierCredentialModal= fetchWithHQL(query,paramList);
		if(SupplierCredentialModal!=null && !SupplierCredentialModal.isEmpty()) {
			status = true;
		}
		return status;
	}

	@Override
	public List<HotelPopularDestinationModel> fetchCitiesByCountryName(String countryName,String supplierId, String supplierName, String credentialType) throws Exception {
		List<Object> paraList = new ArrayList<>();
		String query=null;
		paraList.add(countryName);
		// One specific supplier name, compared case-insensitively, reads distinct cities from its
		// own table and binds only the country. Every other supplier joins cities to suppliers by
		// supplier code and binds country, supplierId and credentialType in that order.
		if("HotelsCom".equalsIgnoreCase(supplierName)) {
			query = " SELECT DISTINCT(hotelCity.HOTEL_CITY_NAME) , hotelCity.COMMON_CITY_NAME FROM TT_HOTEL_CITY_TS hotelCity WHERE LOWER(hotelCity.COUNTRY_NAME) =LOWER(?)";
		}else {
			paraList.add(supplierId);
			paraList.add(credentialType);
			// GROUP BY on the city name returns one row per city name for the supplier and
			// credential type.
			query = "SELECT THC.CITY_NAME, THC.COMMON_CITY_NAME FROM TT_HTL_CITIES THC,TT_TS_SUPPLIER TTS WHERE LOWER(THC.COUNTRY_NAME) = LOWER(?) AND THC.SUPPLIER_CODE=TTS.SUPPLIER_NAME AND TTS.SUPPLIER_ID=?  AND THC.CREDENTIAL_TYPE = ? GROUP BY THC.CITY_NAME";
		
		}
		List<HotelPopularDestinationModel> hotelPopularDestinationModel = fetchWithSQL(query, paraList);
		return hotelPopularDestinationModel;
	}

	@Override
	public List<SupplierModal> fetchSupplierByProductId(String productId) throws Exception {
		StringBuilder placeholders = new StringBuilder();
		List<Object> paramList = new ArrayList<>();
		// The comma-separated ids are split, trimmed and parsed into one ? each. For "1, 3" this
		// gives placeholders "?,?" and parameters [1, 3]. A non-numeric part throws
		// NumberFormatException before any query runs.
		for(String id : productId.split(",")) {
			if(placeholders.length() > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
			paramList.add(Integer.valueOf(id.trim()));
		}
		// Only suppliers with status 1 and approvalStatus 1 match. With no DISTINCT, a supplier
		// linked to two of the listed products appears twice.
		String query = "select sm FROM SupplierModal sm,SupplierProductModal pm,ProductModel product WHERE sm.supplierId=pm.supplierModal and pm.productId = product.productId  AND pm.productId IN  ("+placeholders+") and sm.status=1 and sm.approvalStatus=1";
		return fetchWithHQL(query, paramList);
	}
	
	@Override
	public List<SupplierCredentialModal> checkGlobalCredentialByCriteria(String supplierId) throws Exception {
		// The supplier id arrives as text, so it is trimmed and parsed, and only rows flagged
		// isGlobal=1 are returned.
		String query="from SupplierCredentialModal scm where scm.supplierId=? and scm.isGlobal=1";
		List<Object> paramList = new ArrayList<>();
		paramList.add(Integer.valueOf(supplierId.trim()));
		return fetchWithHQL(query,paramList);
	}

	@Override
	public List<OrganizationProductSupplierModel> checkIsBranchMap(String credentialId) throws Exception {
		// A non-empty result means the credential is mapped to at least one organization
		// product-supplier row.
		String query="from OrganizationProductSupplierModel opm where opm.credentialId = ?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(Integer.valueOf(credentialId.trim()));
		return fetchWithHQL(query,paramList);
	}

	@Override
	public List<OrgSupplierPccMapHistory> getSupplierHistoryMap(int credentialId) throws Exception {
		// This returns the mapping history rows recorded against one supplier credential id.
		String query="from OrgSupplierPccMapHistory opsm where opsm.suppCredId = ?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(credentialId);
		return fetchWithHQL(query,paramList);
	}

	@Override
	public List<OrgSupplierPccMapHistory> getSupplierHistoryByBranch(String branchId) throws Exception {
		String query="from OrgSupplierPccMapHistory opsm where opsm.orgId = ?";
		List<Object> paramList = new ArrayList<>();
		paramList.add(branchId);
		return fetchWithHQL(query,paramList);
	}

	@Override
	public List<Object> getAgencyByBranchId(String branchId) throws Exception {
		// Organization type 3 is always bound as the first parameter. Because the WHERE clause
		// tests an ORG column, groups without a joined organization drop out despite the LEFT
		// JOIN.
		String query="SELECT g.GROUP_ID,g.GROUP_NAME,ORG.COUNTRY_ID,g.PARENT_GROUP,ORG.ORGANIZATION_ID,ORG.IMPORT_PNR FROM " +
				" TT_USER_GROUP as g LEFT JOIN TT_ORGANIZATION AS ORG ON  ORG.GROUP_ID=g.GROUP_ID " +
				" WHERE  ORG.ORGANIZATION_TYPE = ?";
		List<Object> paraList = new ArrayList<>();
		paraList.add(3);
		// A null branchId leaves out the parent-group filter and returns every matching agency
		// row.
		if(branchId!=null) {
		query += " and g.PARENT_GROUP=?";
		paraList.add(branchId);
		}
		return fetchWithSQL(query, paraList);
	}

	@Override
	public List<HotelPopularDestinationModel> fetchCountries(Integer supplierId, String credentialType)
			throws Exception {
		List<Object> paramList= new ArrayList<>();
		paramList.add(supplierId);
		// This returns each country name once, in ascending order, for the supplier and credential
		// type. credentialType is added after logging but still lands second, matching its ?
		// marker.
		String query="SELECT DISTINCT(THC.COUNTRY_NAME) FROM TT_HTL_CITIES THC, TT_TS_SUPPLIER TTS " + 
				"WHERE THC.SUPPLIER_CODE=TTS.SUPPLIER_NAME AND TTS.SUPPLIER_ID=? AND THC.CREDENTIAL_TYPE = ?";
		query += " order by THC.COUNTRY_NAME asc ";
		TTLog.info(25,"fetchCountries Q" + query);
		paramList.add(credentialType);
		List<HotelPopularDestinationModel> hotelPopularDestinationModel =fetchWithSQL(query, paramList);
	return hotelPopularDestinationModel;
	}

	@Override
	public SupplierCredentialModal getSupplierCredetial(SupplierCredentialModal supplierCredentialModal) {

		// A separate session is opened here and closed in finally, so the returned credential is
		// no longer attached to any session once the method returns.
		Session session = getSessionFactory().openSession();
		try {
		Criteria criteria = session.createCriteria(SupplierCredentialModal.class);
		criteria.add((Restrictions.eq("credentialId", supplierCredentialModal.getCredentialId())));
		// FetchMode.SELECT loads these four associations with separate selects rather than joins,
		// so the criteria list holds one row per credential and is not multiplied by child rows.
		criteria.setFetchMode("supplierCredentialValueModals",FetchMode.SELECT);
		criteria.setFetchMode("supplierCredentialCountryModals",FetchMode.SELECT);
		criteria.setFetchMode("supplierCredentialAirlineModals",FetchMode.SELECT);
		criteria.setFetchMode("hotelModel",FetchMode.SELECT);
		List<SupplierCredentialModal> list = criteria.list();
		// The first match is returned, or null when no credential has this id.
		if(list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
		} finally {
			session.close();
		}
	}

}
