/*
 * Declares one refresh() callback for implementing classes to supply.
 */
package com.rennonex.slot.client;

public interface Refreshable{
  void refresh();
}
