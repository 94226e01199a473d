/*
 * SAX callback that turns each item element into a GSL_NodeItem and appends it in document order;
 * every other element is ignored.
 */
package obnevik.xiaoxiaotu.com.node;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the score server's answer, one element per row:
 * &lt;gsl&gt;&lt;item nickname="..." date="MM-dd" country="..." score="..."/&gt;...&lt;/gsl&gt;
 */
public class GSL_NodeHandler extends DefaultHandler {
	private final List<GSL_NodeItem> nodeList = new ArrayList<GSL_NodeItem>();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Matches on qName, so an item element written with a namespace prefix is skipped.
		if ("item".equals(qName)) {
			GSL_NodeItem item = new GSL_NodeItem();
			// getValue returns null for a missing attribute, and that null replaces the item's
			// empty-string default.
			item.nickname = attributes.getValue("nickname");
			item.date = attributes.getValue("date");
			item.country = attributes.getValue("country");
			item.score = attributes.getValue("score");
			nodeList.add(item);
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<GSL_NodeItem> getNodeList() {
		return nodeList;
	}
}
