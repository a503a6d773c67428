/*
 * Returns the names a rule can refer to as columns, wrapped in a ResultBean. For the "EnumList"
 * key these are the distinct enum column names queried through CommonRuleManager. Otherwise they
 * are the declared field names of a class loaded by name. Any failure becomes an error result with
 * a localized message rather than an exception.
 */
package com.tt.ts.ruleengine.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.ruleengine.manager.CommonRuleManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * This is Common class to fetch the fields of an entity
 * 
 *
 */
@Service
@Component("commonRuleService")
public class CommonRuleService {

	@Autowired
	CommonRuleManager commonRuleManager;

	/**
	 * This method is used to Fetch column name of the given entity name
	 * @param entityNameKey
	 * @return
	 */
	public ResultBean getColumnList(String entityNameKey) {

		Class<?> entiNameObject = null;
		ResultBean resultBean = new ResultBean();
		List<String> colList = new ArrayList<String>();
		try {

			 
			// The key is matched case-insensitively, so "enumlist" also takes this branch. A null
			// key skips it and reaches Class.forName, whose NullPointerException lands in the
			// catch as TSRULE1004.
			if (entityNameKey != null && "EnumList".equalsIgnoreCase(entityNameKey)) {
				String hql = "SELECT distinct columnName from  EnumModel";
				colList = commonRuleManager.getEnumValus(hql);
			} else {

				// The key must be a fully qualified class name. Only fields declared on that class
				// itself are listed, private ones included and inherited ones not.
				entiNameObject = Class.forName(entityNameKey);
				Field[] allFildInenity = entiNameObject.getDeclaredFields();

				for (Field field : allFildInenity) {
					colList.add(String.valueOf(field.getName()));
				}

			}

			resultBean.setResultList(colList);
			resultBean.setIserror(false);

		} catch (Exception ex1) {

			resultBean.setIserror(true);
			String errorCode = "TSRULE1004";
			String errorMessage = ResourceBundle.getBundle("ApplicationResources",
					LocaleContextHolder.getLocale()).getString(errorCode);
			resultBean.setErrorCode(errorCode);
			resultBean.setErrorMessage(errorMessage);
			TTLog.printStackTrace(19, errorCode, ex1);

		}
		return resultBean;

	}

}
