/*
 * Compound button that inflates a layout into this LinearLayout and drives its children: a
 * background container, an icon, a separator and two text views, one plain and one auto-resizing.
 * Each setter stores its value in a field and pushes it to the matching child at once. The getters
 * return those fields rather than reading the children. XML attributes are applied in init through
 * the same setters after inflation. The auto-resize flag decides which text view shows the text,
 * and it takes effect only when setText runs after the flag is set.
 */
package com.ixledor.gtca.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixledor.slots.R;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.mvc.label.TextView2;

/**
 * Custom view representing a GTCA button
 *
 * @see R.layout.gtca_button
 */
public class GtcaButton extends LinearLayout implements TextView2 {

    private int backgroundResource;

    /**
     * Paddings of the background container in pixels. setBackgroundPadding sets all four, the
     * single-side setters set one each, and adjustPadding may rewrite them from the container's
     * current padding.
     */
    private int backgroundPaddingTop;

    private int backgroundPaddingLeft;

    private int backgroundPaddingRight;

    private int backgroundPaddingBottom;

    /**
     * Holds the button's text, not an icon: setText writes it and getText returns it.
     */
    private String icon;

    private int icon2;

    private int iconWidth;

    private int separator;

    private int textSize;

    private ColorStateList textColor;

    private boolean autoResize;

    public GtcaButton(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public GtcaButton(final Context context) {
        super(context);
        init(context, null);
    }

    public GtcaButton(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    /**
     * Inflation must come first, because every setter called below finds its child by id and would
     * throw a NullPointerException on a missing view.
     */
    private void init(final Context context, final AttributeSet attributeSet) {

        LayoutInflater.from(context).inflate(R.layout.gtca_button, this, true);

        // getIndex(i) gives the position in the GtcaButton styleable array of each attribute that
        // was actually supplied, so the loop visits only those attributes, in the order the array
        // reports them.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.GtcaButton);
        final int attributesCount = styledAttributes.getIndexCount();

        for (int i = 0; i < attributesCount; i++) {

            final int attr = styledAttributes.getIndex(i);

            // Cases match styleable positions by literal number. Position 5 sets all four paddings
            // at once, so whether it or a single-side attribute wins depends on which one is
            // visited later.
            switch (attr) {
                case 0:
                    setBackgroundResource(styledAttributes.getResourceId(attr, 0));
                    break;
                case 1:
                    setBackgroundPaddingTop(styledAttributes.getDimensionPixelSize(attr, 0));
                    break;
                case 2:
                    setBackgroundPaddingLeft(styledAttributes.getDimensionPixelSize(attr, 0));
                    break;
                case 3:
                    setBackgroundPaddingRight(styledAttributes.getDimensionPixelSize(attr, 0));
                    break;
                case 4:
                    setBackgroundPaddingBottom(styledAttributes.getDimensionPixelSize(attr, 0));
                    break;
                case 5:
                    setBackgroundPadding(styledAttributes.getDimensionPixelSize(attr, 0));
                    break;
                case 6:
                    setText(styledAttributes.getString(attr));
                    break;
                // Text may already have been set by an earlier attribute while the flag was still
                // false. Re-applying it moves the text into whichever text view the new flag
                // selects.
                case 7:
                    setAutoResizeTextSize(styledAttributes.getBoolean(attr, false));
                    if (getText() != null) {
                        setText(getText());
                    }
                    break;
                case 8:
                    setTextColor(styledAttributes.getColorStateList(attr));
                    break;
                case 9:
                    setTextSize(styledAttributes.getDimensionPixelSize(attr, 0));
                    break;
                case 10:
                    setIcon(styledAttributes.getResourceId(attr, 0));
                    break;
                case 11:
                    setIconWidth(styledAttributes.getDimensionPixelSize(attr, 0));
                    break;
                case 12:
                    setSeparator(styledAttributes.getResourceId(attr, 0));
                    break;
            }
        }

        // In a layout editor the asset font is not loaded, so both text views keep their default
        // typeface there.
        if (isInEditMode() == false) {
            final Typeface typeface = Typeface.createFromAsset(context.getAssets(), Fonts.fontBlackItalic);

            final TextView textView = (TextView) findViewById(R.id.gtcaBtnText);
            textView.setTypeface(typeface);

            final ResizableTextView resizableTextView = (ResizableTextView) findViewById(R.id.gtcaBtnTextResizable);
            resizableTextView.setTypeface(typeface);
        }

        // The TypedArray is handed back only after every value has been read, and it must not be
        // used afterwards.
        styledAttributes.recycle();
    }

    private boolean isAutoResize() {
        return autoResize;
    }

    /**
     * Centres the background's content vertically. Then, only when all four stored paddings differ
     * from the container's actual ones, it resets the fields from the container: top loses a
     * quarter and bottom a fifth, by integer division. Example: actual top 20 and bottom 20 become
     * stored 15 and 16, and left and right are copied. The container's real padding is not touched
     * here.
     */
    public void adjustPadding() {

        final LinearLayout background = (LinearLayout) findViewById(R.id.gtcaBtnBg);
        background.setVerticalGravity(Gravity.CENTER_VERTICAL);

        if ((backgroundPaddingTop != background.getPaddingTop())
                && (backgroundPaddingLeft != background.getPaddingLeft())
                && (backgroundPaddingRight != background.getPaddingRight())
                && (backgroundPaddingBottom != background.getPaddingBottom())) {

            backgroundPaddingTop = background.getPaddingTop() - background.getPaddingTop() / 4;
            backgroundPaddingLeft = background.getPaddingLeft();
            backgroundPaddingRight = background.getPaddingRight();
            backgroundPaddingBottom = background.getPaddingBottom() - background.getPaddingBottom() / 5;
        }
    }

    public void hideText() {
        final TextView tv = (TextView) findViewById(R.id.gtcaBtnText);
        tv.setVisibility(View.GONE);
    }

    public void showText() {
        final TextView tv = (TextView) findViewById(R.id.gtcaBtnText);
        tv.setVisibility(View.VISIBLE);
    }

    public int getBackgroundPaddingBottom() {
        return backgroundPaddingBottom;
    }

    public int getBackgroundPaddingLeft() {
        return backgroundPaddingLeft;
    }

    public int getBackgroundPaddingRight() {
        return backgroundPaddingRight;
    }

    public int getBackgroundPaddingTop() {
        return backgroundPaddingTop;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getIcon() {
        return icon2;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getSeparator() {
        return separator;
    }

    public String getText() {
        return icon;
    }

    public ColorStateList getTextColorNew() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Only records the mode; text already shown stays in its current view until setText is called
     * again.
     */
    public void setAutoResizeTextSize(final boolean autoResizeTextSize) {
        autoResize = autoResizeTextSize;
    }

    /**
     * Overwrites all four stored sides and applies them to the background container.
     */
    public void setBackgroundPadding(final int padding) {

        backgroundPaddingTop = backgroundPaddingLeft = backgroundPaddingRight = backgroundPaddingBottom = padding;
        final LinearLayout background = (LinearLayout) findViewById(R.id.gtcaBtnBg);
        background.setPadding(backgroundPaddingLeft, backgroundPaddingTop, backgroundPaddingRight, backgroundPaddingBottom);
    }

    /**
     * adjustPadding runs first and may rewrite all stored sides from the container's current
     * padding. The given bottom is then stored and all four are applied together. The other
     * single-side setters follow the same pattern.
     */
    public void setBackgroundPaddingBottom(final int backgroundPaddingBottom) {

        adjustPadding();
        this.backgroundPaddingBottom = backgroundPaddingBottom;
        final LinearLayout background = (LinearLayout) findViewById(R.id.gtcaBtnBg);
        background.setPadding(getBackgroundPaddingLeft(), getBackgroundPaddingTop(), getBackgroundPaddingRight(),
                this.backgroundPaddingBottom);
    }

    public void setBackgroundPaddingLeft(final int backgroundPaddingLeft) {

        adjustPadding();
        this.backgroundPaddingLeft = backgroundPaddingLeft;
        final LinearLayout background = (LinearLayout) findViewById(R.id.gtcaBtnBg);
        background.setPadding(this.backgroundPaddingLeft, getBackgroundPaddingTop(), getBackgroundPaddingRight(),
                getBackgroundPaddingBottom());
    }

    public void setBackgroundPaddingRight(final int backgroundPaddingRight) {

        adjustPadding();
        this.backgroundPaddingRight = backgroundPaddingRight;
        final LinearLayout background = (LinearLayout) findViewById(R.id.gtcaBtnBg);
        background.setPadding(getBackgroundPaddingLeft(), getBackgroundPaddingTop(), this.backgroundPaddingRight,
                getBackgroundPaddingBottom());
    }

    public void setBackgroundPaddingTop(final int backgroundPaddingTop) {

        adjustPadding();
        this.backgroundPaddingTop = backgroundPaddingTop;
        final LinearLayout background = (LinearLayout) findViewById(R.id.gtcaBtnBg);
        background.setPadding(getBackgroundPaddingLeft(), this.backgroundPaddingTop, getBackgroundPaddingRight(),
                getBackgroundPaddingBottom());
    }

    /**
     * Applies the drawable to the inner background container, not to this view, and makes the
     * container visible even if setVisible(false) had hidden it.
     */
    @Override
    public void setBackgroundResource(final int backgroundResource) {

        this.backgroundResource = backgroundResource;
        final LinearLayout bg = (LinearLayout) findViewById(R.id.gtcaBtnBg);
        bg.setBackgroundResource(this.backgroundResource);
        bg.setVisibility(View.VISIBLE);
    }

    public void setIcon(final int icon) {
        this.icon2 = icon;
        final ImageView ic = (ImageView) findViewById(R.id.gtcaBtnIcon);
        ic.setImageResource(this.icon2);
        ic.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the icon view's bottom padding and stores it in no field, so no getter reflects
     * it.
     */
    public void setIconBottomPadding(final int padding) {

        final ImageView icon = (ImageView) findViewById(R.id.gtcaBtnIcon);
        icon.setPadding(icon.getPaddingLeft(), icon.getPaddingTop(), icon.getPaddingRight(), padding);
    }

    public void setIconTopPadding(final int padding) {

        final ImageView icon = (ImageView) findViewById(R.id.gtcaBtnIcon);
        icon.setPadding(icon.getPaddingLeft(), padding, icon.getPaddingRight(), icon.getPaddingBottom());
    }

    /**
     * Replaces the icon's layout params with new ones of the given pixel width and parent height,
     * so any margins or weight set in the layout are dropped.
     */
    public void setIconWidth(final int iconWidth) {
        this.iconWidth = iconWidth;
        final ImageView ic = (ImageView) findViewById(R.id.gtcaBtnIcon);
        ic.setLayoutParams(new LinearLayout.LayoutParams(this.iconWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setSeparator(final int separator) {

        this.separator = separator;
        final ImageView sep = (ImageView) findViewById(R.id.gtcaBtnSeparator);
        sep.setImageResource(this.separator);
        sep.setVisibility(View.VISIBLE);
    }

    /**
     * After this call exactly one text view is visible: the resizable one when auto-resize is on,
     * the plain one otherwise. Only the shown view receives the text, so the hidden one keeps
     * whatever it held before.
     */
    @Override
    public void setText(final String text) {
        this.icon = text;
        final TextView tv = (TextView) findViewById(R.id.gtcaBtnText);
        final ResizableTextView resizableTextView = (ResizableTextView) findViewById(R.id.gtcaBtnTextResizable);
        if (isAutoResize()) {
            tv.setVisibility(View.GONE);
            resizableTextView.setText(this.icon);
            resizableTextView.setVisibility(View.VISIBLE);
        } else {
            resizableTextView.setVisibility(View.GONE);
            tv.setText(this.icon);
            tv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both text views get the colour, so it survives a switch of auto-resize mode.
     */
    public void setTextColor(final ColorStateList color) {
        this.textColor = color;
        final ResizableTextView resizableTextView = (ResizableTextView) findViewById(R.id.gtcaBtnTextResizable);
        resizableTextView.setTextColor(this.textColor);
        final TextView tv = (TextView) findViewById(R.id.gtcaBtnText);
        tv.setTextColor(this.textColor);
    }

    /**
     * The value is taken as pixels, matching getDimensionPixelSize in init, and both text views
     * receive it.
     */
    public void setTextSize(final int textSize) {
        this.textSize = textSize;
        final ResizableTextView resizableTextView = (ResizableTextView) findViewById(R.id.gtcaBtnTextResizable);
        resizableTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

        final TextView tv = (TextView) findViewById(R.id.gtcaBtnText);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }

    /**
     * Hides or shows only the background container, using GONE so it takes no space; the button
     * view itself keeps its own visibility.
     */
    public void setVisible(final boolean visible) {
        final LinearLayout bg = (LinearLayout) findViewById(R.id.gtcaBtnBg);
        bg.setVisibility(visible ? View.VISIBLE : View.GONE);

    }
}
