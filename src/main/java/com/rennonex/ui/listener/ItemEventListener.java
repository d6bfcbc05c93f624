/*
 * Six callbacks, each receiving the StatefulGroup involved; ScrollItemListener implements them all
 * but acts only on clicks.
 */
package com.rennonex.ui.listener;

import com.rennonex.ui.widget.StatefulGroup;

/**
 * Generic listener used with StatefulGroup
 */
public interface ItemEventListener {
    void onAttached(StatefulGroup obj);

    void onDetached(StatefulGroup obj);

    void onShown(StatefulGroup obj);

    void onHidden(StatefulGroup obj);

	void onFocusGained(StatefulGroup obj);

	void onItemClicked(StatefulGroup target);
}
