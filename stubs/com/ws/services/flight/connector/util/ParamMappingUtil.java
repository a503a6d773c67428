/* Stand-in for the supplier web-services library's ParamMappingUtil (outside code, not in this project). */
package com.ws.services.flight.connector.util;

import com.tt.nc.common.util.TTLog;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class ParamMappingUtil {

	/** Parses an XML text; null when it is not well-formed. External entities are not resolved. */
	public static Document parseXML(String xml) {
		try {
			SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return builder.build(new StringReader(xml));
		} catch (Exception e) {
			TTLog.printStackTrace(25, e);
			return null;
		}
	}
}
