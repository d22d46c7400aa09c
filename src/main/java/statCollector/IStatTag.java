package statCollector;

/** 
 * Interface for timestamping. 
 **/
public interface IStatTag {

}
