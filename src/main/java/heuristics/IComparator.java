/*
 * Ranks the first object against the second as an EComparisonResult.
 */
package heuristics;

public interface IComparator {
	public EComparisonResult compare(Object o1, Object o2);
}
