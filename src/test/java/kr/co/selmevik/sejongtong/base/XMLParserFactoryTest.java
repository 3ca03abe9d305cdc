/*
 * Wraps two category rows in a SOAP reply and checks that XMLParserFactory.parse turns them into a
 * list of MenuCategoryData. The test reads the category name, login flag and type back from each
 * parsed row.
 */
package kr.co.selmevik.sejongtong.base;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import kr.co.selmevik.sejongtong.data.MenuCategoryData;

public class XMLParserFactoryTest {
	/**
	 * Builds the SOAP envelope with the rows nested under NewDataSet, inside the method's Response
	 * and Result elements. For example, "GetMainCategory" yields GetMainCategoryResponse and
	 * GetMainCategoryResult.
	 */
	private static String reply(String method, String rows) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result><NewDataSet xmlns=\"\">" + rows
				+ "</NewDataSet></" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
	}

	@Test
	public void mainCategoryRowsBecomeMenuCategories() throws Exception {
		// The second row has a cChargeYN element that the first lacks, so the rows do not share
		// the same columns.
		String xml = reply("GetMainCategory",
				"<Table><cType>0</cType><vcCategoryName>HOME</vcCategoryName><cLoginYN>N</cLoginYN><vcLastField /></Table>"
				+ "<Table><cType>0</cType><vcCategoryName>아파트/매물</vcCategoryName><cLoginYN>Y</cLoginYN><cChargeYN>N</cChargeYN><vcLastField /></Table>");
		// The unchecked cast holds only if parse returns a list of MenuCategoryData for this
		// method name.
		List<MenuCategoryData> list = (List<MenuCategoryData>) new XMLParserFactory(xml).parse("HOME", "GetMainCategory");
		assertEquals(2, list.size());
		assertEquals("HOME", list.get(0).getCategoryName());
		assertEquals("아파트/매물", list.get(1).getCategoryName());
		assertEquals("Y", list.get(1).getLoginYN());
		assertEquals("0", list.get(1).getType());
	}
}
