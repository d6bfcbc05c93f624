/*
 * Receiver for assertion reports from Check.crash; this base print discards the text.
 */
package com.rennonex.core.log;

public class LogPrinter {
	public void print(String line) {}
}
