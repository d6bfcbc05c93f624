/*
 * Draws a rounded rectangle as vector paths. roundedRectPoints walks the four corners, and
 * appendCorner builds each one as an arc of precision + 1 points. The constructor fills the inner
 * outline, inset by the border thickness, as a fan around the centre. It builds the border as a
 * strip that alternates outer and inner outline points. The shorter constructor wraps single
 * colours into arrays and sets the inner radius to radius minus border, never below 0.
 */
package com.rennonex.ui.widget;

public class RoundedRect extends VectorGroup {

  public RoundedRect(Container parent,
      int x, int y, int width, int height,
      int borderThickness, 
      int outerRadius, int innerRadius, int roundingPrecision,
      ColorValue[] fillColors, ColorValue[] borderColors,
      double[] fillStops, double [] borderStops, 
      int fillAlpha, int borderAlpha)
  {
    super(parent, x, y, width, height);
    // Inner outline, inset on every side by the border thickness. The code below shifts it back by
    // the same amount.
    double [] innerVertices = roundedRectPoints(width - borderThickness * 2, height - borderThickness * 2, innerRadius, roundingPrecision);
    if (fillColors != null && fillAlpha > 0) {
      // Each outline point is followed by the centre, giving a triangle fan. The last point is
      // followed by the first point instead, which closes the shape.
      double[] fillCoords = new double[innerVertices.length * 2 + 1];
      int halfWidth = width / 2;
      int halfHeight = height / 2;
      int a1 = 0;
      for (int a = 0; a < innerVertices.length; a += 2) {
        fillCoords[a1++] = borderThickness + innerVertices[a];
        fillCoords[a1++] = borderThickness + innerVertices[a + 1]; 
        if (a<innerVertices.length-2){
          fillCoords[a1++] = halfWidth;
          fillCoords[a1++] = halfHeight;
        } else {
          fillCoords[a1++] = fillCoords[0];
          fillCoords[a1++] = fillCoords[1];
        }
      }
      addPath(fillCoords, fillColors, fillStops, fillAlpha);
    }
    if (borderColors != null && borderAlpha > 0) {
      int a1 = 0;
      double[] outerVertices = roundedRectPoints(width, height, outerRadius, roundingPrecision);
      // Outer and inner outlines use the same precision, so they have equal point counts and pair
      // one to one. The first pair is repeated at the end to close the strip. Example: precision 2
      // gives 24 values per outline and 52 here.
      double[] borderCoords = new double[(outerVertices.length + 2) * 2];
      for (int a = 0; a < outerVertices.length; a += 2) {
        borderCoords[a1++] = outerVertices[a];
        borderCoords[a1++] = outerVertices[a + 1];
        borderCoords[a1++] = borderThickness + innerVertices[a];
        borderCoords[a1++] = borderThickness + innerVertices[a + 1]; 
      }
      borderCoords[a1++] = borderCoords[0];
      borderCoords[a1++] = borderCoords[1];
      borderCoords[a1++] = borderCoords[2];
      borderCoords[a1++] = borderCoords[3];
      addPath(borderCoords, borderColors, borderStops, borderAlpha);
    }
  }
  public RoundedRect(Container parent,
      int x, int y, int width, int height,
      int borderThickness,
      int radius, int precision,
      ColorValue fillColor, ColorValue borderColor,
      int filLAlpha, int borderAlpha)
  {
    this(parent,x,y,width,height,borderThickness,radius,Math.max(radius-borderThickness,0),precision,
        new ColorValue []{fillColor},new ColorValue []{borderColor}, 
        null, null,
        filLAlpha, borderAlpha);
  }

  
  /**
   * Writes precision + 1 points, twice that many values, at dataPt for the corner around arc
   * centre ox, oy, and returns the number of values written. Aspect 0 to 3 selects top-left,
   * top-right, bottom-right or bottom-left.
   */
  private static int appendCorner(int ox, int oy, int radius, int precision, int aspect, double[] data, int dataPt) {
    int pt = 0;
    // A radius below 2 or a precision of 0 gives the point at the square corner, repeated to fill
    // the corner's precision + 1 points.
    if (radius < 2 || precision == 0) {
      switch (aspect){
      case 0: //PI
        data[dataPt + pt++] = ox - radius;
        data[dataPt + pt++] = oy - radius;
        break;
      case 1://PI/2
        data[dataPt + pt++] = ox + radius;
        data[dataPt + pt++] = oy - radius;
        break;
      case 2://0
        data[dataPt + pt++] = ox + radius;
        data[dataPt + pt++] = oy + radius;
        break;
      case 3: //3*PI/2
        data[dataPt + pt++] = ox - radius;
        data[dataPt + pt++] = oy + radius;
        break;
      }
      while (pt < (precision + 1) * 2) {
        data[dataPt + pt] = data[dataPt + pt - 2];
        pt++;
      }
      return pt;
    }
    // One segment needs only the arc's two end points, so no trigonometry is used.
    if (precision == 1) { // single segment: the two end points of the corner
      switch (aspect) {
        case 0: //PI
          data[dataPt + pt++] = ox - radius;
          data[dataPt + pt++] = oy;
          data[dataPt + pt++] = ox;
          data[dataPt + pt++] = oy - radius;
          return pt;
        case 1://PI/2
          data[dataPt + pt++] = ox;
          data[dataPt + pt++] = oy - radius;
          data[dataPt + pt++] = ox + radius;
          data[dataPt + pt++] = oy;
          return pt;
        case 2://0
          data[dataPt + pt++] = ox + radius;
          data[dataPt + pt++] = oy;
          data[dataPt + pt++] = ox;
          data[dataPt + pt++] = oy + radius;
          return pt;
        case 3: //3*PI/2
          data[dataPt + pt++] = ox;
          data[dataPt + pt++] = oy + radius;
          data[dataPt + pt++] = ox - radius;
          data[dataPt + pt++] = oy;
          return pt;
      }
    }
    
    // The arc starts at startAngle and steps clockwise by 90/precision degrees. Example: aspect 0,
    // radius 10, centre (10, 10) and precision 2 give (0, 10), about (2.93, 2.93), then (10, 0).
    double startAngle = 0;
    //0 = PI , 1 = PI/2, 2 = 0, 3= 3*PI/2
    double delta = Math.PI * 0.5 / precision; 
    switch (aspect) {
    case 0: //PI
      startAngle = Math.PI;
      data[dataPt + pt++] = ox - radius;
      data[dataPt + pt++] = oy;
      break;
    case 1://PI/2
      startAngle = Math.PI * 0.5;
      data[dataPt + pt++] = ox;
      data[dataPt + pt++] = oy - radius;
      break;
    case 2: // 0
      startAngle = 0;
      data[dataPt + pt++] = ox + radius;
      data[dataPt + pt++] = oy;
      break;
    case 3: // 3*PI/2
      startAngle = Math.PI * 1.5;
      data[dataPt + pt++] = ox;
      data[dataPt + pt++] = oy + radius;
      break;
    }
    for (int a = 1; a <= precision; ++a) {
      double directionAngle = startAngle - a * delta;
      data[dataPt + pt++] = ox + xOffset(directionAngle, radius);
      data[dataPt + pt++] = oy + yOffset(directionAngle, radius);
    }
    return pt;
  }
   public static double[] roundedRectPoints(int width, int height, int cornerRadius, int cornerPrecision) {
    // Four corners of precision + 1 points each. With a radius below 2 and a precision above 0,
    // each corner repeats its square corner point to fill its share of the array.
    double[] data = new double[(cornerPrecision + 1) * 8];
    // Corners run clockwise from the top-left, each arc centre set radius in from its two edges.
    // pt accumulates offsets, so each corner writes after the previous one.
    int pt = appendCorner(cornerRadius, cornerRadius, cornerRadius, cornerPrecision, 0, data, 0);           /* top-left     */
    pt += appendCorner(width - cornerRadius, cornerRadius, cornerRadius, cornerPrecision, 1, data, pt);     /* top-right    */
    pt += appendCorner(width - cornerRadius, height - cornerRadius, cornerRadius, cornerPrecision, 2, data, pt); /* bottom-right */
    pt += appendCorner(cornerRadius, height - cornerRadius, cornerRadius, cornerPrecision, 3, data, pt);    /* bottom-left  */
    return data;
  }


  public static double xOffset(double angle, double radius)
  {
    return Math.cos(angle) * radius;
  }

  public static double yOffset(double angle, double radius)
  {
    // Sine is negated so that angle PI/2 gives a smaller y, which is the top edge in this layout.
    return -(Math.sin(angle) * radius);
  }

}
