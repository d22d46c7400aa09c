/*
 * Contract for a distance between points (cx1,cy1) and (cx2,cy2).
 */
package veldaRo;

public interface IDistanceCalculator {

	public double calcDist(double cx1, double cy1, double cx2, double cy2);
}
