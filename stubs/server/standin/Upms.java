/* Part of the stand-in for the payment company's servers (see StandInServer): the account services
 * UPMS, UPMS2 and APP (reply family U), procService (family P) and the IPHONE log-in. */
package standin;

import java.util.List;
import java.util.Map;

import standin.Msg.Req;
import standin.Msg.Xml;
import standin.State.Card;
import standin.State.Order;
import standin.State.Rec;

final class Upms {
	private Upms() {
	}

	/** The reply document, or null when the operation is not one of these services. */
	static String handle(State s, String op, Req q) {
		String key = s.get("macKey");
		switch (op) {
		case "vcnLogin":
			return vcnLogin(s, q).mac(key);
		case "loginIn": {
			Card c = s.find(q.g("Account"));
			boolean ok = c != null && s.loginOk(c, q.g("PasswordMd5"));
			Xml x = new Xml().o("loginIn").e("ReturnCode", ok ? "0000" : c == null ? "0065" : "0066", "ReturnDesc",
					ok ? "登录成功" : c == null ? "账户不存在" : "密码错误", "RespTime", Msg.now("yyyyMMddHHmmss"),
					"InterfaceCode", "loginIn");
			if (ok) {
				c.f.put("LastLogin", Msg.now("yyyyMMddHHmmss"));
				s.flags.put("login." + c.g("UserNo"), c.g("CardNo")); // calls by user number act on this card
				x.e("CardNo", c.g("CardNo"), "AccType", c.g("UserType"), "UserNo", c.g("UserNo"), "UserName",
						c.g("UserName"), "StoreID", s.get("storeNo"), "TerminaNo", s.get("terminalNo"), "TerminalPassword",
						s.get("terminalPassword"), "checkState", "1", "MobNo", c.g("MobNo"), "realnameStatus", status(c));
			}
			return x.toString();
		}
		case "vcnMListQuery":
		case "qryVcnList": {
			Card c = s.find(q.g("VcnCardNo"));
			String user = q.any("PriUserNo", "UserNo");
			List<Card> l = q.g("VcnCardNo").isEmpty() ? s.ofUser(user) : c == null ? List.of() : List.of(c);
			Xml x = Msg.u("VcnMListQueryResult", q, l.isEmpty() ? "0065" : "0000", l.isEmpty() ? "无此卡信息" : "查询成功")
					.o("Items");
			for (Card k : l) {
				x.o("Item").m(k.f, "CardNo", "UserNo", "MobNo", "Email", "UserName", "CardVerifyCode").e("EndTime",
						endDate(k)).m(k.f, "SingleConLimit", "CurrencyType").e("Balance", Msg.yuan(k.bal)).m(k.f, "EngUserName")
						.e("PayPasswd", Msg.hex(k.pay)).m(k.f, "LayoutId").e("IdentityCardNo", k.g("CertId"))
						.m(k.f, "GivenFlag").e("RealnameFlag", status(k)).c();
			}
			return x.mac(key);
		}
		case "queryAcctEx": {
			Card c = s.find(q.any("QryAccId", "AcctId"));
			Xml x = Msg.u("AccQueryExResult", q, c == null ? "0065" : "0000", c == null ? "账户不存在" : "查询成功");
			if (c != null) {
				x.o("Account").e("IssueName", s.get("issuer")).m(c.f, "CardNo", "UserNo", "UserType", "RealnameFlag",
						"UserName", "MobNo", "Email").e("Qq", c.g("Qq"), "RegTime", c.g("RegTime")).e("Balance",
						Msg.yuan(c.bal), "FreezeFeeAll", Msg.yuan(c.freeze), "FreezeFeeWithdraw", "0.00", "CreditFee",
						"0.00", "JiFenBalance", num(c.g("JiFenBalance"))).m(c.f, "CurrencyType").c();
				x.o("Info").e("CertType", c.g("CertType").isEmpty() ? "00" : c.g("CertType")).m(c.f, "CertId")
						.e("CertEndDate", "", "LicenseEndDate", "", "LegalPersonName", c.g("UserName"), "Sex", c.g("Sex"),
								"CertBeginDate", "", "NativePlace", "", "Nationality", c.g("Country"), "Profession",
								c.g("Profession"), "Position", "", "Hobby", "", "Addr", c.g("Addr"), "ZipCode", "",
								"ContactMan", c.g("UserName"), "TelNo", c.g("MobNo"), "MobileNo", c.g("MobNo"))
						.m(c.f, "Email").c();
			}
			return x.mac(key);
		}
		case "queryAcct": { // amounts in fen: BaseActivity.formatAmount turns them into yuan
			Card c = s.find(q.g("AcctId"));
			Xml x = Msg.u("AccQueryResult", q, c == null ? "0065" : "0000", c == null ? "账户不存在" : "查询成功");
			if (c != null) {
				x.e("CardNo", c.g("CardNo"), "AcctId", c.g("CardNo"), "RegTime", c.g("RegTime"), "UserName",
						c.g("UserName"), "Balance", String.valueOf(c.bal), "FreezeFee", String.valueOf(c.freeze),
						"FreezeFeeAll", String.valueOf(c.freeze), "FreezeFeeWithdraw", "0", "CreditFee", "0", "JiFenBalance", num(c.g("JiFenBalance")),
						"MobNo", c.g("MobNo"), "Email", c.g("Email"), "Qq", c.g("Qq"), "RealnameFlag",
						status(c));
			}
			return x.mac(key);
		}
		case "queryBasicInfo": {
			Card c = s.find(q.g("AcctId"));
			Xml x = Msg.u("InfoQueryResult", q, c == null ? "0065" : "0000", c == null ? "账户不存在" : "查询成功");
			if (c != null) {
				List<Map<String, String>> cc = s.accounts(c.g("CardNo"), "cardType", "1");
				x.e("CardNo", c.g("CardNo"), "AcctId", c.g("CardNo"), "UserName", c.g("UserName"), "UserType",
						c.g("UserType"), "LegalPersonName", c.g("UserName"), "CertType", "00", "CertId", c.g("CertId"),
						"CertEndDate", "", "RealnameStatus", status(c), "Sex", c.g("Sex"), "BirthDay",
						c.g("CertId").length() == 18 ? c.g("CertId").substring(6, 14) : "", "NativePlace", "",
						"Nationality", c.g("Country"), "Profession", c.g("Profession"), "Position", "", "Hobby", "", "Addr",
						c.g("Addr"), "ZipCode", "", "ContactMan", c.g("UserName"), "TelNo", c.g("MobNo"), "MobileNo",
						c.g("MobNo"), "Email", c.g("Email"), "FaxNo", "", "CreCardNo", "", "BankCardNo",
						cc.isEmpty() ? "" : cc.get(0).get("bankAccNo"), "CreCardType", "", "ValidYear", "", "ValidMonth",
						"", "Cvv", "");
			}
			return x.mac(key);
		}
		case "sendValidationCode": {
			String mob = q.g("MobNo");
			boolean ok = mob.matches("1\\d{10}");
			String code = ok ? s.code() : "";
			if (ok) {
				s.sms.put(mob, code);
			}
			return Msg.u("SendValidationCodeResult", q, ok ? "0000" : "0072", ok ? "验证码已发送" : "手机号码格式错误")
					.e("ValidationCode", code, "ExpirationTime", q.g("ExpirationTime")).mac(key);
		}
		case "validationCodeV": {
			boolean ok = !q.g("ValidationCode").isEmpty() && q.g("ValidationCode").equals(s.sms.get(q.g("MobNo")));
			if (ok) {
				s.sms.remove(q.g("MobNo"));
			}
			return Msg.u("ValidationCodeVResult", q, ok ? "0000" : "0070", ok ? "验证成功" : "验证码错误").mac(key);
		}
		case "vcnObtain":
			return vcnObtain(s, q).mac(key);
		case "vcnModInfo": {
			Card c = s.find(q.g("VcnCardNo"));
			String err = c == null ? "卡号不存在" : s.payOk(c, q.g("VcnPasswd")) ? null
					: "密码错误";
			if (err == null) {
				for (String k : new String[] { "MobNo", "Email", "SingleConLimit", "UserName", "EngUserName", "LayoutId",
						"GivenFlag" }) {
					if (!q.g(k).isEmpty() && !q.g(k).equals("[]")) {
						c.f.put(k, q.g(k));
					}
				}
				if (!q.g("PayPasswd").isEmpty() && !q.g("PayPasswd").equals("[]")) {
					c.pay = Msg.newDigest(q.g("PayPasswd"), s.keys);
				}
			}
			return Msg.u("VcnModInfoResult", q, err == null ? "0000" : "0066", err == null ? "修改成功" : err).mac(key);
		}
		case "modifyPwd":
		case "modifyPayPwd": {
			boolean pay = op.equals("modifyPayPwd");
			Card c = s.find(q.g("AcctId"));
			// a password still to set (RequireModPwd bit 1 pay, 2 login) is proved with the log-in credential
			int need = c == null ? 0 : num(c.g("RequireModPwd")), bit = pay ? 1 : 2;
			boolean ok = c != null && ((need & bit) != 0 ? s.loginOk(c, q.g("Pwd"))
					: State.has(Msg.digests(q.g("Pwd"), s.keys), pay ? c.pay : c.login)) && !q.g("NewPwd").isEmpty();
			if (ok) {
				c.f.put("RequireModPwd", String.valueOf(need & ~bit));
				byte[] d = Msg.newDigest(q.g("NewPwd"), s.keys);
				if (pay) {
					c.pay = d;
				} else {
					c.login = d;
				}
			}
			return Msg.u(pay ? "PayPwdModResult" : "PwdModResult", q, ok ? "0000" : "0066", ok ? "密码修改成功" : "原密码错误")
					.e("BusiRef", ok ? s.next("M") : "").mac(key);
		}
		case "retrievePwd": {
			Card c = s.find(q.g("AcctId"));
			String ref = c == null ? "" : s.next("R"), code = c == null ? "" : s.code();
			if (c != null) {
				s.refs.put(ref, c.g("CardNo"));
				s.sms.put(c.g("MobNo"), code);
			}
			String r = Msg.u("RetrievePwdResult", q, c == null ? "0065" : "0000", c == null ? "账户不存在" : "验证码已发送")
					.e("ResetQuestion", c == null ? "" : "验证码已发送至" + c.g("MobNo").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"),
							"BusiRefNo", ref, "ValidationCode", code)
					.mac(key);
			// RetrievePwdParser looks for RetrievePwdResult below the document root
			return r.replace("<RetrievePwdResult>", "<RetrievePwdResponse><RetrievePwdResult>") + "</RetrievePwdResponse>";
		}
		case "setRetrievePwd": {
			Card c = s.find(s.refs.get(q.g("ReqRefNo")));
			String err = c == null || !c.g("CardNo").equals(q.g("AcctId")) ? "业务流水号无效"
					: !q.g("VerifyCode").equals(s.sms.get(c.g("MobNo"))) ? "验证码错误" : null;
			if (err == null) {
				byte[] d = Msg.newDigest(q.g("Pwd"), s.keys);
				if (q.g("PwdType").equals("2")) { // the app's pay-password reset sends 2
					c.pay = d;
				} else {
					c.login = d;
				}
				c.fails = 0;
				s.refs.remove(q.g("ReqRefNo"));
				s.sms.remove(c.g("MobNo"));
			}
			return Msg.u("SetRetrievePwdResult", q, err == null ? "0000" : "0070", err == null ? "密码重置成功" : err)
					.mac(key);
		}
		case "manageCreCard": {
			Card c = s.find(q.g("AcctId"));
			List<Req> items = q.all("Item");
			Req it = items.isEmpty() ? q : items.get(0);
			String no = it.g("CreCardNo");
			boolean ok = c != null && no.matches("\\d{13,19}");
			if (ok) {
				s.cre.removeIf(m -> m.get("owner").equals(c.g("CardNo")) && m.get("CreCardNo").equals(no));
				if (!q.g("OperType").equals("2")) {
					Map<String, String> m = new java.util.LinkedHashMap<>(it.f);
					m.remove("Pwd");
					m.put("owner", c.g("CardNo"));
					s.cre.add(m);
				}
			}
			return Msg.u("ManageCreCardResult", q, ok ? "0000" : "0073", ok ? "操作成功" : c == null ? "账户不存在" : "信用卡号错误")
					.e("AcctId", q.g("AcctId"), "BusiNo", ok ? s.next("C") : "").mac(key);
		}
		case "queryCreCard": {
			Xml x = Msg.u("CreCardQryResult", q, "0000", "查询成功").e("AcctId", q.g("AcctId")).o("Items");
			for (Map<String, String> m : s.cre) {
				if (m.get("owner").equals(q.g("AcctId")) && (q.g("CreCardNo").isEmpty() || q.g("CreCardNo").equals(m.get("CreCardNo")))) {
					x.o("Item").m(m, "UserName", "CertType", "CertId", "TelNo", "PayChkCode", "CreCardType", "CardClass",
							"CreCardNo", "BankCode", "Validate", "Cvv").c();
				}
			}
			return x.mac(key);
		}
		case "vcnQueryTran":
			return records(s, q).mac(key);
		case "transExchangeSignup":
		case "transExchangeQuery": {
			Card c = s.find(q.g("UserNo"));
			boolean sign = op.equals("transExchangeSignup");
			boolean ok = c != null && (!sign || s.loginOk(c, q.g("Pwd")) || q.g("Pwd").isEmpty());
			if (ok && sign) {
				s.flags.put("exchange." + c.g("UserNo"), q.g("TransGrade").isEmpty() ? "1" : q.g("TransGrade"));
			}
			Xml x = Msg.u(op + "Result", q, ok ? "0000" : "0066", ok ? "成功" : "用户或密码错误");
			return (sign ? x : x.e("Status", ok && s.flags.containsKey("exchange." + c.g("UserNo")) ? "1" : "0")).mac(key);
		}
		case "transRateQuery":
			return Msg.u("transRateQueryResult", q, "0000", "查询成功").e("RateFee", s.get("exchangeRate")).mac(key);
		case "transExchangeApply": {
			// Payer: the wallet card (PayUmpsNo); PayAccNo: its bound foreign account; fee as queryRate gives it
			Card c = s.find(q.g("PayUmpsNo"), q.g("UserNo"));
			// the amount is in the card's currency (OrderCurrency is what the payee receives)
			long amt = Msg.yuanToFen(q.g("OrderAmount")), fee = Bank.remitFee(s, c, amt);
			String err = c == null ? "付款账户不存在" : s.accounts(c.g("CardNo"), "bankAccNo", q.g("PayAccNo")).isEmpty()
					? "收款账户未绑定" : !s.payOk(c, q.g("Passwd")) ? "支付密码错误"
					: amt <= 0 ? "金额错误" : amt + fee > c.bal ? "余额不足" : null;
			if (err == null) {
				s.book(c, -amt - fee, "境外汇款", q.g("PayAccNo"), q.any("OrderNo", "SeqNo"), "8034");
			}
			return Msg.u("TransExchangeApplyResult", q, err == null ? "0000" : "0101", err == null ? "申请成功" : err)
					.mac(key);
		}
		case "RecommendEarningsQuery": {
			long all = 0, day = 0, mon = 0; // DayDec: yesterday's earnings; AllTotal: the people recommended
			String today = Msg.now("yyyyMMdd"), yesterday = java.time.LocalDate.now().minusDays(1).format(
					java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
			java.util.Set<String> people = new java.util.HashSet<>();
			for (Card c : s.ofUser(q.g("UserNo"))) {
				for (Rec r : s.recs) {
					if (r.card.equals(c.g("CardNo")) && r.name.equals("推荐收益")) {
						all += r.amount;
						people.add(r.other);
						day += r.time.startsWith(yesterday) ? r.amount : 0;
						mon += r.time.startsWith(today.substring(0, 6)) ? r.amount : 0;
					}
				}
			}
			return Msg.u("RecommendEarningsResult", q, "0000", "查询成功").e("AllTotal", people.size(), "DayDec",
					Msg.yuan(day), "MonDec", Msg.yuan(mon), "AllDec", Msg.yuan(all)).mac(key);
		}
		case "qryAcct": {
			Card c = s.find(q.g("Account"));
			Xml x = Msg.u("QryAcctResult", q, c == null ? "0065" : "0000", c == null ? "账户不存在" : "查询成功");
			return (c == null ? x : x.e("Account", c.g("CardNo"), "AcctId", c.g("CardNo"), "UserName", c.g("UserName"),
					"UserNo", c.g("UserNo"), "Email", c.g("Email"), "Mobile", c.g("MobNo"), "QQ", c.g("Qq"))).mac(key);
		}
		case "qryCarrier": {
			String[] hit = null;
			for (String[] k : s.carriers) {
				hit = hit == null && q.g("MobileNo").startsWith(k[0]) ? k : hit;
			}
			Xml x = Msg.u("QryCarrierResult", q, hit == null ? "0074" : "0000", hit == null ? "无法识别的手机号码" : "查询成功");
			return (hit == null ? x : x.e("ChargeSource", hit[1], "Province", hit[2], "City", hit[3], "AreaCode", hit[4],
					"Carrier", hit[1])).mac(key);
		}
		case "activateGiftCard": { // gift.<card> = activation code; a repeated activation answers 0069
			Card c = s.find(q.g("CardNo"));
			String code = c == null ? "" : s.get("gift." + c.g("CardNo"));
			String rc = code.isEmpty() ? "0065" : !code.equals(q.g("ActiveCode")) ? "0070"
					: s.flags.containsKey("gift." + c.g("CardNo")) ? "0069" : "0000";
			String msg = rc.equals("0065") ? "礼品卡不存在" : rc.equals("0070") ? "激活码错误" : rc.equals("0069") ? "卡片已激活" : "激活成功";
			if (rc.equals("0000")) {
				s.flags.put("gift." + c.g("CardNo"), Msg.now("yyyyMMddHHmmss"));
			}
			return Msg.u("ActivateGiftCardResult", q, rc, msg).e("result", rc, "return_code", rc, "errMsg", msg).mac(key);
		}
		case "realNameRegNew": {
			Card c = s.find(q.g("RegId"));
			boolean ok = c != null && !q.g("UserName").isEmpty() && !q.g("CertId").isEmpty();
			if (ok) {
				c.f.put("UserName", q.g("UserName"));
				c.f.put("CertId", q.g("CertId"));
				c.f.put("Sex", q.g("Sex"));
				c.f.put("Profession", q.g("ProFession"));
				c.f.put("Addr", q.g("Address"));
				c.f.put("Country", q.g("Country"));
				c.f.put("RealnameFlag", "1"); // in review (status 03), as the app shows
			}
			return Msg.u("RealNameRegNewResult", q, ok ? "0000" : "0075", ok ? "实名认证成功" : "实名信息不完整").mac(key);
		}
		case "RealNameFileUpload": {
			Card c = s.find(q.g("RegId"));
			boolean ok = c != null && q.g("FileData").length() > 0;
			if (ok) {
				c.f.put("file." + q.g("RealNameFileType"), String.valueOf(q.g("FileData").length() / 2));
			}
			return Msg.u("RealNameFileUploadResult", q, ok ? "0000" : "0076", ok ? "上传成功" : "文件为空").e("RegId",
					q.g("RegId"), "FileType", q.g("FileType"), "RealNameFileType", q.g("RealNameFileType")).mac(key);
		}
		case "setEasyPayInfo":
		case "SetEasyPayInfo": {
			Card c = s.find(q.any("CardNo", "AcctId"));
			if (c != null) {
				c.f.put("Signature", q.xml.length() + "");
			}
			return Msg.u("SetEasyPayInfoResult", q, c == null ? "0065" : "0000", c == null ? "账户不存在" : "提交成功").mac(key);
		}
		case "appsEasyPay":
			return easyPay(s, q).mac(key);
		case "epayBankAccInfo":
			return bankAccInfo(s, q).mac(key);
		case "procService":
			return proc(s, q).toString();
		default:
			return null;
		}
	}

	private static Xml vcnLogin(State s, Req q) {
		Card c = s.find(q.g("VcnCardNo"));
		if (c == null || !c.g("CardNo").equals(q.g("VcnCardNo"))) {
			return Msg.u("VcnLoginResult", q, "0065", "卡号错误");
		}
		if (!s.get("gift." + c.g("CardNo")).isEmpty() && !s.flags.containsKey("gift." + c.g("CardNo"))) {
			return Msg.u("VcnLoginResult", q, "0068", "礼品卡未激活");
		}
		int max = Integer.parseInt(s.get("maxLoginFails"));
		boolean type2 = q.g("LoginType").equals("2");
		boolean ok = c.fails < max && (type2 ? q.g("EndTime").equals(c.g("EndTime"))
				&& q.g("CardverifyCode").equals(c.g("CardVerifyCode")) : s.loginOk(c, q.g("VcnPwd")));
		c.fails = ok ? 0 : Math.min(max, c.fails + 1);
		if (!ok) {
			return Msg.u("VcnLoginResult", q, c.fails >= max ? "0067" : "0066", c.fails >= max ? "密码错误次数过多，卡已锁定"
					: type2 ? "有效期或校验码错误" : "密码错误，还可尝试" + (max - c.fails) + "次").e("RemainTimes", max - c.fails);
		}
		String last = c.g("LastLogin");
		return Msg.u("VcnLoginResult", q, "0000", "登录成功").e("RequireModPwd", c.g("RequireModPwd").isEmpty() ? "0"
				: c.g("RequireModPwd"), "RemainTimes", max, "ProLoginTime", last, "UserNo", c.g("UserNo"), "UserName",
				c.g("UserName"), "PayPassword", type2 ? Msg.hex(c.pay) : "", "QueryPassword", type2 ? Msg.hex(c.login) : "");
	}

	/** A new virtual card, under the primary user when PriUserNo names one, else for a new user. */
	private static Xml vcnObtain(State s, Req q) {
		Card pri = s.find(q.g("PriUserNo"));
		if (!q.g("PriUserNo").isEmpty() && (pri == null || !q.g("PriPasswd").isEmpty() && !s.loginOk(pri, q.g("PriPasswd")))) {
			return Msg.u("VcnObtainResult", q, "0066", pri == null ? "主账户不存在" : "主账户密码错误");
		}
		if (q.g("PayPasswd").isEmpty() || q.g("MobNo").isEmpty() && pri == null) {
			return Msg.u("VcnObtainResult", q, "0077", "开卡信息不完整");
		}
		Card c = new Card();
		String no;
		do {
			no = s.get("newCardPrefix") + String.format("%010d", (long) (s.rnd.nextDouble() * 1e10));
		} while (s.cards.containsKey(no));
		for (String k : new String[] { "Email", "SingleConLimit", "EngUserName", "LayoutId" }) {
			c.f.put(k, q.g(k));
		}
		c.f.put("CardNo", no);
		c.f.put("UserNo", pri == null ? s.next("U") : pri.g("UserNo"));
		c.f.put("UserName", q.g("UserName").isEmpty() && pri != null ? pri.g("UserName") : q.g("UserName"));
		c.f.put("MobNo", q.g("MobNo").isEmpty() ? pri.g("MobNo") : q.g("MobNo"));
		c.f.put("EndTime", q.g("EndTime").isEmpty() ? String.valueOf(Integer.parseInt(Msg.now("yyyyMMdd")) + 30000)
				: q.g("EndTime"));
		c.f.put("CardVerifyCode", String.format("%03d", s.rnd.nextInt(1000)));
		// Memo1 holds tag-length-value fields; tag 01 is the currency of the new card
		String memo = q.g("Memo1"), cur = memo.startsWith("01") && memo.length() >= 4 + num(memo.substring(2, 4))
				? memo.substring(4, 4 + num(memo.substring(2, 4))) : "";
		c.f.put("CurrencyType", !cur.isEmpty() ? cur : pri == null ? "CNY" : pri.g("CurrencyType"));
		c.f.put("RealnameFlag", pri == null ? "0" : pri.g("RealnameFlag"));
		c.f.put("UserType", "1");
		c.f.put("RegTime", Msg.now("yyyyMMddHHmmss"));
		c.pay = Msg.newDigest(q.g("PayPasswd"), s.keys);
		c.login = pri != null ? pri.login : q.g("PriPasswd").isEmpty() ? c.pay : Msg.newDigest(q.g("PriPasswd"), s.keys);
		s.cards.put(no, c);
		return Msg.u("VcnObtainResult", q, "0000", "开卡成功").e("CardNo", no, "UserNo", c.g("UserNo"), "Cvc2",
				c.g("CardVerifyCode"));
	}

	/** Records of a card, newest first, by date range and page. */
	private static Xml records(State s, Req q) {
		Card c = s.find(q.g("VcnCardNo"));
		if (c == null) {
			return Msg.u("VcnQueryTranResult", q, "0065", "卡号不存在");
		}
		List<Rec> l = new java.util.ArrayList<>();
		for (Rec r : s.recs) {
			String e = q.g("EndTime"); // the app sends yyyyMMddHHmmss; a shorter time covers its whole day/hour
			if (r.card.equals(c.g("CardNo")) && r.time.compareTo(q.g("BeginTime")) >= 0
					&& (e.isEmpty() || r.time.substring(0, Math.min(14, e.length())).compareTo(e) <= 0)) {
				l.add(0, r);
			}
		}
		int per = Math.max(num(q.g("CountPerPage")), 1), page = Math.max(num(q.g("StartPageNum")), 1);
		per = per <= 1 ? Integer.parseInt(s.get("pageSize")) : per;
		Xml x = Msg.u("VcnQueryTranResult", q, "0000", "查询成功").e("TotalPages", (l.size() + per - 1) / per,
				"TotalRecords", l.size()).o("Items");
		for (Rec r : l.subList(Math.min(l.size(), (page - 1) * per), Math.min(l.size(), page * per))) {
			x.o("Item").e("AppTime", r.time.substring(0, 8) + " " + r.time.substring(8, 10) + ":" + r.time.substring(10, 12)
					+ ":" + r.time.substring(12, 14), "OrgDealFee", Msg.yuan(Math.abs(r.amount)), "CurrName",
					c.g("CurrencyType"), "DealFee", Msg.yuan(r.amount), "TradeName", r.name, "Balance", Msg.yuan(r.balance),
					"TradeStatus", "成功", "MerchantInfo", r.other).c();
		}
		return x;
	}

	/** EndTime as yyyyMMdd (the seed keeps the card's MMyy: the month's last day). */
	private static String endDate(Card c) {
		String e = c.g("EndTime");
		return e.length() != 4 ? e : java.time.YearMonth.of(2000 + num(e.substring(2)), num(e.substring(0, 2)))
				.atEndOfMonth().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
	}

	private static int num(String v) {
		try {
			return Integer.parseInt(v.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * POS swipe: credits the swiped amount to CardNo (a repayment, TranCode 7002, to CreditCardNo). 7001 pays a
	 * pay-centre purchase: its SeqNo is then the purchase's payPassWord (checkType 02). PayAccType 0 is a wallet
	 * card: its PIN (BCD, DESede with a terminal key) is its pay password and it is debited.
	 */
	private static Xml easyPay(State s, Req q) {
		Card c = s.find(q.g("CardNo")), w = q.g("PayAccType").equals("0") ? s.find(q.g("PayAccNo")) : null;
		long amt = Msg.fen(q.g("Amount"));
		String[] err = c == null ? new String[] { "7051", "收款账户不存在" } : q.g("Track2").isEmpty() && q.g("PayAccNo").isEmpty()
				? new String[] { "7051", "未读取到银行卡" } : amt <= 0 ? new String[] { "7051", "金额错误" }
				: q.g("PayAccType").equals("0") && (w == null || !pinOk(s, w, q.g("PayPwd"))) ? new String[] { "7055", "密码错误" }
				: w != null && w.bal < amt ? new String[] { "7051", "余额不足" } : null;
		if (err != null) {
			return Msg.u("AppsEasyPayResult", q, err[0], err[1]);
		}
		String seqNo = s.next("E");
		String payer = q.g("PayAccNo").isEmpty() ? q.g("Track2").replaceAll("^\\D*(\\d*).*$", "$1") : q.g("PayAccNo");
		if (w != null) {
			s.book(w, -amt, "刷卡付款", c.g("CardNo"), q.any("OrderNo", seqNo), q.g("TranCode"));
		}
		if (q.g("TranCode").equals("7002")) { // a credit-card repayment goes to that card, not the wallet
			s.add(q.g("CreditCardNo"), "信用卡还款", amt, payer, q.any("OrderNo", seqNo), q.g("TranCode"));
		} else {
			s.book(c, amt, "刷卡收款", payer, q.any("OrderNo", seqNo), q.g("TranCode"));
		}
		s.refs.put(seqNo, c.g("CardNo") + "|" + amt); // a purchase paid by this swipe costs amt
		return Msg.u("AppsEasyPayResult", q, "0000", "交易成功").e("CardNo", c.g("CardNo"), "AppTime",
				Msg.now("yyyyMMddHHmmss"), "SeqNo", seqNo, "RetrievalRef", seqNo.substring(seqNo.length() - 12), "SysRef",
				s.next("S"), "TotalFreeze", Msg.yuan(c.freeze), "Balance", Msg.yuan(c.bal), "EarnestMoney", "0.00",
				"CreditCardQuota", "0.00");
	}

	/** A wallet card's swiped PIN: the BCD digits, DESede-encrypted with a terminal key, are its pay password. */
	private static boolean pinOk(State s, Card c, String sent) {
		byte[] b = Msg.unhex(sent);
		for (String k : b == null || b.length % 8 != 0 ? List.<String>of() : s.keys) {
			byte[] p = Msg.decrypt(b, Msg.keysOf(k).get(0));
			if (p != null && java.util.Arrays.equals(Msg.md5(Msg.hex(p).getBytes(java.nio.charset.StandardCharsets.UTF_8)), c.pay)) {
				return true;
			}
		}
		return false;
	}

	/** Payees and bank accounts: OperType 1 lists (CardType filters), 2 saves, 0 deletes. */
	private static Xml bankAccInfo(State s, Req q) {
		Card c = s.find(q.any("AcctId", "CardNo"));
		if (c == null) {
			return Msg.u("EpayBankAccInfoResult", q, "0065", "账户不存在").o("BankAccInfos");
		}
		String owner = c.g("CardNo"), no = q.g("BankAccNo");
		if (!q.g("OperType").equals("1")) {
			s.accs.removeIf(a -> a.get("owner").equals(owner) && a.get("bankAccNo").equals(no)
					&& !a.get("cardType").equals("0")); // payees only, not linked accounts
			if (q.g("OperType").equals("2")) {
				String[] bin = s.bin(no);
				Map<String, String> a = new java.util.LinkedHashMap<>();
				for (String k : State.ACC) {
					a.put(k, "");
				}
				a.put("owner", owner);
				a.put("cardType", q.g("CardType").isEmpty() ? "1" : q.g("CardType"));
				a.put("bankAccNo", no);
				a.put("bankAccName", q.g("BankAccName"));
				a.put("bankCode", q.g("BankCode").isEmpty() && bin != null ? bin[1] : q.g("BankCode"));
				a.put("bankName", s.bankName(a.get("bankCode"), bin == null ? "" : bin[2]));
				a.put("mobNo", q.g("MobileNo"));
				a.put("updateTime", Msg.now("yyyyMMddHHmmss"));
				s.accs.add(a);
			}
		}
		Xml x = Msg.u("EpayBankAccInfoResult", q, "0000", "成功").o("BankAccInfos");
		for (Map<String, String> a : s.accounts(owner, "cardType", q.g("OperType").equals("1") ? q.g("CardType") : "")) {
			if (a.get("cardType").equals("0") && !q.g("CardType").equals("0")) {
				continue; // linked accounts of bindBankAcc are not payees
			}
			x.o("BankAccInfo").e("BankAccNo", a.get("bankAccNo"), "BankAccName", a.get("bankAccName"), "BankCode",
					a.get("bankCode"), "BankName", a.get("bankName"), "MobileNo", a.get("mobNo"), "UpdateTime",
					a.get("updateTime"), "cardType", a.get("cardType")).c();
		}
		return x;
	}

	/** procService, by procCode / interface_code. */
	private static Xml proc(State s, Req q) {
		String code = q.any("procCode", "interface_code");
		switch (code) {
		case "3201": {
			Card c = s.find(q.any("qry_acc_id", "acct_id", "card_no"));
			return c == null ? Msg.p(q, "0065", "账户不存在") : person(Msg.p(q, "0000", "查询成功"), c);
		}
		case "3202": {
			Order o = s.orders.get(q.g("order_no"));
			boolean ok = o != null && o.status == 1 && o.recCard.equals(q.g("card_no"));
			return Msg.p(q, ok ? "0000" : "0078", ok ? "充值成功" : "订单未支付").e("order_no", q.g("order_no"),
					"recharge_amount", ok ? Msg.yuan(o.amount) : "");
		}
		case "3207": {
			Card c = s.find(q.g("id_no"));
			long fee = Msg.fen(q.g("deal_fee"));
			if (c == null || fee <= 0) {
				return Msg.p(q, "0079", c == null ? "账户不存在" : "金额错误");
			}
			Order o = s.order(s.next("P"), c.g("CardNo"), fee, "网关充值");
			return Msg.p(q, "0000", "下单成功").e("old_seqno", o.no, "order_no", o.no);
		}
		case "3208": {
			Order o = s.orders.get(q.g("order_no"));
			boolean ok = o != null && o.status == 1 && q.g("pay_result").equals("1")
					&& (q.g("pay_no").isEmpty() || q.g("pay_no").equals(o.payNo));
			return Msg.p(q, ok ? "0000" : "0078", ok ? "支付成功" : "订单未支付").e("order_no", q.g("order_no"));
		}
		case "3210": {
			Card c = s.find(q.g("user_no"));
			Card other = s.find(q.g("associated_user_no"));
			String err = c == null ? "用户不存在" : q.g("cert_id").isEmpty() || q.g("user_name").isEmpty() ? "身份信息不完整"
					: other == null ? "关联账户不存在" : !State.has(Msg.digests(q.g("associated_user_pwd"), s.keys), other.pay) ? "关联账户密码错误"
					: !other.g("RealnameFlag").equals("3") || !other.g("UserName").equals(q.g("user_name"))
							|| !other.g("CertId").equals(q.g("cert_id")) ? "关联账户实名信息不符" : null;
			if (err == null) {
				c.f.put("UserName", q.g("user_name"));
				c.f.put("CertType", q.g("cert_type"));
				c.f.put("CertId", q.g("cert_id"));
				c.f.put("RealnameFlag", "3");
			}
			return Msg.p(q, err == null ? "0000" : "0075", err == null ? "认证成功" : err);
		}
		case "3350": { // supplementary cards (MainCard = main card no.): OPT_TYPE 1 add, 2 remove, 3 modify the quota, 4 query
			Card main = s.find(q.g("main_card_no")), add = s.find(q.g("additional_card_no"));
			String opt = q.g("OPT_TYPE"), mine = main == null ? "-" : main.g("CardNo");
			if (opt.equals("4") && q.g("additional_card_no").isEmpty()) {
				Xml x = Msg.p(q, main == null ? "0080" : "0000", main == null ? "卡号不存在" : "查询成功");
				for (Card c : s.cards.values()) {
					if (c.g("MainCard").equals(mine)) {
						supp(x, s, c, main);
					}
				}
				return x;
			}
			String err = main == null || add == null ? "卡号不存在" : opt.equals("1") ? add == main ? "不能添加本卡"
					: !add.g("MainCard").isEmpty() ? "该卡已是附属卡" : null : !add.g("MainCard").equals(mine) ? "该卡不是本卡的附属卡" : null;
			err = err != null || opt.equals("4") ? err : !s.payOk(main, q.g("main_card_pay_passwd")) ? "支付密码错误"
					: !opt.equals("2") && Msg.yuanToFen(q.g("month_quota")) < 0 ? "额度错误" : null;
			if (err == null && !opt.equals("4")) {
				add.f.put("MonthQuota", opt.equals("2") ? "" : q.g("month_quota"));
				add.f.put("MainCard", opt.equals("2") ? "" : mine);
			}
			Xml x = Msg.p(q, err == null ? "0000" : "0080", err == null ? new String[] { "添加成功", "解除成功", "修改成功", "查询成功" }[Math.max(0, "1234".indexOf(opt))] : err);
			return err != null ? x : supp(x, s, add, main);
		}
		default:
			return Msg.p(q, "0099", "不支持的交易:" + code);
		}
	}

	private static Xml supp(Xml x, State s, Card add, Card main) {
		return x.o("rsd").e("app_time", Msg.now("yyyyMMddHHmmss"), "balance", Msg.yuan(add.bal),
					"card_no", add.g("CardNo"), "currency_type", add.g("CurrencyType"), "interval_time", "1", "month_fee",
					Msg.yuan(s.spent(add, Msg.now("yyyyMM"))), "month_quota", add.g("MonthQuota"), "principal_card_no",
					main.g("CardNo"), "principal_customer_info", main.g("UserNo"), "principal_user_name", main.g("UserName"),
					"user_name", add.g("UserName")).c();
	}

	/** The app's real-name status code from the flag (3 real-named, 1 in review, 2 rejected, else none): 13, 03, 23 or 90. */
	static String status(Card c) {
		String f = c.g("RealnameFlag");
		return f.equals("3") ? "13" : f.equals("1") ? "03" : f.equals("2") ? "23" : "90";
	}

	/** The 3201 person/real-name fields (procService and the facade calls). */
	static Xml person(Xml x, Card c) {
		String rn = c.g("RealnameFlag");
		return x.e("card_no", c.g("CardNo"), "user_no", c.g("UserNo"), "user_name", c.g("UserName"),
				"legal_person_name", c.g("UserName"), "mob_no", c.g("MobNo"), "tel_no", c.g("MobNo"), "bind_email",
				c.g("Email"), "e_mail", c.g("Email"), "realname_flag", rn, "realname_status", status(c),
				"realname_msg", rn.equals("3") ? "已实名" : rn.equals("1") ? "审核中" : rn.equals("2") ? "证件信息不符" : "未实名", "country", c.g("Country"), "sex", c.g("Sex"), "profession",
				c.g("Profession"), "addr", c.g("Addr"), "cert_type", c.g("CertType").isEmpty() ? "00" : c.g("CertType"),
				"cert_id", c.g("CertId"), "balance", Msg.yuan(c.bal), "currency_type", c.g("CurrencyType"));
	}
}
