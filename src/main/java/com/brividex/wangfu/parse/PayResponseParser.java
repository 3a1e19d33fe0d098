/*
 * Parses a payment response into a ServiceFeeResponse. The first header element becomes a
 * ResponseHeader, and the first dataBody element becomes a FeeInfo with serviceFee and
 * channelType. Each part is set only when its element exists. Any exception is logged, and the
 * method returns what had been set up to then.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.FeeInfo;
import com.brividex.wangfu.model.ResponseHeader;
import com.brividex.wangfu.model.ServiceFeeResponse;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * PayResponseParser:解析payResponse
 *
 */
public final class PayResponseParser {
	
	/**  
	 *parsePayResponse
	 *
	 * @param string
	 * @return ServiceFeeResponse  
	 */
	public static ServiceFeeResponse parsePayResponse(String string) {
		
		Document document;
		NodeList headerList;
		NodeList dataBodyList;
		Element header;
		Element dataBody;
		ServiceFeeResponse response = new ServiceFeeResponse();
		
		try {
			document     = XmlUtil.parseXml(string);
			// header
			headerList   = document.getElementsByTagName("header");
			dataBodyList = document.getElementsByTagName("dataBody");
			// A missing header is not an error; the response then has no header set, but the
			// dataBody is still read.
			header = (Element) headerList.item(0);
			if (header != null) {
				ResponseHeader header2 = new ResponseHeader();
				header2.setTranCode(XmlUtil.getElementText(header.getElementsByTagName("tranCode")));
				header2.setTermNo(XmlUtil.getElementText(header.getElementsByTagName("termNo")));
				header2.setMerNo(XmlUtil.getElementText(header.getElementsByTagName("merNo")));
				header2.setTrackNo(XmlUtil.getElementText(header.getElementsByTagName("trackNo")));
				// respCode and respMsg are copied as text only; nothing here checks them.
				header2.setRespCode(XmlUtil.getElementText(header.getElementsByTagName("respCode")));
				header2.setRespMsg(XmlUtil.getElementText(header.getElementsByTagName("respMsg")));
				header2.setSign(XmlUtil.getElementText(header.getElementsByTagName("sign")));
				response.setHeader(header2);
			}
			
			//dataBody
			dataBody = (Element) dataBodyList.item(0);
			if (dataBody != null) {
				FeeInfo info = new FeeInfo();
				// serviceFee is kept as its trimmed string; an absent tag gives an empty string.
				info.setServiceFee(XmlUtil.getElementText(dataBody.getElementsByTagName("serviceFee")));
				info.setChannelType(XmlUtil.getElementText(dataBody.getElementsByTagName("channelType")));
				response.setFeeInfo(info);
			}
		}catch(Exception e){
			DialogUtil.log();
		}
		return response;
	}
}
