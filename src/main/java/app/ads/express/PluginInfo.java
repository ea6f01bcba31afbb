/*
 * Holds the recorded ad's details as strings, each set and read through its own setter and getter.
 * Nothing here parses or checks a value, so every field stays null until it is set.
 */
package app.ads.express;

/** One ad that the stats hook (com.bytedance.sdk.openadsdk.Inspent) has recorded from an ad response. */
public class PluginInfo {
    private String name;
    private String version;
    private String url;
    private String description;
    /**
     * This class stores the checksum exactly as given and never compares it.
     */
    private String checksum;
    /**
     * The size is text, not a number, so a caller that needs a number must parse it.
     */
    private String size;
    /**
     * The path is kept exactly as set, with no check that it exists.
     */
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
