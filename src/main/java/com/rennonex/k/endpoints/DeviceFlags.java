/*
 * Exposes one on-or-off flag through isEnabled.
 */
package com.rennonex.k.endpoints;

public interface DeviceFlags {

    boolean isEnabled();
}
