/*
 * Loads a list of script files through a ResourceProvider and gathers their settings into the
 * values table. It follows #include and #mayincl lines and #if conditions, and also reads XML text
 * files and a JSON-like form. A stack of (source path, entry) pairs drives the work: open pushes
 * the starting files, and drainStack pops entries until it meets an include and then requests that
 * file. onProgress, called directly for a cached file or as the registered listener, pushes the
 * file's content and drains again. The getters afterwards read values, with getDimension
 * offsetting by width and height.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core2.StringLookup;
import java.util.Hashtable;
import java.util.Vector;

public class ScriptPreprocessor implements LoadListener {

	protected int					width;
	protected int					height;
	private StringLookup			properties;
	private ResourceProvider		resourceManager;
	/**
	 * Flat Vector of pairs, each a source path below either a line String or a parsed XmlElement;
	 * the pair on top sits at the end, so content is pushed in reverse to pop in file order.
	 */
	private Vector					stack;
	protected Hashtable				values;
	/**
	 * Counts loads started through getText in this run; drainStack resets it when the stack
	 * empties.
	 */
	protected int					depth;
	private String					currentPath;
	private TextLines				currentLines;
	/**
	 * Set for a #mayincl load, so that its failure is skipped instead of being reported to sink.
	 */
	private boolean					optional;
	private LoadListener			sink;

	public ScriptPreprocessor(int width, int height, StringLookup properties) {
		this.width = width;
		this.height = height;
		this.properties = properties;
		this.resourceManager = null;
		this.stack = new Vector();
		this.values = new Hashtable();
		this.depth = 0;
		this.currentPath = null;
		this.currentLines = null;
		this.optional = false;
	}

	private static int hexValue(char ch) {
		if (ch >= '0' && ch <= '9') {
			return ch - '0';
		}
		if (ch >= 'a' && ch <= 'f') {
			return ch - 'a' + 10;
		}
		if (ch >= 'A' && ch <= 'F') {
			return ch - 'A' + 10;
		}
		return 0;
	}

	/**
	 * Joins all lines, cuts the text into blocks at opening braces and turns the quote, colon and
	 * comma separators into one marker. The second field must be a numeric id of 0 or more, and
	 * the later fields are stored in key and value pairs: the block "id: 3, name: 'Foo', " stores
	 * "JSON:3:name" = "Foo".
	 */
	private static void parseJsonInto(TextLines lines, Hashtable map) {
		String content = "";
		for (int i = 0; i < lines.getLineCount(); i++) {
			content += lines.getLine(i);
		}
		String[] blocks = MiscUtil.split(content, "\\{"); //$NON-NLS-1$
		String[] tokens = new String[blocks.length];
		for (int i = 0; i < blocks.length; i++) {
			tokens[i] = blocks[i];
			tokens[i] = MiscUtil.replaceAllOf(tokens[i], ": '", "\u00a7"); //$NON-NLS-1$ //$NON-NLS-2$
			tokens[i] = MiscUtil.replaceAllOf(tokens[i], ": ", "\u00a7"); //$NON-NLS-1$ //$NON-NLS-2$
			tokens[i] = MiscUtil.replaceAllOf(tokens[i], "',", "\u00a7"); //$NON-NLS-1$ //$NON-NLS-2$
			tokens[i] = MiscUtil.replaceAllOf(tokens[i], ",", "\u00a7"); //$NON-NLS-1$//$NON-NLS-2$
			String[] elems = MiscUtil.split(tokens[i], "\u00a7"); //$NON-NLS-1$
			for (int j = 0; j < elems.length; j++) {
				elems[j] = elems[j].trim();
			}
			if (elems.length >= 2) {
				int blockId = IntParser.parseInt(elems[1], -1);
				if (blockId > -1) {
					for (int j = 2; j + 1 < elems.length; j += 2) {
						String key = elems[j];
						if (!key.equals("")) {
							map.put("JSON:" + blockId + ":" + key, elems[j + 1]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					}
				}
			}
		}
	}

	/**
	 * Carries a dotted prefix down the tree, so <group key="menu"><text key="ok">OK</text></group>
	 * stores "menu.ok" = "OK"; other tags are only searched for nested groups and texts.
	 */
	private void processElement(XmlElement e, String nspace) {
		String name = e.getTagName();
		if (name.equals("group")) { //$NON-NLS-1$
			String group = e.getAttribute("key", null); //$NON-NLS-1$
			if (group != null) {
				nspace += group + ".";
			}
			for (int i = 0; i < e.getChildCount(); i++) {
				processElement(e.getChild(i), nspace);
			}
		} else {
			if (name.equals("text")) { //$NON-NLS-1$
				String textKey = e.getAttribute("key", null); //$NON-NLS-1$
				if (textKey != null) {
					// A later child overrides the default: polite when the polite property is yes,
					// or cardsetX when the cardset property equals X, with the last match listed
					// winning.
					XmlElement value = e.findChild("default", 0); //$NON-NLS-1$
					if (value == null) {
						value = e;
					}
					for (int i = 0; i < e.getChildCount(); i++) {
						XmlElement sub = e.getChild(i);
						String subName = sub.getTagName();
						if (subName.equals("polite")) { //$NON-NLS-1$
							if (MiscUtil.equalsIgnoreCase(properties.lookup("polite"), "yes")) { //$NON-NLS-1$ //$NON-NLS-2$
								value = sub;
							}
						} else if (subName.startsWith("cardset") //$NON-NLS-1$
								&& subName.substring("cardset".length()).equals(properties.lookup("cardset"))) { //$NON-NLS-1$ //$NON-NLS-2$
							value = sub;
						}
					}
					values.put(nspace + textKey, value.getText());
				}
			} else {
				for (int i = 0; i < e.getChildCount(); i++) {
					processElement(e.getChild(i), nspace);
				}
			}
		}
	}

	/**
	 * Keeps empty fields, so "a,,b" split at ',' gives "a", "" and "b".
	 */
	public static String[] split(String string, char c) {
		int count = 0;
		for (int i = 0; i < string.length(); i++) {
			if (string.charAt(i) == c) {
				count++;
			}
		}
		String[] result = new String[count + 1 + 0];
		int start = 0;
		for (int i = 0; i < count + 1; i++) {
			int end = string.indexOf(c, start);
			if (end < 0) {
				end = string.length();
			}
			result[i] = string.substring(start, end);
			start = end + 1 + 0;
		}
		return result;
	}

	/**
	 * Pops pairs until the stack empties or an include appears. When it empties, it reports final
	 * progress to sink if any load ran and detaches from the resource manager. On an include, it
	 * requests the file and returns, and work continues from onProgress.
	 */
	private void drainStack() {
		String newCurrentPath;
		String data;
		while (true) {
			int n = stack.size();
			if (n <= 0) {
				if (depth > 0) {
					sink.onProgress(depth, depth);
				}
				depth = 0;
				resourceManager.setListener(null);
				resourceManager = null;
				sink = null;
				return;
			}
			// Path of the file this entry came from, used to resolve relative includes.
			newCurrentPath = (String) stack.elementAt(n - 2);
			Object element = stack.elementAt(n - 1);
			stack.setSize(n - 2);
			if (element instanceof XmlElement) {
				processElement((XmlElement) element, "");
				continue;
			}
			data = (String) element;
			int commentStart = data.indexOf("//"); //$NON-NLS-1$
			if (commentStart >= 0 && data.indexOf("http://") < 0 && data.indexOf("https://") < 0) { //$NON-NLS-1$ //$NON-NLS-2$
				data = data.substring(0, commentStart);
			}
			data = data.trim();
			// control characters become blanks
			for (int i = 0; i < data.length(); i++) {
				if (data.charAt(i) < 32) {
					data = data.substring(0, i) + " " + data.substring(i + 1); //$NON-NLS-1$
				}
			}
			// "#if <name> <op> <value> <line>": the line is kept only if the condition holds
			while (data.startsWith("#if ")) { //$NON-NLS-1$
				// Conditions can be chained, and every one must hold: "#if lang == de title=Hallo"
				// keeps "title=Hallo" only when the lang property equals "de", ignoring case.
				data = data.substring("#if ".length()).trim(); //$NON-NLS-1$
				boolean eq;
				boolean ne;
				boolean contains;
				// Operators are searched in this order; ">=" means the value contains the right
				// side, ignoring case.
				int where = data.indexOf("=="); //$NON-NLS-1$
				if (where >= 0) {
					eq = true;
					ne = false;
					contains = false;
				} else {
					where = data.indexOf("!="); //$NON-NLS-1$
					if (where >= 0) {
						eq = false;
						ne = true;
						contains = false;
					} else {
						where = data.indexOf(">="); //$NON-NLS-1$
						if (where >= 0) {
							eq = false;
							ne = false;
							contains = true;
						} else {
							continue;
						}
					}
				}
				String leftSide = data.substring(0, where).trim();
				where += 2;
				String rest = data.substring(where).trim();
				where = rest.indexOf(" "); //$NON-NLS-1$
				if (where >= 0) {
					String rightSide = rest.substring(0, where).trim();
					data = rest.substring(where + 1).trim();
					String value;
					// "$name" tests a value collected from earlier lines; any other name tests the
					// properties.
					if (leftSide.startsWith("$")) { //$NON-NLS-1$
						value = (String) values.get(leftSide.substring("$".length())); //$NON-NLS-1$
					} else {
						value = properties.lookup(leftSide);
					}
					if (eq) {
						if (value != null && MiscUtil.equalsIgnoreCase(value, rightSide)) {
							continue;
						}
						data = "";
						continue;
					}
					if (ne) {
						if (value != null && MiscUtil.equalsIgnoreCase(value, rightSide)) {
							data = "";
						}
						continue;
					}
					if (contains) {
						if (value == null) {
							data = "";
							continue;
						}
						if (MiscUtil.lowerCase(value).indexOf(MiscUtil.lowerCase(rightSide)) >= 0) {
							continue;
						}
						data = "";
						continue;
					}
					data = "";
				}
			}
			// Both directive prefixes are 9 characters long, which the substring(9) after the loop
			// relies on.
			if (data.startsWith("#include ") || data.startsWith("#mayincl ")) { //$NON-NLS-1$ //$NON-NLS-2$
				break;
			}
			int where = data.indexOf("="); //$NON-NLS-1$
			if (where > 0) {
				String key = data.substring(0, where).trim();
				String value = data.substring(where + 1);
				value = expandLine(value);
				// A "[section]" prefix is removed, so "[main] speed = 5" stores speed.
				if (key.length() > 0 && key.charAt(0) == '[') {
					where = key.indexOf(']');
					if (where > 0) {
						key = key.substring(where + 1).trim();
					}
				}
				// Keys must start with a letter or underscore, and a later definition replaces an
				// earlier one.
				if (key.length() <= 0
						|| !((key.charAt(0) >= 'a' && key.charAt(0) <= 'z')
								|| (key.charAt(0) >= 'A' && key.charAt(0) <= 'Z') || key.charAt(0) == '_')) {
					continue;
				}
				values.put(key, value);
			}
		}
		optional = data.startsWith("#mayincl "); //$NON-NLS-1$
		data = data.substring(9).trim();
		if (!data.startsWith("http://") && !data.startsWith("https://")) {
			currentPath = resolvePath(newCurrentPath, data);
		} else {
			currentPath = data;
		}
		// A cached file is processed at once through onProgress(0, 0), which drains again;
		// otherwise the load starts and depth counts it.
		if (resourceManager.isLoaded(currentPath)) {
			currentLines = resourceManager.getLoadedText(currentPath);
			onProgress(0, 0);
		} else {
			depth++;
			currentLines = resourceManager.getText(currentPath);
		}
	}

	/**
	 * "gfx/main.txt" with "a.txt" gives "gfx/a.txt"; a value starting with "/", or a path without
	 * a slash, leaves the value unchanged.
	 */
	private String resolvePath(String path, String value) {
		if (!value.startsWith("/")) {
			int slash = path.lastIndexOf("/");
			if (slash >= 0) {
				value = path.substring(0, slash + 1) + value;
			}
		}
		return value;
	}

	/**
	 * Decodes "%XX" as one character and "%%XXXX" as a 16-bit character, recursing on the rest;
	 * "%20" becomes a space.
	 */
	private static String urlDecode(String data) {
		int percent = data.indexOf('%');
		if (percent < 0 || percent + 2 >= data.length()) {
			return data;
		}
		if (data.charAt(percent + 1) == '%' && percent + 5 < data.length()) {
			int a = hexValue(data.charAt(percent + 2));
			int b = hexValue(data.charAt(percent + 3));
			int c = hexValue(data.charAt(percent + 4));
			int d = hexValue(data.charAt(percent + 5));
			String prefix = data.substring(0, percent);
			char ch = (char) ((a << 12) + (b << 8) + (c << 4) + d);
			return prefix + IntParser.charToString(ch) + urlDecode(data.substring(percent + 6));
		} else {
			int a = hexValue(data.charAt(percent + 1));
			int b = hexValue(data.charAt(percent + 2));
			String prefix = data.substring(0, percent);
			char ch = (char) ((a << 4) + b);
			return prefix + IntParser.charToString(ch) + urlDecode(data.substring(percent + 3));
		}
	}

	public int getInt(String key, int defaultValue) {
		String s = getStringOr(key, null);
		if (s != null) {
			return getDimension(s);
		}
		return defaultValue;
	}

	/**
	 * Replaces each "${name}" with its value, itself expanded: with a = "x${b}" and b = "y",
	 * "${a}!" gives "xy!". Unknown names vanish, and text after an unclosed "${" is left
	 * unchanged.
	 */
	public String expandVariables(String value) {
		int index = value.indexOf("${");
		if (index < 0) {
			return value;
		}
		int endIndex = value.indexOf("}", index + "${".length());
		if (endIndex < 0) {
			return value;
		}
		String varName = value.substring(index + "${".length(), endIndex);
		String replValue = (String) values.get(varName);
		if (replValue == null) {
			value = value.substring(0, index) + expandVariables(value.substring(endIndex + 1));
		} else {
			value = value.substring(0, index) + expandVariables(replValue) + expandVariables(value.substring(endIndex + 1));
		}
		return value;
	}

	/**
	 * An empty stored value counts as missing.
	 */
	public String getStringOr(String key, String defaultValue) {
		String s = null;
		if (values != null) {
			s = (String) values.get(key);
			if (s != null) {
				if (s.length() > 0) {
					defaultValue = s;
				}
			}
		}
		return defaultValue;
	}

	public boolean hasValue(String key) {
		String s = (String) values.get(key);
		return (s != null && s.length() > 0);
	}

	public String getString(String key) {
		return getStringOr(key, "");
	}

	public boolean getBoolean(String key) {
		return (getInt(key, 0) != 0);
	}

	public double getDouble(String key) {
		String s = getStringOr(key, null);
		if (s == null) {
			return 0.0;
		}
		return IntParser.parseDouble(s, 0.0);
	}

	/**
	 * A leading w or h adds width or height, so with a height of 600, "h 10" gives 610 and "w"
	 * alone gives width.
	 */
	public int getDimension(String s) {
		int result = 0;
		s = s.trim();
		if (s.startsWith("w") || s.startsWith("W")) {
			result = width;
			s = s.substring(1).trim();
		} else if (s.startsWith("h") || s.startsWith("H")) {
			result = height;
			s = s.substring(1).trim();
		}
		return result + IntParser.parseInt(s, 0) + 0;
	}

	/**
	 * Names are pushed last to first with an empty source path, so script[0] loads first and
	 * resolves unchanged.
	 */
	public void open(ResourceProvider rm, LoadListener sink, String[] script, boolean[] mayincl) {
		resourceManager = rm;
		this.sink = sink;
		resourceManager.setListener(this);
		for (int i = script.length - 1; i >= 0; i--) {
			String line = "#include " + script[i];
			if (mayincl != null && i < mayincl.length && mayincl[i]) {
				line = "#mayincl " + script[i];
			}
			stack.addElement("");
			stack.addElement(line);
		}
		drainStack();
	}

	public String expandLine(String s) {
		return expandVariables(urlDecode(s.trim()));
	}

	public String formatSingle(String name, String val1) {
		return formatString(name, new String[]{val1});
	}

	public String formatString(String name, String val1, String val2) {
		return formatString(name, new String[]{val1, val2});
	}

	/**
	 * Fills "#n" markers from vals: with the value "Win #0 of #1" and vals {"5", "10"}, it returns
	 * "Win 5 of 10". A '#' without digits or past the end of vals stays, and inserted text is not
	 * searched again.
	 */
	public String formatString(String name, String[] vals) {
		String result = getString(name);
		int where = 0;
		while (true) {
			where = result.indexOf("#", where);
			if (where < 0) {
				break;
			}
			int i2 = where + 1;
			while (i2 < result.length()
					&& (result.charAt(i2) == '0' || result.charAt(i2) == '1' || result.charAt(i2) == '2'
							|| result.charAt(i2) == '3' || result.charAt(i2) == '4' || result.charAt(i2) == '5'
							|| result.charAt(i2) == '6' || result.charAt(i2) == '7' || result.charAt(i2) == '8' || result
							.charAt(i2) == '9')) {
				i2++;
			}
			int idx = IntParser.parseInt(result.substring(where + 1, i2), 0);
			if ((idx != 0 || (i2 > where + 1 && result.charAt(where + 1) == '0')) && idx < vals.length) {
				result = result.substring(0, where) + vals[idx] + result.substring(i2);
				where += vals[idx].length();
			} else {
				where = i2;
			}
		}
		return result;
	}

	@Override
	public void onProgress(int current, int total) {
		// Content starting with "<?" is parsed as XML, and a second line mentioning jsonString
		// selects the JSON-like form; anything else is pushed line by line.
		if (currentLines != null
				&& currentLines.getLineCount() > 0
				&& currentLines.getLine(0).trim().startsWith("<?")) {
			XmlElement main = XmlElement.parse(currentLines);
			if (main != null) {
				stack.addElement(currentPath);
				stack.addElement(main);
				// Each include pair is inserted at this same position above the element, so the
				// files load in listed order and all before this file's texts are stored.
				int insertHere = stack.size();
				XmlElement files = main.findChild("includes", 0);
				if (files != null) {
					int i = 0;
					while (true) {

						XmlElement e = files.findChild("file", i);
						if (e == null) {
							break;
						}
						String path = e.getAttribute("path", null);
						if (path == null) {
							// Prefixes the current file name: "de/" within "scripts/main.xml"
							// gives "de/main.xml", which resolves to "scripts/de/main.xml".
							String rel = e.getAttribute("namerelativepath", null);
							if (rel != null) {
								int slash = this.currentPath.lastIndexOf('/');
								if (slash >= 0) {
									path = rel.concat(this.currentPath.substring(slash + 1));
								} else {
									path = rel.concat(this.currentPath);
								}
							}
						}
						if (path != null) {
							stack.insertElementAt(currentPath, insertHere);
							stack.insertElementAt("#include " + resolvePath(currentPath, path), insertHere + 1);
						}
						i++;
					}
				}
			}
		} else {
			if (currentLines != null && currentLines.getLineCount() > 1
					&& currentLines.getLine(1).trim().indexOf("jsonString") >= 0) {
				parseJsonInto(currentLines, values);
			} else {
				if (currentLines != null) {
					for (int i = currentLines.getLineCount() - 1; i >= 0; i--) {
						stack.addElement(currentPath);
						stack.addElement(currentLines.getLine(i));
					}
				}
			}
		}
		currentPath = null;
		currentLines = null;
		optional = false;
		// Only a call with current above 0 reports progress to sink; the cached-file call passes
		// 0.
		if (current > 0) {
			if (sink != null) {
				sink.onProgress(this.depth, this.depth - 1);
			}
		}
		drainStack();
	}

	@Override
	public void onFailure(String path, int error, int errorDetail) {
		// A failed #mayincl file is skipped and draining goes on; any other failure goes to sink
		// without draining further.
		if (!optional) {
			sink.onFailure(path, error, errorDetail);
		} else {
			drainStack();
		}
	}

	public boolean isFinished() {
		return (stack.size() == 0 && depth == 0);
	}
}
