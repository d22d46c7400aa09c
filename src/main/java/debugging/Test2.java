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

import zenriDex.Instance;
import zenriDex.Solution;

/**
 * Loads an instance and a solution and evaluates the solution with the VRPSD simulator.
 *
 */
public class Test2 {

	/**
	 * The single argument names the settings file. It is read once for the log book file names and
	 * again by the data reader, so one file serves both.
	 */
	public static void main(String args[]){
		
		
		try {
			// Throws ArrayIndexOutOfBoundsException when no argument is given. A missing settings
			// file is only reported here, and main goes on to load data from the same name.
			initilializeLogBooks(args[0]);
		} catch (ConfigFileNotFoundException e) {
			//If the config file is not found print a message
			System.out.println("File with initial settings: "+ args[0] + " not found.");
		}	
		
		//Load the data from disk
		CSVReader4VRPSCD.instance(args[0]);
		Instance.instance().setInsertions();
		//Create the Stochastic Simulator (Always a VRPSD simualtor....)
		SVRPSimulator simulator = new VRPSDSimulator();
		
		// Must follow instance(args[0]): the no-argument call reuses the reader created from the
		// settings file.
		CSVReader4VRPSCD.instance().loadSolution();
		
		// Instance and Solution are the singletons filled by the reader above, so loading must
		// come first.
		simulator.evaluateSolution(Instance.instance(), Solution.instance(), 400 , true);
		simulator.printRealizations();
	}
	
	/**
	 * Method that initialiazes the three log books
	 * @param configFileName Name of the config file
	 * @throws ConfigFileNotFoundException The config file has not been found 
	 */
	private static void initilializeLogBooks(String configFileName) throws ConfigFileNotFoundException{
		//variable to hold the config file
		Properties configFile = new Properties();
		
		//Load the file into the system
		try (FileInputStream sf =new FileInputStream(configFileName)) {
			configFile.load(sf);
		}catch(FileNotFoundException e) {
			//if the file is not found launch the exeption
			throw new ConfigFileNotFoundException();
		}catch(IOException e) {
			// After a read error the Properties may be empty or partial, and the log book setup
			// still runs.
			System.out.println("I/O exeption");
		}
		
		//extract the names of the files
		try {
			// getProperty returns null for any of the three keys absent from the file. A
			// NullPointerException from this call only prints a warning and is not rethrown.
			LogBook_2.InitializeLogBooks(configFile.getProperty("DATA_LOG_FILE"), configFile.getProperty("EXCEPTIONS_LOG_FILE"), configFile.getProperty("DEBUG_LOG_FILE"));
		} catch (NullPointerException e) {
			System.out.println("WARNING: Imposible to initialize the log books!!!");
			System.out.println("Check your config file " + configFileName + " and make sure that the names of the files needed to store the three log books are provided\n");
		}
	}
}
