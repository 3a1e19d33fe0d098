/*
 * Maps the first catalogProductPriceQry element of a price-query response onto a
 * CatalogPriceResult, copying the trimmed text of each named child tag. A missing tag gives an
 * empty string, and any parse failure is logged, leaving the result's fields unset.
 */
package com.brividex.wangfu.parse;

import com.brividex.wangfu.model.CatalogPriceResult;
import com.brividex.wangfu.param.XmlUtil;
import com.brividex.wangfu.util.DialogUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**  
 * CatalogPriceParser:解析catalogProductPriceQry
 *
 */
public final class CatalogPriceParser{
	
	/**  
	 *parseCatalogPrice
	 *
	 * @param string
	 * @return CatalogPriceResult  
	 */
	public static CatalogPriceResult parseCatalogPrice(String string) {
		
		CatalogPriceResult result = new CatalogPriceResult();
		Document document;
		Element element;
		NodeList nodeList;
		
		try {
			document = XmlUtil.parseXml(string);
			nodeList = document.getElementsByTagName("catalogProductPriceQry");
			// With no catalogProductPriceQry element this is null, and the setters below are
			// skipped through the caught exception.
			element = (Element) nodeList.item(0);
			
			result.setRespCode(XmlUtil.getElementText(element.getElementsByTagName("respCode")));
			result.setRespDesc(XmlUtil.getElementText(element.getElementsByTagName("respDesc")));
			// settPrice and salePrice stay strings exactly as sent, after trimming; no numeric
			// conversion happens here.
			result.setSettPrice(XmlUtil.getElementText(element.getElementsByTagName("settPrice")));
			result.setSalePrice(XmlUtil.getElementText(element.getElementsByTagName("salePrice")));
			result.setStoreNo(XmlUtil.getElementText(element.getElementsByTagName("storeNo")));
			result.setTerminalNo(XmlUtil.getElementText(element.getElementsByTagName("terminalNo")));
			result.setDesc(XmlUtil.getElementText(element.getElementsByTagName("desc")));
			
		}catch(Exception e){
			DialogUtil.log();
		}
		return result;
	}
}
