/*
 * Draws 20 exponential (rate 1.5) and 20 normal (mean 1.0, standard deviation 0.2) samples from
 * two MRG32k3a streams and prints them as pairs. It then passes both arrays and a target
 * correlation of 0.8 to BivariateCorrelator.
 */
package examples;

import correlator.BivariateCorrelator;

import umontreal.iro.lecuyer.randvar.ExponentialGen;
import umontreal.iro.lecuyer.randvar.NormalGen;
import umontreal.iro.lecuyer.rng.MRG32k3a;

public class CorrVctrMain {

	public static void main(String[] args) {
		int N = 20;
		double[] x = new double[N];
		double[] y = new double[N];
		double rho = 0.8;
		double[][] xy = null;
		ExponentialGen gen = new ExponentialGen(new MRG32k3a(), 1.5);
		NormalGen gen1 = new NormalGen(new MRG32k3a(), 1.0, 0.2);
		for (int i = 0; i < N; i++) {
			x[i] = gen.nextDouble();
			y[i] = gen1.nextDouble();
			System.out.println(x[i] + "," + y[i]);
		}
		
		BivariateCorrelator crrVctr = new BivariateCorrelator(x, y, rho);
		// run() must come before getAchievedRho is read. Row 0 of the returned array is printed as
		// x and row 1 as y.
		xy = crrVctr.run();
		
		System.out.println("Target rho: " + rho);
		System.out.println("Achieved rho: " + crrVctr.getAchievedRho());
		System.out.println("Correlated pairs (x,y):");	
		for (int i = 0; i < N; i++)
			System.out.println(xy[0][i] + "," + xy[1][i]);

	}

}
