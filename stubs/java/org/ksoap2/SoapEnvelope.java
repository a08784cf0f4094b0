// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (the library is not on Maven Central):
// only the members the app uses: the SOAP 1.1 version constant and the body in/out fields.
package org.ksoap2;

public class SoapEnvelope {

	/** SOAP 1.1, the only version the app speaks. */
	public static final int VER11 = 110;

	/** The parsed body of the reply: a SoapObject, or a SoapFault. */
	public Object bodyIn;

	/** The request, a SoapObject. */
	public Object bodyOut;

	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
