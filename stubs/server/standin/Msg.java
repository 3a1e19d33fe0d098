/* Part of the stand-in for the payment company's servers (see StandInServer): request reading,
 * reply writing (families U, B, I, P and the facade) and the digest/cipher helpers. */
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Msg {
	private static final Pattern LEAF = Pattern.compile("<([A-Za-z_][\\w.-]*)\\s*>([^<]*)</\\1\\s*>");
	private static final Pattern ROOT = Pattern.compile("<([A-Za-z_][\\w.-]*)[\\s>/]");

	/** A request document read leniently (the app does not escape values): first leaf text per tag. */
	static final class Req {
		final String xml, root;
		final Map<String, String> f = new LinkedHashMap<>();

		Req(String xml) {
			this.xml = xml == null ? "" : xml;
			Matcher r = ROOT.matcher(this.xml.replaceFirst("^\\s*<\\?[^>]*\\?>", ""));
			root = r.find() ? r.group(1) : "";
			for (Matcher m = LEAF.matcher(this.xml); m.find();) {
				f.putIfAbsent(m.group(1), unesc(m.group(2)).trim());
			}
		}

		String g(String k) {
			String v = f.get(k);
			return v == null ? "" : v;
		}

		/** The first non-empty of several tags. */
		String any(String... ks) {
			for (String k : ks) {
				if (!g(k).isEmpty()) {
					return g(k);
				}
			}
			return "";
		}

		/** Inner requests of every element named tag (e.g. tran, Item). */
		List<Req> all(String tag) {
			List<Req> l = new ArrayList<>();
			for (Matcher m = Pattern.compile("<" + tag + "\\s*>(.*?)</" + tag + "\\s*>", Pattern.DOTALL).matcher(xml); m.find();) {
				l.add(new Req("<" + tag + ">" + m.group(1) + "</" + tag + ">"));
			}
			return l;
		}
	}

	/** Reply writer: o() opens, c() closes, e() writes leaf pairs, toString() closes what is open. */
	static final class Xml {
		final StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		final Deque<String> open = new ArrayDeque<>();

		Xml o(String t) {
			s.append('<').append(t).append('>');
			open.push(t);
			return this;
		}

		Xml c() {
			s.append("</").append(open.pop()).append('>');
			return this;
		}

		Xml e(Object... kv) {
			for (int i = 0; i + 1 < kv.length; i += 2) {
				s.append('<').append(kv[i]).append('>').append(esc(kv[i + 1] == null ? "" : kv[i + 1].toString()))
						.append("</").append(kv[i]).append('>');
			}
			return this;
		}

		/** Picks the given keys of a map as leaves. */
		Xml m(Map<String, String> map, String... ks) {
			for (String k : ks) {
				e(k, map.get(k));
			}
			return this;
		}

		/** Closes down to the root, appends the Mac over the text so far, closes the root. */
		String mac(String key) {
			while (open.size() > 1) {
				c();
			}
			return e("Mac", md5hex(s + key)).toString();
		}

		@Override
		public String toString() {
			while (!open.isEmpty()) {
				c();
			}
			return s.toString();
		}
	}

	/** Family U (UPMS/APP): root, PackId, Result (0000 = ok), ErrMsg, TermNo, RespTime; end with mac(). */
	static Xml u(String root, Req q, String code, String msg) {
		return new Xml().o(root).e("PackId", q.g("PackId"), "Result", code, "ErrMsg", msg, "TermNo", q.g("TermNo"),
				"RespTime", now("yyyyMMddHHmmss"));
	}

	/** Family B (BANK): root, header (respCode 0000 = ok), then an open dataBody. */
	static Xml b(String root, Req q, String code, String msg) {
		return new Xml().o(root).o("header").e("tranCode", q.g("tranCode"), "termNo", q.g("termNo"), "merNo", q.g("merNo"),
				"trackNo", q.g("trackNo"), "respCode", code, "respMsg", msg, "sign", md5hex(code + q.g("trackNo") + msg))
				.c().o("dataBody");
	}

	/** Family I (IPHONE/CASE): root named after the operation, respCode "0" = ok. */
	static Xml i(String root, Req q, String code, String msg) {
		return new Xml().o(root).e("respCode", code, root.equals("catalogProductPriceQry") ? "respDesc" : "respDisc", msg,
				"responseTime", now("yyyyMMddHHmmssSSS"), "storeNo", q.g("storeNo"), "terminalNo", q.g("terminalNo"),
				"sign", md5hex(code + q.g("terminalNo") + q.g("requestTime")));
	}

	/** Family P (procService): header + dataBody holding return_code/error_msg/result (0000 = ok). */
	static Xml p(Req q, String code, String msg) {
		return new Xml().o("procService").o("header").e("packId", q.g("packId"), "termNo", q.g("termNo"), "procCode",
				q.g("procCode"), "respTime", now("yyyyMMddHHmmss"), "respCode", code, "respMsg", msg).c().o("dataBody")
				.e("return_code", code, "error_msg", msg, "result", code, "errMsg", msg);
	}

	/** Facade replies (op = facade method): every result/message name its callbacks read. */
	static Xml api(String root, String code, String msg) {
		return new Xml().o(root).e("Result", code, "ErrMsg", msg, "respCode", code, "respMsg", msg, "return_code", code,
				"error_msg", msg, "RespTime", now("yyyyMMddHHmmss"));
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	static String esc(String v) {
		return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String unesc(String v) {
		return v.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	/** Fen from a request amount: text with a point is yuan, whole numbers are fen (BANK style). */
	static long fen(String v) {
		try {
			return v.contains(".") ? Math.round(Double.parseDouble(v) * 100) : Long.parseLong(v.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** Fen from a yuan amount (UPMS/IPHONE style). */
	static long yuanToFen(String v) {
		try {
			return Math.round(Double.parseDouble(v.trim()) * 100);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	static String yuan(long fen) {
		return String.format("%s%d.%02d", fen < 0 ? "-" : "", Math.abs(fen) / 100, Math.abs(fen) % 100);
	}

	static byte[] md5(byte[] b) {
		try {
			return MessageDigest.getInstance("MD5").digest(b);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5hex(String s) {
		return hex(md5(s.getBytes(StandardCharsets.UTF_8)));
	}

	static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02X", x));
		}
		return s.toString();
	}

	static byte[] unhex(String s) {
		if (s.length() % 2 != 0 || !s.matches("[0-9A-Fa-f]*")) {
			return null;
		}
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	/** The app's key: MD5(key text) + its first 8 bytes (a text of 24 bytes is also tried as it is). */
	static List<byte[]> keysOf(String k) {
		List<byte[]> l = new ArrayList<>();
		byte[] d = md5(k.getBytes(StandardCharsets.UTF_8)), key = new byte[24];
		System.arraycopy(d, 0, key, 0, 16);
		System.arraycopy(d, 0, key, 16, 8);
		l.add(key);
		if (k.length() == 24) {
			l.add(k.getBytes(StandardCharsets.UTF_8));
		}
		return l;
	}

	static byte[] decrypt(byte[] data, byte[] key) {
		try {
			Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
			return c.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The MD5 digests a password field may stand for: the field as plain text, as MD5 hex, and the
	 * same for what it decrypts to (plain, MD5 hex or raw MD5) under each of the app's keys.
	 */
	static List<byte[]> digests(String sent, List<String> keys) {
		List<byte[]> l = new ArrayList<>();
		if (sent == null || sent.isEmpty()) {
			return l;
		}
		for (byte[] p : decryptions(sent, keys)) {
			addText(l, p);
		}
		addText(l, sent.getBytes(StandardCharsets.UTF_8));
		return l;
	}

	/** The MD5 digest of a new password field: a readable decryption first, then the field itself. */
	static byte[] newDigest(String sent, List<String> keys) {
		byte[] raw = null;
		for (byte[] p : decryptions(sent, keys)) {
			String t = new String(p, StandardCharsets.UTF_8);
			if (t.matches("[0-9A-Fa-f]{32}")) {
				return unhex(t);
			} else if (t.matches("[\\x20-\\x7e]+")) {
				return md5(p);
			} else if (p.length == 16 && raw == null) {
				raw = p;
			}
		}
		return raw != null ? raw : sent.matches("[0-9A-Fa-f]{32}") ? unhex(sent) : md5(sent.getBytes(StandardCharsets.UTF_8));
	}

	/** What a hex field decrypts to under each of the app's keys (none when it is no cipher text). */
	private static List<byte[]> decryptions(String sent, List<String> keys) {
		List<byte[]> l = new ArrayList<>();
		byte[] c = unhex(sent);
		if (c != null && c.length > 0 && c.length % 8 == 0) {
			for (String k : keys) {
				for (byte[] key : keysOf(k)) {
					byte[] p = decrypt(c, key);
					if (p != null) {
						l.add(p);
					}
				}
			}
		}
		return l;
	}

	private static void addText(List<byte[]> l, byte[] p) {
		String t = new String(p, StandardCharsets.UTF_8);
		if (p.length == 16) {
			l.add(p);
		}
		if (t.matches("[0-9A-Fa-f]{32}")) {
			l.add(unhex(t));
		}
		if (t.matches("[\\x20-\\x7e]+")) {
			l.add(md5(p));
		}
	}
}
