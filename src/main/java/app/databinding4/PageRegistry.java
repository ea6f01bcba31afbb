/*
 * Builds the list of pages for the main tabs from the Typed services that Bootstrap.findAll
 * returns, keeping only those that are also PagerItem and ordering them by sort index. One
 * PageRegistry exists per process, created lazily through Companion.getInstance, and
 * getVisibleItems fills and caches its list on the first call.
 */
package app.databinding4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.bootstrap.Bootstrap;
import app.model.typed.Typed;
import app.ui.pager.PagerItem;

/** The pages of the main tabs: the Typed services that are pages, in their sort order. */
public final class PageRegistry {
    public static final Companion companion = new Companion();
    /**
     * Set once by Companion.getInstance; that method is synchronized on the single Companion
     * object, so two threads cannot both create a registry.
     */
    private static PageRegistry instance;

    /**
     * Null until the first getVisibleItems call; afterwards the same list object is returned each
     * time, so a caller's changes to it show up in later calls.
     */
    private List<PagerItem> visibleItems;

    private PageRegistry() {
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized PageRegistry getInstance() {
            if (instance == null) {
                instance = new PageRegistry();
            }
            return instance;
        }
    }

    public static PageRegistry getLazyInstance() {
        return companion.getInstance();
    }

    /** New page items, one for each page service. */
    public List<PagerItem> createDefaultItems() {
        // Builds a fresh list on every call; only getVisibleItems caches one.
        List<PagerItem> items = new ArrayList<>();
        for (Typed service : Bootstrap.findAll(Typed.class).items()) {
            if (service instanceof PagerItem) {
                items.add((PagerItem) service);
            }
        }
        // Sorts ascending by sort index, and Collections.sort is stable, so equal indices keep the
        // order findAll gave; for indices 2, 0, 1 the result is 0, 1, 2.
        Collections.sort(items, Comparator.comparingInt(PagerItem::getSortIndex));
        return items;
    }

    public synchronized List<PagerItem> getVisibleItems() {
        if (visibleItems == null) {
            visibleItems = createDefaultItems();
        }
        return visibleItems;
    }
}
