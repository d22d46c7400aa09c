/*
 * Stand-in for the Gurobi Java API (old package gurobi), a licensed solver that cannot run here.
 * Only the members this project calls; the model is handed on to OR-Tools (MPSolver with SCIP).
 */
package gurobi;

import java.io.FileWriter;
import java.io.IOException;

/** Holds the parameters of the models built on it and appends their solve results to a log file. */
public class GRBEnv {
	private String logFile;
	double mipGapAbs = 0;

	public GRBEnv(String logFile) throws GRBException {
		this.logFile = logFile;
		log("Environment started");
	}

	public void set(GRB.DoubleParam param, double value) throws GRBException {
		mipGapAbs = value;
	}

	void log(String line) throws GRBException {
		try (FileWriter writer = new FileWriter(logFile, true)) {
			writer.write(line + System.lineSeparator());
		} catch (IOException e) {
			throw new GRBException("Cannot write the log file " + logFile + ": " + e.getMessage(), 10013);
		}
	}
}
