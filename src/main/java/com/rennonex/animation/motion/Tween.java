package com.rennonex.animation.motion;

import com.rennonex.animation.layer.row.RowAnimation;
import com.rennonex.animation.motion.easing.Easing;

import java.util.Vector;

/**
 * Moves one attribute group of a target from the values it has when the tween begins (after its
 * delay) to the target values, optionally through waypoints. Types: 1 x, 2 y, 6 x and y, 11 scale.
 * Times are in seconds.
 */
public class Tween {
	public static final int X = 1;
	public static final int Y = 2;
	public static final int XY = 6;
	public static final int SCALE = 11;

	private final RowAnimation target;
	private final int type;
	private final double duration;
	private final double[] end = new double[2];
	private final Vector<double[]> waypoints = new Vector<double[]>();
	private double[] begin;
	private double delay;
	private double time;
	private int steps;
	private Easing easing;
	private PathMode path = PathMode.LINEAR;

	private Tween(RowAnimation target, int type, double duration) {
		this.target = target;
		this.type = type;
		this.duration = duration;
	}

	public static Tween to(RowAnimation target, int type, double duration) {
		return new Tween(target, type, duration);
	}

	public Tween target(double x, double y) {
		end[0] = x;
		end[1] = y;
		return this;
	}

	public Tween targetValue(double value) {
		end[0] = value;
		return this;
	}

	public Tween waypoint(double x, double y) {
		waypoints.add(new double[] { x, y });
		return this;
	}

	public Tween ease(Easing easing) {
		this.easing = easing;
		return this;
	}

	public Tween delay(double seconds) {
		delay += seconds;
		return this;
	}

	public Tween path(PathMode path) {
		this.path = path;
		return this;
	}

	/** Quantizes the path position to this many steps; 0 keeps it continuous. */
	public Tween pathSteps(int steps) {
		this.steps = steps;
		return this;
	}

	public Tween start(TweenRunner runner) {
		runner.add(this);
		return this;
	}

	/** Advances by dt seconds and returns true once the target values are reached. */
	boolean update(double dt) {
		time += dt;
		if (time < delay) {
			return false;
		}
		if (begin == null) {
			begin = read();
		}
		double t = duration > 0 ? Math.min(1.0, (time - delay) / duration) : 1.0;
		if (easing != null) {
			t = easing.apply(t);
		}
		if (steps > 0) {
			t = Math.floor(t * steps) / steps;
		}
		// A tween without waypoints runs straight, not on the curve.
		PathMode mode = waypoints.isEmpty() ? PathMode.LINEAR : path;
		int count = waypoints.size() + 2;
		double[] values = new double[begin.length];
		for (int i = 0; i < values.length; i++) {
			double[] points = new double[count];
			points[0] = begin[i];
			for (int w = 0; w < waypoints.size(); w++) {
				points[w + 1] = waypoints.get(w)[type == Y ? 1 : i];
			}
			points[count - 1] = end[i];
			values[i] = mode.interpolator.interpolate(t, points, count);
		}
		write(values);
		return time - delay >= duration;
	}

	private double[] read() {
		switch (type) {
		case X:
			return new double[] { target.getX() };
		case Y:
			return new double[] { target.getY() };
		case XY:
			return new double[] { target.getX(), target.getY() };
		case SCALE:
			return new double[] { target.getScale() };
		default:
			throw new IllegalArgumentException("unknown tween type " + type);
		}
	}

	private void write(double[] values) {
		switch (type) {
		case X:
			target.setX(values[0]);
			break;
		case Y:
			target.setY(values[0]);
			break;
		case XY:
			target.setX(values[0]);
			target.setY(values[1]);
			break;
		case SCALE:
			target.setScale(values[0]);
			break;
		}
	}
}
