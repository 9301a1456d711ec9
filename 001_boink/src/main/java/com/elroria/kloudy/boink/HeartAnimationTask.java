/*
 * Draws a particle animation at a fixed location, one frame per run every 2 ticks. A frame counter
 * selects the phase: 40 frames of two opposite rising spirals, 50 frames tracing a spline heart
 * from both ends, 10 frames of the full outline, and then the task cancels itself.
 */
package com.elroria.kloudy.boink;

import java.awt.geom.Point2D;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class HeartAnimationTask extends BukkitRunnable {
	private double angle = 0;
	private double angle2 = Math.PI;
	private double radius = 1;
	private double y = 0;
	private int count = 0;
	private Location loc;
	
	private Point2D.Float[] points;
	double t = 0;
	private Spline2D spline;
	
	public HeartAnimationTask(Location loc)
	{
		this.loc = loc;
		
		// Control points of a closed heart outline that is mirrored about x = 0, with the first
		// and last points both at the origin.
		points = new Point2D.Float[11];
	    points[0] = new Point2D.Float(0.0f, 0.0f);
	    points[1] = new Point2D.Float(-2.0f, 2.0f);
	    points[2] = new Point2D.Float(-3.5f, 4.0f);
	    points[3] = new Point2D.Float(-2.0f, 7.0f);
	    points[4] = new Point2D.Float(-1.0f, 7.0f);
	    points[5] = new Point2D.Float(0.0f, 5.0f);
	    points[6] = new Point2D.Float(1.0f, 7.0f);
	    points[7] = new Point2D.Float(2.0f, 7.0f);
	    points[8] = new Point2D.Float(3.5f, 4.0f);
	    points[9] = new Point2D.Float(2.0f, 2.0f);
	    points[10] = new Point2D.Float(0.0f, 0.0f);
	    
	    spline = new Spline2D(points);
	}
	
	public void start()
	{
		// Runs with no initial delay and then every 2 ticks, so the 100 drawing frames span 200
		// ticks.
		runTaskTimer(Boink.plugin, 0, 2);
	}
	
	@Override
	public void run() 
	{
		World world = loc.getWorld();
		
		if(count < 40)
		{
			Location l = loc.clone();
			l.setY(loc.getY() + Math.sin(angle) + y);
			l.setX(loc.getX() + radius * Math.cos(angle));
			l.setZ(loc.getZ() + radius * Math.sin(angle));
			
			Location l2 = loc.clone();
			l2.setY(loc.getY() + Math.sin(angle) + y);
			// angle2 starts at PI, so this second spiral stays half a turn opposite the first at
			// the same height.
			l2.setX(loc.getX() + radius * Math.cos(angle2));
			l2.setZ(loc.getZ() + radius * Math.sin(angle2));
			
			world.playEffect(l, Effect.HEART, 0, 30);
			world.playEffect(l, Effect.FIREWORKS_SPARK, 0, 30);
			world.playEffect(l, Effect.PORTAL, 0, 30);
			
			world.playEffect(l2, Effect.HEART, 0, 30);
			world.playEffect(l2, Effect.FIREWORKS_SPARK, 0, 30);
			world.playEffect(l2, Effect.PORTAL, 0, 30);
			
			// A step of PI/8 gives one full turn every 16 frames; after 40 frames the radius has
			// grown from 1 to 4.2 and y from 0 to 8.
			angle += Math.PI/8;
			angle2 += Math.PI/8;
			radius += 0.08;
			
			y += 0.2;
		}
		else if(count >= 40 && count < 90)
		{
			//2d spline heart shape
			for(double i = 0;i < t;i += 0.01)
			{
				// t grows by 0.01 per frame, so the outline is drawn from both ends (i and 1 - i)
				// toward the middle; it is empty at frame 40 and reaches t = 0.49 at frame 89.
				double[] pt = spline.getPoint(i);

				Location l = loc.clone();
				l.setX(loc.getX() + pt[0]);
				l.setY(loc.getY() + 2 + pt[1]);
				l.setZ(loc.getZ());

				world.playEffect(l, Effect.WATERDRIP, 0, 30);
				
				pt = spline.getPoint(1-i);
				l = loc.clone();
				l.setX(loc.getX() + pt[0]);
				l.setY(loc.getY() + 2 + pt[1]);
				l.setZ(loc.getZ());

				world.playEffect(l, Effect.WATERDRIP, 0, 30);
			}
			
			t+=0.01;
		}
		else if(count >= 90 && count < 100)
		{
			for(double i = 0;i <= 1;i += 0.01)
			{
				double[] pt = spline.getPoint(i);

				Location l = loc.clone();
				l.setX(loc.getX() + pt[0]);
				l.setY(loc.getY() + 2 + pt[1]);
				l.setZ(loc.getZ());

				world.playEffect(l, Effect.WATERDRIP, 0, 30);
			}
		}
		else
		{
			// Reached at count 100, after 100 drawn frames.
			cancel();
		}
		
		count++;
	}
}
