/*
 * Tracks gifts received by the user: a list of user ids whose gifts were resent, and a sorted
 * array of received gifts. addResentUser creates the list on first use, appends to it and writes
 * the list back with one commit.
 */
package com.ixledor.gtca.model;

import com.rennonex.api.response.BonusInfo;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

import java.util.ArrayList;

public class ReceivedGiftsModel extends Model{

    public ReceivedGiftsModel(Storage storage) {
        super("receivedGifts", storage);
        // This list has an append method here but no getter.
        addKey("resentUserList", ArrayList.class);
        addKey("sortedReceivedGiftsList", BonusInfo[].class);
    }

    public void addResentUser( String userId ) {
        ArrayList<String> userList = (ArrayList<String>) getRaw("resentUserList");
        if ( userList == null ) {
            userList = new ArrayList<String>();
        }
        // The id is appended without a duplicate check, so the same user can appear more than
        // once.
        userList.add( userId );
        builder().set( "resentUserList", userList ).commit();
    }

    /**
     * set the sorted Gift List
     * @param list Gift List
     */
    public void setSortedReceivedGifts( BonusInfo[] list ) {
        builder().set( "sortedReceivedGiftsList", list ).commit();
    }

    /**
     * get the sorted Gift List
     * @return Gift List
     */
    public BonusInfo[] getSortedReceivedGifts() {
        return (BonusInfo[]) getRaw( "sortedReceivedGiftsList" );
    }
}
