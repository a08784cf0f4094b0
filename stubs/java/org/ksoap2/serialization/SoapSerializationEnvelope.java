// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the
// SOAP 1.1 request from bodyOut (a SoapObject: element = method name in its namespace, one child
// element per property, .NET style without type attributes) and reads the reply body the way
// ksoap2 does: the response element becomes bodyIn, a SoapObject whose children are SoapPrimitive
// (text), SoapObject "anyType{...}" (nested elements, or "anyType{}" when empty) or null (xsi:nil).
// A Fault body becomes a SoapFault, thrown by getResponse().
package org.ksoap2.serialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** .NET style (unqualified children in the method's namespace); the only style written here. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The single child of the reply element (its ...Result), null if it has none. */
	public Object getResponse() throws SoapFault {
		if (bodyIn == null) {
			return null;
		}
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject body = (SoapObject) bodyIn;
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	/** ksoap2's older name for getResponse(), without the fault check. */
	public Object getResult() {
		SoapObject body = (SoapObject) bodyIn;
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	/** The request document, used by HttpTransportSE. */
	public byte[] createRequestData() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:v=\"").append(ENV).append("\">");
		xml.append("<v:Header /><v:Body>");
		SoapObject request = (SoapObject) bodyOut;
		xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		writeProperties(xml, request);
		xml.append("</").append(request.name).append("></v:Body></v:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void writeProperties(StringBuilder xml, SoapObject object) {
		for (int i = 0; i < object.values.size(); i++) {
			String name = object.names.get(i);
			Object value = object.values.get(i);
			if (value == null) {
				xml.append('<').append(name).append(" i:nil=\"true\" />");
			} else if (value instanceof SoapObject) {
				xml.append('<').append(name).append('>');
				writeProperties(xml, (SoapObject) value);
				xml.append("</").append(name).append('>');
			} else {
				xml.append('<').append(name).append('>').append(escape(value.toString()))
						.append("</").append(name).append('>');
			}
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Reads a reply document into bodyIn, used by HttpTransportSE. */
	public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(bytes.toByteArray()));
		} catch (Exception e) {
			throw new XmlPullParserException("unreadable SOAP reply: " + e.getMessage());
		}
		Element body = child(doc.getDocumentElement(), "Body");
		Element reply = body == null ? null : firstElement(body);
		if (reply == null) {
			throw new XmlPullParserException("SOAP reply without a body element");
		}
		if ("Fault".equals(reply.getLocalName())) {
			Element code = child(reply, "faultcode");
			Element text = child(reply, "faultstring");
			bodyIn = new SoapFault(code == null ? null : code.getTextContent(),
					text == null ? null : text.getTextContent());
		} else {
			bodyIn = read(reply, reply.getLocalName());
		}
	}

	private static Object read(Element element, String typeName) {
		if ("true".equals(element.getAttributeNS(XSI, "nil"))) {
			return null;
		}
		if (firstElement(element) == null) {
			String text = element.getTextContent();
			if (element.getFirstChild() == null) {
				return new SoapObject(element.getNamespaceURI(), typeName);
			}
			return new SoapPrimitive(element.getNamespaceURI(), typeName, text);
		}
		SoapObject object = new SoapObject(element.getNamespaceURI(), typeName);
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				object.addProperty(n.getLocalName(), read((Element) n, "anyType"));
			}
		}
		return object;
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element child(Node parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(((Element) n).getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}
}
