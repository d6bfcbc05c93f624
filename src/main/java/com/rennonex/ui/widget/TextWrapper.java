package com.rennonex.ui.widget;

import com.rennonex.core2.MiscUtil;
import java.util.Vector;

/**
 * Measures text and splits it into lines that fit into a given pixel width.
 */	
public class TextWrapper {

	/**
	 * Measures a string in which the given substitutions count with the given pixel lengths.
	 * 
	 * @param gui Element used to create the labels that measure the text.
	 * @param tm Typeface information for the measured string.
	 * @param resourcebase The string to measure.
	 * @param args List of substitutions.
	 * @param lens Pixel lengths of the substitutions.
	 * @return Total length, in pixels, of the substituted string.
	 */
    protected static int measureWithSubstitutions(Widget gui, TextMeasurer tm, String resourcebase, String[] args, int[] lens) {
    	// "user:" markers are removed before matching, so substitutions are matched against the
    	// resolved text.
    	String idx = resolveUserPlaceholder(resourcebase);
    	int len = 0;
    	int j;
       	// Replace each substitution with a marker and count its given width.
        for (j = args.length-1; j >= 0; --j) {
        	// Later entries are replaced first, so the text of an earlier entry inside a later one
        	// is counted only once. Null entries are skipped, and lens needs an entry for each
        	// index of args.
        	if (args[j] == null) continue;
    		int i = idx.indexOf(args[j]);
    		while (i >= 0) {
    			// Example: "Win 500 coins" with args {"500"} and lens {40} becomes "Win ^^^
    			// coins". The total is then 40 plus the measured widths of "Win " and " coins".
    			idx = idx.substring(0, i) + "^^^" + idx.substring(i+args[j].length());
    			len += lens[j];
        		if ((i + 1) < idx.length()) i = idx.indexOf(args[j], i+1);
        		else {
        			break; // nothing left to search
        		}
    		}
        }
       	// measure the text pieces between the markers
        String[] split = MiscUtil.split(idx, "^^^");
        for (int i = 0; i < split.length; ++i) {
			// Each piece is measured by a temporary label on the parent, using the widget's shadow
			// gap when there is one. The label is removed right after.
			TextLabel tl = new TextLabel(gui.getParent(), 0, 0, split[i], tm, ColorValue.BLACK);
			if (gui instanceof BaseWidget) {
				tl.setShadow(((BaseWidget)gui).getGap(), ColorValue.BLACK);
			}
           	len += tl.getWidth();
			tl.removeFromParent();
        }
       	return len;
    }

    /**
	 * Returns how many leading characters of the string fit into the target pixel width.
	 */
	public static int breakIndex(Widget c, String s, TextMeasurer tm, int width) {
		return breakIndexMeasured(c, s, tm, width, null);
	}

	/**
	 * Returns how many leading characters of the string fit into the target pixel width.
	 * If totals is given, totals[0] counts the measurements made and totals[1] the characters measured.
	 */
	static int breakIndexMeasured(Widget c, String s, TextMeasurer tm, int width, double[] totals) {
		// Estimate the width per character from a sample of up to 20 characters,
		// then narrow down the break index using that estimate.
		if (width <= 0) return 0;
		
		int i = Math.min(s.length(), 20);
		// The sample measurement is counted like every later one.
		if (totals != null) { totals[0] += 1; totals[1] += i; }
		double estwidth = (double)c.getTextWidth(tm, s.substring(0, i))/i;
		int est = (int)(s.length()*estwidth);
		if (est <= width) {
			// the estimate fits, so measure the whole string
			if (totals != null) { totals[0] += 1; totals[1] += s.length(); }
			est = c.getTextWidth(tm, s);
			if (est <= width) return s.length();
		}
		double nwidth = Math.min((double)width/est, 1);
		
		// The bounds keep the search rule: mini characters are known to fit, and maxi characters
		// are known to be too wide. s.length()+1 stands for past the end. nwidth is below 1 on
		// both paths, since est exceeds width here, so the first guess is at most s.length().
		int maxi = s.length() + 1;
		int mini = 0;
		i = (int)Math.floor(nwidth*(maxi-mini) + mini);
		if (totals != null) { totals[0] += 1; totals[1] += i; }
		int cwidth = c.getTextWidth(tm, s.substring(0, i));
		
		while (mini >= 0) {
			// Shift by an estimate.  If it came back bigger, get smaller, and vice-versa.
			int guess = (int)Math.floor((width-cwidth)/estwidth);
			i = guess + i;
			if (i >= maxi) i = maxi-1;
			else if (i <= mini) i = mini + 1;
			if (totals != null) { totals[0] += 1; totals[1] += i; }
			cwidth = c.getTextWidth(tm, s.substring(0, i));
			if (cwidth > width) maxi = i;
			else mini = i;
			
			// handle breakout after update
			if (mini == maxi-1) return mini;
		}
		return 0;
	}

	/**
	 * Returns how many leading characters of the string fit into the target pixel width,
	 * measuring with substitutions.
	 */
	static int breakIndexSubst(Widget c, String s, TextMeasurer tm, int width, String[] substitutions, int[] lengths) {
		// Estimate the width per character from a sample of up to 20 characters,
		// then narrow down the break index using that estimate.
		if (width <= 0) return 0;
		
		int i = Math.min(s.length(), 20);
		// The 20-character sample may cut a substitution, so that part is measured as plain text.
		double estwidth = (double)measureWithSubstitutions(c, tm, s.substring(0, i), substitutions, lengths)/i;
		int est = (int)(s.length()*estwidth);
		if (est <= width) {
			// the estimate fits, so measure the whole string
			est = measureWithSubstitutions(c, tm, s, substitutions, lengths);
			if (est <= width) return s.length();
		}
		double nwidth = Math.min((double)width/est, 1);
		
		int maxi = s.length() + 1;
		int mini = 0;
		i = (int)Math.floor(nwidth*(maxi-mini) + mini);
		
		int cwidth = measureWithSubstitutions(c, tm, s.substring(0, i), substitutions, lengths);
		
		while (mini >= 0) {
			// Shift by an estimate.  If it came back bigger, get smaller, and vice-versa.
			int guess = (int)Math.floor((width-cwidth)/estwidth);
			i = guess + i;
			if (i >= maxi) i = maxi-1;
			else if (i <= mini) i = mini + 1;
			cwidth = measureWithSubstitutions(c, tm, s.substring(0, i), substitutions, lengths);
			if (cwidth > width) maxi = i;
			else mini = i;
			
			// handle breakout after update
			if (mini == maxi-1) return mini;
		}
		return 0;
	}

	/**
	 * Removes the "user:" marker and the colon closing it, keeping the text between them.
	 * @param s
	 * @return resolved string
	 */
	private static String resolveUserPlaceholder(String s) {
		// Example: "Hi user:name: there" becomes "Hi name there". The call repeats on the result
		// to handle further markers. It stops at the first "user:" that has no closing colon after
		// it.
		int i = s.indexOf("user:");
		if (i != -1) {
			int j = s.indexOf(":", i+5);
			if (j != -1) {
				s = resolveUserPlaceholder(s.substring(0, i) + s.substring(i+5, j) + s.substring(j+1));
			}
		}
		return s;
	}
	 /**
     * @param gui Element used to measure the text.
     * @param resourcebase The parent string to format.
     * @param hangindent Indentation put before every line after the first.
     * @param tm Typeface information for the formatted string.
     * @param width Maximum width, in pixels, of the line.  Lines after the first include the indentation.
     * @param break_felines If true, a word that does not fit may be broken; otherwise the line runs on to the end of the word.
     * @return List of string segments creating lines for the provided text.
     */
    public static String[] wrapText(Container gui, String resourcebase, String hangindent, TextMeasurer tm, int width, boolean break_felines) {
    	Vector vec = wrapLines(gui, resourcebase, hangindent, tm, width, break_felines);
    	
    	String[] retvec = new String[vec.size()];
        for (int i = 0; i < retvec.length; ++i) {
       		retvec[i] = (String)vec.elementAt(i);
        }
        return retvec;
    }
    
    /**
	 * Splits the text into lines, measuring with substitutions.
	 *  
	 * @param gui Element used to measure the text.
     * @param resourcebase The parent string to format.
     * @param hangindent Indentation put before every line after the first.
     * @param tm Typeface information for the formatted string.
     * @param width Maximum width, in pixels, of the line.  Lines after the first include the indentation.
     * @param args List of substitutions.
     * @param lens Pixel lengths of the substitutions.
	 * @return List of string segments creating lines for the provided text.
	 */
	public static String[] wrapTextSubst(Container gui, String resourcebase, String hangindent, TextMeasurer tm, int width, String[] args, int[] lens) {
    	Vector vec = wrapLinesSubst(gui, resourcebase, hangindent, tm, width, args, lens);
    	
    	String[] retvec = new String[vec.size()];
        for (int i = 0; i < retvec.length; ++i) {
       		retvec[i] = (String)vec.elementAt(i);
        }
        return retvec;
	}

	/**
	 * Wraps text.
	 * 
	 * @param gui Element used to measure the text.
	 * @param resourcebase The parent string to format.
     * @param hangindent Indentation put before every line after the first.
     * @param tm Typeface information for the formatted string.
     * @param width Maximum width, in pixels, of the line.  Lines after the first include the indentation.
     * @param break_felines If true, a word that does not fit may be broken; otherwise the line runs on to the end of the word.
	 * @return List of string segments creating lines for the provided text.
	 */
	private static Vector wrapLines(Container gui, String resourcebase, String hangindent, TextMeasurer tm, int width, boolean break_felines) {
    	Vector vec = new Vector(); // of Strings
    	
    	// Null text gives no lines, and empty text gives one empty line.
    	if (resourcebase == null) return vec;
    	
        if(resourcebase.length() < 1) {
        	vec.addElement("");
        }
        else {
        	if (resourcebase.indexOf('\n') >= 0) {
	    		String[] lines = MiscUtil.splitOn(resourcebase, "\n", true);
	    		for (int i = 0; i < lines.length; ++i) {
	    			// Each newline-separated piece is wrapped on its own, so its first line gets
	    			// the full width and no hanging indent.
	    			Vector vec2 = wrapLines(gui, lines[i], hangindent, tm, width, break_felines);
	    			for (int j = 0; j < vec2.size(); ++j) {
	    				vec.addElement(vec2.elementAt(j));
	    			}
	    		}
        	}
        	else {
	            while (resourcebase != null) {
	            	// Measuring and output use su3, where non-breaking spaces become plain spaces.
	            	// Word boundaries are searched in resourcebase, where those characters are
	            	// above ' ', so the words on both sides stay together.
	            	String su3 = resourcebase.replace('\u00a0', ' ');

	            	// if this is the first line then "width" pertains to this line, and otherwise
	            	// the hanging indentation is taken off.
	            	int effectivewidth = (vec.size() == 0) ? width : width - gui.getTextWidth(tm, hangindent);

	                if ((su3.length() < 1)
	              || (gui.getTextWidth(tm, su3) <= effectivewidth)) {
	                	// it *all* fits...
                		String s = su3;
	                	vec.addElement((vec.size() == 0) ? s : hangindent.concat(s));
	                	break;
	                }
	                else {
	                	int index = breakIndex(gui, su3, tm, effectivewidth);
	
		                // always take at least one character
		                if (index < 1) {
		                	// Taking at least one character keeps the loop advancing even when not
		                	// a single character fits.
		                	index = 1;
		                }
	
		                int newindex;
		                if ((index < resourcebase.length()) && (resourcebase.charAt(index) > ' ')) {
		                	// Go to the start of the word
		                	newindex = index-1;
		                	while ((newindex >= 0) && (resourcebase.charAt(newindex) > ' ')) {
		                		newindex--;
		                	}
		                	newindex++;
		                }
		                else {
		                	newindex = index;
		                }
	                	
	                	int off = resourcebase.length();
	                	// Go to the end of the word if we're not allowed to clip words
	                	if (!break_felines && (newindex == 0)) {
	                		for (int j = index; j < off; j++) {
	                			if (resourcebase.charAt(j) <= ' ') {
	                				newindex = j;
	                				break;
	                			}
	                		}
	                		if (newindex == 0) {
	                			newindex = off;
	                		}
	                	}
	                	
	                	if (newindex > 0) { // either this is plain word wrap, or the described endpoint above
	                		index = newindex;
	                	}
	                	
	                	int actualindex = index;
	                	// Plain spaces are cut from the end of this line and skipped at the start
	                	// of the next one. Non-breaking spaces are not, since they are compared in
	                	// resourcebase.
	                	while ((actualindex > 0) && (resourcebase.charAt(actualindex-1) == ' ')) { // strip
	                		actualindex--;
	                	}
	                	while ((index < off) && (resourcebase.charAt(index) == ' ')) { // consume
	                		index++;
	                	}
	                	String s = su3.substring(0, actualindex);
	                	if (vec.size() != 0) {
	                		s = hangindent.concat(s);
	                	}
	                	vec.addElement(s);
	                	
	                	// The rest is taken from resourcebase, so non-breaking spaces survive into
	                	// the next pass.
	                	su3 = resourcebase.substring(index);
	                	resourcebase = su3;
	                }
	            }
        	}
        }
        
        return vec;
    }

	/**
	 * Breaks a string into a series of lines, measuring with substitutions.
     *
     * @param gui Element used to measure the text.
     * @param resourcebase The parent string to format.
     * @param hangindent Indentation put before every line after the first.
     * @param tm Typeface information for the formatted string.
     * @param width Maximum width, in pixels, of the line.  Lines after the first include the indentation.
     * @param args List of substitutions.
     * @param lens Pixel lengths of the substitutions.
     * @return List of string segments creating lines for the provided text.
	 */
	private static Vector wrapLinesSubst(Container gui, String resourcebase, String hangindent, TextMeasurer tm, int width, String[] args, int[] lens) {
    	Vector vec = new Vector(); // of Strings
    	
    	if (resourcebase == null) return vec;
    	
        if(resourcebase.length() < 1) {
        	vec.addElement("");
        }
        else {
        	if (resourcebase.indexOf('\n') >= 0) {
	    		String[] lines = MiscUtil.splitOn(resourcebase, "\n", true);
	    		for (int i = 0; i < lines.length; ++i) {
	    			Vector vec2 = wrapLinesSubst(gui, lines[i], hangindent, tm, width, args, lens);
	    			for (int j = 0; j < vec2.size(); ++j) {
	    				vec.addElement(vec2.elementAt(j));
	    			}
	    		}
        	}
        	else {
	            while (resourcebase != null) {
	            	String su3 = resourcebase.replace('\u00a0', ' ');

	            	// if this is the first line then "width" pertains to this line, and otherwise
	            	// the hanging indentation is taken off.
	            	int effectivewidth = (vec.size() == 0) ? width : width - measureWithSubstitutions(gui, tm, hangindent, args, lens);

	                if ((su3.length() < 1)
	              || (measureWithSubstitutions(gui, tm, su3, args, lens) <= effectivewidth)) {
	                	// it *all* fits...
                		String s = su3;
	                	vec.addElement((vec.size() == 0) ? s : hangindent.concat(s));
	                	break;
	                }
	                else {
	                	int index = breakIndexSubst(gui, su3, tm, effectivewidth, args, lens);

		                // always take at least one character
		                if (index < 1) {
		                	index = 1;
		                }

		                int newindex = 0;
		                if ((index < resourcebase.length()) && (resourcebase.charAt(index) > ' ')) {
		                	// go to start of word
		                	for (int j = index-1; j >= 0; j--) {
		                		if (resourcebase.charAt(j) <= ' ') {
		                			newindex = j+1;
		                			break;
		                		}
		                	}
		                }
		                else {
		                	newindex = index;
		                }
		                int off = resourcebase.length();
	                	// There is no break_felines option here. newindex stays 0 when no
	                	// whitespace precedes the break, and a word that does not fit is cut at
	                	// the measured index.
	                	if (newindex > 0) { // plain word wrap, otherwise break inside the word
	                		index = newindex;
	                	}
	                	
	                	int actualindex = index;
	                	while ((actualindex > 0) && (resourcebase.charAt(actualindex-1) == ' ')) { // strip
	                		actualindex--;
	                	}
	                	while ((index < off) && (resourcebase.charAt(index) == ' ')) { // consume
	                		index++;
	                	}
	                	String s = su3.substring(0, actualindex);
	                	if (vec.size() != 0) {
	                		s = hangindent.concat(s);
	                	}
	                	vec.addElement(s);
	                	
	                	su3 = resourcebase.substring(index);
	                	resourcebase = su3;
	                }
	            }
        	}
        }
        
        return vec;
    }
}
