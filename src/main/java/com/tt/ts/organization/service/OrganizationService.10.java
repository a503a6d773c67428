package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CityBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationModel;
import com.tt.ts.organization.model.OrganizationPccModel;
import com.tt.ts.organization.model.OrganizationProductSupplierModel;
import com.tt.ts.organization.model.OrganizationTicketPccModal;
import com.tt.ts.product.model.ProductModel;
import com.tt.ts.supplier.manager.SupplierManager;
import com.tt.ts.supplier.modal.SupplierModal;
import com.tt.ts.suppliercredential.manager.SupplierCredentialManager;
import com.tt.ts.suppliercredential.modal.AgencyCredentialModal;
import com.tt.ts.suppliercredential.modal.Credential;
import com.tt.ts.suppliercredential.modal.Product;
import com.tt.ts.suppliercredential.modal.Supplier;
import com.tt.ts.suppliercredential.modal.SupplierCredentialModal;
import com.tt.ws.rest.facts.modal.BranchListBean;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component("orgService")
public class OrganizationService {
	@Autowired
	private OrganizationManager orgManager;

	@Autowired
	private GeoLocationManager geoLocationManager;

	@Autowired
	private SupplierManager supplierManager;

	@Autowired
	private SupplierCredentialManager supplierCredentialManager;

	/**
	 * Returns 1 when any row exists for the user, and 0 when there are none, the list is null, or
	 * the lookup fails.
	 */
	public int checkImportPnr(int user_id) {
		int i = 0;
		try {
			List<Object[]> list = orgManager.checkImportPnr(user_id);
			if (list != null && list.size() > 0) {
				i = 1;
			}
		} catch (Exception e) {
			TTLog.printStackTrace(5, e);
		}
		return i;
	}

	/**
	 * Row columns are read by position: group id, branch name, branch code, city key, country id.
	 * A null column or a non-numeric country id throws and produces the error result.
	 */
	public ResultBean getBranchListByGroupId(int id) {
		ResultBean resultBean = new ResultBean();
		String branchListJson = null;
		
		List<BranchListBean>  branchList=new ArrayList<BranchListBean>();
		try {
			  List<Object[]>  branchGroupModelList= orgManager.getBranchListByGroupId(id);
			  for (Object[] object : branchGroupModelList) {
				String cityName="";
				BranchListBean  branchListBean=new BranchListBean();
				branchListBean.setGroupId(object[0].toString());
				branchListBean.setBranchName(object[1].toString());
				branchListBean.setBranchCode(object[2].toString());
				branchListBean.setCountry(geoLocationManager.getCountryNameById(Integer.parseInt(object[4].toString())));
				
				// The first matching city is used. With none, the city stays an empty string.
				List<CityBean>  cityList =orgManager.getCityName(object[3].toString());
				if(cityList!=null && cityList.size()>0){
					cityName = cityList.get(0).getCityName();
				}
				
				branchListBean.setCity(cityName);
				
				branchList.add(branchListBean);
			}

			ObjectMapper objMapper = new ObjectMapper();
			branchListJson = objMapper.writeValueAsString(branchList);

			resultBean.setIserror(false);
			resultBean.setResultString(branchListJson);

			// The success path returns here, so the final return is reached only after an error.
			return resultBean;

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			// The message is looked up in the ApplicationResources bundle for the request locale.
			// A missing key throws MissingResourceException from inside the catch block.
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);

			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;

	}

	/**
	 * Fills name and status from the first credential matching the id. With no match or on any
	 * exception the credential is left unchanged, so one failed lookup does not abort the mapping.
	 */
	public void setCredentailNameAndStatus(Credential credential) {
		try {
			SupplierCredentialModal supplierCredentialModal = new SupplierCredentialModal();
			// Only the credential id is set as a criterion.
			supplierCredentialModal.setStatus(null);
			supplierCredentialModal.setCredentialId(credential.getCredentialId());
			List<SupplierCredentialModal> supplCredentialModalList = 
					supplierCredentialManager.fetchSupplierCredential(supplierCredentialModal);
			if (supplCredentialModalList != null && supplCredentialModalList.size() > 0) {
				supplierCredentialModal = supplCredentialModalList.get(0);
				credential.setCredentialStatus(supplierCredentialModal.getStatus());
				credential.setCredentialName(supplierCredentialModal.getCredentialName());
			}
		} catch (Exception ex) {}
	}

	/**
	 * With no supplier found or on any exception, the supplier is left unchanged.
	 */
	public void setSupplierNameAndStatus(Supplier supplier) {
		try {
			SupplierModal supplierModal = supplierManager.fetchSupplierById(supplier.getSupplierId());
			if (supplierModal != null) {
				supplier.setSupplierStatus(supplierModal.getStatus());
				supplier.setSupplierName(supplierModal.getSupplierName());
				supplierModal.getSupplierType();
			}
		} catch (Exception ex) {}
	}

	/**
	 * Products are fetched through the generic fetchObjectById. A missing product or an exception
	 * leaves name and status unset.
	 */
	public void setProductNameAndStatus(Product product) {
		try {
			ProductModel productModl = (ProductModel) geoLocationManager.fetchObjectById(product.getProductId(),
					ProductModel.class);
			if (productModl != null) {
				product.setProductName(productModl.getProductName());
				product.setStatus(productModl.getStatus());
			}
		} catch (Exception ex) {}
	}

	/**
	 * A missing branch or one without product-supplier mappings yields a success result with an
	 * empty model and no branch code.
	 */
	public ResultBean getMappingDetailsByOrgId(String orgId) {
		ResultBean resultBean = new ResultBean();
		ObjectMapper objMapper = new ObjectMapper();
		String jsonStr = null;
		try {
			OrganizationModel orgModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
			AgencyCredentialModal agnCreModel = new AgencyCredentialModal();
			if (orgModel != null) {
				List<OrganizationProductSupplierModel> orgProdSuppList = orgModel
						.getOrganizationProductSupplierModel();

				if (orgProdSuppList != null && !orgProdSuppList.isEmpty()) {
					List<Product> productList = new ArrayList<Product>();
					// The set collapses repeated product ids so each product is listed once.
					// Product order follows HashSet iteration, not mapping order.
					Set<Integer> productIdSet = new HashSet<Integer>();

					orgProdSuppList.forEach(p -> {
						productIdSet.add(p.getProductId());
					});

					productIdSet.forEach(p -> {
						Product product1 = new Product();
						product1.setProductId(p);
						productList.add(product1);
					});

					for (Product product : productList) {
						List<Supplier> supplierList = new ArrayList<Supplier>();
						setProductNameAndStatus(product);
						for (OrganizationProductSupplierModel orgProSupplier : orgProdSuppList) {
							if (Integer.compare(product.getProductId(), orgProSupplier.getProductId()) == 0) {
								Supplier supplier = new Supplier();
								supplier.setSupplierId(orgProSupplier.getSupplierId());
								supplier.setDescription(orgProSupplier.getDescription());
								setSupplierNameAndStatus(supplier);
								List<Credential> credentialList = new ArrayList<Credential>();

								// A positive credential id marks a single-credential "OTHER"
								// supplier. A null or non-positive id means "GDS", whose
								// credentials come from the PCC lists.
								if (orgProSupplier.getCredentialId() != null
										&& orgProSupplier.getCredentialId() > 0) {
									supplier.setSupplierType("OTHER");
									Credential credential = new Credential();
									credential.setCredentialId(orgProSupplier.getCredentialId());
									setCredentailNameAndStatus(credential);
									credential.setCredentialFactApprovalStatus(
											orgProSupplier.getFactApprovalStatus());
									credentialList.add(credential);
								} else {
									supplier.setSupplierType("GDS");
									// Holds the ticketing credential ids already added. A ticket
									// PCC whose id also appears as type "T" in the PCC list is
									// added only once. For example, PCC credential 12 with a
									// nonzero type makes ticket entry 12 be skipped.
									Set<Integer> uniqueTktSet = new HashSet<Integer>();
									List<OrganizationPccModel> orgPccModelList = orgModel.getOrganizationPccModel();
									orgPccModelList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0) {
											Credential credential = new Credential();
											credential.setCredentialId(pcc.getCredentialId());
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											// Null manager name and description become empty
											// strings in the output.
											credential.setManagerName(
													(pcc.getManagerName() == null) ? "" : pcc.getManagerName());
											credential.setDescription(
													(pcc.getDescription() == null) ? "" : pcc.getDescription());
											// Code type 0 maps to "S" and any other value maps to
											// "T". Only "T" ids go into the ticket set, so an "S"
											// credential can reappear as a "T" entry.
											if (pcc.getPccCodeType() == 0) {
												credential.setCredentialType("S");
											} else {
												credential.setCredentialType("T");
												uniqueTktSet.add(pcc.getCredentialId());
											}
											credentialList.add(credential);
										}
									});

									List<OrganizationTicketPccModal> orgTktPccList = orgModel
											.getOrganizationTicketPccModal();
									orgTktPccList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0
												&& !uniqueTktSet.contains(pcc.getCredentialId())) {
											Credential credential = new Credential();
											credential.setCredentialId(pcc.getCredentialId());
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											credential.setCredentialType("T");
											uniqueTktSet.add(pcc.getCredentialId());
											credentialList.add(credential);
										}
									});

								}

								supplier.setCredentialList(credentialList);

								supplierList.add(supplier);
							}
						}
						product.setSupplierList(supplierList);
					}
					agnCreModel.setBranchCode(orgId);
					agnCreModel.setProductList(productList);

				}
				
			}
			// Both the model and its JSON string are returned, so callers can use either.
			jsonStr = objMapper.writeValueAsString(agnCreModel);
			resultBean.setIserror(false);
			resultBean.setResultObject(agnCreModel);
			resultBean.setResultString(jsonStr);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}

		return resultBean;
	}

	/**
	 * Merges branch and agency product-supplier mappings into one list with at most one entry per
	 * supplier id. A null model or list is treated as empty.
	 */
	public List<OrganizationProductSupplierModel> getUniqueOrgProdSuppList(OrganizationModel branchModel,
			OrganizationModel agencyModel) {

		List<OrganizationProductSupplierModel> orgProdSuppList = new ArrayList<OrganizationProductSupplierModel>();
		Set<Integer> uniqueSupplierId = new HashSet<Integer>();

		if (branchModel != null) {
			List<OrganizationProductSupplierModel> branchSuppList = branchModel.getOrganizationProductSupplierModel();
			if (branchSuppList != null && !branchSuppList.isEmpty()) {
				for (OrganizationProductSupplierModel opsm : branchSuppList) {
					if (!uniqueSupplierId.contains(opsm.getSupplierId())) {
						orgProdSuppList.add(opsm);
						uniqueSupplierId.add(opsm.getSupplierId());
					}
				}
				
			}
		}

		if (agencyModel != null) {
			List<OrganizationProductSupplierModel> agencySuppList = agencyModel.getOrganizationProductSupplierModel();
			
			if (agencySuppList != null && !agencySuppList.isEmpty()) {
				for (OrganizationProductSupplierModel opsm : agencySuppList) {
					if (!uniqueSupplierId.contains(opsm.getSupplierId())) {
						// suppliers only mapped at agency level are tagged "AGN"
						opsm.setProductName("AGN");
						orgProdSuppList.add(opsm);
						uniqueSupplierId.add(opsm.getSupplierId());
					}
				}
				return orgProdSuppList;
				
			}else{
				return orgProdSuppList;
			}
		} else
			return orgProdSuppList;

	}

	/**
	 * orgId is the agency whose result is returned. parentOrgId is the branch whose mappings form
	 * the base. Credentials from the branch are flagged available in the branch, and agency-only
	 * ones are not.
	 */
	public ResultBean getMappingDetailsByOrgIdWithParentId(String orgId, String parentOrgId) {
		ResultBean resultBean = new ResultBean();
		ObjectMapper objMapper = new ObjectMapper();
		String jsonStr = null;
		try {

			OrganizationModel agencyModel = orgManager.fetchBranchById(orgId, OrganizationModel.class);
			OrganizationModel orgModel = orgManager.fetchBranchById(parentOrgId, OrganizationModel.class);
			AgencyCredentialModal agnCreModel = new AgencyCredentialModal();

			// With no parent branch or no mappings, an empty model is still serialized and
			// reported as success.
			if (orgModel != null) {
				List<OrganizationProductSupplierModel> orgProdSuppList = getUniqueOrgProdSuppList(orgModel,
						agencyModel);

				if (orgProdSuppList != null && !orgProdSuppList.isEmpty()) {
					List<Product> productList = new ArrayList<Product>();
					Set<Integer> productIdSet = new HashSet<Integer>();

					orgProdSuppList.forEach(p -> {
						productIdSet.add(p.getProductId());
					});

					productIdSet.forEach(p -> {
						Product product = new Product();
						product.setProductId(p);
						productList.add(product);
					});

					for (Product product : productList) {
						List<Supplier> supplierList = new ArrayList<Supplier>();
						setProductNameAndStatus(product);
						for (OrganizationProductSupplierModel orgProSupplier : orgProdSuppList) {
							if (Integer.compare(product.getProductId(), orgProSupplier.getProductId()) == 0) {
								Supplier supplier = new Supplier();
								// The "AGN" tag set by getUniqueOrgProdSuppList is the only signal
								// that a supplier exists at agency level alone.
								if (orgProSupplier.getProductName() != null
										&& orgProSupplier.getProductName().equals("AGN")) {
									supplier.setAvailableInBranch(false);
								} else {
									supplier.setAvailableInBranch(true);
								}
								supplier.setSupplierId(orgProSupplier.getSupplierId());
								supplier.setDescription(orgProSupplier.getDescription());
								setSupplierNameAndStatus(supplier);
								List<Credential> credentialList = new ArrayList<Credential>();

								if (orgProSupplier.getCredentialId() != null
										&& orgProSupplier.getCredentialId() > 0) {
									supplier.setSupplierType("OTHER");
									Credential credential = new Credential();
									credential.setAvailableInBranch(true);
									credential.setCredentialId(orgProSupplier.getCredentialId());
									setCredentailNameAndStatus(credential);
									credential.setCredentialFactApprovalStatus(
											orgProSupplier.getFactApprovalStatus());
									credentialList.add(credential);

									// Agency entries with the same credential id replace the
									// supplier description. Agency entries for the same supplier
									// with another credential are added and flagged as not
									// available in the branch.
									if (agencyModel.getOrganizationProductSupplierModel() != null) {
										for (OrganizationProductSupplierModel agencyProSupplier : agencyModel
												.getOrganizationProductSupplierModel()) {
											if (agencyProSupplier.getCredentialId() != null
													&& agencyProSupplier.getCredentialId() > 0 && Integer
															.compare(orgProSupplier.getCredentialId(),
																	agencyProSupplier.getCredentialId()) == 0) {
												supplier.setDescription(agencyProSupplier.getDescription());
											} else if (agencyProSupplier.getCredentialId() != null
													&& agencyProSupplier.getCredentialId() > 0 && Integer.compare(
															orgProSupplier.getSupplierId(),
															agencyProSupplier.getSupplierId()) == 0) {
												Credential agencycredential = new Credential();
												agencycredential.setAvailableInBranch(false);
												agencycredential.setCredentialId(agencyProSupplier.getCredentialId());
												setCredentailNameAndStatus(agencycredential);
												agencycredential.setCredentialFactApprovalStatus(
														agencyProSupplier.getFactApprovalStatus());
												credentialList.add(agencycredential);
											}
										}
									}

								} else {
									supplier.setSupplierType("GDS");
									Set<Integer> uniqueTktSet = new HashSet<Integer>();
									List<OrganizationPccModel> orgPccModelList = orgModel.getOrganizationPccModel();
									orgPccModelList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0) {
											Credential credential = new Credential();
											credential.setCredentialId(pcc.getCredentialId());
											credential.setAvailableInBranch(true);
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											// Manager and description start empty. They are filled
											// only when a matching agency PCC is found below.
											credential.setManagerName("");
											credential.setDescription("");
											if (pcc.getPccCodeType() == 0) {
												credential.setCredentialType("S");
											} else {
												credential.setCredentialType("T");
												uniqueTktSet.add(pcc.getCredentialId());
											}
											credentialList.add(credential);

											if (agencyModel.getOrganizationPccModel() != null) {

												for (OrganizationPccModel agencyPccModel : agencyModel
														.getOrganizationPccModel()) {
													// Agency PCCs are compared per supplier. The same
													// credential id and code type enrich this branch
													// credential's manager and description. The same
													// code type with a different credential adds an
													// agency credential.
													if (Integer.compare(pcc.getSupplierId(),
															agencyPccModel.getSupplierId()) == 0) {
														if (agencyPccModel.getCredentialId() != null
																&& agencyPccModel.getCredentialId() > 0
																&& Integer.compare(pcc.getCredentialId(),
																		agencyPccModel.getCredentialId()) == 0
																&& Integer.compare(pcc.getPccCodeType(),
																		agencyPccModel.getPccCodeType()) == 0) {

															credential.setManagerName(
																	(agencyPccModel.getManagerName() == null) ? ""
																			: agencyPccModel
																					.getManagerName());
															credential.setDescription(
																	(agencyPccModel.getDescription() == null) ? ""
																			: agencyPccModel
																					.getDescription());
														} else if (Integer.compare(pcc.getPccCodeType(),
																agencyPccModel.getPccCodeType()) == 0) {
															Credential agencycredential = new Credential();
															agencycredential.setAvailableInBranch(false);
															agencycredential
																	.setCredentialId(agencyPccModel.getCredentialId());
															setCredentailNameAndStatus(agencycredential);
															agencycredential.setCredentialFactApprovalStatus(
																	agencyPccModel.getFactApprovalStatus());

															agencycredential
																	.setManagerName(
																			(agencyPccModel.getManagerName() == null)
																					? ""
																					: agencyPccModel.getManagerName());
															agencycredential.setDescription(
																	(agencyPccModel.getDescription() == null) ? ""
																			: agencyPccModel.getDescription());

															if (pcc.getPccCodeType() == 0) {
																agencycredential.setCredentialType("S");
															} else {
																agencycredential.setCredentialType("T");
																// Agency ticketing ids are recorded too, so the
																// ticket PCC lists below skip them.
																uniqueTktSet.add(agencyPccModel.getCredentialId());
															}
															credentialList.add(agencycredential);
														}
													}

												}

											}
										}
									});

									// Branch ticket PCCs are read before agency ones. A credential
									// id on both lists therefore stays flagged as available in the
									// branch.
									List<OrganizationTicketPccModal> orgTktPccList = orgModel
											.getOrganizationTicketPccModal();
									orgTktPccList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0
												&& !uniqueTktSet.contains(pcc.getCredentialId())) {
											Credential credential = new Credential();
											credential.setAvailableInBranch(true);
											credential.setCredentialId(pcc.getCredentialId());
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											credential.setCredentialType("T");
											uniqueTktSet.add(pcc.getCredentialId());
											credentialList.add(credential);
										}
									});

									List<OrganizationTicketPccModal> agencyTktPccList = agencyModel
											.getOrganizationTicketPccModal();
									agencyTktPccList.forEach(pcc -> {
										if (Integer.compare(pcc.getSupplierId(), orgProSupplier.getSupplierId()) == 0
												&& !uniqueTktSet.contains(pcc.getCredentialId())) {
											Credential credential = new Credential();
											credential.setAvailableInBranch(false);
											credential.setCredentialId(pcc.getCredentialId());
											setCredentailNameAndStatus(credential);
											credential.setCredentialFactApprovalStatus(pcc.getFactApprovalStatus());
											credential.setCredentialType("T");
											uniqueTktSet.add(pcc.getCredentialId());
											credentialList.add(credential);
										}
									});

								}

								supplier.setCredentialList(credentialList);

								supplierList.add(supplier);
							}
						}
						product.setSupplierList(supplierList);
					}
					agnCreModel.setBranchCode(orgId);
					agnCreModel.setProductList(productList);

				}
				
			}
			jsonStr = objMapper.writeValueAsString(agnCreModel);
			resultBean.setIserror(false);
			resultBean.setResultObject(agnCreModel);
			resultBean.setResultString(jsonStr);
		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
					.getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(16, errorCode, e);
		}

		return resultBean;
	}
}
