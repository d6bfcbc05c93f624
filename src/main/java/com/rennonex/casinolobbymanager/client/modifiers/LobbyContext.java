package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Wraps every overridden CasinoLobbyLayout hook in a chain of rules: the superclass builds the
 * value, then each rule in the array may replace it, and the caller gets whatever the last rule
 * returns.
 */
public class LobbyContext
	extends CasinoLobbyLayout
{

	/**
	 * These ids are set once, when the class initializes, in the order they are declared. Moving
	 * or inserting a declaration can change which id each field gets. They are not compile-time
	 * constants, so they cannot be used as switch case labels.
	 */
	public static final int modifierKinda = MiscUtil.nextId();
	public static final int modifierKindb = MiscUtil.nextId();
	public static final int modifierKindc = MiscUtil.nextId();
	public static final int modifierKindd = MiscUtil.nextId();
	public static final int modifierKinde = MiscUtil.nextId();
	public static final int modifierKindf = MiscUtil.nextId();
	public static final int modifierKindg = MiscUtil.nextId();
	public static final int modifierKindh = MiscUtil.nextId();
	public static final int modifierKindi = MiscUtil.nextId();
	public static final int modifierKindj = MiscUtil.nextId();
	public static final int modifierKindk = MiscUtil.nextId();
	public static final int modifierKindl = MiscUtil.nextId();
	public static final int modifierKindm = MiscUtil.nextId();
	public static final int modifierKindn = MiscUtil.nextId();
	public static final int modifierKindo = MiscUtil.nextId();
	public static final int modifierKindp = MiscUtil.nextId();
	public static final int modifierKindq = MiscUtil.nextId();
	public static final int modifierKindr = MiscUtil.nextId();
	public static final int modifierKinds = MiscUtil.nextId();
	public static final int modifierKindt = MiscUtil.nextId();
	public static final int modifierKindu = MiscUtil.nextId();
	public static final int modifierKindLowerV = MiscUtil.nextId();
	public static final int modifierKindw = MiscUtil.nextId();
	public static final int modifierKindx = MiscUtil.nextId();
	public static final int modifierKindy = MiscUtil.nextId();
	public static final int modifierKindz = MiscUtil.nextId();
	public static final int modifierKindA = MiscUtil.nextId();
	public static final int modifierKindB = MiscUtil.nextId();
	public static final int modifierKindC = MiscUtil.nextId();
	public static final int modifierKindD = MiscUtil.nextId();
	public static final int modifierKindE = MiscUtil.nextId();
	public static final int modifierKindF = MiscUtil.nextId();
	public static final int modifierKindG = MiscUtil.nextId();
	public static final int modifierKindH = MiscUtil.nextId();
	public static final int modifierKindI = MiscUtil.nextId();
	public static final int modifierKindJ = MiscUtil.nextId();
	public static final int modifierKindK = MiscUtil.nextId();
	public static final int modifierKindL = MiscUtil.nextId();
	public static final int modifierKindM = MiscUtil.nextId();
	public static final int modifierKindN = MiscUtil.nextId();
	public static final int modifierKindO = MiscUtil.nextId();
	public static final int modifierKindP = MiscUtil.nextId();
	public static final int modifierKindQ = MiscUtil.nextId();
	public static final int modifierKindR = MiscUtil.nextId();
	public static final int modifierKindS = MiscUtil.nextId();
	public static final int modifierKindT = MiscUtil.nextId();
	public static final int modifierKindU = MiscUtil.nextId();
	public static final int modifierKindV = MiscUtil.nextId();
	public static final int modifierKindW = MiscUtil.nextId();
	public static final int modifierKindX = MiscUtil.nextId();
	public static final int modifierKindY = MiscUtil.nextId();
	public static final int modifierKindZ = MiscUtil.nextId();
	public static final int modifierKindaa = MiscUtil.nextId();
	public static final int modifierKindab = MiscUtil.nextId();
	public static final int modifierKindac = MiscUtil.nextId();
	public static final int modifierKindad = MiscUtil.nextId();
	public static final int modifierKindae = MiscUtil.nextId();
	public static final int modifierKindaf = MiscUtil.nextId();
	public static final int modifierKindag = MiscUtil.nextId();
	public static final int modifierKindah = MiscUtil.nextId();
	public static final int modifierKindai = MiscUtil.nextId();
	public static final int modifierKindaj = MiscUtil.nextId();
	public static final int modifierKindak = MiscUtil.nextId();
	public static final int modifierKindal = MiscUtil.nextId();
	public static final int modifierKindam = MiscUtil.nextId();
	public static final int modifierKindan = MiscUtil.nextId();
	public static final int modifierKindao = MiscUtil.nextId();
	public static final int modifierKindap = MiscUtil.nextId();
	public static final int modifierKindaq = MiscUtil.nextId();
	public static final int modifierKindar = MiscUtil.nextId();
	public static final int modifierKindas = MiscUtil.nextId();
	public static final int modifierKindat = MiscUtil.nextId();
	public static final int modifierKindau = MiscUtil.nextId();

	/**
	 * Starts empty, so until addRule is called every override returns exactly what the superclass
	 * built. Only addRule writes this field, and it always keeps the rules sorted by ascending
	 * getOrder().
	 */
	private PassThroughRule[] rules = new PassThroughRule[0];

	@Override
	public ContainerDescriptor buildLimitContinueDialog() {
		// The same loop shape repeats in every override. Rules run in ascending order, and each
		// one receives the result of the one before it, so the highest-order rule has the final
		// say. Each rule also receives this context, so it can call other builders here, and those
		// calls run through their own chains.
		ContainerDescriptor result = super.buildLimitContinueDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildLimitChoiceDialog() {
		ContainerDescriptor result = super.buildLimitChoiceDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough2(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildInfoBanner() {
		ContainerDescriptor result = super.buildInfoBanner();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough3(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildMaxWinDialog() {
		ContainerDescriptor result = super.buildMaxWinDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough4(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildResponsibleGamingDialog() {
		ContainerDescriptor result = super.buildResponsibleGamingDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough5(result, this);
		return result;
	}

	@Override
	public boolean hasPlayerBar() {
		// A boolean hook is not a vote: any rule may flip the value, and the last rule in order
		// decides the outcome.
		boolean result = super.hasPlayerBar();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	@Override
	public ButtonDescriptor createOverlay() {
		// Nothing checks for null between rules. If a rule returns null, the next rule and the
		// caller both receive null.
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
		// The superclass variant is only a starting value. Any rule can replace it, for example 0
		// becoming 2, and a later rule sees 2, not 0.
		int result = super.getDesignVariant();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildLobbyRoot() {
		ContainerDescriptor result = super.buildLobbyRoot();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough6(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildExtraLayer() {
		ContainerDescriptor result = super.buildExtraLayer();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough7(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildBottomLayer() {
		ContainerDescriptor result = super.buildBottomLayer();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough8(result, this);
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
		// A null rule throws at getOrder() before the field changes, so the array stays as it was.
		// Each call copies the whole array, so adding n rules costs O(n²) copies in total.
		final PassThroughRule[] copy = new PassThroughRule[rules.length + 1];
		int i = 0, j = 0;
		int order = rule.getAmount();
		// Using <= rather than < keeps rules with equal order in the order they were added. For
		// example, with orders [1, 3, 3, 5], adding another rule of order 3 gives [1, 3, 3,
		// 3(new), 5].
		while (i < rules.length && rules[i].getAmount() <= order)
			copy[j++] = rules[i++];
		copy[j++] = rule;
		while (i < rules.length)
			copy[j++] = rules[i++];
		// The field is only assigned once the copy is fully built, so a reader never sees a
		// half-filled array.
		rules = copy;
	}


	@Override
	public void attach(final PlaybackContext playbackContext) {
		// The superclass attaches first, then each rule is told about the same PlaybackContext in
		// ascending order. Rules return nothing here, so they cannot replace the context.
		super.attach(playbackContext);
		for (int i = 0; i < rules.length; i++)
			rules[i].passThrough(playbackContext);
	}

	@Override
	public ButtonContainerDescriptor buildWindowedButton() {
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
			result = rules[i].passThrough9(result, this);
		return result;
	}

	@Override
	public ButtonContainerDescriptor buildPlayerIcon() {
		ButtonContainerDescriptor result = super.buildPlayerIcon();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough13(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildPlayerBar() {
		ContainerDescriptor result = super.buildPlayerBar();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough10(result, this);
		return result;
	}

	@Override
	public boolean isVisibleByDefault() {
		boolean result = super.isVisibleByDefault();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough2(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildPayinPanel() {
		ContainerDescriptor result = super.buildPayinPanel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough11(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildSettingsPanel() {
		ContainerDescriptor result = super.buildSettingsPanel();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough13(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildMessageBar() {
		ContainerDescriptor result = super.buildMessageBar();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough12(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildLargeRealityCheckDialog() {
		ContainerDescriptor result = super.buildLargeRealityCheckDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough14(result, this);
		return result;
	}

	@Override
	public ContainerDescriptor buildLimitStopDialog() {
		ContainerDescriptor result = super.buildLimitStopDialog();
		for (int i = 0; i < rules.length; i++)
			result = rules[i].passThrough15(result, this);
		return result;
	}

}
