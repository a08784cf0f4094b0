// Stand-in for the app's outside web servers (the SOAP .asmx services on the *.example hosts and
// the plain HTTP download hosts). It listens on 127.0.0.1: HTTPS on 10200 and 10207 (certificate in
// stubs/server/stub.jks) and HTTP on 80. The app's host names reach it through stubs/server/hosts
// (-Djdk.net.hosts.file). A POST is a SOAP 1.1 call: the method element's children are the
// arguments, Services answers it from its in-memory Store and the result is written back the way an
// ASMX service does (<MResponse><MResult>..</MResult></MResponse>). A GET serves a file from
// stubs/server/files/<host>/<path> ("/" answers 200 "ok", the app's connectivity probe).
// Start in-process with StubServer.start() (idempotent) or from the command line with main().
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StubServer {

	public static final int[] HTTPS_PORTS = { 10200, 10207 };
	public static final int HTTP_PORT = 80;
	private static final String RUNNING = "stubserver.running";
	private static final String NS = "http://tempuri.org/";

	static File dir = new File(System.getProperty("stubserver.dir", "stubs/server"));
	static final Services services = new Services(new Store());

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in server listening on 127.0.0.1: https " + HTTPS_PORTS[0] + ", "
				+ HTTPS_PORTS[1] + ", http " + HTTP_PORT);
	}

	/** Starts the server once per JVM (test sandboxes may load this class more than once). */
	public static synchronized void start() throws Exception {
		if (System.getProperty(RUNNING) != null) {
			return;
		}
		InetAddress local = InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 });
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		// Robolectric puts Conscrypt first among the security providers; the JDK's TLS classes must
		// set up their curve tables once without it (Conscrypt cannot describe every JDK curve).
		Provider conscrypt = Security.getProvider("Conscrypt");
		int conscryptAt = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
		SSLContext ssl;
		if (conscrypt != null) {
			Security.removeProvider("Conscrypt");
		}
		try {
			ssl = sslContext();
			ssl.createSSLEngine();
		} finally {
			if (conscrypt != null) {
				Security.insertProviderAt(conscrypt, conscryptAt);
			}
		}
		final List<Integer> waiting = new java.util.concurrent.CopyOnWriteArrayList<Integer>();
		for (int port : new int[] { HTTPS_PORTS[0], HTTPS_PORTS[1], HTTP_PORT }) {
			if (!listen(local, port, ssl, pool)) {
				waiting.add(port);
			}
		}
		// Another JVM on this machine (a parallel test run) may hold the ports: wait for them, as its
		// store is not this run's; after a long wait use it, and take the ports over once it is gone.
		long deadline = System.currentTimeMillis() + 300000;
		while (waiting.stream().anyMatch(port -> port != HTTP_PORT) && System.currentTimeMillis() < deadline) {
			Thread.sleep(200);
			waiting.removeIf(port -> listen(local, port, ssl, pool));
		}
		if (!waiting.isEmpty()) {
			System.err.println("stubserver: ports " + waiting + " served by another process for now");
			Thread t = new Thread(() -> {
				while (!waiting.isEmpty()) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
					waiting.removeIf(port -> listen(local, port, ssl, pool));
				}
			}, "stubserver-ports");
			t.setDaemon(true);
			t.start();
		}
		System.setProperty(RUNNING, "true");
	}

	/** Serves one port (HTTPS on HTTPS_PORTS, else plain HTTP); false when it is taken. */
	private static boolean listen(InetAddress local, int port, SSLContext ssl, ExecutorService pool) {
		try {
			HttpServer server;
			if (port == HTTP_PORT) {
				server = HttpServer.create(new InetSocketAddress(local, port), 50);
			} else {
				HttpsServer https = HttpsServer.create(new InetSocketAddress(local, port), 50);
				https.setHttpsConfigurator(new HttpsConfigurator(ssl));
				server = https;
			}
			server.createContext("/", StubServer::handle);
			server.setExecutor(pool);
			server.start();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore ks = KeyStore.getInstance("JKS");
		char[] password = "changeit".toCharArray();
		try (InputStream in = new FileInputStream(new File(dir, "stub.jks"))) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				soap(exchange);
			} else {
				download(exchange);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void download(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/") || path.isEmpty()) {
			reply(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceAll(":\\d+$", "");
		File root = new File(dir, "files").getCanonicalFile();
		File file = new File(new File(root, host), path).getCanonicalFile();
		if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
			reply(exchange, 404, "text/plain", ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	private static void soap(HttpExchange exchange) throws Exception {
		Document doc;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(in);
		}
		Element body = null;
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(n.getLocalName())) {
				body = (Element) n;
			}
		}
		Element call = body == null ? null : firstElement(body);
		if (call == null) {
			fault(exchange, "soap:Client", "no method element in the SOAP body");
			return;
		}
		String method = call.getLocalName();
		Map<String, String> args = new LinkedHashMap<String, String>();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				args.put(n.getLocalName(), n.getTextContent());
			}
		}
		Object result;
		try {
			result = services.call(method, args);
		} catch (Services.Unknown e) {
			fault(exchange, "soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: "
					+ NS + method + ".");
			return;
		} catch (RuntimeException e) {
			e.printStackTrace();
			fault(exchange, "soap:Server", "Server was unable to process request. ---> " + e);
			return;
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
		xml.append('<').append(method).append("Response xmlns=\"").append(NS).append("\">");
		if (result != Services.VOID) {
			write(xml, method + "Result", result);
		}
		xml.append("</").append(method).append("Response></soap:Body></soap:Envelope>");
		reply(exchange, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A value as .NET writes it: text, an object (map of fields) or a list of items; null is left out. */
	@SuppressWarnings("unchecked")
	private static void write(StringBuilder xml, String name, Object value) {
		if (value == null) {
			return;
		}
		if (value instanceof Map) {
			xml.append('<').append(name).append('>');
			for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
				write(xml, e.getKey(), e.getValue());
			}
			xml.append("</").append(name).append('>');
		} else if (value instanceof List) {
			xml.append('<').append(name).append('>');
			for (Object item : (List<Object>) value) {
				write(xml, item instanceof Map ? "Item" : "string", item);
			}
			xml.append("</").append(name).append('>');
		} else {
			String text = value.toString();
			if (text.isEmpty()) {
				xml.append('<').append(name).append(" />");
			} else {
				xml.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append('>');
			}
		}
	}

	private static void fault(HttpExchange exchange, String code, String text) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text)
				+ "</faultstring><detail /></soap:Fault></soap:Body></soap:Envelope>";
		reply(exchange, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		}
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
