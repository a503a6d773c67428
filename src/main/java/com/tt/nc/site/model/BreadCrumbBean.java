/*
 * Holds one breadcrumb entry, a numeric id, a name and a path, through plain getters and setters
 * that apply no checks or defaults.
 */
package com.tt.nc.site.model;

public class BreadCrumbBean {

	private int crumbId;
	
	private String crumbName;
	
	private String crumbPath;

	public String getCrumbName() {
		return crumbName;
	}

	public void setCrumbName(String crumbName) {
		this.crumbName = crumbName;
	}

	public int getCrumbId() {
		return crumbId;
	}

	public void setCrumbId(int crumbId) {
		this.crumbId = crumbId;
	}

	public String getCrumbPath() {
		return crumbPath;
	}

	public void setCrumbPath(String crumbPath) {
		this.crumbPath = crumbPath;
	}
	
}
