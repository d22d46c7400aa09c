package jCW;

/**
 * Savings heuristics of the Clarke and Wright family.
 */
public class JCWSavingsHeuristic {
	/**
	 * When the savings are calculated: STATIC computes them once, from the initial routes.
	 */
	public enum ESavingsCalculation {
		STATIC
	}
}
