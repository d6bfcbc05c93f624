/*
 * Runnable that walks the container's children from index getPageCount() down to 0 and marks each
 * one as an inactive page.
 */
package com.rennonex.slot.client.gui.components;

class ChildrenRefresher implements Runnable {

    private PageContainer panel;

    ChildrenRefresher(PageContainer panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        for (int m = panel.getPageCount(); m >= 0; m--) {
            (panel).setPageActive(panel.getChild(m), false);
        }
    }
}
