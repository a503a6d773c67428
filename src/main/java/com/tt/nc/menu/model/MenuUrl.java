package com.tt.nc.menu.model;

/** One URL that belongs to a sub menu. */
public class MenuUrl {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
