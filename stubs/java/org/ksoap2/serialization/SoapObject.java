// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject: a request or a reply element
// with named properties (SoapPrimitive, nested SoapObject or, in requests, String/Integer/Boolean
// values). Like ksoap2, getProperty(String) throws a RuntimeException for a missing name, and
// toString() prints "name{a=1; b=anyType{}; }" (an empty reply element is "anyType{}").
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	String namespace;
	String name;
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	public Object getProperty(String name) {
		int index = names.indexOf(name);
		if (index < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return values.get(index);
	}

	public int getPropertyCount() {
		return values.size();
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder(name + "{");
		for (int i = 0; i < values.size(); i++) {
			buf.append(names.get(i)).append("=").append(values.get(i)).append("; ");
		}
		return buf.append("}").toString();
	}
}
