/* Stand-in for the supplier web-services library's ServiceResponseBean, the answer of ServiceResolverFactory (outside code, not in this project). */
package com.ws.interaction.beans;

import java.io.Serializable;

public class ServiceResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object responseBean;

	public Object getResponseBean() {
		return responseBean;
	}

	public void setResponseBean(Object responseBean) {
		this.responseBean = responseBean;
	}
}
