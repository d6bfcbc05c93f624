package com.rennonex.mvc.event;

import com.rennonex.mvc.state3.FlagState;

/**
 * Event asking the state machine to pop every state of the current state's category.
 */
public class FlagStatePopCategory extends FlagState {
}
