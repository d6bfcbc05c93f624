package com.rennonex.mvc.event;

import com.rennonex.mvc.state3.FlagState;

/**
 * Event asking the state machine to pop the current non-modal state.
 */
public class FlagStatePop extends FlagState {
}
