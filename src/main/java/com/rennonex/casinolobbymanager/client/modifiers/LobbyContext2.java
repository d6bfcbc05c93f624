package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.layout.render.RenderContext;
import com.rennonex.ui.layout.style.ColorStyle;
import com.rennonex.ui.layout.style.DropdownStyle;
import com.rennonex.ui.layout.style.RegionStyle;
import com.rennonex.ui.layout.style.TextBoxStyle;
import com.rennonex.ui.layout.style.TextStyle;

/**
 * Lobby context whose values are passed through a chain of modifiers, ordered by modifier id.
 */
public class LobbyContext2 extends BaseLobbyContext
{
	
    /**
     * These ids are fixed once, when the class is initialised, by calls to MiscUtil.nextId in
     * declaration order. Reordering or inserting lines here changes the order of those calls.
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

  	/**
  	 * Starts as an empty array, not null, so every loop here runs zero times before the first
  	 * addModifier. It is kept sorted by getModifierId, and addModifier is the only place in this
  	 * class that replaces it.
  	 */
  	private LobbyDecorator[] modifiers = new LobbyDecorator[0];

    @Override
    public int getExtraRight()
    {
        // Every getter in this class follows the same rule. It starts from the base value and
        // passes it through each modifier in ascending id order, each one receiving the previous
        // result. The highest id therefore has the final say, and with no modifiers the base value
        // comes back unchanged. Swapping the loop direction would reverse which modifier wins.
        int result = super.getExtraRight();
        for(int i=0;i<modifiers.length;++i)
        {
            // The modifier also receives this context, so it can read other derived values. If it
            // calls getExtraRight on it from inside modifyExtraRight, it re-enters this loop and
            // the recursion does not end.
            result = modifiers[i].modifyExtraRight(result,this);
        }
        return result;
    }

    @Override
    public int getExtraTop()
    {
        int result = super.getExtraTop();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyExtraTop(result,this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.ScrollbarStyle getScrollbar()
    {
        com.rennonex.ui.layout.style.ScrollbarStyle result = super.getScrollbar();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyScrollbar(result,this);
        }
        return result;
    }

    @Override
    public int getOffsetX()
    {
        int result = super.getOffsetX();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyOffsetX(result,this);
        }
        return result;
    }

    @Override
   	public TableView getTableView()
  	{
  			TableView result = super.getTableView();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyTableView(result,this);
		return result;
  	}

    @Override
   	public SubRoomView getSubRoomView()
  	{
  			SubRoomView result = super.getSubRoomView();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifySubRoomView(result,this);
		return result;
  	}

    @Override
    public com.rennonex.ui.layout.style.ScrollbarStyle horizontalScrollbar()
    {
        com.rennonex.ui.layout.style.ScrollbarStyle result = super.horizontalScrollbar();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyHorizontalScrollbar(result,this);
        }
        return result;
    }

    @Override
    public boolean isWideLayout()
    {
        boolean result = super.isWideLayout();
        for(int i=0;i<modifiers.length;++i)
        {
            // Each modifier may flip the flag either way. The result is whatever the last modifier
            // returns, not an OR or AND over all of them.
            result = modifiers[i].modifyWideLayout(result,this);
        }
        return result;
    }

    @Override
    public String getTitle()
    {
        String result = super.getTitle();
        for(int i=0;i<modifiers.length;++i)
        {
            // Each modifier sees the title as already changed by lower ids. Prefixing and
            // suffixing therefore stack in id order.
            result = modifiers[i].modifyTitle(result,this);
        }
        return result;
    }

    @Override
    public int getLeftOffset()
    {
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
        int result = super.getBaseWidth();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyBaseWidth(result,this);
        }
        return result;
    }

    @Override
    public int getBaseHeight()
    {
        int result = super.getBaseHeight();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyBaseHeight(result,this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.ImageStyle getBorder()
    {
        com.rennonex.ui.layout.style.ImageStyle result = super.getBorder();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyBorder(result,this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.ImageStyle getOptionalOverlay()
    {
        com.rennonex.ui.layout.style.ImageStyle result = super.getOptionalOverlay();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyOptionalOverlay(result,this);
        }
        return result;
    }


    @Override
    public com.rennonex.ui.layout.style.ImageStyle getRoomBackground()
    {
        com.rennonex.ui.layout.style.ImageStyle result = super.getRoomBackground();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyRoomBackground(result,this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.PanelStyle getRoomBackgroundGroup()
    {
        com.rennonex.ui.layout.style.PanelStyle result = super.getRoomBackgroundGroup();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyRoomBackgroundGroup(result,this);
        }
        return result;
    }

    @Override
  	public ColorStyle getBackgroundColor()
  	{
  			ColorStyle result = super.getBackgroundColor();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyBackgroundColor(result,this);
		return result;
  	}

    @Override
  	public ColorStyle getSecondaryColor()
  	{
  			ColorStyle result = super.getSecondaryColor();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifySecondaryColor(result,this);
		return result;
  	}

    @Override
  	public TextBoxStyle getInfoTextBox()
  	{
  			TextBoxStyle result = super.getInfoTextBox();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyInfoTextBox(result,this);
		return result;
  	}

    @Override
  	public TextBoxStyle getHoverInfo()
  	{
  			TextBoxStyle result = super.getHoverInfo();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyHoverInfo(result,this);
		return result;
  	}

    @Override
  	public LobbyOverlay getOverlay()
  	{
  			LobbyOverlay result = super.getOverlay();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyOverlay(result,this);
		return result;
  	}

    @Override
   	public TextBoxStyle getStatusText()
  	{
  			TextBoxStyle result = super.getStatusText();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyStatusText(result,this);
		return result;
  	}

    @Override
    public double getScaleFactor()
    {
        // A modifier may scale or replace the running value. Since each sees the previous result,
        // two modifiers that each multiply by 2 yield 4 times the base.
        double result = super.getScaleFactor();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyScaleFactor(result,this);
        }
        return result;
    }

    @Override
    public double getHorizontalScale()
    {
        double result = super.getHorizontalScale();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyHorizontalScale(result,this);
        }
        return result;
    }

    @Override
    public double getVerticalScale()
    {
        double result = super.getVerticalScale();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyVerticalScale(result,this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.PlayButtonStyle getPlayNowButton()
    {
        com.rennonex.ui.layout.style.PlayButtonStyle result = super.getPlayNowButton();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyPlayNowButton(result,this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.PanelStyle getLimitsDialog()
    {
        com.rennonex.ui.layout.style.PanelStyle result = super.getLimitsDialog();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyLimitsDialog(result,this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.PanelStyle getMaintenanceInfo() {
        com.rennonex.ui.layout.style.PanelStyle result = super.getMaintenanceInfo();
        for (int i = 0; i < modifiers.length; ++i) {
            result = modifiers[i].modifyMaintenanceInfo(result, this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.LabelStyle getDropdownLabel()
    {
        com.rennonex.ui.layout.style.LabelStyle result = super.getDropdownLabel();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyDropdownLabel(result,this);
        }
        return result;
    }
    
    @Override
    public TextBoxStyle getHeaderBar()
    {
        TextBoxStyle result = super.getHeaderBar();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyHeaderBar(result,this);
        }
        return result;
    }
    
    @Override
    public RegionStyle getContentRegion()
    {
        RegionStyle result = super.getContentRegion();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyContentRegion(result,this);
        }
        return result;
    }
    
    @Override
    public com.rennonex.ui.layout.style.ButtonStyle getAccountButton()
    {
        com.rennonex.ui.layout.style.ButtonStyle result = super.getAccountButton();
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
  			// A null md fails at getModifierId before anything is changed.
  			LobbyDecorator[] newmodifiers = new LobbyDecorator[modifiers.length+1];
  			int i=0,j=0;
  			int id = md.getModifierId();
  			// Stable insertion: existing modifiers whose id is equal to or below the new one stay
  			// in front of it. Ids [1, 3, 5] plus a new 3 give [1, 3, new 3, 5], so among equal ids
  			// the one added first runs first. With "<" instead of "<=", a later modifier with the
  			// same id would run before the earlier ones.
  			while (j<modifiers.length && modifiers[j].getModifierId()<=id)
  				newmodifiers[i++]=modifiers[j++];
  			// Exactly one slot is left at this point, so the new modifier sits at index i. The
  			// tail loop below then fills the rest, and the whole array is filled with no gaps.
  			newmodifiers[i++]=md;
  		while (j<modifiers.length)
  			newmodifiers[i++]=modifiers[j++];
  		// The field is swapped only after the new array is complete, so the old order stays in
  		// effect until the insert is done.
  		modifiers=newmodifiers;
  	}
    
    @Override
    public void applyTo(RenderContext context) {
        // The base context is applied first, then each modifier in id order. A modifier that sets
        // something on the render context already set by the base or by a lower id overrides it.
        super.applyTo(context);
        // The enhanced for reads the array reference once, so a modifier added while this runs is
        // not applied in this pass.
        for(LobbyDecorator modifier : modifiers) {
            modifier.applyTo(context);
        }
    }

    @Override
    public com.rennonex.ui.layout.style.ButtonStyle getFullscreenButton()
    {
        com.rennonex.ui.layout.style.ButtonStyle result = super.getFullscreenButton();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyFullscreenButton(result,this);
        }
        return result;
    }

    @Override
    public com.rennonex.ui.layout.style.ButtonStyle getHelpButton()
    {
        com.rennonex.ui.layout.style.ButtonStyle result = super.getHelpButton();
        for(int i=0;i<modifiers.length;++i)
        {
            result = modifiers[i].modifyHelpButton(result,this);
        }
        return result;
    }

    @Override
  	public com.rennonex.ui.layout.style.ButtonStyle getWidescreenButton()
  	{
  			com.rennonex.ui.layout.style.ButtonStyle result = super.getWidescreenButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyWidescreenButton(result,this);
		return result;
  	}

    @Override
   	public com.rennonex.ui.layout.style.ButtonStyle getQuitButton()
   	{
   			com.rennonex.ui.layout.style.ButtonStyle result = super.getQuitButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyQuitButton(result,this);
		return result;
   	}

    @Override
   	public com.rennonex.ui.layout.style.ButtonStyle getSoundOffButton()
   	{
   			com.rennonex.ui.layout.style.ButtonStyle result = super.getSoundOffButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifySoundOffButton(result,this);
		return result;
   	}

    @Override
   	public com.rennonex.ui.layout.style.ButtonStyle getSoundOnButton()
   	{
   			com.rennonex.ui.layout.style.ButtonStyle result = super.getSoundOnButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifySoundOnButton(result,this);
		return result;
   	}

    @Override
   	public com.rennonex.ui.layout.style.ButtonStyle getWideAspectButton()
   	{
   			com.rennonex.ui.layout.style.ButtonStyle result = super.getWideAspectButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyWideAspectButton(result,this);
		return result;
   	}

    @Override
   	public com.rennonex.ui.layout.style.ButtonStyle getWindowedButton()
   	{
   			com.rennonex.ui.layout.style.ButtonStyle result = super.getWindowedButton();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyWindowedButton(result,this);
		return result;
   	}

    @Override
   	public DropdownStyle getDropdownBox()
   	{
   			DropdownStyle result = super.getDropdownBox();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyDropdownBox(result,this);
		return result;
   	}

    @Override
   	public TextStyle getTextStyle()
   	{
   			TextStyle result = super.getTextStyle();
	        for(int i=0;i<modifiers.length;++i)
	            result = modifiers[i].modifyTextStyle(result,this);
		return result;
   	}
}
