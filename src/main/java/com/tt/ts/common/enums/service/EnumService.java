package com.tt.ts.common.enums.service;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.enums.manager.EnumManager;
import com.tt.ts.common.enums.model.EnumModel;
import com.tt.ts.common.modal.ResultBean;

import java.util.ArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Reads the values of an enumerated type (TT_ENUM_VALUES) into a ResultBean's result list. */
@Service
public class EnumService {

	@Autowired
	private EnumManager enumManager;

	/** The values of the type; on failure the result list stays null and iserror is set. */
	public ResultBean getEnumList(String columnName) {
		ResultBean resultBean = new ResultBean();
		try {
			resultBean.setResultList(enumManager.getEnumList(columnName));
			resultBean.setIserror(false);
		} catch (Exception e) {
			resultBean.setIserror(true);
			resultBean.setErrorMessage(e.getMessage());
			TTLog.printStackTrace(0, e);
		}
		return resultBean;
	}

	/** As getEnumList, but the result list is never null: empty when nothing is found or on failure. */
	public ResultBean getEnumListNew(String columnName) {
		ResultBean resultBean = getEnumList(columnName);
		if (resultBean.getResultList() == null) {
			resultBean.setResultList(new ArrayList<EnumModel>());
		}
		return resultBean;
	}
}
