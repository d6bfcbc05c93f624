/*
 * Splits an ARMS address into host, port, key, record name, project name and an optional fourth
 * segment, and records whether the required fields were present. The static parse does all the
 * work and either fills an instance or, given no target, only reports an error, which the static
 * isValid uses. Parsing happens once in the constructor; the getters then only return the stored
 * fields.
 */
package com.rennonex.arms.parsing;

import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;

/**
 * Parses the ARMS-url and holds its information.<br>
 * Also does lots of validation for ARMS specifics.
 */
public class ArmsUrl {

	private static final Logger LOG = Check.getChannel("dev.arms");
	
	/**
	 * Pairs of escaped sequence and replacement; they are undone before splitting, so an escaped
	 * '#' or '!' acts as a separator.
	 */
	private static final String[][] ESCAPES = new String[][] { { "%3A", ":" }, { "%2F", "/" }, { "%23", "#" }, { "%21", "!" } };
	
	private String host;

	private int port;

	private String key;

	private String recordName;

	private boolean valid;

	private String projectName;

	private String suffix;
	
	public ArmsUrl (final String url) {
		
		final String err = parse(url, this);
		
		if(err != null) {
			Check.fail("err: " + err);
		}
		
	}
	
	/**
	 * Returns null when the url is usable, otherwise an error message. Example:
	 * 'arms#h!8080!k#rec#proj' drops its first five characters, splits on '#' into h!8080!k, rec
	 * and proj, then splits the first part on '!' into host h, port 8080 and key k.
	 */
	private final static String parse(String url, final ArmsUrl target) {

		String prob = null;
		boolean x = false;
		
		if(url == null) {
			prob = "Can't get arms data out of NULL!";
		}
		else if(url.length() <= "arms".length()) {
			
			prob = "'" + url + "' is not an ARMS url!";
			
		}
		else {

			// any escapes?
			for(int t = 0; t < ESCAPES.length; t++) {
				url = MiscUtil.replaceAllOf(url, ESCAPES[t][0], ESCAPES[t][1]);
			}

			// The first five characters are dropped without checking what they are.
			String rest = url.substring("arms".length() + "#".length());
			
			String[] parts = MiscUtil.splitOn(rest, "#", true);
			
			// a fourth part is optional, any further parts are ignored
			if(parts == null || parts.length < 3) {
				// Returning here leaves any target untouched, so it keeps its unparsed state.
				prob = "Can't get ARMS data out of '" + url + "'!";
				return prob;
			}
			
			String port = parts[0];
			// host!port!key
			String[] tmp = MiscUtil.split(port, "!");
			String ip = null;
			int intPort = -1;
			String key = null;
			
			if(tmp.length == 3) {
				
				ip = tmp[0];
				intPort = IntParser.parseInt(tmp[1], -1);
				
				if(intPort == -1) {
					prob = "3 parts of the adress string but port is not valid! " + port;
					return prob;
				}
				
				key = tmp[2];
				
			}
			else if(tmp.length == 2) {
				
				
				int protCut = tmp[0].indexOf("://");
				
				String start = protCut == -1 ? tmp[0] : tmp[0].substring(protCut + "://".length());
				String[] portSplit = MiscUtil.split(start, ":");
				
				if(portSplit.length != 2) {
					prob = "No 2 host parts found in '" + start + "'";
					return prob;
				}
				
				ip = protCut == -1 ? "" + portSplit[0] : tmp[0].substring(0, protCut + "://".length()) + portSplit[0];
				
				port = portSplit[1];
				
				intPort = IntParser.parseInt(port, -1);
				
				if(intPort == -1) {
					prob = "2 parts of the adress string but port is not valid! port: '" + port + "', " + parts[0];
					return prob;
				}
				
				key = tmp[1];
				
			}
			else {
				// One segment, or four or more: the key stays null and only the first two segments
				// are read.
				ip = tmp[0];
				if(tmp.length > 1) {
					port = tmp[1];
					intPort = IntParser.parseInt(port, -1);
					if(intPort == -1) {
						prob = "Not yet ready implemented!";
						return prob;
					}
				}
				else {
					
					String[] split = MiscUtil.split(ip, ":!");
					ip = null;
					
					if(split.length == 2) {
						ip = split[0];
						intPort = IntParser.parseInt(split[1], -1);
					}
					else {
						ip = null;
						intPort = -1;
					}
				}
			}

			String recordname = parts[1];
			String projectname = parts[2];
			
			String login = null;
			
			if(parts.length > 3) {
				login = parts[3];
			}
			
			// Each missing or empty required field appends a label to sb. sb stays null only when
			// all fields are present, and only then is the valid flag set.
			StringBuffer sb = null;
			
			if(ip == null || ip.length() == 0) {

				if(sb == null) {
					sb = new StringBuffer("host");
				}
				else {
					sb.append("host");
				}
				
			}
			
			if(intPort < 0) {
				
				if(sb == null) {
					sb = new StringBuffer(", port");
				}
				else {
					sb.append(", port");
				}
				
			}
			
			if(recordname == null || recordname.length() == 0) {
				
				if(sb == null) {
					sb = new StringBuffer(", projectname");
				}
				else {
					sb.append(", projectname");
				}
				
			}
				
			if(projectname == null || projectname.length() == 0) {

				if(sb == null) {
					sb = new StringBuffer(", recordname");
				}
				else {
					sb.append(", recordname");
				}
				
			}
			
			if(sb == null) {
				x = true;
			}

			// The target is filled even when a field is missing, so an invalid instance still
			// holds whatever was parsed.
			if(target != null) {
				target.host = ip;
				target.port = intPort;
				target.key = key;
				target.recordName = recordname;
				target.projectName = projectname;
				target.suffix = login;
				target.valid = x;
			}
			
			if(!x) {
				prob = sb.append(" not valid! '" + url + "'").toString();
			}

		}
		
		return prob;

	}
	
	/**
	 * Checks a url without building an instance.
	 */
	public static boolean isValid(final String url) {
		return parse(url, null) == null;
	}
	
	/**
	 * Has an ARMS url been parsed from the data and validated?<br>
	 * Will always be <code>false</code> in case the instance has not been
	 * initialized yet.
	 * 
	 * @return <code>true</code> If the initialization has happened and the data
	 *         is valid.
	 */
	public boolean isValid() {
		return this.valid;
	}

	public String getHost() {
		return this.host;
	}

	public String getKey() {
		return this.key;
	}

	public int getPort() {
		return this.port;
	}

}
