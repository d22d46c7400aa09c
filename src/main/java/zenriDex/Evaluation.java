package zenriDex;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Class that stores metrics that evaluate a solution.
 * The evaluation is implemented as a hashmap of metrics.
 * 
 */
public class Evaluation {
	
	/**
	 * HashMap order is unspecified, so printing and iteration order vary. Setting a key again
	 * replaces its value.
	 */
	HashMap<EMetric,Object> metrics=new HashMap<EMetric,Object>();

	/**
	 * Gets the corresponding metric
	 * @return metric value
	 */
	public Object getMetric(EMetric key) {
		 // Returns null for a metric never set.
		 return this.metrics.get(key);
		
	}
	
	/**
	 * Sets a metric a the key indicated
	 * @param key Metric to set
	 * @param value Value which key is going to hold
	*/
	public void setMetric(EMetric key, Object value) {
		this.metrics.put(key,value);		
	}
	
	/**
	 * Returns a string containing evaluation of solution.
	 * @return string containing metrics (String)
	 */
	public String toString(){
		String string= new String();
		Iterator<EMetric> it=this.metrics.keySet().iterator();
		
		while(it.hasNext()){
			// Each metric line starts with a newline. An empty evaluation prints "".
			string=string.concat("\n");
			EMetric metric= it.next();
			// Stored values must be non-null, since toString() is called on each one.
			string=string.concat(metric+"\t"+ metrics.get(metric).toString());
		}
		
		return string;
		
	}
	
	public Iterator<EMetric> getMetricIterator(){
		return this.metrics.keySet().iterator();
	}
	
	
}
