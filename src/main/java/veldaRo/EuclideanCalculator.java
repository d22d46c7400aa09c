/*
 * Straight-line distance sqrt(dx²+dy²); for example, (0,0) to (3,4) gives 5.
 */
package veldaRo;

public class EuclideanCalculator implements IDistanceCalculator {
	public double calcDist(double cx1, double cy1, double cx2, double cy2) {
		double	dx, dy;		
		dx = cx1 - cx2;
		dy = cy1 - cy2;
		return Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));		
	}
}
