package com.tt.ts.organization.service;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.group.model.GroupModal;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.common.util.CommonUtil;
import com.tt.ts.geolocations.manager.GeoLocationManager;
import com.tt.ts.geolocations.model.CountryBean;
import com.tt.ts.organization.manager.OrganizationManager;
import com.tt.ts.organization.model.OrganizationModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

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

	/**
	 * Builds one GroupModal per row from columns 0 to 3: group id, group name, country id and
	 * organization id.
	 */
	public ResultBean fetchBranchByGroupIds(int organizationType,
			List<Integer> groupIds) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object[]> list = orgManager.fetchBranchByGroupId(
					organizationType, groupIds);
			List<CountryBean> countryBeans = geoLocationManager
					.fetchCountry();
			List<GroupModal> resultList = new ArrayList<>();
			Map<String, String> agencyMap = new HashMap<>();
			GroupModal groupModal = null;
			OrganizationModel orgModal = null;
			for (Object[] obj : list) {
				groupModal = new GroupModal();
				groupModal.setGroupId(Integer.parseInt(obj[0].toString()));
				groupModal.setGroupName(obj[1].toString());
				orgModal = new OrganizationModel();
				orgModal.setGroupId(Integer.parseInt(obj[0].toString()));
				orgModal.setCountry(Integer.parseInt(obj[2].toString()));
				orgModal.setOrganizationId(obj[3].toString());
				CountryBean countryBean = new CountryBean();
				countryBean.setCountryId(Integer.parseInt(obj[2].toString()));
				countryBean.setSearchCountryCode("No");
				// If the lookup returns null, trim throws and the whole call ends in the error
				// branch.
				orgModal.setCountryName(CommonUtil.getCountryNameById(
						countryBeans, countryBean).trim());
				groupModal.setOrgModal(orgModal);
				resultList.add(groupModal);
				// Keyed by group id re-parsed as an integer, so "007" is stored as "7". When group
				// ids repeat, the last row's name wins here, while resultList keeps every row.
				agencyMap.put(
						String.valueOf(Integer.valueOf(obj[0] != null ? obj[0].toString() : "0")),
						obj[1] != null ? obj[1].toString() : "");
			}
			resultBean.setResultList(resultList);
			resultBean.setResultMap(agencyMap);
			ObjectMapper objMapper = new ObjectMapper();
			// Carries the same id-to-name map as a JSON string.
			resultBean.setResultString(objMapper.writeValueAsString(agencyMap));

		} catch (Exception e) {
			// Results are set only after the loop, so a failure on any row leaves the list and map
			// unset rather than partly filled.
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}
	
	public ResultBean fetchGroupByOrganizatinId(int organizationType,
			List<String> organizationIds) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object[]> list = orgManager.fetchGroupByOrganizationIds(
					organizationType, organizationIds);
			List<GroupModal> resultList = new ArrayList<>();
			Map<String, String> map = new HashMap<>();
			GroupModal groupModal = null;
			OrganizationModel orgModal = null;
			for (Object[] obj : list) {
				groupModal = new GroupModal();
				groupModal.setGroupId(Integer.parseInt(obj[0].toString()));
				groupModal.setGroupName(obj[1].toString());
				orgModal = new OrganizationModel();
				orgModal.setGroupId(Integer.parseInt(obj[0].toString()));
				orgModal.setCountry(Integer.parseInt(obj[2].toString()));
				orgModal.setOrganizationId(obj[3].toString());
				groupModal.setOrgModal(orgModal);
				resultList.add(groupModal);
				// Keyed by organization id. When an id repeats, the last row's name wins, while
				// resultList keeps every row.
				map.put(
						obj[3] != null ? obj[3].toString() : "0",
						obj[1] != null ? obj[1].toString() : "");

			}
			resultBean.setResultList(resultList);
			resultBean.setResultMap(map);
			ObjectMapper objMapper = new ObjectMapper();
			resultBean.setResultString(objMapper.writeValueAsString(map));

		} catch (Exception e) {
			resultBean.setIserror(true);
			String errorCode = "TSORGN1000";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(15, errorCode, e);
		}
		return resultBean;
	}
	
	public ResultBean fetchAllOperatingCountryWithCountryList(int orgType,Integer groupId) {
		ResultBean resultBean = new ResultBean();
		try {
			List<Object> paramList=new ArrayList<Object>();
			List<Object> queryParam=new ArrayList<Object>();
			queryParam.add(orgType);
			// A null groupId leaves orgType as the only query parameter.
			if(groupId!=null){
				queryParam.add(groupId);
			}
			List<GroupModal> groupModalList = new ArrayList<>();  
		   List<CountryBean> countryBeans = geoLocationManager.fetchCountry();
		  
			// The order of these four columns fixes which index each value is read from in the
			// loop below.
			paramList.add("gm.groupId");
			paramList.add("gm.groupName");
			paramList.add("om.country");
			paramList.add("om.organizationId");
			List<GroupModal> groupModal=orgManager.fetchAllCompany(paramList,queryParam);
			for(Iterator iterator = groupModal.iterator(); iterator.hasNext();) {				
				// The rows are Object[] despite the declared element type. Their column order
				// follows paramList, so indices 0 to 3 depend on the order of the adds above.
				Object[] object=(Object[])iterator.next();		
				GroupModal gModel=new GroupModal();
				OrganizationModel organizationModel=new OrganizationModel();
				gModel.setOrgModal(organizationModel);
				gModel.setGroupId(Integer.valueOf(object[0] != null ? object[0].toString() : "0"));
				gModel.setGroupName(object[1] != null ? object[1].toString() : "");		
				gModel.getOrgModal().setCountry(Integer.valueOf(object[2] != null ? object[2].toString() : "0"));
				CountryBean counBean = new CountryBean();
				counBean.setCountryId(gModel.getOrgModal().getCountry());				
				counBean.setSearchCountryCode("No");
				gModel.getOrgModal().setCountryName(CommonUtil.getCountryNameById(countryBeans, counBean).trim());	
				// Appends the country name to the group name, e.g. "Alpha" and "India" give
				// "Alpha(India)".
				String finalGroupName=gModel.getGroupName()+"("+gModel.getOrgModal().getCountryName()+")";
				gModel.setGroupName(finalGroupName);
				System.out.println(gModel.getOrgModal().getCountryName());
				gModel.getOrgModal().setOrganizationId(object[3] != null ? object[3].toString() : "");	
				groupModalList.add(gModel);
			}
			resultBean.setIserror(false);
			resultBean.setResultList(groupModalList);
		
			} catch (Exception e) {
				resultBean.setIserror(true);
				String errorCode = "TSORGN1000";
				String errorMessage = ResourceBundle.getBundle("ApplicationResources",
						LocaleContextHolder.getLocale()).getString(errorCode);
				resultBean.setErrorCode(errorCode);
				resultBean.setErrorMessage(errorMessage);
				TTLog.printStackTrace(15, errorCode, e);
			}
			return resultBean;
		}

	
	
}
