/* Part of the stand-in for the payment company's servers (see StandInServer): the BANK service
 * (reply family B), the pay-centre services IPHONE and CASE (family I) and the async API facade. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Msg.Req;
import standin.Msg.Xml;
import standin.State.Card;
import standin.State.Order;

final class Bank {
	private Bank() {
	}

	static String handle(State s, String op, Req q) {
		switch (op) {
		case "qryAccCurrFee": {
			Card c = s.find(q.g("cardNo"));
			if (c == null) {
				return Msg.b("qryAccCurrFeeResp", q, "2002", "账户不存在").toString();
			}
			String date = Msg.now("yyyyMMdd");
			long single = limit(c.g("SingleConLimit"), s.get("limit.single")), day = limit("", s.get("limit.day")),
					month = limit(c.g("MonthQuota"), s.get("limit.month")), today = s.spent(c, date);
			int count = 0;
			for (State.Rec r : s.recs) {
				count += r.card.equals(c.g("CardNo")) && r.amount < 0 && r.time.startsWith(date) ? 1 : 0;
			}
			return Msg.b("qryAccCurrFeeResp", q, "0000", "查询成功").e("tcc", count, "availableBalance", c.bal, "maxAmount",
					Math.min(single, c.bal), "currdayFee", today, "currmonthFee", s.spent(c, Msg.now("yyyyMM")), "biQuota",
					single, "dayQuota", day, "monthQuota", month).toString();
		}
		case "qryServiceFee": {
			long amt = Msg.fen(q.g("amount"));
			return (amt < 0 ? Msg.b("qryServiceFeeResp", q, "2001", "金额错误")
					: Msg.b("qryServiceFeeResp", q, "0000", "查询成功").e("serviceFee", fee(s, q.g("busiCode"), amt),
							"channelType", s.find(q.g("tranCardNo")) != null ? "0" : "1")).toString();
		}
		case "payTo":
		case "payToBank":
		case "daiShou":
		case "daiFu":
			return pay(s, op, q).toString();
		case "bindBankAcc":
			return bind(s, q).toString();
		case "qryBindAccInfo": {
			Card c = s.find(q.g("cardNo"));
			List<Map<String, String>> l = new ArrayList<>();
			for (Map<String, String> a : s.linked(c)) {
				if ((q.g("bankAccType").isEmpty() || q.g("bankAccType").equals(a.get("bankAccType")))
						&& (q.g("bankAccNo").isEmpty() || q.g("bankAccNo").equals(a.get("bankAccNo")))) {
					l.add(a);
				}
			}
			Xml x = Msg.b(q.root + "Resp", q, c == null ? "2002" : l.isEmpty() ? "2103" : "0000", c == null ? "账户不存在"
					: l.isEmpty() ? "未绑定银行账户" : "查询成功");
			if (c != null) {
				x.e("cardNo", c.g("CardNo"), "userNo", c.g("UserNo"), "userName", c.g("UserName"), "dsServiceFee",
						fee(s, "8000", 10000), "dfServiceFee", fee(s, "8002", 10000)).o("accList");
				for (Map<String, String> a : l) {
					x.o("acc").m(a, "bankCode", "bankName", "bankAccNo", "bankAccName", "mobNo", "bankAccType", "bankAccProp")
							.e("isSignUser", "1").m(a, "country", "adress").e("bankNameF", a.get("bankName"))
							.m(a, "proxyBank", "bankCountry", "bankCity", "swiftCode").e("bindSource", "1").c();
				}
			}
			return x.toString();
		}
		case "charge": {
			Card rec = s.find(q.g("recCardNo"));
			List<Req> trans = q.all("tran");
			if (rec == null || trans.isEmpty()) {
				return Msg.b("chargeResp", q, "2002", rec == null ? "收款账户不存在" : "无收款明细").toString();
			}
			for (Req t : trans) {
				Order o = s.order(q.g("batchNo") + t.g("sn"), rec.g("CardNo"), Msg.fen(t.g("amount")), t.g("summary"));
				o.batchNo = q.g("batchNo");
				o.sn = t.g("sn");
				o.payCard = t.g("payCardNo");
				if (!t.g("mobNo").isEmpty()) {
					s.sms.put(t.g("mobNo"), rec.g("UserName") + "向您收款" + Msg.yuan(o.amount) + "元");
				}
			}
			return Msg.b("chargeResp", q, "0000", "收款单已生成").e("batchNo", q.g("batchNo"), "totalNum", trans.size())
					.toString();
		}
		case "queryDetail": {
			String card = q.g("cardNo");
			List<Order> l = new ArrayList<>();
			for (Order o : s.orders.values()) {
				if ((o.recCard.equals(card) || o.payCard.equals(card)) && match(q.g("orderNo"), o.no, o.batchNo)
						&& match(q.g("batchNo"), o.batchNo) && match(q.g("sn"), o.sn) && match(q.g("tranCardNo"), o.payCard, o.recCard)) {
					l.add(o);
				}
			}
			long total = 0;
			for (Order o : l) {
				total += o.amount;
			}
			Xml x = Msg.b("queryDetailResp", q, "0000", "查询成功").e("totalNum", l.size(), "totalFee", total, "nextId", "");
			for (Order o : l) {
				x.o("trans").e("orderNo", o.no, "sn", o.sn, "batchNo", o.batchNo, "busiRefNo", o.payNo, "tradeDate",
						o.time.substring(0, 8), "sysTime", o.time, "status", o.status, "statusMemo",
						new String[] { "待支付", "已支付", "已取消" }[o.status], "cardNo", o.recCard, "tranAccNo", o.payCard,
						"tranAccName", name(s, o.payCard), "busiCode", "8015", "payWay", "0", "amount", o.amount,
						"otherPayFee", 0, "serviceFee", 0, "finishTime", o.status == 0 ? "" : o.time, "summary", o.summary,
						"memo", "").c();
			}
			return x.toString();
		}
		// IPHONE / CASE: the pay centre
		case "getTerminalCardType": {
			Xml x = Msg.i("getTerminalCardType", q, "0", "查询成功").o("terminalCardtypes");
			for (Map<String, String> p : s.products) {
				x.o("CardType").m(p, "cardName", "cardId", "helpInfo", "priceId", "priceName", "printName", "statPrice",
						"typeId", "typeName").c();
			}
			return x.toString();
		}
		case "getDirectAreaInfo":
		case "getDirectSrvInfo": {
			boolean srv = op.equals("getDirectSrvInfo");
			Xml x = Msg.i(op, q, "0", "查询成功").e("priceId", q.g("priceId"), "cardId", q.g("cardId")).o(srv ? "gameSrv"
					: "gameArea");
			int n = 0;
			for (String[] a : srv ? s.servers : s.areas) {
				if (a[0].equals(q.g("cardId")) && (!srv || a[1].equals(q.g("areaName")))) {
					x.o("entry").e("int", a[srv ? 2 : 1], "string", a[srv ? 3 : 2]).c();
					n++;
				}
			}
			return n > 0 ? x.toString() : Msg.i(op, q, "1", srv ? "该区无服务器" : "无游戏区信息").toString();
		}
		case "getSettPrice": {
			Map<String, String> p = s.product(q.any("cardID", "cardId"), q.any("priceID", "priceId"));
			long face = Msg.yuanToFen(q.g("saleMoney"));
			long sett = p != null ? Msg.yuanToFen(p.get("settPrice")) : face > 0 ? Math.round(face * rate(s)) : -1;
			return (sett < 0 ? Msg.i("catalogProductPriceQry", q, "1", "无此商品")
					: Msg.i("catalogProductPriceQry", q, "0", "查询成功").e("settPrice", Msg.yuan(sett), "salePrice",
							p != null ? p.get("statPrice") : Msg.yuan(face), "desc", p != null ? p.get("cardName")
									: "话费充值" + Msg.yuan(face) + "元")).toString();
		}
		case "terminalAirDeposit": {
			long face = Msg.yuanToFen(q.g("amount"));
			String mob = q.g("mobileNum");
			if (!mob.matches("1\\d{10}") || face <= 0) {
				return Msg.i("terminalAirDepositNew", q, "1", mob.matches("1\\d{10}") ? "金额错误" : "手机号码错误").toString();
			}
			String err = buy(s, q, Math.round(face * rate(s)), face, "手机充值", mob);
			Xml x = Msg.i("terminalAirDepositNew", q, err == null ? "0" : "1", err == null ? "充值请求已受理" : err);
			return x.e("amount", q.g("amount"), "mobileNum", mob, "orderNo", err == null ? s.next("A") : "", "storeSeq",
					q.g("storeSeq")).toString();
		}
		case "directCharge": {
			Map<String, String> p = s.product(q.g("cardId"), q.g("priceId"));
			int n = Math.max(1, (int) Msg.fen(q.g("chargeCount")));
			boolean game = p != null && p.get("typeId").equals(s.get("gameType"));
			String err = p == null ? "无此商品" : q.g("account").isEmpty() ? "充值账号为空" : game && !q.g("area").isEmpty()
					&& !hasArea(s, q.g("cardId"), q.g("area")) ? "游戏区不存在" : null;
			err = err != null ? err : buy(s, q, Msg.yuanToFen(p.get("settPrice")) * n,
					Msg.yuanToFen(p.get("statPrice")) * n, p.get("cardName"), q.g("account"));
			Xml x = Msg.i("directCharge", q, err == null ? "0" : game ? "1509" : "1", err == null ? "充值成功" : err);
			return x.e("orderNo", q.g("orderNo"), "depositId", err == null ? s.next("D") : "", "account", q.g("account"),
					"amount", p == null ? "" : Msg.yuan(Msg.yuanToFen(p.get("settPrice")) * n), "server", q.g("server"),
					"area", q.g("area")).toString();
		}
		case "getDownLoadCard":
			return download(s, q).toString();
		case "sendCustomSms": {
			String mob = q.g("mobile");
			boolean ok = mob.matches("1\\d{10}") && !q.g("pField1").isEmpty();
			if (ok) {
				s.sms.put(mob, q.g("pField1"));
			}
			return Msg.i("sendCustomSmsResp", q, ok ? "0" : "1", ok ? "短信已发送" : "手机号码或短信内容错误").toString();
		}
		default:
			return api(s, op, q);
		}
	}

	private static boolean match(String want, String... have) {
		if (want.isEmpty()) {
			return true;
		}
		for (String h : have) {
			if (want.equals(h)) {
				return true;
			}
		}
		return false;
	}

	private static String name(State s, String card) {
		Card c = s.find(card);
		return c == null ? "" : c.g("UserName");
	}

	private static long limit(String own, String seed) {
		long v = Msg.yuanToFen(own);
		return v > 0 ? v : Msg.yuanToFen(seed);
	}

	private static double rate(State s) {
		return Double.parseDouble(s.get("phoneRate"));
	}

	/** Service fee (fen): fee.<busiCode> = per mille | minimum fen, 0 when not set. */
	static long fee(State s, String busiCode, long amt) {
		String[] f = s.get("fee." + busiCode).split("\\|");
		return f.length < 2 ? 0 : Math.max(Long.parseLong(f[1]), Math.round(amt * Double.parseDouble(f[0]) / 1000));
	}

	/** Remittance fee (fen) in the card's currency: fee.8034.<currency>, else fee.8034. */
	static long remitFee(State s, Card c, long amt) {
		String k = "8034." + (c == null ? "" : c.g("CurrencyType"));
		return fee(s, s.get("fee." + k).isEmpty() ? "8034" : k, amt);
	}

	private static boolean hasArea(State s, String cardId, String area) {
		for (String[] a : s.areas) {
			if (a[0].equals(cardId) && (a[1].equals(area) || a[2].equals(area))) {
				return true;
			}
		}
		return false;
	}

	/** Debits a pay-centre purchase from acctId (or userNo) after the pay password; null = done.
	 * User type 3 pays the settlement price, the others the sale price (what the app shows). */
	private static String buy(State s, Req q, long sett, long sale, String what, String target) {
		Card c = s.find(q.any("acctId", "userNo"));
		if (c == null) {
			return "付款账户不存在";
		}
		// checkType 02: paid by a card swipe; payPassWord is the SeqNo of its appsEasyPay (credited to the
		// card): the purchase costs what the swipe covered
		String[] swipe = String.valueOf(q.g("checkType").equals("02") ? s.refs.remove(q.g("payPassWord")) : "").split("\\|");
		boolean swiped = swipe.length == 2 && swipe[0].equals(c.g("CardNo"));
		long price = swiped ? Long.parseLong(swipe[1]) : c.g("UserType").equals("3") ? sett : sale;
		// checkType 03: the purchase is paid by a collected order; payPassWord is its busiRefNo (queryDetail)
		boolean paid = swiped || q.g("checkType").equals("03") && s.orders.values().stream().anyMatch(o -> o.status == 1
				&& o.recCard.equals(c.g("CardNo")) && o.payNo.equals(q.g("payPassWord")));
		if (!paid && !s.payOk(c, q.g("payPassWord"))) {
			return "支付密码错误";
		}
		if (price > c.bal) {
			return "余额不足";
		}
		s.book(c, -price, what, target, q.any("orderNo", "storeOrderNo", "storeSeq"), "0601");
		return null;
	}

	/** Card secrets (transit vouchers, game cards): bought, then printed; the 2nd print value is the SMS text. */
	private static Xml download(State s, Req q) {
		Map<String, String> p = s.product(q.g("cardId"), q.g("priceId"));
		int n = Math.max(1, (int) Msg.fen(q.g("downCount")));
		String err = p == null ? "无此商品" : buy(s, q, Msg.yuanToFen(p.get("settPrice")) * n,
				Msg.yuanToFen(p.get("statPrice")) * n, p.get("cardName"), "");
		Card c = s.find(q.any("acctId", "userNo"));
		Xml x = Msg.i("getDownLoadCard", q, err == null ? "0" : "1", err == null ? "下载成功" : err);
		if (err != null) {
			return x;
		}
		String batch = s.next("B");
		x.e("amount", Msg.yuan(Msg.yuanToFen(p.get("settPrice")) * n), "cardId", q.g("cardId"), "priceId", q.g("priceId"),
				"downCount", n, "storeBalance", Msg.yuan(c.bal), "downBatchNo", batch, "todayBalance",
				Msg.yuan(s.spent(c, Msg.now("yyyyMMdd"))), "systemID", s.get("systemId")).o("cardDataArray");
		for (int i = 0; i < n; i++) {
			String no = batch.substring(batch.length() - 10) + i, pin = String.format("%08d", s.rnd.nextInt(100000000));
			x.o("TerminalCard").o("data").o("TerminalPrintData").e("encryptFlag", "0", "fieldId", "1", "printValue", no).c()
					.o("TerminalPrintData").e("encryptFlag", "0", "fieldId", "2", "printValue",
							p.get("cardName") + " 卡号:" + no + " 密码:" + pin).c()
					.c().e("validMac", Msg.md5hex(no + pin).substring(0, 16)).c();
		}
		x.c().o("printFormat").o("PrintFormat").e("printLeft", "卡号", "printRight", "", "feildId", "1", "sitX", "0",
				"sitY", "0", "leftfontSize", "24", "rightfontSize", "24").c().o("PrintFormat").e("printLeft", "密码",
						"printRight", "", "feildId", "2", "sitX", "0", "sitY", "30", "leftfontSize", "24", "rightfontSize", "24");
		return x;
	}

	/** payTo (card to card), payToBank / daiFu (card to bank account), daiShou (bank account to card). */
	private static Xml pay(State s, String op, Req q) {
		String root = q.root + "Resp";
		boolean in = op.equals("daiShou"), toCard = op.equals("payTo");
		Card payer = s.find(q.any("payCardNo", "cardNo")), rec = toCard ? s.find(q.g("recCardNo")) : null;
		long amt = Msg.fen(q.g("amount"));
		String busi = q.g("tranCode").isEmpty() ? toCard ? "8004" : in ? "8000" : "8010" : q.g("tranCode");
		long fee = toCard ? 0 : fee(s, busi, amt);
		boolean swiped = toCard && (!q.g("track2").isEmpty() || q.g("payWay").matches("[23]"));
		String[] err = payer == null && !swiped ? new String[] { "2002", "付款账户不存在" }
				: toCard && rec == null ? new String[] { "2002", "收款账户不存在" }
				: payer == rec ? new String[] { "2002", "不能向本账户转账" }
				: amt <= 0 ? new String[] { "2001", "金额错误" }
				: !swiped && !s.payOk(payer, q.any("payPass", "swipePass")) ? new String[] { "2101", "支付密码错误" }
				: !swiped && !in && payer.bal < amt + fee ? new String[] { "7051", "余额不足" }
				: !toCard && q.g("bankAccNo").isEmpty() ? new String[] { "2103", "银行账户为空" } : null;
		if (err != null) {
			return Msg.b(root, q, err[0], err[1]).e("orderNo", q.g("orderNo"), "retCode", err[0], "retMsg", err[1]);
		}
		String bank = q.g("bankName").isEmpty() ? q.g("bankAccNo") : q.g("bankName") + q.g("bankAccNo");
		String ref = s.next("T");
		if (toCard) {
			String from = swiped ? q.any("payBankAccNo", "payCardNo") : payer.g("CardNo");
			if (!swiped) {
				s.book(payer, -amt, "转账支出", rec.g("CardNo"), q.g("orderNo"), busi);
			}
			s.book(rec, amt, swiped ? "刷卡收款" : "转账收入", from, q.g("orderNo"), busi);
		} else if (in) {
			s.book(payer, amt - fee, "银行卡充值", bank, q.g("orderNo"), busi);
		} else {
			s.book(payer, -amt - fee, "转出到银行卡", bank, q.g("orderNo"), busi);
		}
		Card shown = payer != null ? payer : rec;
		return Msg.b(root, q, "0000", "交易成功").e("orderNo", q.g("orderNo"), "finishTime", Msg.now("yyyyMMddHHmmss"),
				"retCode", "0000", "retMsg", "交易成功", "busiRefNo", ref, "amount", amt, "balance", shown.bal, "serviceFee",
				fee, "summary", q.g("summary"), "payRefNo", ref);
	}

	/** bindBankAcc: action 1 adds, 2 edits, 3 deletes a linked bank account of cardNo. */
	private static Xml bind(State s, Req q) {
		Card c = s.find(q.g("cardNo"));
		String no = q.g("bankAccNo"), action = q.g("action");
		Map<String, String> old = null;
		for (Map<String, String> a : s.linked(c)) {
			old = a.get("bankAccNo").equals(no) ? a : old;
		}
		String[] err = c == null ? new String[] { "2002", "账户不存在" } : !no.matches("[0-9A-Za-z]{6,34}")
				? new String[] { "2104", "银行账号错误" } : action.equals("1") && old != null ? new String[] { "2105", "该账户已绑定" }
				: !action.equals("1") && old == null ? new String[] { "2103", "未绑定该账户" } : null;
		if (err != null) {
			return Msg.b("bindBankAccResp", q, err[0], err[1]);
		}
		s.accs.remove(old);
		if (!action.equals("3")) {
			Map<String, String> a = new LinkedHashMap<>();
			String[] bin = s.bin(no);
			for (String k : State.ACC) {
				a.put(k, q.g(k));
			}
			a.put("owner", c.g("CardNo"));
			a.put("cardType", "0");
			a.put("bankAccProp", q.g("bankAccProp"));
			a.put("mobNo", q.g("mobNo"));
			if (a.get("bankCode").isEmpty() && bin != null) {
				a.put("bankCode", bin[1]);
			}
			if (a.get("bankName").isEmpty()) { // named by the sent bank code, else by the card number
				a.put("bankName", s.bankName(a.get("bankCode"), bin != null ? bin[2] : old != null ? old.get("bankName") : ""));
			}
			a.put("updateTime", Msg.now("yyyyMMddHHmmss"));
			s.accs.add(a);
		}
		return Msg.b("bindBankAccResp", q, "0000", new String[] { "绑定成功", "修改成功", "删除成功" }[Math.max(0,
				Math.min(2, Integer.parseInt(action.matches("\\d") ? action : "1") - 1))]).e("bankAccNo", no, "action", action);
	}

	/** The async facade: SOAP op = facade method, request root = method name, fields = its params. */
	private static String api(State s, String op, Req q) {
		String root = op + "Result";
		switch (op) {
		case "queryCards": {
			Xml x = Msg.api("VcnQueryCardResult", "0000", "查询成功").e("PackId", q.g("PackId")).o("Items");
			for (Card c : s.cards.values()) {
				if (c.g("MobNo").equals(q.g("MobNo"))) {
					x.o("Item").e("CardNo", c.g("CardNo"), "Status", c.fails >= Integer.parseInt(s.get("maxLoginFails")) ? "01" : "00").c();
				}
			}
			return x.toString();
		}
		case "postCardRequest": {
			// 乐游赏: a card's first request registers it (1111: the app offers the member page), then 0000 (promo page)
			Card c = s.find(q.g("CardNo"));
			boolean member = c != null && !c.g("CardRequest").isEmpty();
			if (c != null && !member) {
				c.f.put("CardRequest", Msg.now("yyyyMMddHHmmss"));
			}
			return Msg.api(root, c == null ? "0065" : member ? "0000" : "1111", c == null ? "卡号不存在" : member ? "会员" : "申请已提交").toString();
		}
		case "queryRealName":
		case "queryAccountInfo":
		case "queryPersonInfo": {
			Card c = s.find(q.any("qry_acc_id", "acct_id", "userAccount", "cardNo"));
			return c == null ? Msg.api(root, "0065", "账户不存在").toString()
					: Upms.person(Msg.api(root, "0000", "查询成功"), c).toString();
		}
		case "modifyPersonInfo": {
			Card c = s.find(q.any("userAccount", "acct_id"));
			if (c != null) {
				String[][] m = { { "profession", "Profession" }, { "addr", "Addr" }, { "mobileNo", "MobNo" }, { "email", "Email" } };
				for (String[] k : m) {
					if (!q.g(k[0]).isEmpty()) {
						c.f.put(k[1], q.g(k[0]));
					}
				}
			}
			return Msg.api(root, c == null ? "0065" : "0000", c == null ? "账户不存在" : "修改成功").toString();
		}
		case "queryRate": {
			long amt = Msg.yuanToFen(q.g("amount"));
			return (amt < 0 ? Msg.api(root, "0001", "金额错误") : Msg.api(root, "0000", "查询成功").e("RateFee",
					Msg.yuan(remitFee(s, s.find(q.g("userNo")), amt)))).toString();
		}
		case "requestDepositSetting": {
			Card c = s.find(q.g("acct_id"));
			String k = "deposit." + q.g("acct_id") + "." + q.g("io_type"); // io_type 1 auto top-up, 3 real-time: one setting each
			// only opening (action 0) asks for the pay password; the app closes without one
			String err = c == null ? "账户不存在" : q.g("action").equals("0") && !s.payOk(c, q.g("pay_passwd")) ? "支付密码错误" : null;
			if (err == null && q.g("action").equals("0")) {
				s.flags.put(k, q.g("io_type") + "|" + q.g("bank_card_no") + "|" + q.g("io_at_fee") + "|" + q.g("io_fee_per"));
			} else if (err == null && q.g("action").equals("1")) {
				s.flags.remove(k);
			}
			String[] v = (s.flags.containsKey(k) ? s.flags.get(k) : "|||").split("\\|", -1);
			return Msg.api(root, err == null ? "0000" : "0066", err == null ? "成功" : err).e("open_state",
					s.flags.containsKey(k) ? "1" : "0", "io_type", v[0], "bank_card_no", v[1], "io_at_fee", v[2],
					"io_fee_per", v[3]).toString();
		}
		case "bindCard": { // a card already bound to the account is signed again (edited), not refused
			Card c = s.find(q.g("cardNo"));
			boolean bound = false;
			for (Map<String, String> a : s.linked(c)) {
				bound |= a.get("bankAccNo").equals(q.g("bankAccNo"));
			}
			Req b = new Req("<bindBankAcc><action>" + (!q.g("action").isEmpty() ? q.g("action") : bound ? "2" : "1") + "</action>"
					+ q.xml.replaceAll("<action\\s*>[^<]*</action\\s*>", "") + "</bindBankAcc>");
			String r = bind(s, b).toString();
			Req out = new Req(r);
			return Msg.api(root, out.g("respCode"), out.g("respMsg")).toString();
		}
		case "queryBankInfo":
		case "queryBankCardInfo": {
			String[] bin = s.bin(q.any("bankAccNo", "bankCardNo"));
			return (bin == null ? Msg.api(root, "2104", "无法识别的银行卡") : Msg.api(root, "0000", "查询成功").e("BankCardType",
					bin[3], "BankCode", bin[1], "BankName", bin[2], "bankCode", bin[1], "bankName", bin[2])).toString();
		}
		case "queryBindStatus": {
			Card c = s.find(q.g("cardNo"));
			boolean bound = c != null && !s.accounts(c.g("CardNo"), "bankAccNo", q.g("bankAccNo")).isEmpty();
			return Msg.api(root, bound ? "0000" : "2103", bound ? "已绑定" : "未绑定").toString();
		}
		case "queryCardList": {
			Card c = s.find(q.g("cardNo"));
			Xml x = Msg.api(root, c == null ? "2002" : "0000", c == null ? "账户不存在" : "查询成功").o("accList");
			for (Map<String, String> a : s.linked(c)) {
				x.o("acc").m(a, "bankCode", "bankAccType", "bankAccNo", "bankAccName", "bankName", "mobNo").c();
			}
			return x.toString();
		}
		case "queryPayOrder": {
			List<Order> l = new ArrayList<>();
			for (Order o : s.orders.values()) {
				if (o.status == 0 && o.batchNo != null && (o.payCard.isEmpty() || o.payCard.equals(q.g("cardNo")))
						&& !o.recCard.equals(q.g("cardNo")) && match(q.g("tranCardNo"), o.recCard)) {
					l.add(o);
				}
			}
			Xml x = Msg.api(root, "0000", l.isEmpty() ? "无待支付订单" : "查询成功").e("totalNum", l.size());
			return (l.isEmpty() ? x : x.e("orderNo", l.get(0).no, "tranAccNo", l.get(0).recCard, "tranAccName",
					name(s, l.get(0).recCard), "amount", l.get(0).amount, "summary", l.get(0).summary)).toString();
		}
		case "pay":
		case "cancelPay": {
			Order o = s.orders.get(q.g("orderNo"));
			Card payer = s.find(q.g("payCardNo")), rec = o == null ? null : s.find(o.recCard);
			String[] err = o == null || o.status != 0 || rec == null ? new String[] { "2003", "订单不存在或已处理" }
					: payer == null ? new String[] { "2002", "付款账户不存在" }
					: !o.payCard.isEmpty() && !o.payCard.equals(payer.g("CardNo")) ? new String[] { "2003", "非本人订单" }
					: op.equals("cancelPay") ? null : !s.payOk(payer, q.g("payPwd")) ? new String[] { "2101", "支付密码错误" }
					: payer.bal < o.amount ? new String[] { "7051", "余额不足" } : null;
			if (err != null) {
				return Msg.api(root, err[0], err[1]).toString();
			}
			o.payCard = payer.g("CardNo");
			o.status = op.equals("pay") ? 1 : 2;
			if (o.status == 1) {
				o.payNo = s.next("Q");
				s.book(payer, -o.amount, "扫码付款", rec.g("CardNo"), o.no, "8015");
				s.book(rec, o.amount, "扫码收款", payer.g("CardNo"), o.no, "8015");
			}
			return Msg.api(root, "0000", o.status == 1 ? "支付成功" : "已取消").e("orderNo", o.no, "amount", o.amount,
					"balance", payer.bal).toString();
		}
		case "sendSms": {
			boolean ok = q.g("mobileNo").matches("1\\d{10}") && !q.g("message").isEmpty();
			if (ok) {
				s.sms.put(q.g("mobileNo"), q.g("message"));
			}
			return Msg.api(root, ok ? "0000" : "0072", ok ? "短信已发送" : "手机号码或短信内容错误").toString();
		}
		default:
			return null;
		}
	}
}
