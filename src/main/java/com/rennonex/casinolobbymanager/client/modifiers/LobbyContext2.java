/*
 * Builds each lobby skin value in two stages: the LobbySkinDecorator superclass supplies a base
 * value, then every registered LobbyDecorator gets a turn to change it. Each modifier receives the
 * running result and this context, and returns the value the next modifier sees. The modifiers
 * array is the only state the getters share. addModifier keeps that array in ascending getAmount
 * order, so modifiers with lower amounts act first and the one with the highest amount has the
 * last word. applyTo follows the same order, running the superclass step first. No result is
 * cached, so every getter call after an addModifier uses the longer chain.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DropDownDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Lobby context whose values are passed through a chain of modifiers, ordered by modifier id.
 */
public class LobbyContext2 extends LobbySkinDecorator
{
	
    /**
     * Each kind id is set by MiscUtil.nextId() during class initialisation, in the order the
     * fields are declared. Because of that, these are not compile-time constants and cannot be
     * used as switch case labels.
     */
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
    // Tracked buttons that OmnitureTracker counts.
    public static final int CODE_55 = MiscUtil.nextId();
    /**
     * Like the kind ids, these are set by MiscUtil.nextId() when the class loads, and nothing in
     * this class reads them.
     */
    public static final int CODE_57 = MiscUtil.nextId();
    public static final int CODE_59 = MiscUtil.nextId();
    public static final int CODE_61 = MiscUtil.nextId();
    public static final int CODE_62 = MiscUtil.nextId();
    public static final int CODE_65 = MiscUtil.nextId();

  	/**
  	 * Starts as an empty array, not null, so every loop here runs zero times before the first
  	 * addModifier. It is kept sorted by getAmount, and addModifier is the only place in this
  	 * class that replaces it.
  	 */
  	private LobbyDecorator[] modifiers = new LobbyDecorator[0];

    @Override
    public int getExtraRight()
    {
        // Every getter below follows this pattern: seed with the superclass value, then let each
        // modifier replace it in ascending getAmount order. Example: super gives 10, the
        // lower-amount modifier adds 4 and the higher one doubles, giving 28; if their amounts are
        // swapped, the result is 24.
        int result = super.getExtraRight();
        for(int i=0;i<modifiers.length;++i)
        {
            // The running result goes in, not the superclass value, so each modifier builds on the
            // ones before it.
            result = modifiers[i].modifyExtraRight(result,this);
        }
        return result;
    }

    @Override
    public int getExtraTop()
    {
        // Before the first addModifier the loop runs zero times, and the superclass value comes
        // back unchanged.
        int result = super.getExtraTop();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyExtraTop(result,this);
        }
        return result;
    }

    @Override
    public ButtonDescriptor2 getScrollbar()
    {
        // The descriptor is handed on without a null check. A modifier may therefore get null from
        // super or from an earlier modifier, and must cope with it.
        ButtonDescriptor2 result = super.getScrollbar();
        for(int i=0;i<modifiers.length;++i)
        {
            // A modifier may return the descriptor it was given or a different one; whatever it
            // returns is all the next modifier sees.
            result = modifiers[i].modifyScrollbar(result,this);
        }
        return result;
    }

    @Override
    public int getOffsetX()
    {
        // No clamp or range check is applied, so a negative offset produced by any modifier is
        // returned as is.
        int result = super.getOffsetX();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyOffsetX(result,this);
        }
        return result;
    }

    @Override
   	public TableViewBuilder2 getTableView()
  	{
  			// The builder passes through the same ordered chain, so the last modifier decides
  			// which builder the caller gets.
  			TableViewBuilder2 result = super.getTableView();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyTableView(result,this);
		return result;
  	}

    @Override
   	public SubRoomViewBuilder getSubRoomView()
  	{
  			// The same fold applies to the sub-room builder, with each modifier seeing this
  			// context as well as the current builder.
  			SubRoomViewBuilder result = super.getSubRoomView();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifySubRoomView(result,this);
		return result;
  	}

    @Override
    public ButtonDescriptor2 horizontalScrollbar()
    {
        ButtonDescriptor2 result = super.horizontalScrollbar();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyHorizontalScrollbar(result,this);
        }
        return result;
    }

    @Override
    public boolean isWideLayout()
    {
        // Any modifier may flip the flag, and only the final value counts. A lower-amount modifier
        // cannot hold true if a higher-amount one returns false.
        boolean result = super.isWideLayout();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyWideLayout(result,this);
        }
        return result;
    }

    @Override
    public String getAlternateText()
    {
        String result = super.getAlternateText();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyTitle(result,this);
        }
        return result;
    }

    @Override
    public int getLeftOffset()
    {
        // Offsets are folded one after another, so two modifiers that each add 5 to a base of 0
        // give 10.
        int result = super.getLeftOffset();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyLeftOffset(result,this);
        }
        return result;
    }

    @Override
    public int getRightOffset()
    {
        // This fold is independent of getLeftOffset, so a modifier has to adjust both if it wants
        // a symmetric change.
        int result = super.getRightOffset();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyRightOffset(result,this);
        }
        return result;
    }

    @Override
    public int getExtraLeft()
    {
        // Same ordered fold as getExtraRight, seeded from the superclass left margin.
        int result = super.getExtraLeft();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyExtraLeft(result,this);
        }
        return result;
    }

    @Override
    public int getBaseWidth()
    {
        // With amounts 1 and 2, the modifier with amount 2 sees the width already changed by the
        // one with amount 1.
        int result = super.getBaseWidth();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyBaseWidth(result,this);
        }
        return result;
    }

    @Override
    public int getWidth()
    {
        int result = super.getWidth();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyBaseHeight(result,this);
        }
        return result;
    }

    @Override
    public ImageDescriptor2 getBorder()
    {
        // A modifier may replace the border image outright; later modifiers then work on that
        // replacement, not on the superclass image.
        ImageDescriptor2 result = super.getBorder();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyBorder(result,this);
        }
        return result;
    }

    @Override
    public ImageDescriptor2 getOptionalOverlay()
    {
        // Modifiers receive this context, so one may call other getters while deciding. Each such
        // call runs that getter's full chain, and a modify method that calls the same getter it
        // serves would recurse without end.
        ImageDescriptor2 result = super.getOptionalOverlay();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyOptionalOverlay(result,this);
        }
        return result;
    }


    @Override
    public ImageDescriptor2 getRoomBackground()
    {
        // The superclass background is the seed, and the modifier with the highest amount has the
        // final say on the image.
        ImageDescriptor2 result = super.getRoomBackground();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyRoomBackground(result,this);
        }
        return result;
    }

    @Override
    public ContainerDescriptor getRoomBackgroundGroup()
    {
        // The container group is folded separately from getRoomBackground, so changing one does
        // not change the other.
        ContainerDescriptor result = super.getRoomBackgroundGroup();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyRoomBackgroundGroup(result,this);
        }
        return result;
    }

    @Override
  	public ColorDescriptor getBackgroundColor()
  	{
  			// Colours follow the same ascending order; the last modifier that returns a new
  			// ColorDescriptor wins.
  			ColorDescriptor result = super.getBackgroundColor();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyBackgroundColor(result,this);
		return result;
  	}

    @Override
  	public ColorDescriptor getSecondaryColor()
  	{
  			// The secondary colour has its own chain, so a modifier that recolours the background
  			// does not touch this value unless it also overrides modifySecondaryColor.
  			ColorDescriptor result = super.getSecondaryColor();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifySecondaryColor(result,this);
		return result;
  	}

    @Override
  	public TextAreaDescriptor getInfoTextBox()
  	{
  			// The info text box descriptor is folded in the same order as every other value.
  			TextAreaDescriptor result = super.getInfoTextBox();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyInfoTextBox(result,this);
		return result;
  	}

    @Override
  	public TextAreaDescriptor getHoverInfo()
  	{
  			// Hover info is folded separately from getInfoTextBox, even though both are
  			// TextAreaDescriptor values.
  			TextAreaDescriptor result = super.getHoverInfo();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyHoverInfo(result,this);
		return result;
  	}

    @Override
  	public TableViewBuilder getOverlay()
  	{
  			// This getter chains a TableViewBuilder, not the TableViewBuilder2 used by
  			// getTableView.
  			TableViewBuilder result = super.getOverlay();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyOverlay(result,this);
		return result;
  	}

    @Override
   	public TextAreaDescriptor getStatusText()
  	{
  			// Each modifier gets the status text area produced so far and may return a
  			// replacement.
  			TextAreaDescriptor result = super.getStatusText();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyStatusText(result,this);
		return result;
  	}

    @Override
    public double getScaleFactor()
    {
        // Scale factors are chained, not combined here; each modifier decides whether to multiply,
        // add or replace. Example: 1.0 through a modifier returning result*1.5, then one returning
        // result*2, gives 3.0.
        double result = super.getScaleFactor();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyScaleFactor(result,this);
        }
        return result;
    }

    @Override
    public double getOffsetTop()
    {
        double result = super.getOffsetTop();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyHorizontalScale(result,this);
        }
        return result;
    }

    @Override
    public double getOffsetBottom()
    {
        double result = super.getOffsetBottom();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyVerticalScale(result,this);
        }
        return result;
    }

    @Override
    public ButtonDescriptor getPlayNowButton()
    {
        // The play-now button passes through every modifier in order, and a null from one is
        // handed to the next unchanged.
        ButtonDescriptor result = super.getPlayNowButton();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyPlayNowButton(result,this);
        }
        return result;
    }

    @Override
    public ContainerDescriptor getLimitsDialog()
    {
        // The limits dialog container is folded like the other container values, starting from the
        // superclass value.
        ContainerDescriptor result = super.getLimitsDialog();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyLimitsDialog(result,this);
        }
        return result;
    }

    @Override
    public ContainerDescriptor getMaintenanceInfo() {
        // The maintenance info container follows the same fold, so a modifier may swap in a
        // different container for it.
        ContainerDescriptor result = super.getMaintenanceInfo();
        for (int i = 0; i < modifiers.length; ++i) {
            result = modifiers[i].modifyMaintenanceInfo(result, this);
        }
        return result;
    }

    @Override
    public FrameDescriptor getDropdownLabel()
    {
        // The dropdown label frame is folded separately from getDropdownBox, so each needs its own
        // modifier override.
        FrameDescriptor result = super.getDropdownLabel();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyDropdownLabel(result,this);
        }
        return result;
    }
    
    @Override
    public TextAreaDescriptor getHeaderBar()
    {
        // The header bar descriptor is seeded from super and passed through each modifier in
        // ascending order.
        TextAreaDescriptor result = super.getHeaderBar();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyHeaderBar(result,this);
        }
        return result;
    }
    
    @Override
    public TextDescriptor2 getWaitSplashScreen()
    {
        TextDescriptor2 result = super.getWaitSplashScreen();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyContentRegion(result,this);
        }
        return result;
    }
    
    @Override
    public ButtonContainerDescriptor getAccountButton()
    {
        // Button containers from here on follow the same ordered fold, each through its own modify
        // method.
        ButtonContainerDescriptor result = super.getAccountButton();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyAccountButton(result,this);
        }
        return result;
    }

    /**
     * Adds a new modifier to the modifiers list. The modifiers of a LobbyContext2 are sorted by modifierID:
     * When we add a new modifier, we need to keep the modifiers array sorted.
     */
  	public void addModifier(LobbyDecorator md)
  	{
  			// A fresh array one longer is built on every call rather than growing in place, so
  			// each add costs a full copy. The loops below only ever see a complete, sorted array.
  			// A null md fails at getAmount before anything is changed.
  			LobbyDecorator[] newmodifiers = new LobbyDecorator[modifiers.length+1];
  			// i indexes the new array and j the old one. They move together until md is placed,
  			// and after that i stays one ahead of j.
  			int i=0,j=0;
  			// The key is read once. Existing entries are compared with <=, so md goes after every
  			// modifier with the same amount, and equal amounts keep insertion order. Example:
  			// amounts 1,3,3,5 plus a new 3 become 1,3,3,new 3,5.
  			int id = md.getAmount();
  			while (j<modifiers.length && modifiers[j].getAmount()<=id)
  				newmodifiers[i++]=modifiers[j++];
  			// Here j points at the first old entry with a larger amount, or at the end of the
  			// array, so md lands between the smaller-or-equal entries and the larger ones.
  			newmodifiers[i++]=md;
  		// The rest of the old array is already sorted, so it is copied without further
  		// comparisons.
  		while (j<modifiers.length)
  			newmodifiers[i++]=modifiers[j++];
  		// The field is assigned only after the new array is completely filled, so the getters
  		// never meet an empty slot in it.
  		modifiers=newmodifiers;
  	}
    
    @Override
    public void applyTo(PlaybackContext context) {
        // The superclass applies first, then each modifier in ascending order. A modifier can
        // therefore overwrite what super or an earlier modifier set on the context.
        super.applyTo(context);
        // The enhanced for reads the field once, so a modifier added while applyTo runs is not
        // applied in this pass. Unlike the getters, modifiers here get only the playback context,
        // not this.
        for(LobbyDecorator modifier : modifiers) {
            modifier.applyTo(context);
        }
    }

    @Override
    public ButtonContainerDescriptor getFullscreenButton()
    {
        // The fullscreen button container is folded through the chain like the other buttons.
        ButtonContainerDescriptor result = super.getFullscreenButton();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyFullscreenButton(result,this);
        }
        return result;
    }

    @Override
    public ButtonContainerDescriptor getHelpButton()
    {
        // Each modifier sees the help button as left by the modifiers with lower amounts.
        ButtonContainerDescriptor result = super.getHelpButton();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyHelpButton(result,this);
        }
        return result;
    }

    @Override
  	public ButtonContainerDescriptor getWidescreenButton()
  	{
  			// The widescreen button has its own chain, separate from getWideAspectButton.
  			ButtonContainerDescriptor result = super.getWidescreenButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyWidescreenButton(result,this);
		return result;
  	}

    @Override
   	public ButtonContainerDescriptor getQuitButton()
   	{
   			// The quit button is seeded from super and may be replaced by any modifier.
   			ButtonContainerDescriptor result = super.getQuitButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyQuitButton(result,this);
		return result;
   	}

    @Override
   	public ButtonContainerDescriptor getSoundOffButton()
   	{
   			// The sound-off and sound-on buttons are folded independently, so a modifier must
   			// override both to restyle the pair.
   			ButtonContainerDescriptor result = super.getSoundOffButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifySoundOffButton(result,this);
		return result;
   	}

    @Override
   	public ButtonContainerDescriptor getSoundOnButton()
   	{
   			// Same fold as getSoundOffButton, through modifySoundOnButton.
   			ButtonContainerDescriptor result = super.getSoundOnButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifySoundOnButton(result,this);
		return result;
   	}

    @Override
   	public ButtonContainerDescriptor getWideAspectButton()
   	{
   			// The wide-aspect button is folded separately from the widescreen button above.
   			ButtonContainerDescriptor result = super.getWideAspectButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyWideAspectButton(result,this);
		return result;
   	}

    @Override
   	public ButtonContainerDescriptor getWindowedButton()
   	{
   			// The windowed button follows the same ascending-order fold.
   			ButtonContainerDescriptor result = super.getWindowedButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyWindowedButton(result,this);
		return result;
   	}

    @Override
   	public DropDownDescriptor getDropdownBox()
   	{
   			// The dropdown box descriptor is passed through each modifier after the superclass
   			// supplies it.
   			DropDownDescriptor result = super.getDropdownBox();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyDropdownBox(result,this);
		return result;
   	}

    @Override
   	public FontDescriptor getTextStyle()
   	{
   			// The text style is folded last in this file but is independent of the other getters;
   			// its result depends only on super and the modifier chain.
   			FontDescriptor result = super.getTextStyle();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyTextStyle(result,this);
		return result;
   	}
}
