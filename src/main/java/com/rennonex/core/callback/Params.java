/*
 * Empty parameter holder passed to ActionFactory.create; it declares no members.
 */
package com.rennonex.core.callback;

public class Params {
}
