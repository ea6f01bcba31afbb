/*
 * View-model state that holds a mutable list of text items and a selected index, which callers
 * read and change through the accessors.
 */
package app.ad.service;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.core.viewmodel.BaseViewModel;
import app.ui.text.TextItem;

public final class SelectionState extends BaseViewModel {
    private final List<TextItem> items;
    private int selectedIndex;

    public SelectionState() {
        // The empty array passed to mutableListOf gives a list with no items.
        List<TextItem> mutableListOf = CollectionsKt.mutableListOf(
                new TextItem[0]
        );
		this.items = mutableListOf;
		// The selection starts at 1 even though the list starts empty.
		this.selectedIndex = 1;
    }

    public final List<TextItem> getItems() {
        return this.items;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Takes any int, with no check against the size of items.
     */
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
