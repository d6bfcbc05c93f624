/*
 * Callback that acts on a Model.
 */
package com.rennonex.mvc;

import com.rennonex.mvc.model.Model;

public abstract interface EventHandler {
    public abstract void handle(Model model);
}
