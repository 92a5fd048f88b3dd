package com.app.zsha.widget.release_moment;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked in LocalAlbumActivity, held for the screen that opened it. The album sets
 * selectionChanged when it hands over a new pick; the reader clears the flag once it has taken it.
 */
public class AlbumSelectManager {

    private static final AlbumSelectManager INSTANCE = new AlbumSelectManager();

    private final List<SelectedPhoto> selectedList = new ArrayList<>();
    private boolean selectionChanged;

    public static AlbumSelectManager getInstance() {
        return INSTANCE;
    }

    public boolean isSelectionChanged() {
        return selectionChanged;
    }

    public void setSelectionChanged(boolean selectionChanged) {
        this.selectionChanged = selectionChanged;
    }

    public List<SelectedPhoto> getSelectedList() {
        return selectedList;
    }

    /**
     * Forgets the pick.
     */
    public void reset() {
        selectedList.clear();
        selectionChanged = false;
    }

    /**
     * One picked photo, by its URI (content:// or file://).
     */
    public static class SelectedPhoto {
        private final String uri;

        public SelectedPhoto(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
