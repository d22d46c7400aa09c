package statCollector;

/**
 * Singleton that stores statistics of algorithm
 **/
public class StatCollector {
	
	/** Only instance */
	private static StatCollector instance=null;
	
	/** Algorithm start time */
	private long startTime;	
	
	/** Algorithm end time */
	private long endTime;	

	/** Iteration counter */
	private int iterationCounter;
	
	/** Only instance method */
	public static StatCollector instance() {
		
		// Created lazily on the first call; every later call returns the same object, so timers
		// and the iteration counter are shared by all callers.
		if (instance == null) {
			instance = new StatCollector();
		}		
		
		return instance;
	}
	
	/** Start time counter */
	public long startTimer() {
		return this.startTime = System.currentTimeMillis();
	}
	
	/** Stops timer */	
	public long stopTimer() {
		return this.endTime = System.currentTimeMillis();
	}
	
	/** Calculates the Algorithm estimated time at current iteration */
	public long getCurrentTime() {
		// Milliseconds since the last startTimer(). Before any start, startTime is 0, so this
		// returns the raw wall-clock time.
		return System.currentTimeMillis() - this.startTime;
	}
	
	/** Getter of endTime */
	public long getStopTime() {
		return this.endTime;
	}
	
	/** Getter of Algorithm total time */
	public long getTotalTime() {
		// Meaningful only after both startTimer() and stopTimer(). For example, start 1000 and
		// stop 4500 give 3500 ms.
		return this.endTime - this.startTime;
	}
	
	/** Getter of iteration counter */
	public int getITcounter() {
		return this.iterationCounter;
	}
	
	/** Recording of iteration */
	public int recordIt() {
		this.iterationCounter+=1;  // Adds one to iteration counter
		return this.iterationCounter;
	}

}
