/*
 * Builds the lobby's UI descriptors by taking each element from CasinoLobbyLayout and passing it
 * through an ordered chain of PassThroughRule objects. Each overridden build or query method first
 * calls the superclass version. It then hands that value to every rule in array order, feeds each
 * rule's output to the next, and returns the last one. addRule keeps the rules array sorted by
 * each rule's getAmount value, so rules with lower values act first and later ones can override
 * them. attach forwards the playback context to the superclass and then to each rule.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

public class LobbyContext
	extends CasinoLobbyLayout
{

	/**
	 * Each id comes from a MiscUtil.nextId call made during class initialization, in declaration
	 * order, so the values are decided at run time, not at compile time. None is a constant
	 * expression, so none can be used as a switch case label or an annotation element value.
	 */
	public static final int REALITY_CHECK_DIALOG = MiscUtil.nextId();
	public static final int DIALOG_TITLE_BAR = MiscUtil.nextId();
	public static final int LIMIT_CONTINUE_TEXT = MiscUtil.nextId();
	public static final int CONTINUE_BUTTON = MiscUtil.nextId();
	public static final int LIMIT_DIALOG = MiscUtil.nextId();
	public static final int LIMIT_TEXT = MiscUtil.nextId();
	public static final int STOP_BUTTON = MiscUtil.nextId();
	public static final int INFO_BANNER = MiscUtil.nextId();
	public static final int BANNER_TEXT = MiscUtil.nextId();
	public static final int MORE_INFO_BUTTON = MiscUtil.nextId();
	public static final int FULLSCREEN_BUTTON = MiscUtil.nextId();
	public static final int WINDOWED_BUTTON = MiscUtil.nextId();
	public static final int SOUND_ON_BUTTON = MiscUtil.nextId();
	public static final int SOUND_OFF_BUTTON = MiscUtil.nextId();
	public static final int MUSIC_ON_BUTTON = MiscUtil.nextId();
	public static final int MUSIC_OFF_BUTTON = MiscUtil.nextId();
	public static final int WIDE_ASPECT_BUTTON = MiscUtil.nextId();
	public static final int NORMAL_ASPECT_BUTTON = MiscUtil.nextId();
	public static final int ACCOUNT_BUTTON = MiscUtil.nextId();
	public static final int HELP_BUTTON = MiscUtil.nextId();
	public static final int LEAVE_TABLE_BUTTON = MiscUtil.nextId();
	public static final int PAYIN_ACCOUNT_BUTTON = MiscUtil.nextId();
	public static final int PAYIN_BUTTON = MiscUtil.nextId();
	public static final int BALANCE_LABEL = MiscUtil.nextId();
	public static final int CLOCK_LABEL = MiscUtil.nextId();
	public static final int TITLE_LABEL = MiscUtil.nextId();
	public static final int BUY_TICKETS_BUTTON = MiscUtil.nextId();
	public static final int PAYIN_BOX_ACCOUNT_BUTTON = MiscUtil.nextId();
	public static final int SETTINGS_PANEL = MiscUtil.nextId();
	public static final int SESSION_TIMEOUT_TEXT = MiscUtil.nextId();
	public static final int SESSION_TIMEOUT_SLIDER = MiscUtil.nextId();
	public static final int SESSION_TIMEOUT_VALUE = MiscUtil.nextId();
	public static final int REALITY_CHECK_INTERVAL_TEXT = MiscUtil.nextId();
	public static final int REALITY_CHECK_INTERVAL_SLIDER = MiscUtil.nextId();
	public static final int REALITY_CHECK_INTERVAL_VALUE = MiscUtil.nextId();
	public static final int BLOCK_PERIOD_TEXT = MiscUtil.nextId();
	public static final int BLOCK_PERIOD_SLIDER = MiscUtil.nextId();
	public static final int BLOCK_PERIOD_VALUE = MiscUtil.nextId();
	public static final int SETTINGS_OK_BUTTON = MiscUtil.nextId();
	public static final int MESSAGE_BACKGROUND = MiscUtil.nextId();
	public static final int MESSAGE_TEXT = MiscUtil.nextId();
	public static final int REALITY_CHECK_TEXT = MiscUtil.nextId();
	public static final int REALITY_CHECK_DETAILS_TEXT = MiscUtil.nextId();
	public static final int CHECKBOX_BUTTON = MiscUtil.nextId();
	public static final int REALITY_CHECK_CHECKBOX_TEXT = MiscUtil.nextId();
	public static final int LOBBY_ROOT = MiscUtil.nextId();
	public static final int WATCHER_ON_BUTTON = MiscUtil.nextId();
	public static final int WATCHER_OFF_BUTTON = MiscUtil.nextId();
	public static final int MIN_PAYIN_BUTTON = MiscUtil.nextId();
	public static final int DRAGGABLE_PANEL = MiscUtil.nextId();
	public static final int DISMISSABLE_VIEW = MiscUtil.nextId();
	public static final int modifierKindZ = MiscUtil.nextId();
	public static final int SUBTITLE_LABEL = MiscUtil.nextId();
	public static final int STATUS_LINE_TOP = MiscUtil.nextId();
	public static final int STATUS_LINE_MIDDLE = MiscUtil.nextId();
	public static final int STATUS_LINE_BOTTOM = MiscUtil.nextId();
	public static final int PLAYER_BUTTON = MiscUtil.nextId();
	public static final int PLAYER_BAR = MiscUtil.nextId();
	public static final int REWIND_BUTTON = MiscUtil.nextId();
	public static final int FORWARD_BUTTON = MiscUtil.nextId();
	public static final int PLAY_BUTTON = MiscUtil.nextId();
	public static final int PLAYER_EXIT_BUTTON = MiscUtil.nextId();
	public static final int REPLAY_SLIDER = MiscUtil.nextId();
	public static final int PLAYER_TIME_LABEL_LEFT = MiscUtil.nextId();
	public static final int PLAYER_TIME_LABEL_RIGHT = MiscUtil.nextId();
	public static final int PAYIN_PANEL = MiscUtil.nextId();
	public static final int BACKGROUND_SHADE = MiscUtil.nextId();
	public static final int PAYIN_DESCRIPTION_TEXT = MiscUtil.nextId();
	public static final int PAYIN_SLIDER = MiscUtil.nextId();
	public static final int PAYIN_PRIMARY_TEXT = MiscUtil.nextId();
	public static final int PAYIN_SECONDARY_TEXT = MiscUtil.nextId();
	public static final int CLOSE_PAYIN_BUTTON = MiscUtil.nextId();
	public static final int PAYIN_LEAVE_TABLE_BUTTON = MiscUtil.nextId();
	// Tracked buttons that OmnitureTracker counts.
	public static final int CODE_50 = MiscUtil.nextId();
	public static final int CODE_51 = MiscUtil.nextId();
	public static final int CODE_52 = MiscUtil.nextId();
	public static final int CODE_53 = MiscUtil.nextId();
	public static final int CODE_54 = MiscUtil.nextId();
	public static final int CODE_56 = MiscUtil.nextId();
	public static final int CODE_60 = MiscUtil.nextId();
	public static final int CODE_63A = MiscUtil.nextId();
	public static final int CODE_63B = MiscUtil.nextId();
	public static final int CODE_64A = MiscUtil.nextId();
	public static final int CODE_64B = MiscUtil.nextId();
	public static final int CODE_66 = MiscUtil.nextId();
	// Star Vegas lobby skins: the menu container inside the settings panel (LobbyMenuSkin,
	// OutOfTwistsSkin) and the two button slots of the footer banner (StarVegasFooterSkin).
	public static final int MENU_ID = MiscUtil.nextId();
	public static final int leftButtonId = MiscUtil.nextId();
	public static final int rightButtonId = MiscUtil.nextId();
	public static final int lobbyHeaderId = MiscUtil.nextId();
	public static final int skinBarId = MiscUtil.nextId();

	/**
	 * Kept sorted ascending by getAmount, with equal amounts in the order they were added. It
	 * starts empty, so until addRule runs every method returns exactly what CasinoLobbyLayout
	 * produces. The array is only ever replaced by a new one, never written in place.
	 */
	private PassThroughRule[] rules = new PassThroughRule[0];

	@Override
	public ContainerDescriptor buildLimitContinueDialog() {
		// The superclass builds the default dialog first, and each rule then receives the previous
		// rule's output, not the original. With rules A (amount 1) and B (amount 2) the result is
		// B.passThrough8(A.passThrough8(base, this), this). Whatever a rule returns, null
		// included, goes to the next rule and to the caller unchecked.
		ContainerDescriptor result = super.buildLimitContinueDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough8(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildLimitChoiceDialog() {
		// Uses the ContainerDescriptor overload of passThrough9; the ButtonContainerDescriptor
		// overload of the same name serves buildAccountButton instead.
		ContainerDescriptor result = super.buildLimitChoiceDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough9(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildInfoBanner() {
		ContainerDescriptor result = super.buildInfoBanner();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough12(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildMaxWinDialog() {
		ContainerDescriptor result = super.buildMaxWinDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough10(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildResponsibleGamingDialog() {
		ContainerDescriptor result = super.buildResponsibleGamingDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough11(result, this);
		return result;
	}

	@Override
	public boolean hasPlayerBar() {
		// For flags the last rule decides: an earlier rule's false is lost if a later one returns
		// true, so rules with a higher amount take precedence.
		boolean result = super.hasPlayerBar();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	@Override
	public ButtonDescriptor createOverlay() {
		// Unsuffixed passThrough is overloaded by parameter type. This is the ButtonDescriptor
		// version, separate from the boolean, int, ButtonContainerDescriptor, TextAreaDescriptor,
		// ContainerDescriptor and PlaybackContext versions used elsewhere in this class.
		ButtonDescriptor result = super.createOverlay();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	@Override
	public ButtonDescriptor createFallbackOverlay() {
		ButtonDescriptor result = super.createFallbackOverlay();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough2(result, this);
		return result;
	}

	@Override
	public int getDesignVariant() {
		// An int is adjusted the same way. For example, a base of 0 with one rule returning input
		// + 1 and a later rule returning input * 2 yields (0 + 1) * 2 = 2; with the order swapped
		// it yields 0 * 2 + 1 = 1.
		int result = super.getDesignVariant();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildLobbyRoot() {
		// Rules can replace the whole root descriptor, and whatever the last rule returns is what
		// the caller receives.
		ContainerDescriptor result = super.buildLobbyRoot();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough6(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildExtraLayer() {
		// The ContainerDescriptor hooks numbered 14 and 15 occur only in buildBottomLayer and
		// buildExtraLayer.
		ContainerDescriptor result = super.buildExtraLayer();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough15(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildBottomLayer() {
		ContainerDescriptor result = super.buildBottomLayer();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough14(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildFullscreenButton() {
		ButtonContainerDescriptor result = super.buildFullscreenButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	// Inserts the rule after all rules of lower or equal order, keeping the array sorted.
	public void addRule(PassThroughRule rule) {
		// A fresh array one slot longer is filled from the old one plus the new rule and is
		// assigned only at the end, so the field never refers to a half-filled array.
		final PassThroughRule[] copy = new PassThroughRule[rules.length + 1];
		int i = 0, j = 0;
		// The new rule's amount is read once; a null rule throws here, before anything changes.
		int order = rule.getAmount();
		// Using <= places the new rule after every rule with the same amount, so rules with equal
		// amounts run in the order they were added. Example: amounts [1, 3, 3, 5] plus a new 3
		// copies 1, 3 and 3, stops at 5, inserts at index 3, and gives [1, 3, 3, new 3, 5]. With
		// an empty array both loops are skipped and the result holds only the new rule.
		while (i < rules.length && rules[i].getAmount() <= order)
			copy[j++] = rules[i++];
		copy[j++] = rule;
		// Copies the remaining higher-amount rules after the insertion point, keeping their order.
		while (i < rules.length)
			copy[j++] = rules[i++];
		rules = copy;
	}


	@Override
	public void attach(final PlaybackContext playbackContext) {
		// The superclass attach runs before any rule's, and rules are notified in ascending amount
		// order. Unlike the build hooks, nothing is returned, so rules can only act on the context
		// itself.
		super.attach(playbackContext);
		for (int i = 0; i < rules.length; i++)
			rules[i].passThrough(playbackContext);
	}

	@Override
	public ButtonContainerDescriptor buildWindowedButton() {
		// passThrough2 here is the ButtonContainerDescriptor overload. The same suffix also names
		// separate hooks for ButtonDescriptor, TextAreaDescriptor, ContainerDescriptor and
		// boolean, so a rule that overrides one does not affect the others.
		ButtonContainerDescriptor result = super.buildWindowedButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough2(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildSoundOnButton() {
		ButtonContainerDescriptor result = super.buildSoundOnButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough3(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildSoundOffButton() {
		ButtonContainerDescriptor result = super.buildSoundOffButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough4(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildMusicOnButton() {
		ButtonContainerDescriptor result = super.buildMusicOnButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough5(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildMusicOffButton() {
		ButtonContainerDescriptor result = super.buildMusicOffButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough6(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildWideAspectButton() {
		ButtonContainerDescriptor result = super.buildWideAspectButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough7(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildNormalAspectButton() {
		ButtonContainerDescriptor result = super.buildNormalAspectButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough8(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildAccountButton() {
		ButtonContainerDescriptor result = super.buildAccountButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough9(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildHelpButton() {
		ButtonContainerDescriptor result = super.buildHelpButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough10(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildLeaveTableButton() {
		ButtonContainerDescriptor result = super.buildLeaveTableButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough11(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildPayinButton() {
		ButtonContainerDescriptor result = super.buildPayinButton();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough12(result, this);
		return result;
	}

	@Override
	public TextAreaDescriptor buildBalanceLabel() {
		// Label builders use the TextAreaDescriptor overloads, running from unsuffixed passThrough
		// for the balance label to passThrough5 for the status label.
		TextAreaDescriptor result = super.buildBalanceLabel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	@Override
	public TextAreaDescriptor buildClockLabel() {
		TextAreaDescriptor result = super.buildClockLabel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough2(result, this);
		return result;
	}

	@Override
	public TextAreaDescriptor buildTitleLabel() {
		TextAreaDescriptor result = super.buildTitleLabel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough3(result, this);
		return result;
	}

	@Override
	public TextAreaDescriptor buildSubtitleLabel() {
		TextAreaDescriptor result = super.buildSubtitleLabel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough4(result, this);
		return result;
	}

	@Override
	public TextAreaDescriptor buildStatusLabel() {
		TextAreaDescriptor result = super.buildStatusLabel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough5(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildStatusLines() {
		ContainerDescriptor result = super.buildStatusLines();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough2(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildPlayerIcon() {
		// passThrough13 occurs only here, with a ButtonContainerDescriptor.
		ButtonContainerDescriptor result = super.buildPlayerIcon();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough13(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildPlayerBar() {
		ContainerDescriptor result = super.buildPlayerBar();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	@Override
	public boolean isVisibleByDefault() {
		// As with hasPlayerBar, the last rule in the array decides the default visibility.
		boolean result = super.isVisibleByDefault();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough2(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildPayinPanel() {
		ContainerDescriptor result = super.buildPayinPanel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough3(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildSettingsPanel() {
		ContainerDescriptor result = super.buildSettingsPanel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough4(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildMessageBar() {
		ContainerDescriptor result = super.buildMessageBar();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough5(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildLargeRealityCheckDialog() {
		// This shares the ContainerDescriptor passThrough6 hook with buildLobbyRoot. A rule
		// overriding that hook receives both this dialog and the lobby root, with no argument
		// saying which build method called it.
		ContainerDescriptor result = super.buildLargeRealityCheckDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough6(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildLimitStopDialog() {
		// Uses passThrough7 with a ContainerDescriptor, which is separate from the passThrough7
		// that buildWideAspectButton calls with a ButtonContainerDescriptor.
		ContainerDescriptor result = super.buildLimitStopDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough7(result, this);
		return result;
	}

}
