package debugging;

import LogBook.LogBook_2;

import pririLia.CSVReader4VRPSCD;

import exceptions.ConfigFileNotFoundException;

import melneLia.SVRPSimulator;
import melneLia.VRPSDSimulator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import utilities.IntConstants;

import zenriDex.Instance;
import zenriDex.Solution;

public class Test3 {

	public static void main(String[] args) {
		
		try {
			// A missing config file only prints a message; execution goes on. The same args[0] is
			// later used as the instance file, so one file serves both purposes.
			initilializeLogBooks(args[0]);
		} catch(ConfigFileNotFoundException e) {
			System.out.println("File with initial settings: " + args[0] + " not found.");
		}


		// The instance is imported into the data structures of the framework

		CSVReader4VRPSCD.instance(args[0]);
		Instance.instance().setInsertions();
		// loadSolution is called only after the reader has been created with the file name.
		CSVReader4VRPSCD.instance().loadSolution();

		SVRPSimulator simulator = new VRPSDSimulator();
		simulator.evaluateSolution(Instance.instance(), Solution.instance(), 500, true);
		
		
		Solution.instance().printEvaluation(IntConstants.HIGH_VERBOSE);
		
		
		

	}

	
	
	/**
	 * @param configFileName the name of the config file containing initial settings
	 * @throws ConfigFileNotFoundException exception thrown when the config file is not found in the system
	 * 
	 * Initialize the three log books that offers static data saving modes. It collects data about the 
	 * data of the simulation, the debug information and the exceptions found during the execution.
	 */
	private static void initilializeLogBooks(String configFileName)
	throws ConfigFileNotFoundException {
		// When load fails with an IOException, only a message is printed and the empty Properties
		// are used, so getProperty returns null for every key.
		Properties configFile = new Properties();
		
		try (FileInputStream sf = new FileInputStream( configFileName )) {
			configFile.load(sf);
		} catch (FileNotFoundException e) {
			throw new ConfigFileNotFoundException();
		} catch (IOException e) {
			System.out.println("I/O exeption");
		}
		
		
		try {
			LogBook_2.InitializeLogBooks(
					configFile.getProperty("DATA_LOG_FILE"),
					configFile.getProperty("EXCEPTIONS_LOG_FILE"),
					configFile.getProperty("DEBUG_LOG_FILE")
					);
		} catch (NullPointerException e) {
			// The NullPointerException is reported and not rethrown, so the caller continues
			// without log books.
			System.out.println("WARNING: Imposible to initialize the log books!!!");
			System.out.println("Check your config file " + configFileName + " and make sure that" +
					" the names of the files needed to store the three log books are provided\n");
		}
		
	}


}
