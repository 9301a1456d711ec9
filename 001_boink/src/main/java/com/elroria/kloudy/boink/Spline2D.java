/*
 * Evaluates a Catmull-Rom curve: getPoint maps t onto one segment between two neighbouring points,
 * and interpolate blends four points per axis, repeating an end point where a neighbour is
 * missing.
 */
package com.elroria.kloudy.boink;

import java.awt.geom.Point2D;

// Catmull-Rom curve through all the points in order: t = 0 at the first, t = 1 at the last
public class Spline2D {
	private Point2D.Float[] points;
	
	public Spline2D(Point2D.Float[] points)
	{
		this.points = points;
	}
	
	public double[] getPoint(double t)
	{
		int last = points.length - 1;
		double u = Math.max(0, Math.min(1, t)) * last;
		// Needs at least two points; with 5 points, t = 1 gives u = 4, clamped to i = 3 with f =
		// 1, which yields exactly the last point.
		int i = Math.min((int) u, last - 1);
		double f = u - i;
		
		Point2D.Float p0 = points[Math.max(i - 1, 0)];
		Point2D.Float p1 = points[i];
		Point2D.Float p2 = points[i + 1];
		Point2D.Float p3 = points[Math.min(i + 2, last)];
		
		return new double[] {interpolate(p0.x, p1.x, p2.x, p3.x, f), interpolate(p0.y, p1.y, p2.y, p3.y, f)};
	}
	
	private double interpolate(double a, double b, double c, double d, double f)
	{
		return 0.5 * (2 * b + (c - a) * f + (2 * a - 5 * b + 4 * c - d) * f * f + (3 * b - a - 3 * c + d) * f * f * f);
	}
}
