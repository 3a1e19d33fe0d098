/*
 * Builds request XML from an ordered map and hands it to an asynchronous RequestTask, passing the
 * caller's Handler along. Each method wraps the XML under one form field, picks a service and
 * starts the task. Only String values in the map become elements, and LinkedHashMap keeps them in
 * insertion order.
 */
package com.brividex.wangfu.param;

import android.content.Context;
import android.os.Handler;

import com.brividex.wangfu.net.NetworkType;
import com.brividex.wangfu.net.RequestTask;
import com.brividex.wangfu.net.ServiceType;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**  
 * 云支付接口:用XmlUtil组装报文,提供接口方法
 *
 */
public final class AcctQueryApi{
	
	/**  
	 * 云支付接口：预登录功能接口
	 * 1.loginIn
	 * @param context
	 * @param values
	 * @param MessageTime 等待框中显示的提示信息
	 * @param handler  
	 */
	public static void loginIn(final Context context,final LinkedHashMap values, final String MessageTime, final Handler handler) {
		// Only loginIn sends its XML under reqXmlTxt to the IPHONE service and shows the caller's
		// wait text; the other two use data, UPMS and a fixed prompt.
		HashMap data = XmlUtil.singleEntryMap("reqXmlTxt", XmlUtil.buildXml("loginIn", values));
		new RequestTask("loginIn", data, ServiceType.IPHONE, NetworkType.WAN, context, handler ,MessageTime ,true).execute();
	}
	
	/**  
	 * 云支付接口：UPMS
	 * 2.VcnMListQuery
	 * @param context
	 * @param values
	 * @param handler  
	 */
	public static void queryVcnMList(final Context context,final LinkedHashMap values, final Handler handler) {
		HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("VcnMListQuery", values));
		new RequestTask("vcnMListQuery", data, ServiceType.UPMS, NetworkType.WAN, context, handler ,"正在查询...请稍候",true).execute();
	}
	
	/**  
	 * 云支付接口：UPMS
	 * 3.AccQueryEx
	 * @param context
	 * @param values
	 * @param handler  
	 */
	public static void queryAccountEx(final Context context,final LinkedHashMap values, final Handler handler) {
		HashMap data = XmlUtil.singleEntryMap("data", XmlUtil.buildXml("AccQueryEx", values));
		// The task name queryAcctEx and the XML root AccQueryEx are set separately, so renaming
		// one does not change the other.
		new RequestTask("queryAcctEx", data, ServiceType.UPMS, NetworkType.WAN, context, handler ,"正在查询...请稍候",true).execute();
	}
}
