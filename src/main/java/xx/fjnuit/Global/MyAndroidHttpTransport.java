package xx.fjnuit.Global;

import org.ksoap2.transport.HttpTransportSE;

/**
 * An HttpTransportSE whose connection gives up after the given number of milliseconds, for the
 * calls that must not hang (serial, ranking, school and auth calls of WebServiceHelper).
 */
public class MyAndroidHttpTransport extends HttpTransportSE {

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url, timeout);
	}
}
