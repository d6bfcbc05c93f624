/*
 * Bundles the accessors a screen uses to reach shared collaborators: event bus, model storage,
 * controller factories, back handling, list item states, scheduler and text lookup.
 */
package com.rennonex.mvc;

import com.rennonex.lifecycle.StartableGroup;
import com.rennonex.mvc.list.ItemStateFactory;
import com.rennonex.mvc.model.StorageProvider;
import com.rennonex.mvc.state.BackListener;
import com.rennonex.mvc.state.StateControllerFactory;
import com.rennonex.mvc.text.TextProvider;

public interface ViewContext {
    StartableGroup getBus();

    StorageProvider getModel();

    StateControllerFactory getView();

    ControllerFactory getFactory();

    BackListener getLayout();

    ItemStateFactory getList();

    Scheduler getScheduler();

    TextProvider getStrings();
}
