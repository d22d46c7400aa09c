package statCollector;

public class StatTag implements IStatTag{

//	Saving statistics information used for extracting real(own) time and verifying individual generation.
	
	private static String tagGenerator = StatTag.class.getName();
	/** Saves iteration in which the entity containing tag was built. */
	private int iteration;
	/** Saves cpu time of tag.*/
	private long time;
	/** Saves creator of tag */
	private String calledBy;

	/** Constructor that generates StatTag with designated values */
	public StatTag(int iteration, long time, String calledBy) {
		this.iteration = iteration;
		this.time = time;
		this.calledBy = calledBy;
	}
	
	/** Generates a StatTag with the current time and iteration. Used in constructors */
	public StatTag() {
		// Time is milliseconds since the last startTimer(), and iteration is the number of
		// recordIt() calls so far. Both are read from the shared collector.
		this.time=StatCollector.instance().getCurrentTime();
		this.iteration = StatCollector.instance().getITcounter();
		// Tags built by this constructor always name this class as creator.
		this.calledBy=tagGenerator;				

	}
	
	/** Prints values saved in StatTag to String */
	public String toString() {
		// Output starts with a newline, followed by three tab-separated label/value lines. The
		// last line has no trailing newline.
		String string = new String("\n");
		
		string= string.concat("BUILT_AT\t"+this.iteration+"\n");
		string= string.concat("BUILT_BY\t"+this.calledBy+"\n");
		string= string.concat("CPU_TIME\t"+this.time);

		
		return string;
	}
	
	/** Getter of iteration attribute */
	public int getBuildAt() {
		return this.iteration;
	}
	
	/** Getter of creator attribute */
	public String getBuildBy() {
		return this.calledBy;
	}
	
	/** Getter of cpu time */
	public long getCPU() {
		return this.time;
	}
}
