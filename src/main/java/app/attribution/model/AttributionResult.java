package app.attribution.model;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AttributionResult {
    private int status;
    private int code;
    private String message;
    private JSONObject json;
    private List<AttributionItem> items;
    public JSONObject getJson() {
        return json;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public int getStatus() {
        return status;
    }

    public List<AttributionItem> getItems() {
        return items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setItems(List<AttributionItem> items) {
        this.items = items;
    }

    public int getCode() {
        return code;
    }
    public static class AttributionItem{
        private int order;
        private String token;

        public void setGroups(ConcurrentHashMap<String, AttributionItem> groups) {
            this.groups = groups;
        }

        private HashMap<String, String> extras;
        private String name;
        private int index;


        public String getPath() {
            return path;
        }

        private String path;
        private String desc;
        public void setLabel(String label) {
            this.label = label;
        }

        private String label;

        public String getName() {
            return desc;
        }

        public void setDescription(String desc) {
            this.desc = desc;
        }

        private int flags;
        private int weight;

        private int level;

        private CopyOnWriteArrayList<AttributionItem> siblings;

        private ConcurrentHashMap<String, AttributionItem> groups;


        private ConcurrentHashMap<String, AttributionItem> pendingChildren;

        private ConcurrentHashMap<String, AttributionItem> children;

        private ConcurrentHashMap<String, AttributionItem> watchers;




        private int size;
        private int count;
        private int offset;
        private int rank;
        private ConcurrentHashMap<String, AttributionItem> aliases;
        private ConcurrentHashMap<String, AttributionItem> tags;

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void setSiblings(CopyOnWriteArrayList<AttributionItem> siblings) {
            this.siblings = siblings;
        }

        public void addWatcher(String key, AttributionItem item) {
            watchers.put(key, item);
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setChildren(ConcurrentHashMap<String, AttributionItem> children) {
            this.children = children;
        }

        public void setAliases(ConcurrentHashMap<String, AttributionItem> aliases) {
            this.aliases = aliases;
        }

        public void setTags(ConcurrentHashMap<String, AttributionItem> tags) {
            this.tags = tags;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getLevel() {
            return level;
        }
        private String title;

        public String getTitle() {
            return title;
        }

        public ConcurrentHashMap<String, AttributionItem> getGroups() {
            return groups;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public ConcurrentHashMap<String, AttributionItem> getWatchers() {
            return watchers;
        }

        public void setWatchers(ConcurrentHashMap<String, AttributionItem> watchers) {
            this.watchers = watchers;
        }

        public int getWeight() {
            return weight;
        }



        public int getSize() {
            return size;
        }

        public void setIndex(int i) {
            index = i;
        }
        public void setToken(String token) {
            this.token = token;
        }
        private String url;
        public String getUrl() {
            return url;
        }

        public String getName2() {
            return name;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getOrder() {
            return order;
        }

        public void addPendingChild(String key, AttributionItem item) {
            pendingChildren.put(key, item);
        }

        public int getCount() {
            return count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public ConcurrentHashMap<String, AttributionItem> getChildMap() {
            return children;
        }

        public String getToken() {
            return token;
        }

        public HashMap<String, String> getExtras() {
            return extras;
        }

        public void removePendingChild(String key) {
            if (pendingChildren != null) {
                pendingChildren.remove(key);
            }
        }

        public int getOffset() {
            return offset;
        }

        public int getRank() {
            return rank;
        }

        public String getLabel() {
            return label;
        }

        public CopyOnWriteArrayList<AttributionItem> getSiblings() {
            return siblings;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ConcurrentHashMap<String, AttributionItem> getPendingChildren() {
            return pendingChildren;
        }

        public void setPendingChildren(ConcurrentHashMap<String, AttributionItem> pendingChildren) {
            this.pendingChildren = pendingChildren;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIndex() {
            return index;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setExtras(HashMap<String, String> extras) {
            this.extras = extras;
        }

        public void removeWatcher(String key) {
            if (watchers != null) {
                watchers.remove(key);
            }
        }

        public int getFlags() {
            return flags;
        }
    }
}
