package debugging;

import LogBook.LogBook_2;

import pririLia.CSVReader4VRPSCD;

import exceptions.ConfigFileNotFoundException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import utilities.IntConstants;

import zenriDex.DemandCorrelation;
import zenriDex.Instance;
import zenriDex.Solution;

/***
 * Class for testing input, output methods and data structures.
 * 
 *
 */

public class Test1 
{
 	public static void main(String args[])
 	{
    	Instance instance;
    	DemandCorrelation instanceDCorrelation;
    	
    	/*
    	 * Creating and initializing three log-books
    	 * for saving program's output files:
    	 * 
    	 * 1) for saving data(important) information;
    	 * 2) for saving exceptions' messages;
    	 * 3) for saving information useful for debugging
    	 */	
    	 
    	try 
    	{
    		// args[0] is used twice: here as the log-book config, and below as the instance file.
    		initilializeLogBooks(args[0]);
    	}
    	catch (ConfigFileNotFoundException e ) 
    	{
    		// A missing config file only prints this message. Loading the instance still goes
    		// ahead.
    		System.out.println("File with initial settings: "+args[0]+" not found.");
    	}
    	
    	// This runs whether or not the log books were set up.
    	CSVReader4VRPSCD.instance(args[0]);
		instance = Instance.instance();
		instance.setInsertions();
		
		/* 
		 * Printing the arc list, n(n-1) arcs for n nodes  
		 */
		instance.printArcList(IntConstants.LOW_VERBOSE);

		/* 
		 * Printing the node list  
		 */
		instance.printNodeList(IntConstants.HIGH_VERBOSE);
		
		/* 
		 * Printing the vehicle list  
		 */
		instance.printVehicleList(IntConstants.HIGH_VERBOSE);

        /* 
		 * Printing a demand correlation  
		 */
		instanceDCorrelation = DemandCorrelation.getCorrelation(1,1,1,2);
		instanceDCorrelation.print(IntConstants.LOW_VERBOSE);
		
		// reading solution if exists
		CSVReader4VRPSCD.instance().loadSolution();
		// The routes are printed from the Solution singleton after the load attempt.
		Solution.instance().printRoutes(IntConstants.LOW_VERBOSE);
 	}

 	/*
 	 * Initializes three logbooks with the file
 	 * names specified in the config file 
 	 * 
 	 * @param configFileName
 	 * 
 	 */
 	private static void initilializeLogBooks(String configFileName)
			throws ConfigFileNotFoundException
 	{		
 		// Only a missing file is reported to the caller. Other read errors print a message and
 		// leave configFile empty.
 		Properties configFile = new Properties();
		
		try (FileInputStream sf = new FileInputStream(configFileName))
    	{
			configFile.load(sf); 
    	} 	
    	catch (FileNotFoundException e) 
    	{
			throw new ConfigFileNotFoundException(); //ConfigurationParametersFile not found		
        }
    	catch (IOException e) 
    	{
    		System.out.println("I/O exeption");
    	}	    	
			
    	try
		{
			// getProperty returns null for any key not in the file. Only a NullPointerException
			// from this call is caught, and it becomes the warning below.
			LogBook_2.InitializeLogBooks(configFile.getProperty("DATA_LOG_FILE"),
		   							   configFile.getProperty("EXCEPTIONS_LOG_FILE"),
		   							   configFile.getProperty("DEBUG_LOG_FILE"));			
		}
		catch(NullPointerException e)
		{
			System.out.println("WARNING: Imposible to initialize the log books!!!");
			System.out.println("Check your config file "+configFileName+" and make sure that" +
					" the names of the files needed to store the three log books are provided\n");
		}
 		
 	}
}
