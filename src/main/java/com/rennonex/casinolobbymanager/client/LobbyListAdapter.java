/*
 * Supplies a scrolling list with lobby cells. createItem builds one LobbyView per cell: a
 * background canvas, a title label, hidden image tiles for item and bonus slots, an optional
 * scroller tile and countdown-style label, and two position animators that share the first item
 * slot tile. Cell content comes from the SpinDescriptor at the same index in the vector given to
 * setItems. getCount, attachItem, bindItem and isVisible all read that vector, so setItems must
 * run before the list asks for anything. attachItem adds the cell's canvas to the shared
 * config.items vector and releaseItem removes it, so that vector tracks the canvases of attached
 * cells.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.animation2.PositionAnimator;
import com.rennonex.e.a.actions.SetPositionTask;
import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.scroll.ListAdapter2;
import com.rennonex.ui.scroll.ScrollList;

import java.util.Vector;

class LobbyListAdapter implements ListAdapter2 {

    /**
     * Source of every format, font, offset, scheduler model and of the shared items vector used by
     * the cells.
     */
    private TableLobbyView config;
    /**
     * SpinDescriptor entries; stays null until setItems is called.
     */
    private Vector         items;

    LobbyListAdapter(TableLobbyView tableLobbyView) {
        this.config = tableLobbyView;
    }

    @Override
    public Container createItem(ScrollList source) {
        // Fallback cell size of 150 by 150, used only when no primary format is configured.
        int width  = 150;
        int height = 150;

        if (this.config.primaryFormat != null) {
            width  = this.config.primaryFormat.getWidth();
            height = this.config.primaryFormat.getHeight();
        }

        LobbyView lobbyView = new LobbyView(this.config, source, width, height);
        lobbyView.canvas = new StatefulGroup(lobbyView, 0, 0, width, height);

        // With a backdrop the canvas gets two children: the plain tile as state 0 and the tile
        // over the backdrop as state 1. Layout ONE maps to state 0, while TWO and THREE map to
        // state 1, and updateSize runs only after both children exist.
        if (this.config.backdrop != null) {
            new Container(lobbyView);
            new ImageTile(lobbyView.canvas, 0, 0, this.config.primaryFormat);

            Container container = new Container(lobbyView.canvas);
            new ImageTile(container, 0, 0, this.config.primaryFormat);
            container.setBackground(this.config.backdrop);

            lobbyView.canvas.setStateIndex(LayoutKind.ONE, 0);
            lobbyView.canvas.setStateIndex(LayoutKind.TWO, 1);
            lobbyView.canvas.setStateIndex(LayoutKind.THREE, 1);
            lobbyView.canvas.updateSize();
        } else {
            new ImageTile(lobbyView, 0, 0, this.config.primaryFormat);
        }

        // The title starts empty; attachItem fills in the descriptor text.
        lobbyView.titleLabel = new TextLabel(lobbyView, this.config.columns, this.config.rows, 0, "", this.config.font, this.config.titleAnchor, this.config.scrollIndex, this.config.scrollAnchor);
        lobbyView.contentContainer = new Container(lobbyView);

        // The scroller exists only when a count format is configured, and it starts hidden.
        if (this.config.countFormat != null) {
            lobbyView.scroller = new ImageTile(lobbyView, this.config.cellWidth, this.config.cellHeight, this.config.countFormat, 0, 0);
            lobbyView.scrollHandler = new ShowGuiTask(lobbyView.scroller, false);
            lobbyView.scroller.setHidden(true);
        }

        lobbyView.topContainer = new Container(lobbyView);
        lobbyView.bottomContainer = new Container(lobbyView);

        // One tile per side label, all placed at the same offset inside topContainer and hidden;
        // binding shows at most one of them.
        if (this.config.sideLabels != null) {
            lobbyView.itemSlots = new ImageTile[this.config.sideLabels.length];

            for (int i = 0; i < lobbyView.itemSlots.length; i++) {
                lobbyView.itemSlots[i] = new ImageTile(lobbyView.topContainer, this.config.offsetX2, this.config.offsetY2, this.config.sideLabels[i]);
                lobbyView.itemSlots[i].setHidden(true);
            }
        }

        // Bonus tiles follow the same rule as the item tiles, but sit at the spacing and gap
        // offset.
        if (this.config.topLabels != null) {
            lobbyView.bonusSlots = new ImageTile[this.config.topLabels.length];

            for (int i = 0; i < lobbyView.bonusSlots.length; i++) {
                lobbyView.bonusSlots[i] = new ImageTile(lobbyView.topContainer, this.config.spacing, this.config.gap, this.config.topLabels[i]);
                lobbyView.bonusSlots[i].setHidden(true);
            }
        }

        // Both animators move the first item slot tile, so they share one base position, offsetX
        // by offsetY.
        int offsetX = this.config.offsetX2;
        int offsetY = this.config.offsetY2;
        ImageTile imageTile = lobbyView.itemSlots[0];

        // the first item slot moves 90 pixels down and back with these two animators
        lobbyView.leftArrow = new PositionAnimator(this.config.model, imageTile, offsetX, offsetY + 90, 500, true);
        // The start listeners snap the tile back to its base before the run, so each run begins
        // from the same point wherever a previous run stopped.
        lobbyView.leftArrow.addStartListener(new SetPositionTask(imageTile, offsetX, offsetY));
        lobbyView.leftArrow.addStartListener(new ShowGuiTask(imageTile, false));
        lobbyView.leftArrow.addEndListener(new ShowGuiTask(imageTile, true));
        lobbyView.leftArrow.addEndListener(new SetPositionTask(imageTile, offsetX, offsetY));

        // This is the reverse of leftArrow: the tile is placed 90 pixels below its base when the
        // run starts and moves up to the base. For example, with offsetY 20 it travels from y 110
        // to y 20.
        lobbyView.rightArrow = new PositionAnimator(this.config.model, imageTile, offsetX, offsetY, 500, true);
        lobbyView.rightArrow.addStartListener(new SetPositionTask(imageTile, offsetX, offsetY + 90));
        lobbyView.rightArrow.addStartListener(new ShowGuiTask(imageTile, false));
        lobbyView.rightArrow.addEndListener(new SetPositionTask(imageTile, offsetX, offsetY));

        // The label sits in the scroller's cell position. Its height is the count format height
        // divided by its Y scale, so a height of 60 with scale 2 gives 30. It is centred both ways
        // and starts hidden.
        if (this.config.timerEnabled) {
            lobbyView.highlight = new AutoFitLabel(lobbyView.contentContainer, this.config.cellWidth, this.config.cellHeight, this.config.countFormat.getWidth(), this.config.countFormat.getHeight() / this.config.countFormat.getScaleY(), this.config.fonts, this.config.headerAnchor);
            lobbyView.highlight.setHAlign(HAlign.CENTER);
            lobbyView.highlight.setVAlign(VAlign.CENTER);
            lobbyView.highlight.setHidden(true);
        }

        return lobbyView;
    }

    Vector getItems() {
        return this.items;
    }

    @Override
    public void releaseItem(Container container) {
        // Resets the cell to the state createItem left it in. It clears the bottom labels, steps
        // both animators, hides every slot tile and the highlight, and completes any indicator
        // with false.
        LobbyView lobbyView = (LobbyView)container;
        lobbyView.bottomContainer.removeAll();
        lobbyView.rightArrow.step();
        lobbyView.leftArrow.step();

        for (int i = 0; i < lobbyView.itemSlots.length; i++)
            lobbyView.itemSlots[i].setHidden(true);

        if (lobbyView.bonusSlots != null)
            for (int i = 0; i < lobbyView.bonusSlots.length; i++)
                lobbyView.bonusSlots[i].setHidden(true);

        if (lobbyView.highlight != null)
            lobbyView.highlight.setHidden(true);

        if (lobbyView.indicator != null)
            lobbyView.indicator.complete(false);

        // Removes this cell's canvas from the shared vector, matching the addElement done in
        // attachItem.
        this.config.items.removeElement(lobbyView.canvas);
    }

    @Override
    public void attachItem(Container container, int index) {
        SpinDescriptor spinDescriptor = (SpinDescriptor)this.items.elementAt(index);
        LobbyView lobbyView = (LobbyView)container;

        // The pulse is created once per descriptor, only when getIndex2() is positive, and is
        // stored on the descriptor. A later attach of the same descriptor reuses it instead of
        // starting a second one.
        if (spinDescriptor.pulse == null && lobbyView.config.getIndex2() > 0) {
            spinDescriptor.pulse = new PeriodicPulseAnimation(lobbyView.config.model, lobbyView.config.throttle, spinDescriptor, lobbyView.config.getIndex2(), this.config);
            spinDescriptor.pulse.start();
        }

        if (spinDescriptor.pulse != null)
            spinDescriptor.pulse.step();

        lobbyView.titleLabel.setText(spinDescriptor.text);
        lobbyView.config.updateCell(spinDescriptor);

        // Clearing first means repeated attaches of the same cell do not stack label widgets.
        lobbyView.bottomContainer.removeAll();

        // When the descriptor is winning and bonus tiles exist, a bonus tile is shown; otherwise
        // an item tile is. parseBet receives the array length, and its result picks which tile to
        // show.
        if (spinDescriptor.index > 0) {
            if (lobbyView.bonusSlots == null || lobbyView.bonusSlots.length <= 0 || !spinDescriptor.isWinning()) {
                lobbyView.itemSlots[spinDescriptor.parseBet(lobbyView.itemSlots.length)].setHidden(false);
            } else {
                lobbyView.bonusSlots[spinDescriptor.parseBet(lobbyView.bonusSlots.length)].setHidden(false);
            }

            if (spinDescriptor.label.length() > 0) {
                lobbyView.config.createTextLabel(lobbyView.bottomContainer, spinDescriptor.label);
            }
        }

        // Selects the canvas state from maxCount and the descriptor's slot, then registers the
        // canvas in the shared vector.
        lobbyView.canvas.setStateWithData(lobbyView.config.maxCount, spinDescriptor.slot);
        this.config.items.addElement(lobbyView.canvas);

        if (spinDescriptor.enabled) {
            // Shifts the scroller's source point down by whole tile heights; a height of 40 and a
            // multiplier of 3 give a vertical source offset of 120.
            lobbyView.scroller.setSourcePoint(0, lobbyView.scroller.getHeight() * spinDescriptor.multiplier);
        }
    }

    /**
     * Keeps the given vector rather than copying it. It stamps each descriptor with its position
     * (0, 1, 2 and so on) in count, then asks the lobby to refresh its layout.
     */
    void setItems(Vector vector) {
        this.items = vector;

        for (int i = 0; i < this.items.size(); i++) {
            ((SpinDescriptor)this.items.elementAt(i)).count = i;
        }

        this.config.refreshLayout(true);
    }

    @Override
    public boolean isVisible(int index) {
        SpinDescriptor spinDescriptor = (SpinDescriptor)this.items.elementAt(index);
        // A row is hidden only when its index is positive while mode is 1. Index 2 in mode 1 gives
        // false; index 0 gives true in any mode.
        return spinDescriptor.index <= 0 || this.config.mode != 1;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public void bindItem(Container container, int index) {
        SpinDescriptor spinDescriptor = (SpinDescriptor)this.items.elementAt(index);
        LobbyView lobbyView = (LobbyView)container;
        // Both flags are cleared on every bind, even when the rest of the method does nothing
        // because primaryFormat is null.
        spinDescriptor.enabled = false;
        spinDescriptor.active = false;

        if (lobbyView.config.primaryFormat != null) {
            lobbyView.config.updateCell(spinDescriptor);
            lobbyView.bottomContainer.removeAll();

            for (int i = 0; i < lobbyView.itemSlots.length; i++)
                lobbyView.itemSlots[i].setHidden(true);

            if (lobbyView.bonusSlots != null)
                for (int i = 0; i < lobbyView.bonusSlots.length; i++)
                    lobbyView.bonusSlots[i].setHidden(true);

            // For a positive index there are three cases. A winning descriptor shows a bonus tile.
            // Otherwise a lineCount of 0 runs rightArrow, which brings the item tile up from 90
            // pixels below, and any other lineCount shows an item tile.
            if (spinDescriptor.index > 0) {
                if (spinDescriptor.isWinning()) {
                    lobbyView.bonusSlots[spinDescriptor.parseBet(lobbyView.bonusSlots.length)].setHidden(false);
                } else if (spinDescriptor.lineCount == 0) {
                    lobbyView.leftArrow.step();
                    lobbyView.rightArrow.start();
                } else {
                    lobbyView.itemSlots[spinDescriptor.parseBet(lobbyView.itemSlots.length)].setHidden(false);
                }

                if (spinDescriptor.label.length() > 0) {
                    Widget guiObject = lobbyView.config.createTextLabel(lobbyView.bottomContainer, spinDescriptor.label);

                    // While the tile is still moving, the new label is hidden and a task scheduled
                    // 400 ticks of the model later acts on it, keeping it from showing during the
                    // slide.
                    if (guiObject != null && lobbyView.rightArrow.isActive()) {
                        guiObject.setHidden(true);
                        lobbyView.config.model.schedule(new ShowGuiTask(guiObject, false), 400);
                    }
                }
            } else if (spinDescriptor.index == 0 && spinDescriptor.lineCount > 0) {
                lobbyView.rightArrow.step();
                lobbyView.leftArrow.start();
            }
        }
    }

    /**
     * Left empty; cell size is fixed in createItem.
     */
    @Override
    public void measureItem(Container container, int index) {
    }
}
