/*
 * Declares an interface with no members, so implementing it adds no obligations.
 */
package gallaTia;

public interface IDataWriter {

}
