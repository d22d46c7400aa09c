/*
 * Marker type implemented by both heuristic base classes; it declares no methods.
 */
package heuristics;

public interface IHeuristic {
}
