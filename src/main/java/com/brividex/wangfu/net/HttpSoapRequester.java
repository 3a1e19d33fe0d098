/*
 * Sends SOAP calls with ksoap2: request picks a namespace and endpoint URL from the service and
 * network type, stores them in fields, then hands off to send, which builds the message and
 * performs the HTTP exchange. The namespace, url and transport fields are instance state shared
 * across calls, so send relies on request having set namespace and url first. send returns the
 * response text, or an empty string on any failure. getStatus reads the transport field left by
 * the last send and reports 200 after a success and 0 otherwise.
 */
package com.brividex.wangfu.net;

import com.brividex.wangfu.config.ServiceUrls;
import com.brividex.wangfu.util.DialogUtil;

import java.util.HashMap;
import java.util.Set;

import org.apache.commons.codec.binary.Base64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Soap http请求器
 * 
 */
public final class HttpSoapRequester extends BaseSoapRequester {
	/**
	 * Endpoint URL handed to each SoapTransport; set by request.
	 */
	private String url;
	/**
	 * Used both as the SoapObject namespace and as the prefix of the SOAP action.
	 */
	private String namespace;
	/**
	 * Timeout in milliseconds given to every SoapTransport, so 60000 is 60 seconds.
	 */
	private int timeout = 60000;
	/**
	 * Transport of the latest send; it is nulled when that send fails, and getStatus reports on
	 * it.
	 */
	private SoapTransport transport;

	/**
	 * 连接时状态
	 */
	@Override
	public final int getStatus() {
		// Status is 0 both before the first send and after a failed one, because both leave
		// transport null.
		int status = 0;
		// Any created transport counts as a reachable connection.
		if (transport != null) {
			status = 200;
		}
		return status;
	}

	/**
	 * 发送请求
	 */
	@Override
	public final String send(String methodName, HashMap params) {
		// Stays empty unless the call completes with a non-null response, so callers get "" for
		// any failure.
		String result = "";
		// params must not be null: toString is called here, before the try, so a null map throws
		// out of send instead of yielding "".
		String msg = "--请求参数--[" + methodName + "]: --->"
		        + params.toString();
		DialogUtil.log();
		
		// Start time for the elapsed-time text built in the failure branches; newTime keeps -1
		// when the call succeeds.
		long oldtime = System.currentTimeMillis();
		long newTime = -1;
		try {

			SoapObject soapClient = new SoapObject(namespace, methodName);
			// Namespace and method name are joined with no separator, e.g. namespace "ns/" and
			// method "Login" give the action "ns/Login".
			final String soapAction = namespace + methodName;
			if (params != null && !params.isEmpty()) {
				// Keys are cast to String as they are read; a key of another type throws here and
				// ends in the outer catch with an empty result.
				for (String key : (Set<String>) params.keySet()) {
					// Byte arrays go out Base64-encoded as SOAP-encoded base64Binary primitives,
					// e.g. a 3-byte array becomes a 4-character string; every other value is added
					// as it is.
					if (params.get(key) instanceof byte[]) {
						byte[] bytes = (byte[]) params.get(key);
						String fileStr = new String(Base64
								.encodeBase64(bytes));
						soapClient
								.addProperty(key,
										new SoapPrimitive(
												"http://schemas.xmlsoap.org/soap/encoding/",
												"base64Binary",
												fileStr));
					} else {
						soapClient.addProperty(key, params.get(key));
					}
				}

			}

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
			// With dotNet false, ksoap2 does not apply its .NET-specific body format.
			envelope.dotNet = false;
			envelope.bodyOut = soapClient;

			// A new transport is built for every call. Assigning it before the exchange makes
			// getStatus report 200 unless a failure below clears it.
			transport = new SoapTransport(url, timeout);
			// With debug on, ksoap2 keeps the raw request and response dumps on the transport.
			transport.debug = true;
			try {
				// Blocks until the exchange finishes or the timeout passes; in this code request
				// is reached only from NetworkThread or an AsyncTask background step.
				transport.call(soapAction, envelope);
				// getResponse throws for a SOAP fault, which the inner catch handles like a
				// transport error.
				if (envelope.getResponse() != null) {
					result = envelope.getResponse().toString();
				}
			} catch (Exception es) {
				newTime = System.currentTimeMillis();
				// Clearing transport makes getStatus report 0 for this failed call.
				transport = null;
				msg = "对象转换错误，错误信息为->" + es.getMessage();
				DialogUtil.log();

				msg = "报文返回耗时【" + String.valueOf(newTime - oldtime) + "】毫秒";
				DialogUtil.log();
				
				result = "";
			}

		} catch (Exception e) {
			// Reached for failures outside the exchange, such as building the request or a bad key
			// type; it also clears transport so the status reads 0.
			newTime = System.currentTimeMillis();
			transport = null;
			msg = "网络连接异常，异常原因为—>" + e.getMessage();
			DialogUtil.log();

			msg = "报文返回耗时【" + String.valueOf(newTime - oldtime) + "】毫秒";
			result = "";
			DialogUtil.log();
			
		}

		msg = "----返回结果------>" + result;
		DialogUtil.log();
		
		return result;
	}

	@Override
	public final String request( String methodName,  HashMap params ,
			ServiceType serviceType, NetworkType networkType) {
		// Each service type takes its namespace and URL from ServiceUrls by network type: LAN and
		// ONLINE use fixed pairs, while WAN checks useProdServer first, then useTestServer, then
		// falls back to a third pair.
		switch (serviceType) {
		case CASE:
			switch (networkType) {
			case LAN:
				namespace = ServiceUrls.caseUrlTest2;
				url = ServiceUrls.caseTestUrl;
				break;
			case WAN:
				if (ServiceUrls.useProdServer) {
					namespace = ServiceUrls.caseUrlWww;
					url = ServiceUrls.caseUrlPublic;
				} else if (ServiceUrls.useTestServer) {
					namespace = ServiceUrls.caseUrlAlt2;
					url = ServiceUrls.caseUrlIntranet2;
				} else {
					namespace = ServiceUrls.caseUrlAlt1;
					url = ServiceUrls.caseUrlIntranet1;
				}
				break;
			case ONLINE:
				namespace = ServiceUrls.caseUrlWww;
				url = ServiceUrls.caseUrlPublic;
				break;
			default:
				namespace = ServiceUrls.caseUrlWww;
				url = ServiceUrls.caseUrlPublic;
				break;
			}
			break;
		case ORDER:
			switch (networkType) {
			case LAN:
				namespace = ServiceUrls.spaceUrlTest2;
				url = ServiceUrls.spaceTestUrl;
				break;

			case WAN:
				if (ServiceUrls.useProdServer) {
					namespace = ServiceUrls.spaceUrlWww;
					url = ServiceUrls.spaceUrlPublic;
				} else if (ServiceUrls.useTestServer) {
					namespace = ServiceUrls.spaceUrlBackup2;
					url = ServiceUrls.spaceUrlIntranet2;
				} else {
					namespace = ServiceUrls.spaceUrlBackup1;
					url = ServiceUrls.spaceUrlIntranet1;
				}
				break;
			case ONLINE:
				namespace = ServiceUrls.spaceUrlWww;
				url = ServiceUrls.spaceUrlPublic;
				break;
			default:
				namespace = ServiceUrls.spaceUrlWww;
				url = ServiceUrls.spaceUrlPublic;
				break;
			}
			break;
		case APP:
			switch (networkType) {
			case LAN:
				namespace = ServiceUrls.appsWsdlTest2;
				url = ServiceUrls.appsWsdlTestUrl;
				break;
			case WAN:
				if (ServiceUrls.useProdServer) {
					namespace = ServiceUrls.appsWsdlWww;
					url = ServiceUrls.appsUrlPublic;
				} else if (ServiceUrls.useTestServer) {
					namespace = ServiceUrls.appsWsdlAlt2;
					url = ServiceUrls.appsWsdlIntranet2;
				} else {
					namespace = ServiceUrls.appsWsdlAlt1;
					url = ServiceUrls.appsWsdlIntranet1;
				}
				break;
			// APP's ONLINE and default branches use the same dsf pair as BANK's ONLINE.
			case ONLINE:
				namespace = ServiceUrls.dsfNamespaceWww;
				url = ServiceUrls.dsfUrlPublic;
				break;
			default:
				namespace = ServiceUrls.dsfNamespaceWww;
				url = ServiceUrls.dsfUrlPublic;
				break;
			}
			break;

		case BANK:
			switch (networkType) {
			case LAN:
				namespace = ServiceUrls.dsfNamespace;
				url = ServiceUrls.dsfTestUrl;
				break;
			case WAN:
				if (ServiceUrls.useProdServer) {
					namespace = ServiceUrls.dsfNamespaceWww;
					url = ServiceUrls.dsfUrlPublic;
				} else if (ServiceUrls.useTestServer) {
					namespace = ServiceUrls.dsfNamespaceAlt2;
					url = ServiceUrls.dsfWsdlIntranet2;
				} else {
					namespace = ServiceUrls.dsfNamespaceAlt;
					url = ServiceUrls.dsfWsdlIntranet1;
				}
				break;
			case ONLINE:
				namespace = ServiceUrls.dsfNamespaceWww;
				url = ServiceUrls.dsfUrlPublic;
				break;
			default:
				namespace = ServiceUrls.dsfNamespaceWww;
				url = ServiceUrls.dsfUrlPublic;
				break;
			}
			break;
		case UPMS:
			switch (networkType) {
			case LAN:
				namespace = ServiceUrls.umpsTradeUrlTest2;
				url = ServiceUrls.umpsTradeTestUrl;
				break;
			case WAN:
				if (ServiceUrls.useProdServer) {
					namespace = ServiceUrls.umpsTradeUrlWww;
					url = ServiceUrls.umpsTradeUrlPublic;
				} else if (ServiceUrls.useTestServer) {
					namespace = ServiceUrls.umpsTradeUrlBackup2;
					url = ServiceUrls.umpsTradeUrlIntranet2;
				} else {
					namespace = ServiceUrls.umpsTradeUrlBackup1;
					url = ServiceUrls.umpsTradeUrlIntranet1;
				}
				break;
			case ONLINE:
				namespace = ServiceUrls.umpsTradeUrlWww;
				url = ServiceUrls.umpsTradeUrlPublic;
				break;
			default:
				namespace = ServiceUrls.umpsTradeUrlWww;
				url = ServiceUrls.umpsTradeUrlPublic;
				break;
			}
			break;
		case UPMS2:
			switch (networkType) {
			case LAN:
				namespace = ServiceUrls.umpsTradeUrlTest3;
				url = ServiceUrls.umpsTradeTestUrlNoPort;
				break;
			case WAN:
				if (ServiceUrls.useProdServer) {
					namespace = ServiceUrls.umpsTradeUrlWww;
					url = ServiceUrls.umpsTradeUrlPublic;
				} else if (ServiceUrls.useTestServer) {
					namespace = ServiceUrls.umpsTradeUrlAlt2;
					url = ServiceUrls.umpsTradeUrlIntranet4;
				} else {
					namespace = ServiceUrls.umpsTradeUrlAlt1;
					url = ServiceUrls.umpsTradeUrlIntranet3;
				}
				break;
			// UPMS2 has no ONLINE case, so ONLINE lands here and gets the same pair as WAN with
			// both server flags off.
			default:
				namespace = ServiceUrls.umpsTradeUrlAlt1;
				url = ServiceUrls.umpsTradeUrlIntranet3;
				break;
			}
			break;

		case IPHONE:
			switch (networkType) {
			case LAN:
				namespace = ServiceUrls.iPhoneUrlTest2;
				url = ServiceUrls.iPhoneTestUrl;
				break;
			case WAN:
				if (ServiceUrls.useProdServer) {
					namespace = ServiceUrls.mobileUrlWww;
					url = ServiceUrls.mobileUrlPublic;
				} else if (ServiceUrls.useTestServer) {
					namespace = ServiceUrls.mobileUrlAlt2;
					url = ServiceUrls.mobileUrlIntranet2;
				} else {
					namespace = ServiceUrls.mobileUrlAlt1;
					url = ServiceUrls.mobileUrlIntranet1;
				}
				break;
			case ONLINE:
				namespace = ServiceUrls.mobileUrlWww;
				url = ServiceUrls.mobileUrlPublic;
				break;
			default:
				namespace = ServiceUrls.mobileUrlWww;
				url = ServiceUrls.mobileUrlPublic;
				break;
			}
			break;
		// Every current ServiceType is handled above, so this branch is not reached; a null
		// serviceType throws at the switch instead.
		default:
			break;
		}

		
		String msg = "\n--nameSpace--" + namespace + "\n--requestUrl-" + url;
		DialogUtil.log();
		
		// send reads the namespace and url fields set above, so they must be assigned before this
		// call.
		return send(methodName, params);
	}
}
