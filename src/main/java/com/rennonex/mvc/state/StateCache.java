package com.rennonex.mvc.state;

import java.util.HashMap;

/**
 * A simple utility to store States and provide access to them on request.
 */
public abstract class StateCache implements StateProvider {

    HashMap<Integer, State> states = new HashMap<Integer, State>();

    /**
     * Create a new {@link State} of the given id.
     *
     * @param id the state id to create
     * @return a new state of the given id
     */
    protected abstract State createState(int id);


    @Override
    public State getState(int id) {
        // Each id's state is created once and reused. A null from createState is cached as well.
        if (!states.containsKey(id)) {
            states.put(id, createState(id));
        }
        return states.get(id);
    }
}
