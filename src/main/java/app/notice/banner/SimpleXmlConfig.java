/*
 * Parses an XML string into a flat map from each root child element's name to the value of its
 * first child node, and looks values up with a fallback. create gives null for empty input or a
 * parse failure, so callers get either a filled instance or null. str.getBytes uses the platform
 * default charset.
 */
package app.notice.banner;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SimpleXmlConfig {
    private final HashMap<String, String> values = new HashMap<>();

    private boolean parseXml(String str) {
        DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
        try {
            Element documentElement = newInstance.newDocumentBuilder().parse(new ByteArrayInputStream(str.getBytes())).getDocumentElement();
            if (documentElement != null) {
                NodeList childNodes = documentElement.getChildNodes();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node item = childNodes.item(i);
                    if (item != null && item.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) item;
                        if (element.getFirstChild() != null) {
                            // Only the first child node's value is kept: for an element holding
                            // plain text that is the text, but when the first child is another
                            // element the stored value is null. Empty elements are skipped, and a
                            // repeated name keeps the last value.
                            this.values.put(element.getNodeName(), element.getFirstChild().getNodeValue());
                        }
                    }
                }
            }
            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static SimpleXmlConfig create(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SimpleXmlConfig simpleXmlConfig = new SimpleXmlConfig();
        if (simpleXmlConfig.parseXml(str)) {
            return simpleXmlConfig;
        }
        return null;
    }

    /**
     * Because the check is containsKey, a stored null is returned instead of the fallback.
     */
    public String getValue(String str, String str2) {
        return this.values.containsKey(str) ? this.values.get(str) : str2;
    }
}
