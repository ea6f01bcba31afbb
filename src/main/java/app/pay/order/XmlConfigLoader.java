/*
 * Reads an XML asset into a raw text copy and a list of entries, one per element child of the
 * root, each holding that element's key, priority and text. load must run first: until then the
 * text is empty and both lookups return null. Lookups scan the list in document order, so the
 * first matching entry wins.
 */
package app.pay.order;

import android.content.Context;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import app.asset.cache.Logger2;

/**
 * A pay channel's fee info, read from its XML asset: each element under the root is a fee item with
 * the attributes key (the pay code) and priority (the page), and its text.
 */
public class XmlConfigLoader {
    /**
     * Raw text of the last asset read. It is set before parsing, so it keeps that text even when
     * load then returns false.
     */
    private String fax = "";
    private final List<Entry> entries = new ArrayList<Entry>();

    public boolean load(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            fax = new String(data, 0, Math.max(read, 0), "UTF-8");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With this feature on, a DOCTYPE declaration makes parse throw, and load returns
            // false.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            NodeList nodes = factory.newDocumentBuilder().parse(new ByteArrayInputStream(fax.getBytes("UTF-8")))
                    .getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node instanceof Element) {
                    Element element = (Element) node;
                    // A missing priority attribute gives an empty string and so priority 0, while
                    // a non-numeric one makes parseInt throw; load then returns false, but the
                    // entries added before it stay in the list.
                    String priority = element.getAttribute("priority");
                    // Entries are appended and never cleared, so a second load adds its entries
                    // after those of the first.
                    entries.add(new Entry(element.getAttribute("key"),
                            priority.isEmpty() ? 0 : Integer.parseInt(priority), element.getTextContent()));
                }
            }
            return true;
        } catch (Exception e) {
            Logger2.logDebug(path, e.toString());
            return false;
        }
    }

    public String getFax() {
        return fax;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry findEntriesByKey(String key) {
        for (Entry entry : entries) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    public Entry findEntryByKeyAndPriority(String key, int priority) {
        for (Entry entry : entries) {
            if (entry.key.equals(key) && entry.priority == priority) {
                return entry;
            }
        }
        return null;
    }
}
