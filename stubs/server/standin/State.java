/* Part of the stand-in for the payment company's servers (see StandInServer): the in-memory
 * accounts, passwords, bank accounts, SMS codes, orders and records, seeded from seed.properties. */
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

final class State {
	static final String[] CARD = { "CardNo", "UserName", "MobNo", "-login", "-pay", "-balance", "CurrencyType",
			"RealnameFlag", "EndTime", "CardVerifyCode", "UserNo", "Email", "CertId", "EngUserName", "UserType",
			"SingleConLimit", "RequireModPwd", "JiFenBalance" };
	static final String[] ACC = { "owner", "cardType", "bankCode", "bankName", "bankAccNo", "bankAccName", "mobNo",
			"bankAccType", "country", "adress", "proxyBank", "bankCountry", "bankCity", "swiftCode" };
	/** Cards added to MyBar (manageCreCard); CreCardType 05 = a virtual card the pay screens offer. */
	static final String[] CRE = { "owner", "UserName", "CertType", "CertId", "TelNo", "CreCardType", "CardClass",
			"CreCardNo", "BankCode", "Validate", "Cvv" };
	static final String[] PRODUCT = { "cardName", "cardId", "helpInfo", "priceId", "priceName", "printName", "statPrice",
			"typeId", "typeName", "settPrice" };

	static final class Card {
		final Map<String, String> f = new HashMap<>();
		long bal, freeze;
		byte[] login, pay;
		int fails;

		String g(String k) {
			String v = f.get(k);
			return v == null ? "" : v;
		}
	}

	static final class Rec {
		String card, time, name, other, orderNo, busiCode;
		long amount, balance;
	}

	/** A payment order (QR charge, gateway recharge): status 0 waiting, 1 paid, 2 cancelled. */
	static final class Order {
		String no, batchNo, sn, payCard, recCard, summary, time, payNo = "";
		long amount;
		int status;
	}

	final Properties p = new Properties();
	final Map<String, Card> cards = new LinkedHashMap<>();
	final List<Map<String, String>> accs = new ArrayList<>(), products = new ArrayList<>(), cre = new ArrayList<>();
	final List<String[]> areas = new ArrayList<>(), servers = new ArrayList<>(), carriers = new ArrayList<>(),
			bins = new ArrayList<>();
	final List<Rec> recs = new ArrayList<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	/** phone (or order/ref number) -> last code or message sent */
	final Map<String, String> sms = new HashMap<>(), refs = new HashMap<>(), flags = new HashMap<>();
	final List<String> keys = new ArrayList<>();
	final Random rnd = new Random();
	private long seq = System.currentTimeMillis() % 100000000L;

	State() {
		try (InputStream in = open()) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("seed.properties not readable", e);
		}
		keys.addAll(Arrays.asList(p.getProperty("keys", "").split("\\s*,\\s*")));
		for (String[] v : rows("card.", CARD.length)) {
			Card c = new Card();
			for (int j = 0; j < CARD.length; j++) {
				c.f.put(CARD[j], v[j]);
			}
			c.login = Msg.md5(v[3].getBytes(StandardCharsets.UTF_8));
			c.pay = Msg.md5(v[4].getBytes(StandardCharsets.UTF_8));
			c.bal = Msg.yuanToFen(v[5]);
			cards.put(v[0], c);
		}
		maps(accs, "acct.", ACC);
		maps(cre, "cre.", CRE);
		maps(products, "product.", PRODUCT);
		areas.addAll(rows("area.", 3));
		servers.addAll(rows("server.", 4));
		carriers.addAll(rows("carrier.", 5));
		bins.addAll(rows("bin.", 4));
		for (int i = 1; p.containsKey("record." + i); i++) {
			String[] v = split("record." + i, 5);
			Card c = cards.get(v[0]);
			Rec r = add(v[0], v[2], Msg.yuanToFen(v[3]), v[4], "H" + i, "");
			r.time = !v[1].startsWith("-") ? v[1] : java.time.LocalDateTime.now().plusDays(Long.parseLong(v[1]))
					.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
			r.balance = c == null ? 0 : c.bal;
		}
	}

	/** The seed: system property standin.seed, the classpath resource, or the source file. */
	private static InputStream open() throws Exception {
		String path = System.getProperty("standin.seed");
		if (path == null) {
			InputStream in = State.class.getResourceAsStream("seed.properties");
			if (in != null) {
				return in;
			}
			Path f = Paths.get("stubs/server/standin/seed.properties");
			path = Files.exists(f) ? f.toString() : "../stubs/server/standin/seed.properties";
		}
		return Files.newInputStream(Paths.get(path));
	}

	private String[] split(String key, int n) {
		return Arrays.copyOf(p.getProperty(key).split("\\|", -1), n);
	}

	/** The seed rows prefix1, prefix2, ... up to the first missing one, each split into n fields. */
	private List<String[]> rows(String prefix, int n) {
		List<String[]> l = new ArrayList<>();
		for (int i = 1; p.containsKey(prefix + i); i++) {
			l.add(split(prefix + i, n));
		}
		return l;
	}

	private void maps(List<Map<String, String>> into, String prefix, String[] names) {
		for (String[] v : rows(prefix, names.length)) {
			Map<String, String> m = new LinkedHashMap<>();
			for (int j = 0; j < names.length; j++) {
				m.put(names[j], v[j] == null ? "" : v[j]);
			}
			into.add(m);
		}
	}

	String get(String key) {
		return p.getProperty(key, "");
	}

	/** A card by card number, user number (the card last logged in with, else the first) or phone. */
	Card find(String... ids) {
		for (String id : ids) {
			if (id == null || id.isEmpty()) {
				continue;
			}
			if (cards.containsKey(id) || flags.containsKey("login." + id)) {
				return cards.get(cards.containsKey(id) ? id : flags.get("login." + id));
			}
			for (Card c : cards.values()) {
				if (id.equals(c.g("UserNo")) || id.equals(c.g("MobNo"))) {
					return c;
				}
			}
		}
		return null;
	}

	List<Card> ofUser(String userNo) {
		List<Card> l = new ArrayList<>();
		for (Card c : cards.values()) {
			if (c.g("UserNo").equals(userNo)) {
				l.add(c);
			}
		}
		return l;
	}

	static boolean has(List<byte[]> digests, byte[] d) {
		for (byte[] x : digests) {
			if (Arrays.equals(x, d)) {
				return true;
			}
		}
		return false;
	}

	/** Log-in check: the field stands for the card's login password. */
	boolean loginOk(Card c, String sent) {
		return has(Msg.digests(sent, keys), c.login);
	}

	/** Pay password check; an empty field is not checked (swiped-card and quick-pay flows). */
	boolean payOk(Card c, String sent) {
		return sent.isEmpty() || has(Msg.digests(sent, keys), c.pay);
	}

	String next(String prefix) {
		return prefix + Msg.now("yyyyMMdd") + String.format("%08d", ++seq % 100000000L);
	}

	String code() {
		return String.format("%06d", rnd.nextInt(1000000));
	}

	/** Books an amount (fen, signed) on a card and records it. */
	Rec book(Card c, long fen, String name, String other, String orderNo, String busiCode) {
		c.bal += fen;
		Rec r = add(c.g("CardNo"), name, fen, other, orderNo, busiCode);
		r.balance = c.bal;
		return r;
	}

	Rec add(String card, String name, long fen, String other, String orderNo, String busiCode) {
		Rec r = new Rec();
		r.card = card;
		r.time = Msg.now("yyyyMMddHHmmss");
		r.name = name;
		r.amount = fen;
		r.other = other;
		r.orderNo = orderNo;
		r.busiCode = busiCode;
		recs.add(r);
		return r;
	}

	/** A new waiting order of fen to a card's account. */
	Order order(String no, String recCard, long fen, String summary) {
		Order o = new Order();
		o.no = no;
		o.recCard = recCard;
		o.amount = fen;
		o.summary = summary;
		o.time = Msg.now("yyyyMMddHHmmss");
		orders.put(no, o);
		return o;
	}

	/** Outgoing fen of a card since the time prefix (yyyyMMdd for today, yyyyMM for the month). */
	long spent(Card c, String since) {
		long s = 0;
		for (Rec r : recs) {
			if (r.card.equals(c.g("CardNo")) && r.amount < 0 && r.time.startsWith(since)) {
				s -= r.amount;
			}
		}
		return s;
	}

	List<Map<String, String>> accounts(String owner, String field, String value) {
		List<Map<String, String>> l = new ArrayList<>();
		for (Map<String, String> a : accs) {
			if (a.get("owner").equals(owner) && (value.isEmpty() || value.equals(a.get(field)))) {
				l.add(a);
			}
		}
		return l;
	}

	/** The bank accounts linked to a card (bindBankAcc: cardType 0); none for no card. */
	List<Map<String, String>> linked(Card c) {
		return c == null ? List.of() : accounts(c.g("CardNo"), "cardType", "0");
	}

	Map<String, String> product(String cardId, String priceId) {
		for (Map<String, String> m : products) {
			if (m.get("cardId").equals(cardId) && (priceId.isEmpty() || m.get("priceId").equals(priceId))) {
				return m;
			}
		}
		return null;
	}

	/** The bank named by a bank code, or otherwise when no bank has that code. */
	String bankName(String code, String otherwise) {
		for (String[] b : bins) {
			if (b[1].equals(code)) {
				return b[2];
			}
		}
		return otherwise;
	}

	/** Bank of a bank card number by its prefix: {prefix, bankCode, bankName, cardType}. */
	String[] bin(String no) {
		for (String[] b : bins) {
			if (no.startsWith(b[0])) {
				return b;
			}
		}
		return null;
	}
}
