/*
 * Lists the friends whose "first last" name contains a search string, with one list item and one
 * BonusCheckbox per match, pre-checked when the friend is already selected. filterFriends writes
 * the result into the friends model, rebuilds the items through refreshItems and tells the list
 * its data changed; getState then serves items by index. handle keeps selectedNames in step with
 * the model's selected friends, and onResume clears both that cache and the filter result. A
 * static field makes sure only the latest created instance observes "selectedfriends".
 */
package com.ixledor.gtca.lobby;

import com.ixledor.gtca.bonusview.BonusCheckbox;
import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.list.ItemStateFactory;
import com.rennonex.mvc.list.StateProvider;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;

import java.util.Hashtable;
import java.util.Vector;

/*
 * Shows the friends list filtered by a search string and marks the selected friends.
 */
public class FilteredFriendsController extends com.rennonex.mvc.control.ScreenController implements EventHandler, StateProvider {

	public static final int FILTERED_LIST_ID = IdGenerator.nextId();

	/**
	 * Holds one item per filtered friend, in the same order as the filtered array, so getState can
	 * index it directly.
	 */
	private Vector<ScreenController> items = new Vector<ScreenController>();
	/**
	 * Keyed by facebookId; handle only ever stores true, so presence alone marks a selected
	 * friend.
	 */
	private Hashtable<String, Boolean> selectedNames = new Hashtable<String, Boolean>();
	
	private final boolean selectable;

	/**
	 * Static, so it is shared by every instance and names the one currently registered as
	 * observer.
	 */
	private static FilteredFriendsController observing;

	public FilteredFriendsController( State parent, int id, boolean selectable ) {
		super( parent, id );
		
		this.selectable = selectable;
	}

	/**
	 * called when filter results are to be stored in a list of FilteredFriends
	 */
	private void refreshItems() {
		Friend[] friends = ModelRegistry.getFriendsList().getFilteredFriends();
		if (friends != null) {
			// Items are rebuilt only for a non-null array; a null filter result leaves the
			// previous items in place.
			ItemStateFactory stateFactory = getOwner().getRegistry().getList();
			State parent = getOwner();
			items.clear();
			// Old checkboxes are dropped before new ones are added, so listeners from an earlier
			// filter do not linger.
			getListeners().clear();

			for ( int i = 0; i < friends.length; i++ ) {
				ScreenController item = stateFactory.createState( parent, FILTERED_LIST_ID, i );
				String facebookId = friends[i].facebookId;
				boolean isInShareList = false;
				// A friend missing from the map stays unchecked.
				if (selectedNames.containsKey(facebookId)) {
					isInShareList = selectedNames.get(facebookId);
				}
				BonusCheckbox bc = new BonusCheckbox( parent, item, friends[i], isInShareList, selectable );
				items.add( item );
				addListener(bc);
			}
		}

	}

	@Override
	public ScreenController getState( int channelId, int itemId ) {
		if ( channelId == FILTERED_LIST_ID ) {
			// itemId must be below items.size(); Vector.get throws otherwise.
			return items.get( itemId );
		}
		// Channels other than the filtered list have no items here.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		host.setFlagFirst( FILTERED_LIST_ID, false, "filtered friends" );
		// Registers this controller as the state provider for the filtered list.
		getList().onStateChanged( FILTERED_LIST_ID, this );
		// The controller of an earlier creation stops observing first.
		if ( observing != null )
			ModelRegistry.getFriendsList().removeObserver( observing, "selectedfriends" );
		// Removing the earlier observer first keeps "selectedfriends" from notifying two
		// instances.
		observing = this;
		ModelRegistry.getFriendsList().addObserver( this, "selectedfriends" );
	}

	@Override
	public void onResume( int id ) {
		super.onResume( id );
		// Clears the selection cache and sets an empty filter result each time the screen resumes.
		selectedNames.clear();
		ModelRegistry.getFriendsList().setFilteredFriends(new Friend[0]);
	}

	@Override
	public void onEnter( int id, Object param ) {
		super.onEnter( id, param );
		getList().onDataChanged( FILTERED_LIST_ID, ModelRegistry.join( "friendslist", "filteredfriends" ) );
	}

	@Override
	public void handle( Model model ) {
		// The map is rebuilt from scratch on each selection change; existing checkboxes only
		// reflect it after the next refreshItems.
		if (model.getName().equals("friendslist")) {
			if (model.isDirty("selectedfriends")) {
				selectedNames.clear();
				Friend[] shareFriends = ModelRegistry.getFriendsList().getSelectedFriends();
				if (shareFriends != null) {
					for (Friend shareFriend : shareFriends) {
						selectedNames.put(shareFriend.facebookId, true);
					}
				}
			}
		}
	}

	/**
	 * filter given list of friends for given filterString and set filtered in model
	 *
	 * @param filter     the given filter string
	 * @param allFriends the given list of Friends to filter
	 */
	@SuppressWarnings("unchecked")
	public void filterFriends(String filter, Friend[] allFriends) {
		Friend[] filtered = allFriends;
		// A null or empty filter, or a null array, passes allFriends through unchanged. Example:
		// filter "Ann" becomes "ann", and "Joanna Smith" gives "joanna smith", which contains it,
		// so that friend is kept; a match can also span the space, as with "a s".
		if (filter != null && !"".equals(filter) && allFriends != null) {
			filter = filter.toLowerCase();
			Vector filteredList = new Vector();
			for (int i = 0; i < allFriends.length; i++) {
				Friend current = allFriends[i];
				if ((current.firstName.toLowerCase() + " " + current.lastName.toLowerCase()).contains(filter)) {
					filteredList.add(current);
				}
			}
			filtered = (Friend[]) filteredList.toArray(new Friend[filteredList.size()]);
		}
		// The model is set before refreshItems because that method reads the filtered friends back
		// from the model.
		ModelRegistry.getFriendsList().setFilteredFriends(filtered);
		refreshItems();
		getList().onDataChanged(FILTERED_LIST_ID, ModelRegistry.join("friendslist", "filteredfriends"));

	}
}
