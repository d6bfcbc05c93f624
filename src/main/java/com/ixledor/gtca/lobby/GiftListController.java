/*
 * Runs the gift-sending screen. bindScreen creates a filtering friend list (giftReceiver) and a
 * selection picker (giftSender) as child listeners. reloadFriends loads friends from the server
 * when BonusManager is open, or straight from the user model otherwise. On a successful server
 * load, sendGifts copies the friends into the friends-list model, updates the send button and
 * reselects pending recipients. Checkbox events in onEvent and a static observer on
 * "selectedfriends" keep the selection and the button in step. A send click passes the selected
 * ids as one comma-joined string to the session.
 */
package com.ixledor.gtca.lobby;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.bonusview.BonusCheckbox;
import com.ixledor.gtca.bonusview.BonusInboxView;
import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.api.response.FriendsGetResponse;
import com.rennonex.k.facebook.AbstractFacebookSession;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.messaging.MessageHandler;
import com.rennonex.core2.ErrorState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class GiftListController extends ScreenController implements
        ValueListener, MessageHandler {

    public static final int SEND_BUTTON = IdGenerator.nextId();
    public static final int DESCRIPTION_LABEL = IdGenerator.nextId();
    public static final int SELECT_FRIENDS_LABEL = IdGenerator.nextId();
    public static final int SEARCH_LABEL = IdGenerator.nextId();

    /**
     * Both children are created in bindScreen, so every method that uses them needs the screen to
     * be bound first.
     */
    private FilteredFriendsController giftReceiver;
    private FriendPicker giftSender;

    /**
     * Set to true by each send click and set to false by a BonusResendEvent; it decides whether
     * the timedBonusView command pops the screen.
     */
    private boolean sendEnabled = true;

    /**
     * Static, so only one such observer exists for the class, however many controllers are
     * created.
     */
    private static EventHandler selectedFriendsObserver;

    public GiftListController(State state, int priority) {
        super(state, priority);
    }

    private void requestFriends() {
        if (BonusManager.isOpen()) {
            ((BaseGameActivity) getContext()).getServerApi().getFacebookFriends(new ResponseCallback() {

                @Override
                public void onResponse(ParsedResponse response, ErrorState error) {
                    // The result code is checked only when handleCommonError returns true; a
                    // non-zero code shows the error dialog.
                    if (ResponseHandler.handleCommonError(response)) {
                        if (response.resultCode == 0) {
                            // applyFriends stores the response's friends; on success sendGifts
                            // rebuilds the list, and on failure a message is shown.
                            boolean successful = com.ixledor.gtca.deeplink.ResponseHandler.applyFriends((FriendsGetResponse) response);
                            if (successful) {
                                sendGifts();
                            } else {
                                ResponseHandler.showErrorMessage("Friends Get response is null");
                            }
                        } else {
                            ResponseHandler.showErrorDialog(response);
                        }
                    }
                }
            }, DefaultCallbacks.getInstance());
        } else {
            // Without an open BonusManager, the user's friends are listed directly. sendGifts does
            // not run in this case, so the send state and pending recipients are not touched.
            giftReceiver.filterFriends(null, ModelRegistry.getUser()
                    .getFriends());
        }
    }

    private void sendGifts() {
        // Copies the user's friends into a new array that becomes the friends-list model's full
        // list.
        List<Friend> appFriendsList = new ArrayList<>(Arrays.asList(ModelRegistry.getUser().getFriends()));
        ModelRegistry.getFriendsList().setAllFriends(appFriendsList.toArray(new Friend[appFriendsList.size()]));

        // A null filter lists every friend.
        giftReceiver.filterFriends(null, ModelRegistry.getFriendsList().getAllFriends());

        updateSendState();
        resendUnsent();
    }

    /**
     * Enables the send button only when the friend list exists and at least one friend is
     * selected, then chooses the button text and the count label.
     */
    private void updateSendState() {
        final Friend[] selected = ModelRegistry.getFriendsList().getSelectedFriends();
        final Friend[] friends = ModelRegistry.getFriendsList().getAllFriends();
        boolean valid = false;
        valid = (friends != null && selected != null && selected.length > 0);
        getLabeled().setOption(SEND_BUTTON, valid);

        int sentCout = 0;
        // Counts friends already marked giftSent, who can no longer be selected.
        if (friends != null) {
            for (Friend friend : friends) {
                if (friend.giftSent) {
                    sentCout++;
                }
            }
        }

        boolean sendToAllFriendsAvailable = false;
        if (friends != null && selected != null) {
            // "Send all" applies only when more than one friend is selected and the selection
            // covers every friend not yet gifted. With 10 friends and 3 gifted, 7 selected gives
            // "send all". With 4 friends and 3 gifted, 1 selected gives the plain label, because
            // the count must exceed one.
            sendToAllFriendsAvailable = selected.length > 1 && selected.length == friends.length - sentCout;
        }
        getLabeled().dispatch(SEND_BUTTON, sendToAllFriendsAvailable ? localize("gtca__gifts_send_all") : localize("gtc__gifts__list__send"));

        if (valid) {
            // Fills the placeholders with the counts, for example 3 selected of 10.
            String localizedMessage = getContext().getStrings().translateWith("gtca__selected_friends", new Hashtable<String, String>() {
                {
                    put("selected_friends_count", String.valueOf(selected.length));
                    put("max_friends_count", String.valueOf(friends.length));
                }
            });
            getWidget().dispatch(SELECT_FRIENDS_LABEL, localizedMessage);
        } else {
            // With no valid selection, the label goes back to the plain prompt.
            Localizer.translateInto(getWidget(), SELECT_FRIENDS_LABEL,
                    "gtc__gifts__list__select_friends");
        }
    }

    /**
     * Selects, through the picker, every pending recipient who has not been gifted yet. It then
     * writes each checkbox's selection state back with its current value.
     */
    private void resendUnsent() {
        Friend[] sendList = ModelRegistry.getFriendsList().getPendingRecipients();
        for (Friend friend : sendList) {
            if (!friend.giftSent) {
                giftSender.setSelected(friend.facebookId, true,
                        sendList);
            }
        }
        // The unchecked cast assumes every listener of giftReceiver is a BonusCheckbox; any other
        // element type throws ClassCastException in the loop.
        Vector<BonusCheckbox> elems = (Vector<BonusCheckbox>) giftReceiver.getListeners();
        for (BonusCheckbox element : elems) {
            element.getStates().setState(BonusCheckbox.selectionId,
                    element.getStates().getState(BonusCheckbox.selectionId));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        host.setText2(SEND_BUTTON,
                localize("gtc__gifts__list__send"), "Send gift");
        getLabeled().setValueListener(this);
        // Sending stays disabled until updateSendState finds a selection.
        getLabeled().setOption(SEND_BUTTON, false);
        host.setTitle(
                DESCRIPTION_LABEL,
                localize("gtc__gifts__list__description"));
        host.setTitle(SELECT_FRIENDS_LABEL, localize("gtc__gifts__list__select_friends"));
        host.setLabel(SEARCH_LABEL, localize("gtca__search_friends"));
        getFx().addListener(this);

        // Keeps the button and the count label in step with every "selectedfriends" change; the
        // observer of an earlier creation is removed first.
        if (selectedFriendsObserver != null) {
            // Removes the observer of an earlier creation before adding this one, so only the
            // newest controller's updateSendState reacts.
            ModelRegistry.getFriendsList().removeObserver(selectedFriendsObserver, "selectedfriends");
        }
        selectedFriendsObserver = new EventHandler() {

            @Override
            public void handle(Model model) {
                updateSendState();
            }
        };
        ModelRegistry.getFriendsList().addObserver(selectedFriendsObserver, "selectedfriends");
    }

    @Override
    public void send(final int source, String text) {
        // Search text refilters the full friend list; text from any other source is ignored.
        if (source == SEARCH_LABEL) {
            giftReceiver.filterFriends(text, ModelRegistry
                    .getFriendsList().getAllFriends());
        }
    }

    public void onEvent(FlagState s) {
        if (s instanceof BonusCheckbox.CheckboxChangedEvent) {
            BonusCheckbox.CheckboxChangedEvent e = (BonusCheckbox.CheckboxChangedEvent) s;
            // A toggled checkbox selects or deselects that friend's id in the picker.
            giftSender.setSelected(e.bonus.facebookId, e.selected,
                    ModelRegistry.getFriendsList().getAllFriends());
        } else if (s instanceof BonusCheckbox.CheckboxClearEvent) {
            // Clearing shows the unfiltered list again and recomputes the button.
            giftReceiver.filterFriends(null, ModelRegistry
                    .getFriendsList().getAllFriends());
            updateSendState();
        } else if (s instanceof BonusInboxView.BonusResendEvent) {
            this.sendEnabled = false;
        } else if (s instanceof AppCommand) {
            int command = ((AppCommand) s).command;
            // The SEND_GIFT command resumes the server API's pending request.
            if (command == AbstractFacebookSession.SEND_GIFT) {
                ((BaseGameActivity) getContext()).getServerApi().resumePendingRequest();
            } else if (command == ResponseHandler.timedBonusView) {
                // Clears the selection. The screen is popped only when no BonusResendEvent has
                // arrived since the last send click.
                ModelRegistry.getFriendsList().setSelectedFriends(new Friend[0]);
                if (this.sendEnabled) {
                    getOwner().getMachine().pop(null);
                }
            }
        }
    }

    @Override
    protected void bindScreen(State state, com.rennonex.mvc.ScreenController host) {
        super.bindScreen(state, host);
        // The children get priorities 4 and 5 and are registered with addListener.
        giftReceiver = new FilteredFriendsController(state, 4, true);
        giftSender = new FriendPicker(state, 5);
        addListener(giftReceiver);
        addListener(giftSender);
    }

    public void reloadFriends() {
        requestFriends();
    }

    @Override
    public void onValue(int source) {
        // Joins the selected ids with a comma after every id except the last, so a, b and c become
        // "a,b,c" and an empty selection gives an empty string.
        if (source == SEND_BUTTON) {
            final Friend[] selected = ModelRegistry
                    .getFriendsList().getSelectedFriends();

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < selected.length; i++) {
                buffer.append(selected[i].facebookId);
                {
                    if (i != selected.length - 1) {
                        buffer.append(",");
                    }
                }
            }

            // Reset before the request, so a later timedBonusView command pops the screen unless a
            // resend event clears the flag first.
            this.sendEnabled = true;
            ((BaseGameActivity) getContext()).getFacebookSession().requestWithValue(buffer.toString());
        }

    }

}
