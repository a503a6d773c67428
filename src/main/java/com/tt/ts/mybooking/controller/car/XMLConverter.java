package com.tt.ts.mybooking.controller.car;

import com.tt.ts.mybooking.model.ActiveLocationsRS;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Turns a car supplier's XML response into the beans of the booking model package: each element
 * becomes an instance of the class with its name, attributes and text-only children fill the
 * matching String setters, and other children are added to the list that the parent's getter of
 * the same name returns. For example {@code <ActiveLocationsRS><ActiveLocation><Country id="1"
 * name="X">} gives an ActiveLocationsRS whose getActiveLocation() holds an ActiveLocation whose
 * getCountry() holds a Country with id "1" and name "X".
 */
public class XMLConverter {

	private static final String MODEL_PACKAGE = ActiveLocationsRS.class.getPackage().getName();

	public Object convertFromXMLToObject(String xml) throws Exception {
		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities or DTDs from the supplier response
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = builder.build(new StringReader(xml));
		return toObject(document.getRootElement());
	}

	@SuppressWarnings("unchecked")
	private Object toObject(Element element) throws Exception {
		Object bean = Class.forName(MODEL_PACKAGE + "." + element.getName()).newInstance();
		for (Attribute attribute : (List<Attribute>) element.getAttributes()) {
			setText(bean, attribute.getName(), attribute.getValue());
		}
		for (Element child : (List<Element>) element.getChildren()) {
			Method getter = findMethod(bean, "get" + capitalize(child.getName()), 0);
			if (getter != null && List.class.isAssignableFrom(getter.getReturnType())) {
				((List<Object>) getter.invoke(bean)).add(toObject(child));
			} else if (child.getChildren().isEmpty()) {
				setText(bean, child.getName(), child.getTextTrim());
			}
		}
		return bean;
	}

	private void setText(Object bean, String name, String value) throws Exception {
		Method setter = findMethod(bean, "set" + capitalize(name), 1);
		if (setter != null && setter.getParameterTypes()[0] == String.class) {
			setter.invoke(bean, value);
		}
	}

	private Method findMethod(Object bean, String name, int paramCount) {
		for (Method method : bean.getClass().getMethods()) {
			if (method.getName().equalsIgnoreCase(name) && method.getParameterTypes().length == paramCount) {
				return method;
			}
		}
		return null;
	}

	private String capitalize(String name) {
		return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

}
