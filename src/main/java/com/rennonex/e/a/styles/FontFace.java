/*
 * Defines a fixed set of shared FontFace constants, each wrapping one font name string that
 * getName hands back unchanged. The class holds no other state and does no lookup, so a name only
 * works if the renderer knows a font by that exact string. Two constants can share a name yet be
 * different objects, so an == check and a getName comparison can disagree.
 */
package com.rennonex.e.a.styles;

/**
 * Font family names used for text rendering.
 * 
 */
public class FontFace {


	// Basic system font families
	public static final FontFace ARIAL 						= new FontFace("arial");
	/**
	 * DEFAULT_BUTTON_FONT is a separate instance with the same name as ARIAL. An identity comparison tells
	 * them apart, but getName does not.
	 */
	public static final FontFace DEFAULT_BUTTON_FONT 		= new FontFace("arial");
	/** The Constant COURIER_NEW */
	public static final FontFace COURIER_NEW 				= new FontFace("courier new");
	/** The Constant GEORGIA */
	public static final FontFace GEORGIA 					= new FontFace("georgia");
	/** The Constant TIMES_NEW_ROMAN */
	public static final FontFace TIMES_NEW_ROMAN 			= new FontFace("times new roman");
	/** The Constant VERDANA */
	public static final FontFace VERDANA 					= new FontFace("verdana");
	/** Star Vegas skin roles: bold titles in Verdana (as LobbyMenuSkin), plain info text in Arial. */
	public static final FontFace TITLE = VERDANA;
	/**
	 * TITLE and REGULAR are the very same objects as VERDANA and ARIAL, so == matches them. Static
	 * initializers run in textual order and a forward reference by simple name does not compile,
	 * so these aliases must stay below the constants they point to.
	 */
	public static final FontFace REGULAR = ARIAL;
	
	/**
	 * Each name from here on is passed through exactly as written, with its own mix of case,
	 * spaces and underscores; nothing normalises it, so changing one character gives a different
	 * name.
	 */
	public static final FontFace AUGUSTA_MOD_1V          	= new FontFace("augusta_mod_1v");
	public static final FontFace BASKE18_MOD_01_1V 			= new FontFace("baske18_mod_01_1v");
	public static final FontFace BUCKINGHAM_MOD_01_1V 		= new FontFace("buckingham_mod_01_1v");
	public static final FontFace EVILDEAD_MOD_2V 			= new FontFace("evildead_mod_2v");
	/**
	 * This name keeps its spaces and capitals in the string getName returns.
	 */
	public static final FontFace FONTDINER_LOUNGY 			= new FontFace("Fontdinerdotcom Loungy");
	public static final FontFace A_FUTURICA_EXTRA_BLACK_MOD_01_1V = new FontFace("a_FuturicaExtraBlack_Mod_01_1v");
	public static final FontFace GLOUCESTER_MT_EXTRA_CONDENSED = new FontFace("Gloucester MT Extra Condensed");
	public static final FontFace AGBB_FINAL 				= new FontFace("AGBB_Final");

	public static final FontFace AERO_L_MODIFIC_12V 		= new FontFace("AERO_L_MODIFIC_12v");
	public static final FontFace A039000D_MOD_04V 			= new FontFace("A039000D_mod_04v"); 
	public static final FontFace ASRAFEL_MOD_1V 			= new FontFace("ASRAFEL_Mod_1v"); 
	public static final FontFace CAESAR 					= new FontFace("Caesar"); 
	public static final FontFace	HARRINGTON_MOD_1V		= new FontFace("HARRINGTON_mod_1v");
	public static final FontFace	BOOK_ANTIQUA_MOD_1V 	= new FontFace("Book Antiqua_Mod_1v");
	public static final FontFace	FIESTA_MOD_1V 			= new FontFace("Fiesta_Mod_1v");
	public static final FontFace	E_SQUARE 				= new FontFace("E_SQUARE");
	public static final FontFace	FRANK 					= new FontFace("Frank");
	public static final FontFace	FLORALESS 				= new FontFace("Floraless");
	public static final FontFace	MADFONT_REGULAR_MOD_1V	= new FontFace("MADFONT Regular_Mod_1v");
	public static final FontFace	OLDGATE_LANE_1_MOD_01_1V= new FontFace("OldgateLane_1_Mod_01_1v");
	public static final FontFace PAPYRUS 					= new FontFace("Papyrus");
	public static final FontFace PAPYRUS_CONDENSED 			= new FontFace("PapyrusCondensed");
	
	/**
	 * These names contain spaces, which stay part of the returned string.
	 */
	public static final FontFace FRANKLIN_GOTHIC_HEAVY 			= new FontFace("Franklin Gothic Heavy");
	public static final FontFace LITHOS_PRO_REGULAR 			= new FontFace("Lithos Pro Regular"); 
	public static final FontFace TW_CEN_MT_CONDENSED_EXTRA_BOLD = new FontFace("Tw Cen MT Condensed Extra Bold"); 
	public static final FontFace COOPERMAN 						= new FontFace("Cooperman"); 
	public static final FontFace COMIC_SANS_MS 					= new FontFace("Comic Sans MS"); 
	public static final FontFace GILL_SANS_MT 					= new FontFace("Gill Sans MT"); 
	public static final FontFace GILL_SANS_MT_CONDENSED 		= new FontFace("Gill Sans MT Condensed"); 
	public static final FontFace IMPACT 						= new FontFace("Impact"); 
	public static final FontFace SHANGHAI 						= new FontFace("Shanghai");
	
	// private member
	private final String name;

	// ////////////////////////////////////////////////////////////////////////
	// methods
	// ////////////////////////////////////////////////////////////////////////
	protected FontFace(String name){ this.name = name;}
	
	/**
	 * Returns the string given to the constructor; the field is final, so it never changes after
	 * construction.
	 */
	public String getName(){ return name; }

	
}
