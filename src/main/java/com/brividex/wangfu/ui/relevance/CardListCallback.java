/*
 * Handles the XML reply of the card list query. When respCode is 0000, it turns each acc element
 * into an OrderDetail and replaces the shared static RelevanceBarCardActivity.detailList with
 * them. It then asks the activity to redraw the card list. Any other code shows respMsg as a toast
 * instead. The loading dialog is closed separately in onComplete.
 */
package com.brividex.wangfu.ui.relevance;

import com.brividex.wangfu.model.OrderDetail;
import com.brividex.wangfu.net.api.ResultCallback;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/** queryCardList 的回复(accList/acc)放入 detailList 后刷新卡列表 */
final class CardListCallback extends ResultCallback {
	final RelevanceBarCardActivity activity;

	CardListCallback(RelevanceBarCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String text) {
		// Closes the loading dialog that was shown for this request.
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(String xml) {
		try {
			Document doc = XmlUtil.parseXml(xml);
			// Any code other than "0000" stops here and leaves detailList as it was.
			if (!"0000".equals(XmlUtil.getElementText(doc.getElementsByTagName("respCode")))) {
				activity.showShortToast(XmlUtil.getElementText(doc.getElementsByTagName("respMsg")));
				return;
			}
			// getElementsByTagName searches the whole document, so acc elements at any depth are
			// taken, in document order.
			NodeList accs = doc.getElementsByTagName("acc");
			// Cards are collected in a local list first, so an exception partway through parsing
			// never leaves detailList half-filled.
			List<OrderDetail> parsed = new ArrayList<OrderDetail>();
			for (int i = 0; i < accs.getLength(); i++) {
				Element acc = (Element) accs.item(i);
				OrderDetail detail = new OrderDetail();
				// Each field is looked up only inside the current acc element, so values from one
				// card never mix with another's.
				detail.setBankCode(XmlUtil.getElementText(acc.getElementsByTagName("bankCode")));
				detail.setBankName(XmlUtil.getElementText(acc.getElementsByTagName("bankName")));
				detail.setBankAccNo(XmlUtil.getElementText(acc.getElementsByTagName("bankAccNo")));
				detail.setBankAccName(XmlUtil.getElementText(acc.getElementsByTagName("bankAccName")));
				detail.setBankAccType(XmlUtil.getElementText(acc.getElementsByTagName("bankAccType")));
				detail.setMobNo(XmlUtil.getElementText(acc.getElementsByTagName("mobNo")));
				parsed.add(detail);
			}
			// Clearing before addAll replaces the list rather than appending to it, so a repeated
			// query does not duplicate cards.
			RelevanceBarCardActivity.detailList.clear();
			RelevanceBarCardActivity.detailList.addAll(parsed);
			activity.showCardList();
		} catch (Exception e) {
			// On any exception only this log call runs: no toast is shown and the list is
			// unchanged.
			DialogUtil.log();
		}
	}

	@Override
	public final void onError(String message) {
		activity.showShortToast(message);
	}
}
