// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the SOAP 1.1 envelope of the
// request object in ksoap2's form (prefixes v, c, i, d; string values typed d:string unless implicitTypes).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;
	public boolean implicitTypes;

	private SoapObject bodyOut;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * Appends the whole envelope to out. As in ksoap2, encodingStyle is not written by the serialization envelope.
	 */
	public void write(StringBuilder out) {
		out.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
				.append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV).append("\">");
		out.append("<v:Header />");
		out.append("<v:Body>");
		if (bodyOut != null) {
			// dotNet puts the method in the default namespace; otherwise it gets the prefix n0.
			String tag = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
			out.append('<').append(tag);
			out.append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(bodyOut.namespace)).append('"');
			out.append(" id=\"o0\" c:root=\"1\">");
			writeProperties(out, bodyOut, dotNet ? 0 : 1);
			out.append("</").append(tag).append('>');
		}
		out.append("</v:Body>");
		out.append("</v:Envelope>");
	}

	/**
	 * Writes the properties of object; a nested object becomes a child element in its own namespace, under the next free
	 * prefix, holding its own properties.
	 */
	private void writeProperties(StringBuilder out, SoapObject object, int nextPrefix) {
		for (int i = 0; i < object.propertyValues.size(); i++) {
			Object value = object.propertyValues.get(i);

			if (value instanceof SoapObject) {
				SoapObject nested = (SoapObject) value;
				String prefix = "n" + nextPrefix;
				String tag = prefix + ":" + nested.name;
				out.append('<').append(tag);
				if (!implicitTypes) {
					out.append(" i:type=\"").append(tag).append('"');
				}
				out.append(" xmlns:").append(prefix).append("=\"").append(escape(nested.namespace)).append("\">");
				writeProperties(out, nested, nextPrefix + 1);
				out.append("</").append(tag).append('>');
			} else {
				String name = object.propertyNames.get(i);
				out.append('<').append(name);
				if (!implicitTypes) {
					out.append(" i:type=\"d:string\"");
				}
				out.append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
			}
		}
	}

	private static String escape(String text) {
		StringBuilder escaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					escaped.append("&amp;");
					break;
				case '<':
					escaped.append("&lt;");
					break;
				case '>':
					escaped.append("&gt;");
					break;
				case '"':
					escaped.append("&quot;");
					break;
				default:
					escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
