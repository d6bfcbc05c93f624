package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Minimal XML tree node. Attributes and children stay null until the first one is found, and text
 * starts empty.
 */
class XmlElement
{
	String tagName;
	String text;
	Hashtable attributes;
	Vector   children;

	XmlElement (String tagName_)
	{
		tagName    = tagName_;
		attributes = null;
		children   = null;
		text       = "";
	}

	/**
	 * Returns the root element, or null when the document holds no '<'. A declaration is skipped
	 * only when it starts the first line, and then that whole line is skipped.
	 */
	static XmlElement parse(TextLines data)
	{
		// Shared cursor: pos[0] is the column and pos[1] the line index. readUntil moves it in
		// place.
		int[] pos = {0,0};
		if (data.getLineCount() > 0)
		{
			if (data.getLine(0).startsWith("<?"))
			{
				pos[1] = 1; // skip xml-declaration (crude)
			}
		}
		if (readUntil(data, pos, '<') != null) return parseElement (data, pos);
		return null;
	}

	/**
	 * Expects the cursor just past a '<'. Returns null for a closing tag, which ends the parent's
	 * child loop. The closing tag's name is not compared with the parent's.
	 */
	static XmlElement parseElement (TextLines data, int[] pos)
	{
		XmlElement result = null;
		String relName = readUntil(data, pos, '>');
		if ((relName != null) && ! relName.startsWith("/"))
		{
			int i = relName.indexOf(' ');
			// i <= 0 means there is no space, or only a leading one, so the whole trimmed tag text,
			// less any trailing '/', becomes the name.
			if (i <= 0)
			{
				String name = relName.trim();
				if (name.endsWith("/")) name = name.substring(0, name.length()-1);
				result = new XmlElement (name);
			} else
			{
				result = new XmlElement (relName.substring(0,i).trim());
				result.attributes = parseAttributes (relName.substring(i+1));
			}
			if (! relName.endsWith("/")) // element is not already closed
			{
				do
				{
					String text = readUntil(data, pos, '<');
					if (text == null) return result; // shouldn't occur in correct documents
					if (text.length() > 0)
					{
						// Text pieces between children are joined with nothing in between, so
						// "<a>x<b></b>y</a>" gives "xy".
						result.text = result.text.concat (decodeCharRefs(text));
					}
					XmlElement child = parseElement (data, pos);
					if (child == null) return result; // closing tag (or end of document) reached
					if (result.children == null) result.children = new Vector();
					result.children.addElement(child);
					// parse until end of current element is reached...
				} while (true);
			}
		}
		return result;
	}

	/**
	 * Returns the text from the cursor up to anEndChar, without it, and leaves the cursor just
	 * after it. Line breaks are dropped, not kept. Returns null when anEndChar never appears, with
	 * the cursor past the last line.
	 */
	static String readUntil(TextLines data, int[] pos, char anEndChar)
	{
		String result = "";
		while (pos[1] < data.getLineCount())
		{
			String line = data.getLine(pos[1]);
			if (pos[0] < line.length())
			{
				int index = line.indexOf (anEndChar, pos[0]);
				if (index < 0)
				{
					// result was not on this line:  advance to the next line...
					result = result.concat (line.substring(pos[0]));
					pos[0] = 0;
					pos[1]++;
				} else
				{
					// the result was found!
					if (index > pos[0]) result = result.concat (line.substring(pos[0], index));
					pos[0] = index + 1;
					return result;
				}
			} else
			{
				// end of line reached. the result was not on this line:  advance to the next line...
				pos[0] = 0;
				pos[1]++;
			}
		}
		// result was not found anywhere in the document...
		return null;
	}

	/**
	 * Reads name="value" pairs. Only double quotes count. Parsing stops at the first pair that
	 * lacks '=' or a quote. With a duplicate name, the last value wins.
	 */
	static Hashtable parseAttributes (String data)
	{
		Hashtable result = new Hashtable();
		int pos = 0;
		while (true)
		{
			int equalsPos = data.indexOf('=', pos);
			if (equalsPos <= 0) return result;
			int quote1Pos = data.indexOf('"', equalsPos+1);
			if (quote1Pos <= 0) return result;
			int quote2Pos = data.indexOf('"', quote1Pos+1);
			if (quote2Pos <= 0) return result;
			String name  = data.substring (pos, equalsPos).trim();
			String value = decodeCharRefs (data.substring (quote1Pos+1, quote2Pos));
			result.put (name, value);
			pos = quote2Pos + 1;
		}
	}

	/**
	 * Replaces every "&#...;" with the character whose code IntParser reads from the text between
	 * "&#" and ';'. A "&#" with no later ';' is left as it is, and so are named entities.
	 */
	static String decodeCharRefs (String data)
	{
		int pos = data.indexOf("&#");
		if (pos >= 0)
		{
			int endPos = data.indexOf(';', pos+2);
			if (endPos >= 0)
			{
				int v = IntParser.parseInt(data, pos+2, endPos-(pos+2), '?');
				char[] c = {(char)v};
				String head = (data.substring(0, pos)).concat(new String (c));
				data = head.concat (decodeCharRefs(data.substring(endPos+1)));
			}
		}
		return data;
	}

	/**
	 * Throws when there are no children, because children is then null, or when index is out of
	 * range.
	 */
	XmlElement getChild (int index)
	{
		return (XmlElement)children.elementAt(index);
	}

	/**
	 * index counts only children with this tag, so 1 means the second match. Returns null when
	 * fewer match.
	 */
	XmlElement findChild (String aChildName, int index)
	{
		int j = 0; 
		for (int i=0; (children != null) && (i<children.size()); i++)
		{
			XmlElement node = (XmlElement)children.elementAt (i);
			if (node.tagName.equals(aChildName))
			{
				if (index == j) return node;
				j++;
			}
		}
		return null;
	}

	String getTagName()
	{
		return tagName;
	}

	/**
	 * all is returned when there are no attributes or the name is missing.
	 */
	String getAttribute (String name, String all)
	{
		String result = null;
		if (attributes != null)
		{
			result = (String)attributes.get (name);
		}
		return (result == null) ? all : result; 
	}

	int getChildCount()
	{
		return (children == null) ? 0 : children.size();
	}

	String getText()
	{
		return text;
	}
}
