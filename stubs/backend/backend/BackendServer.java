package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the app's own backend, which cannot be had: the SOAP services of the three hosts in WebServiceCall
 * (the ksoap2 wsMobileTong service, SERVER_IP_TONG and SERVER_IP_LANDMAPR) and the image hosts the app puts before
 * server-relative paths, and the public land-price service of the land map (a GET, see Land.landPrice). One HTTP
 * server over a fresh in-memory H2 database with a small seeded data set; the app reaches it through
 * http.proxyHost/http.proxyPort, so every host name arrives here.
 */
public class BackendServer {
	static final String CLUB = "T1200001";
	private static final AtomicInteger DB_NO = new AtomicInteger();
	/** The service paths the app posts to, compared in lower case. */
	private static final Set<String> SERVICES = Set.of(
			"/api/common/webservice/wsmobiletong.asmx",
			"/lmr.landmap.service/controllers/landmapcmmsvc.asmx",
			"/lmr.contents.service/controllers/aptsvc.asmx",
			"/lmr.customer.service/controllers/customercmmsvc.asmx",
			"/tong.realty.service/controllers/realtycmmsvc.asmx",
			"/tong.realty.loc.service/controllers/locsellsvc.asmx",
			"/tong.framework.service/controllers/cachesvc.asmx",
			"/tong.framework.service/controllers/remotefilesvc.asmx");
	static final String KSOAP_PATH = "/api/common/webservice/wsmobiletong.asmx";

	/** One method of a service: returns a DataSet, a scalar String, or null for an empty result. */
	interface Call {
		Object call(Req r) throws Exception;
	}

	private final Map<String, Call> calls = new HashMap<>();
	private final HttpServer http;
	private final Connection db;

	private BackendServer(int port) throws Exception {
		db = DriverManager.getConnection("jdbc:h2:mem:tong" + DB_NO.incrementAndGet()
				+ ";DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE", "sa", "");
		for (String sql : new String[] { Members.SQL, Home.SQL, Apart.SQL, Shops.SQL, Business.SQL, Board.SQL,
				Realty.SQL, Land.SQL, Files.SQL })
			script(sql);
		Members.register(this);
		Home.register(this);
		Apart.register(this);
		Shops.register(this);
		Business.register(this);
		Board.register(this);
		Realty.register(this);
		Land.register(this);
		Files.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	/** Starts a server with a fresh database on the given port (0 = a free port). */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
		try {
			db.createStatement().execute("SHUTDOWN");
			db.close();
		} catch (SQLException e) {
			// already closed
		}
	}

	public Connection db() {
		return db;
	}

	public static void main(String[] args) throws Exception {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
		System.out.println("backend stand-in on 127.0.0.1:" + s.getPort());
		Thread.currentThread().join();
	}

	void reg(String method, Call call) {
		calls.put(method, call);
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath() == null ? "/" : uri.getPath();
			if ("GET".equals(ex.getRequestMethod())) {
				byte[] file;
				synchronized (this) {
					file = path.endsWith("/getIndvdLandPriceAttr") ? Land.landPrice(this, uri.getRawQuery()) : Files.get(this, path);
				}
				if (file == null)
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				else
					send(ex, 200, Files.contentType(file), file);
				return;
			}
			String lpath = path.toLowerCase(Locale.ROOT);
			if (!"POST".equals(ex.getRequestMethod()) || !SERVICES.contains(lpath)) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			Req r = Req.parse(ex.getRequestBody().readAllBytes(), lpath);
			boolean ksoap = lpath.equals(KSOAP_PATH);
			String ns = ksoap ? "http://tempuri.org/" : (host != null && host.startsWith("maps.")
					? "http://maps.service.example/" : "http://main.service.example/");
			Call call = calls.get(r.method);
			if (call == null) {
				send(ex, 500, "text/xml; charset=utf-8", fault("Server did not recognize the value of HTTP Header SOAPAction: "
						+ ns + r.method + ".").getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object result;
			synchronized (this) {
				result = call.call(r);
			}
			String inner;
			if (result instanceof DataSet)
				inner = ksoap ? ((DataSet) result).xml(true) : b64z(((DataSet) result).xml(false));
			else
				inner = result == null ? "" : esc(result.toString());
			String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
					+ "<" + r.method + "Response xmlns=\"" + ns + "\"><" + r.method + "Result>" + inner + "</" + r.method
					+ "Result></" + r.method + "Response></soap:Body></soap:Envelope>";
			send(ex, 200, "text/xml; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/xml; charset=utf-8", fault(String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static String fault(String text) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(text) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// Each connection serves one exchange: the server drops idle kept-alive connections, and a client that
		// reused one would see its request reset.
		ex.getResponseHeaders().set("Connection", "close");
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	/** Base64 of the raw-deflated UTF-8 text: the reply form of the callData reads. */
	static String b64z(String xml) {
		Deflater d = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
		d.setInput(xml.getBytes(StandardCharsets.UTF_8));
		d.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!d.finished())
			out.write(buf, 0, d.deflate(buf));
		d.end();
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---------------------------------------------------------------- requests

	/** One SOAP call: the method (local name of the body's first element) and its parameters by trimmed local name. */
	static final class Req {
		final String method, path;
		final Map<String, String> p = new HashMap<>();

		private Req(String method, String path) {
			this.method = method;
			this.path = path;
		}

		static Req parse(byte[] body, String path) throws Exception {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
			Element bodyEl = null;
			for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && local(n).equals("Body"))
					bodyEl = (Element) n;
			Element m = first(bodyEl);
			Req r = new Req(local(m), path);
			r.collect(m);
			return r;
		}

		/** Leaf elements become parameters; nested ones (fileToAdd) are flattened into the same map. */
		private void collect(Element e) {
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element))
					continue;
				if (first((Element) n) != null)
					collect((Element) n);
				else
					p.put(local(n), n.getTextContent());
			}
		}

		private static Element first(Element e) {
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					return (Element) n;
			return null;
		}

		private static String local(Node n) {
			String name = n.getNodeName().trim();
			return name.substring(name.indexOf(':') + 1);
		}

		/** The text value, "" when absent. */
		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		/**
		 * A filter value: trimmed, with the text "null" (a null extra the app concatenated) and the dong spinner's
		 * "동전체" read as no filter.
		 */
		String f(String k) {
			String v = s(k).trim();
			return v.equals("null") || v.equals("동전체") ? "" : v;
		}

		/** The integer value; absent, empty or non-numeric text gives 0. */
		int i(String k) {
			Double d = num(k);
			return d == null ? 0 : d.intValue();
		}

		double d(String k) {
			Double d = num(k);
			return d == null ? 0 : d;
		}

		/** The number, or null for an absent, empty or non-numeric value. */
		Double num(String k) {
			try {
				return Double.valueOf(s(k).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}

		/** The value, or null when absent or blank. */
		String n(String k) {
			String v = s(k).trim();
			return v.isEmpty() || v.equals("null") ? null : s(k);
		}

		boolean b(String k) {
			String v = s(k).trim();
			return v.equalsIgnoreCase("true") || v.equals("1");
		}

		/** iCurrentPage/iItemsPerPage as {limit, offset}. */
		int[] page() {
			int size = i("iItemsPerPage") > 0 ? i("iItemsPerPage") : 10;
			int page = Math.max(1, i("iCurrentPage"));
			return new int[] { size, (page - 1) * size };
		}
	}

	// ---------------------------------------------------------------- replies

	/** The tables of a .NET DataSet: rows of named text values, rendered as NewDataSet/Table.../column. */
	static final class DataSet {
		final List<Object[]> tables = new ArrayList<>();

		DataSet t(String name, List<Map<String, Object>> rows) {
			tables.add(new Object[] { name, rows });
			return this;
		}

		DataSet t(String name, Map<String, Object> row) {
			List<Map<String, Object>> rows = new ArrayList<>();
			rows.add(row);
			return t(name, rows);
		}

		/** lastField: end every row with the empty vcLastField element that the ksoap2 parsers wait for. */
		@SuppressWarnings("unchecked")
		String xml(boolean lastField) {
			StringBuilder sb = new StringBuilder("<NewDataSet>");
			for (Object[] t : tables)
				for (Map<String, Object> row : (List<Map<String, Object>>) t[1]) {
					sb.append('<').append(t[0]).append('>');
					for (Map.Entry<String, Object> c : row.entrySet())
						if (c.getValue() != null)
							sb.append('<').append(c.getKey()).append('>').append(esc(text(c.getValue()))).append("</")
									.append(c.getKey()).append('>');
					if (lastField)
						sb.append("<vcLastField />");
					sb.append("</").append(t[0]).append('>');
				}
			return sb.append("</NewDataSet>").toString();
		}
	}

	static String text(Object v) {
		if (v instanceof Timestamp)
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format((Timestamp) v);
		if (v instanceof Double || v instanceof Float || v instanceof BigDecimal) {
			BigDecimal d = v instanceof BigDecimal ? (BigDecimal) v : BigDecimal.valueOf(((Number) v).doubleValue());
			return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
		}
		return v.toString();
	}

	static Map<String, Object> row(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	// ---------------------------------------------------------------- SQL

	private void script(String sql) throws SQLException {
		try (Statement st = db.createStatement()) {
			for (String s : sql.split(";\\s*\\n"))
				if (!s.isBlank())
					st.execute(s);
		}
	}

	private PreparedStatement prepare(String sql, Object[] args, boolean keys) throws SQLException {
		PreparedStatement ps = keys ? db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS) : db.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}

	/** Runs one query with parameters; each row keeps the column labels in select order. */
	List<Map<String, Object>> q(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> rows = new ArrayList<>();
		try (PreparedStatement ps = prepare(sql, args, false); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (int c = 1; c <= md.getColumnCount(); c++)
					row.put(md.getColumnLabel(c), rs.getObject(c));
				rows.add(row);
			}
		}
		return rows;
	}

	/** The first column of the first row, or null. */
	Object one(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> rows = q(sql, args);
		return rows.isEmpty() ? null : rows.get(0).values().iterator().next();
	}

	/** Runs one statement with parameters and returns the update count. */
	int u(String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args, false)) {
			return ps.executeUpdate();
		}
	}

	/** Runs one insert and returns the generated key. */
	long ins(String sql, Object... args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args, true)) {
			ps.executeUpdate();
			try (ResultSet rs = ps.getGeneratedKeys()) {
				return rs.next() ? rs.getLong(1) : 0;
			}
		}
	}

	/** A DataSet of one table. */
	DataSet ds(String table, String sql, Object... args) throws SQLException {
		return new DataSet().t(table, q(sql, args));
	}

	/**
	 * A paged list: the query selects COUNT(*) OVER () AS TOTAL_CNT with its page rows; the count goes to Table and
	 * the rows, without it, to Table1.
	 */
	DataSet paged(String sql, Object... args) throws SQLException {
		List<Map<String, Object>> rows = q(sql, args);
		Object total = rows.isEmpty() ? 0 : rows.get(0).get("TOTAL_CNT");
		for (Map<String, Object> r : rows)
			r.remove("TOTAL_CNT");
		return new DataSet().t("Table", row("TOTAL_CNT", total)).t("Table1", rows);
	}

	/** The column names of a table, as declared. */
	List<String> columns(String table) throws SQLException {
		List<String> cols = new ArrayList<>();
		for (Map<String, Object> r : q("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE LOWER(TABLE_NAME) = LOWER(?) ORDER BY ORDINAL_POSITION", table))
			cols.add((String) r.get("COLUMN_NAME"));
		return cols;
	}

	/** A solid-colour PNG of the given size. */
	static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < h; y++) {
				raw.write(0);
				for (int x = 0; x < w; x++) {
					raw.write(rgb >> 16 & 0xff);
					raw.write(rgb >> 8 & 0xff);
					raw.write(rgb & 0xff);
				}
			}
			Deflater d = new Deflater();
			d.setInput(raw.toByteArray());
			d.finish();
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			while (!d.finished())
				z.write(buf, 0, d.deflate(buf));
			d.end();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", new byte[] { (byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
					(byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 });
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		int n = data.length;
		out.write(new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n });
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}
}
