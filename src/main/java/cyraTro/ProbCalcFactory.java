package cyraTro;

/**
 *
 *	This class generates instances of Density - CDF - Inverse CDF Calculators
 */
public class ProbCalcFactory {

  public static IProbCalculator getCalculator(EProbDistributions dist) {
    // A null dist throws NullPointerException. Each call returns a new instance.
    switch (dist) {
      case POISSON:
      return new PoissonCalc();
      case NORMAL:
      return new NormalCalc();
      default:
      return null;
    }
  }

}
