/*
 * Adapts an IComparator over the EVALUATION attribute of two Solution objects into a
 * java.util.Comparator, so that sorting in ascending order places better solutions first.
 */
package heuristics;

import java.util.Comparator;

import zenriDex.ESolutionAttribute;
import zenriDex.Solution;

public class SolEvalComparator implements Comparator<Solution> {

    /**
     * Set by the constructor; if null is passed, every compare call throws.
     */
    IComparator comparator = null;

    public SolEvalComparator(IComparator comparator){
        this.comparator = comparator;
    }

    
    public int compare(Solution s1, Solution s2){
        if(comparator != null){
            EComparisonResult res = comparator.compare(s1.getAttribute(ESolutionAttribute.EVALUATION), s2.getAttribute(ESolutionAttribute.EVALUATION));

            // BETTER maps to -1 so s1 sorts before s2; any result other than BETTER, WORSE or
            // EQUAL throws below.
            if(res == EComparisonResult.BETTER)
                return -1;
            if(res == EComparisonResult.WORSE)
                return 1;
            if(res == EComparisonResult.EQUAL)
                return 0;
            
            throw new IllegalStateException("Comparison between "+s1.toString()+" and "+s2.toString()+" is not possible");
            
        }else{
            throw new IllegalStateException("The comparator has not been initialized");
        }    	
    }
}
