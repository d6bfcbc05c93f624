/*
 * Maps a pair of double coordinates to a ScreenPoint.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.random.ScreenPoint;

public interface PointMapper {
    public ScreenPoint mapPoint(double x, double y);
}
