// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject: a named element with string properties and nested
// objects, kept in the order they were added.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;

	/** Property names; null where the entry is a nested object. */
	final List<String> propertyNames = new ArrayList<String>();
	final List<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}

	public SoapObject addSoapObject(SoapObject soapObject) {
		propertyNames.add(null);
		propertyValues.add(soapObject);
		return this;
	}
}
