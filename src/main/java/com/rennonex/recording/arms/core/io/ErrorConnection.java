/*
 * A channel that also carries the ErrorCarrier marker and adds no methods.
 */
package com.rennonex.recording.arms.core.io;

public interface ErrorConnection extends Channel, ErrorCarrier {

}
