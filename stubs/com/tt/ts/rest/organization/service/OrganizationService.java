/* Stand-in for the REST services module's OrganizationService, which gives the portal an organization's details, products and supplier credentials (outside code, not in this project). It reads the same database. */
package com.tt.ts.rest.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.core.dao.GenericDAOImpl;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.rest.common.util.CredentialConfigModel;
import com.tt.ts.rest.common.util.ServiceConfigModel;
import com.tt.ts.rest.common.util.SupplierConfigModal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class OrganizationService {

	private final GenericDAOImpl<Object, Serializable> dao = new GenericDAOImpl<Object, Serializable>();

	private Object first(String hql, Object... values) throws Exception {
		List<?> list = dao.fetchWithHQL(hql, Arrays.asList(values));
		return list.isEmpty() ? null : list.get(0);
	}

	private OrganizationModel organizationOfGroup(Integer groupId) throws Exception {
		return (OrganizationModel) first("from OrganizationModel o where o.groupId = ?", groupId);
	}

	private String groupName(Integer groupId) throws Exception {
		return (String) first("select g.groupName from GroupModal g where g.groupId = ?", groupId);
	}

	/**
	 * One row describing the company: for orgType 2 the branch whose group id is given, for
	 * orgType 3 the agency of the agent whose user id is given. Columns: 0 agency group id, 1
	 * agency name, 2 branch group id, 3 branch name, 9 agency code, 10 branch code, 15 country id,
	 * 16 country code, 20 currency code, 23 agent name; the others are empty.
	 */
	public ResultBean getCompanyDetailsById(int id, int orgType) {
		ResultBean resultBean = new ResultBean();
		List<Object> rows = new ArrayList<Object>();
		try {
			OrganizationModel company;
			OrganizationModel branch;
			String agentName;
			if (orgType == 3) {
				company = (OrganizationModel) first(
						"select o from OrganizationModel o, UserGroupMappingModel m where o.groupId = m.groupId and m.userId = ? and o.organizationType = 3",
						id);
				Integer parent = company == null ? null
						: (Integer) first("select g.parentGroupId from GroupModal g where g.groupId = ?", company.getGroupId());
				branch = parent == null ? null : organizationOfGroup(parent);
				Object[] user = (Object[]) first("select u.firstName, u.lastName from User u where u.userId = ?", id);
				agentName = user == null ? "" : (user[0] != null ? user[0] : "") + (user[1] != null ? " " + user[1] : "");
			} else {
				company = organizationOfGroup(id);
				branch = company;
				agentName = company == null ? "" : groupName(company.getGroupId());
			}
			if (company != null && branch != null) {
				Object[] row = new Object[24];
				Arrays.fill(row, "");
				row[0] = company.getGroupId();
				row[1] = groupName(company.getGroupId());
				row[2] = branch.getGroupId();
				row[3] = groupName(branch.getGroupId());
				row[9] = company.getOrganizationId();
				row[10] = branch.getOrganizationId();
				row[15] = company.getCountry();
				row[16] = first("select c.countryCode from CountryBean c where c.countryId = ?", company.getCountry());
				row[20] = first("select c.currencyCode from CurrencyBean c where c.currencyId = ?", company.getCurrencyId());
				row[23] = agentName;
				for (int i = 0; i < row.length; i++) {
					row[i] = row[i] != null ? row[i] : "";
				}
				rows.add(row);
			}
			resultBean.setResultList(rows);
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
			resultBean.setIserror(true);
			resultBean.setErrorMessage(e.getMessage());
		}
		return resultBean;
	}

	/** resultInteger is the user type of the agent. */
	public ResultBean getAgentType(int userId) {
		ResultBean resultBean = new ResultBean();
		try {
			Object type = first("select u.userType from User u where u.userId = ?", userId);
			resultBean.setResultInteger(type != null ? Integer.valueOf(type.toString()) : 0);
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/** The products of the organization of the group, as [productId, productName] rows. */
	public ResultBean getProductById(int groupId) {
		ResultBean resultBean = new ResultBean();
		try {
			resultBean.setResultList(dao.fetchWithHQL(
					"select p.productId, pm.productName from OrganizationProductModel p, ProductModel pm where p.productId = pm.productId and p.organizationModel.groupId = ? order by p.sequence",
					Arrays.asList((Object) groupId)));
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
			resultBean.setIserror(true);
		}
		return resultBean;
	}

	/**
	 * The supplier configuration of the organization with the given code: one entry per product,
	 * each with the suppliers mapped to it and the values of their credential set.
	 */
	public ResultBean getServiceConfigCredential(int groupId, String code, int countryId, String orgType) {
		ResultBean resultBean = new ResultBean();
		try {
			List<?> mappings = dao.fetchWithHQL(
					"select pm.productName, s.supplierId, s.supplierName, ps.credentialId from OrganizationProductSupplierModel ps, ProductModel pm, SupplierModal s where ps.productId = pm.productId and ps.supplierId = s.supplierId and ps.organizationId = ? order by ps.sequence",
					Arrays.asList((Object) code));
			Map<String, ServiceConfigModel> products = new LinkedHashMap<String, ServiceConfigModel>();
			for (Object o : mappings) {
				Object[] m = (Object[]) o;
				ServiceConfigModel product = products.get((String) m[0]);
				if (product == null) {
					product = new ServiceConfigModel();
					product.setProductName((String) m[0]);
					product.setSupplier(new ArrayList<SupplierConfigModal>());
					products.put((String) m[0], product);
				}
				SupplierConfigModal supplier = new SupplierConfigModal();
				supplier.setSupplierId((Integer) m[1]);
				supplier.setSupplierName((String) m[2]);
				supplier.setPccId((Integer) m[3]);
				List<CredentialConfigModel> credentials = new ArrayList<CredentialConfigModel>();
				for (Object c : dao.fetchWithHQL(
						"select c.credentialFieldName, cv.value from SupplierCredentialFieldModal c, SupplierCredentialValueModal cv where cv.credentialName = c.fieldId and cv.credentialId = ?",
						Arrays.asList(m[3]))) {
					CredentialConfigModel credential = new CredentialConfigModel();
					credential.setCredentialName((String) ((Object[]) c)[0]);
					credential.setCredentialValue((String) ((Object[]) c)[1]);
					credentials.add(credential);
				}
				supplier.setCredential(credentials);
				product.getSupplier().add(supplier);
			}
			resultBean.setResultList(new ArrayList<ServiceConfigModel>(products.values()));
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
			resultBean.setIserror(true);
			resultBean.setErrorMessage(e.getMessage());
		}
		return resultBean;
	}

	/** The logo documents (type 1) of the organization of the group. */
	public ResultBean getProfileImage(int groupId) {
		ResultBean resultBean = new ResultBean();
		try {
			resultBean.setResultList(dao.fetchWithHQL(
					"select d from OrganizationDocumentModel d where d.organizationModel.groupId = ? and d.docType = 1",
					Arrays.asList((Object) groupId)));
		} catch (Exception e) {
			TTLog.printStackTrace(31, e);
			resultBean.setIserror(true);
		}
		return resultBean;
	}
}
