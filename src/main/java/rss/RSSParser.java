package rss;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an RSS 2.0 or RSS 1.0 (RDF) document: the channel and its entries in document order.
 */
public class RSSParser {

    private RSSItem channel = new RSSItem("", "", "");
    private List<RSSItem> items = new ArrayList<RSSItem>();

    public RSSParser(String url) {
        // A feed that can't be read leaves no entries and a channel with an empty title.
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url);
            NodeList channels = doc.getElementsByTagName("channel");
            if (channels.getLength() > 0) {
                channel = toItem((Element) channels.item(0));
            }
            // RSS 2.0 has the items inside channel, RSS 1.0 beside it; both are found here.
            NodeList list = doc.getElementsByTagName("item");
            for (int i = 0; i < list.getLength(); i++) {
                items.add(toItem((Element) list.item(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RSSItem getChannel() {
        return channel;
    }

    public int itemCount() {
        return items.size();
    }

    public RSSItem getItem(int index) {
        return items.get(index);
    }

    private static RSSItem toItem(Element element) {
        return new RSSItem(childText(element, "title"), childText(element, "description"), childText(element, "link"));
    }

    // Only direct children count, so the channel's title is not taken from its image or an item.
    private static String childText(Element element, String name) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
                return child.getTextContent().trim();
            }
        }
        return "";
    }
}
