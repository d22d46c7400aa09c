/*
 * Outcomes a comparator reports; INDETERMINATE marks a comparison that threw.
 */
package heuristics;

public enum EComparisonResult {
	BETTER, WORSE, EQUAL, DIFFERENT, INDETERMINATE
}
