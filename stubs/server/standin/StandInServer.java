/*
 * STAND-IN for the payment company's servers, for tests and local runs only (not part of the app).
 * It answers the app's SOAP services (<base>/ws/upms, upms2, app, bank, iphone, case, order: the
 * operation element in the SOAP body picks the handler, its single parameter holds the request XML),
 * the update check (POST /update/appsUpdate.do), the barcode image (GET /umps/barcode?msg=) and the
 * pay-gateway page (/paygateway/). State lives in memory, seeded from seed.properties (next to this
 * file). Start: StandInServer.start(port) (0 = a free port) / stop(), or main [port] (default 8090).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import standin.State.Card;
import standin.State.Order;

/**
 * Routes every request through serve: a POST body containing "Envelope" goes to soap, which reads
 * the operation element and its parameter text, then asks Upms.handle and, only when that gives
 * null, Bank.handle. Both run under a lock on the shared State, and the reply comes back escaped
 * inside an nameResponse element, or as a SOAP fault with status 500. Other paths return the
 * update JSON, a zip, a barcode PNG, gateway pages or a 404, and any exception becomes a 500.
 * start replaces the State, and the static test accessors lock on that same object.
 */
public final class StandInServer {
	private static HttpServer server;
	private static State state;
	static boolean verbose;

	private StandInServer() {
	}

	/** Starts on 127.0.0.1:port (0 = a free port) with freshly seeded state; returns the port. */
	public static synchronized int start(int port) throws IOException {
		stop();
		state = new State();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StandInServer::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The base address the app should use (system property wangfu.server.base). */
	public static String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The last SMS code or text sent to a phone (tests read what the user would receive). */
	public static String lastSms(String phone) {
		synchronized (state) {
			return state.sms.get(phone);
		}
	}

	/** A card's balance in yuan ("0.00"), or null. */
	public static String balance(String cardNo) {
		synchronized (state) {
			Card c = state.find(cardNo);
			return c == null ? null : Msg.yuan(c.bal);
		}
	}

	/** Whether the plain text is a card's pay password. */
	public static boolean isPayPassword(String cardNo, String pwd) {
		synchronized (state) {
			Card c = state.find(cardNo);
			return c != null && java.util.Arrays.equals(c.pay, Msg.md5(pwd.getBytes(StandardCharsets.UTF_8)));
		}
	}

	/** A linked account's field (bankAccNo, bankAccName, mobNo, bankName, ...) of a card, or null if not linked. */
	public static String linked(String cardNo, String bankAccNo, String field) {
		synchronized (state) {
			List<Map<String, String>> l = state.accounts(cardNo, "bankAccNo", bankAccNo);
			return l.isEmpty() ? null : l.get(0).get(field);
		}
	}

	/** A field (BankCode, CreCardType, UserName, ...) of a card added to MyBar (manageCreCard), or null. */
	public static String myBar(String owner, String creCardNo, String field) {
		synchronized (state) {
			return state.cre.stream().filter(m -> m.get("owner").equals(owner) && m.get("CreCardNo").equals(creCardNo))
					.map(m -> m.get(field)).findFirst().orElse(null);
		}
	}

	public static void main(String[] args) throws Exception {
		verbose = true;
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("stand-in server on " + base() + " (seeded cards: " + state.cards.keySet() + ")");
		Thread.currentThread().join();
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> qp = query(ex.getRequestURI().getRawQuery());
			byte[] in = ex.getRequestBody().readAllBytes();
			if (ex.getRequestMethod().equals("POST") && in.length > 0 && new String(in, StandardCharsets.UTF_8).contains("Envelope")) {
				soap(ex, path, in);
			} else if (path.equals("/update/appsUpdate.do")) {
				String v = state.get("version");
				String json = "{\"version\":\"" + v + "\",\"Path\":\"" + host(ex) + "/update/wangfu-" + v + ".apk\",\"desc\":\""
						+ state.get("version.desc") + "\",\"must\":\"" + state.get("version.must") + "\",\"optional\":\""
						+ state.get("version.optional") + "\"}";
				send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/update/") && path.endsWith(".apk")) {
				send(ex, 200, "application/vnd.android.package-archive", apk(path));
			} else if (path.equals("/umps/barcode")) {
				String msg = qp.getOrDefault("msg", "");
				send(ex, msg.isEmpty() ? 400 : 200, "image/png", msg.isEmpty() ? new byte[0] : Barcode.png(msg));
			} else if (path.startsWith("/paygateway/")) {
				if (ex.getRequestMethod().equals("POST")) {
					qp.putAll(query(new String(in, StandardCharsets.UTF_8)));
				}
				gateway(ex, path, qp);
			} else if (path.startsWith("/promo/")) {
				html(ex, 200, "<h3>" + state.get("promo.title") + "</h3><p>" + state.get("promo.text") + "</p>");
			} else {
				send(ex, 404, "text/plain", ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void soap(HttpExchange ex, String path, byte[] in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(in)).getDocumentElement();
		Element body = child(env, "Body"), op = child(body, null), par = child(op, null);
		String name = op.getLocalName(), svc = path.replaceFirst("^/ws/", "").replaceAll("/.*", "");
		String reply;
		synchronized (state) {
			Msg.Req q = new Msg.Req(par == null ? "" : par.getTextContent());
			reply = Upms.handle(state, name, q);
			reply = reply != null ? reply : Bank.handle(state, name, q);
		}
		if (verbose) {
			System.out.println(name + " -> " + (reply == null ? "unknown operation" : reply));
		}
		String out = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ (reply == null ? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>unknown operation " + Msg.esc(name)
						+ "</faultstring></soap:Fault>"
						: "<ns:" + name + "Response xmlns:ns=\"http://" + svc + ".ws.wangfu/\"><return>" + Msg.esc(reply)
								+ "</return></ns:" + name + "Response>")
				+ "</soap:Body></soap:Envelope>";
		send(ex, reply == null ? 500 : 200, "text/xml;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
	}

	private static Element child(Element e, String local) {
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && (local == null || local.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * /paygateway/pay shows the order as a form; submitting it (POST, or GET with confirm=1) credits
	 * the order and redirects to return_url?pay_result=1&pay_no=... (0 when it cannot be paid).
	 */
	private static void gateway(HttpExchange ex, String path, Map<String, String> qp) throws IOException {
		if (path.startsWith("/paygateway/notify")) {
			send(ex, 200, "text/plain", "success".getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (path.equals("/paygateway/return")) {
			html(ex, 200, "<h3>" + ("1".equals(qp.get("pay_result")) ? "支付成功" : "支付失败") + "</h3><p>"
					+ Msg.esc(qp.getOrDefault("pay_no", "")) + "</p>");
			return;
		}
		String no = qp.getOrDefault("out_trade_no", ""), card;
		long fen;
		synchronized (state) {
			Order o = state.orders.get(no);
			card = o != null ? o.recCard : memoAccount(qp.getOrDefault("base64_memo", ""));
			fen = o != null ? o.amount : Msg.yuanToFen(qp.getOrDefault("total_fee", ""));
		}
		if (!ex.getRequestMethod().equals("POST") && !"1".equals(qp.get("confirm"))) {
			StringBuilder form = new StringBuilder("<h3>网付支付网关</h3><p>订单 " + Msg.esc(no) + "，账户 " + Msg.esc(card) + "，金额 "
					+ Msg.yuan(fen) + " 元</p><form method=\"post\" action=\"/paygateway/pay\">");
			for (Map.Entry<String, String> e : qp.entrySet()) {
				form.append("<input type=\"hidden\" name=\"").append(Msg.esc(e.getKey())).append("\" value=\"")
						.append(Msg.esc(e.getValue()).replace("\"", "&quot;")).append("\"/>");
			}
			html(ex, 200, form.append("<input type=\"submit\" value=\"确认支付\"/></form>").toString());
			return;
		}
		String payNo = "";
		synchronized (state) {
			Card c = state.find(card);
			Order o = state.orders.get(no);
			if (c != null && fen > 0 && (o == null || o.status == 0)) {
				if (o == null) {
					o = state.order(no.isEmpty() ? state.next("G") : no, c.g("CardNo"), fen, "网关充值");
				}
				o.status = 1;
				o.payNo = payNo = state.next("N");
				o.payCard = "";
				state.book(c, fen, "网关充值", "支付网关", o.no, "06000");
			}
		}
		String ret = qp.getOrDefault("return_url", "/paygateway/return");
		ex.getResponseHeaders().set("Location", ret + (ret.contains("?") ? "&" : "?") + "pay_result=" + (payNo.isEmpty() ? "0" : "1")
				+ "&pay_no=" + URLEncoder.encode(payNo, "UTF-8") + "&out_trade_no=" + URLEncoder.encode(no, "UTF-8"));
		send(ex, 302, "text/plain", new byte[0]);
	}

	/** base64_memo = Base64(Base64(account) + "*" + currency + "|" + memo). */
	private static String memoAccount(String memo) {
		try {
			String inner = new String(Base64.getMimeDecoder().decode(memo), StandardCharsets.UTF_8);
			return new String(Base64.getMimeDecoder().decode(inner.split("\\*")[0]), StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The update file: a zip naming the version (what the app downloads and offers to install). */
	private static byte[] apk(String path) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("version.txt"));
			z.write((state.get("version") + " " + path).getBytes(StandardCharsets.UTF_8));
		}
		return b.toByteArray();
	}

	private static String host(HttpExchange ex) {
		String h = ex.getRequestHeaders().getFirst("Host");
		return "http://" + (h != null ? h : "127.0.0.1:" + server.getAddress().getPort());
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String kv : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
			int i = kv.indexOf('=');
			try {
				m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			} catch (Exception e) {
				m.put(kv, "");
			}
		}
		return m;
	}

	private static void html(HttpExchange ex, int code, String body) throws IOException {
		send(ex, code, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"/></head><body>" + body
				+ "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}

	/** Code 128 (set B) drawn into a grey-scale PNG, written with java.util.zip. */
	static final class Barcode {
		private static final String P = "212222222122222221121223121322131222122213122312132212221213221312231212112232122132"
				+ "122231113222123122123221223211221132221231213212223112312131311222321122321221312212322112322211212123"
				+ "212321232121111323131123131321112313132113132311211313231113231311112133112331132131113123113321133121"
				+ "313121211331231131213113213311213131311123311321331121312113312311332111314111221411431111111224111422"
				+ "121124121421141122141221112214112412122114122411142112142211241211221114413111241112134111111242121142"
				+ "121241114212124112124211411212421112421211212141214121412121111143111341131141114113114311411113411311"
				+ "113141114131311141411131211412211214211232";

		static byte[] png(String text) throws IOException {
			StringBuilder w = new StringBuilder(P.substring(104 * 6, 105 * 6));
			int sum = 104;
			for (int i = 0; i < text.length(); i++) {
				int v = Math.max(0, Math.min(94, text.charAt(i) - 32));
				w.append(P, v * 6, v * 6 + 6);
				sum += v * (i + 1);
			}
			w.append(P, sum % 103 * 6, sum % 103 * 6 + 6).append("2331112");
			int scale = 2, quiet = 10, h = 80, modules = 2 * quiet;
			for (char c : w.toString().toCharArray()) {
				modules += c - '0';
			}
			int width = modules * scale;
			byte[] row = new byte[width + 1];
			java.util.Arrays.fill(row, (byte) 0xFF);
			row[0] = 0;
			int x = quiet * scale;
			for (int i = 0; i < w.length(); i++) {
				int n = (w.charAt(i) - '0') * scale;
				if (i % 2 == 0) {
					java.util.Arrays.fill(row, 1 + x, 1 + x + n, (byte) 0);
				}
				x += n;
			}
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < h; y++) {
				raw.write(row);
			}
			Deflater d = new Deflater();
			d.setInput(raw.toByteArray());
			d.finish();
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			while (!d.finished()) {
				z.write(buf, 0, d.deflate(buf));
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			chunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(width).putInt(h).put((byte) 8).put((byte) 0)
					.put((byte) 0).put((byte) 0).put((byte) 0).array());
			chunk(png, "IDAT", z.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		}

		private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
			CRC32 crc = new CRC32();
			byte[] t = type.getBytes(StandardCharsets.US_ASCII);
			crc.update(t);
			crc.update(data);
			out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
			out.write(t);
			out.write(data);
			out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
		}
	}
}
