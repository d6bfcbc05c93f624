/*
 * Finds a view in the current Activity by the Integer tag set on it, and writes the view's screen
 * coordinates and pixel size into a Bounds. findBounds searches the subtree under the content root
 * and reuses the caller's Bounds when one is given. boundsOf takes the same measurements for a
 * view already in hand.
 */
package com.rennonex.mvc;

import android.app.Activity;
import android.view.View;

import com.rennonex.android.base.ActivityProvider;

public class ViewBoundsLocator
        implements BoundsLocator {
    private ActivityProvider host;

    public ViewBoundsLocator(ActivityProvider host) {
        this.host = host;
    }

    public static Bounds boundsOf(View view) {
        Bounds bounds = new Bounds();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bounds.x = location[0];
        bounds.y = location[1];
        bounds.width = view.getWidth();
        bounds.height = view.getHeight();
        return bounds;
    }

    @Override
    public Bounds findBounds(int tag, Bounds bounds) {
        Activity activity = this.host.getActivity();
        if (activity != null) {
            View content = activity.findViewById(android.R.id.content);
            if (content != null) {
                // Tags are matched with equals against an Integer, so a tag stored as another
                // type, such as a String, is not found.
                View view = content.findViewWithTag(Integer.valueOf(tag));
                if (bounds == null) {
                    bounds = new Bounds();
                }
                int[] location = new int[2];
                if (view != null) {
                    view.getLocationOnScreen(location);
                    bounds.x = location[0];
                    bounds.y = location[1];
                    bounds.width = view.getWidth();
                    bounds.height = view.getHeight();
                    return bounds;
                }
            }
        }
        // Null when there is no Activity, content root or tagged view; the caller's Bounds is then
        // left unchanged.
        return null;
    }
}
