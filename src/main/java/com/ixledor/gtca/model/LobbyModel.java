/*
 * Holds the lobby page count, the current page and the featured game index. The static getLobby
 * reaches the shared instance through the root model's "lobby" child. The page getters return 0
 * instead of failing when their value is missing.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class LobbyModel extends Model {

    public LobbyModel(Storage storage) {
        super("lobby", storage);
        addPersistentKey("numPages", Integer.class);
        addPersistentKey("currentPage", Integer.class);
        addKey("featuredGameIndex", Integer.class);
    }

    public static LobbyModel getLobby() {
        // The cast succeeds only if the child registered as "lobby" is a LobbyModel.
        return (LobbyModel) Model.getInstance().getChild("lobby");
    }

    public void setNumPages(int pages) {
        builder().set("numPages", (Object) Integer.valueOf(pages)).commit();
    }

    public int getNumPages() {
        int numPages = 0;
        try {
            // An unset key makes the unboxing throw, and the catch below turns that into 0. The
            // catch also swallows a value of the wrong type.
            numPages = ((Integer) getRaw("numPages")).intValue();
        } catch (Exception e) {
        }
        return numPages;
    }

    public void setCurrentPage(int currentPage) {
        builder().set("currentPage", (Object) Integer.valueOf(currentPage)).commit();
    }

    public int getCurrentPage() {
        int page = 0;
        try {
            // The same fallback as getNumPages: any failure to read the page gives page 0.
            page = ((Integer) getRaw("currentPage")).intValue();
        } catch (Exception e) {
        }
        return page;
    }

    public void setFeaturedGameIndex(int featuredGameIndex) {
        builder().set("featuredGameIndex", (Object) Integer.valueOf(featuredGameIndex)).commit();
    }

    public Integer getFeaturedGameIndex() {
        // Unlike the page getters, this returns null while the index is unset.
        return (Integer) getRaw("featuredGameIndex");
    }
}
