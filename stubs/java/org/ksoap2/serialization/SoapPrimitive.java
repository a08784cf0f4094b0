// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive: a reply element holding
// text only; toString() gives that text, as ksoap2's does.
package org.ksoap2.serialization;

public class SoapPrimitive {

	String namespace;
	String name;
	String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
