package heuristics;

/**
 * Kinds of route modification move.
 */
public enum MoveType {
	TWO_OPT, CHAINE_INSERTION, CHAINE_SWAP, NODE_INSERTION
}
