package msh;

import heuristics.BIFinder;
import heuristics.FIFinder;
import heuristics.IComparator;
import heuristics.IRoutingProcedure;
import heuristics.NIFinder;
import heuristics.ParamSet;
import heuristics.RandomizedGI;
import heuristics.RandomizedNN;
import heuristics.RandomizedSavingsHeuristic;
import heuristics.Parameters.IntParam;
import jCW.GeometricSavingsCalculator;
import jCW.TSPRouteMerger;

import java.util.HashSet;

import randomGenerator.RandomGeneratorFactory;

import umontreal.iro.lecuyer.rng.MRG32k3a;
import umontreal.iro.lecuyer.rng.RandomStream;

import dradeRex.ISplittingProcedure;

/**
 * Builds the sampling mapping functions named in a mapping-function file: RNI, RNN, RFI, RBI
 * and RCW, each with its RCL length and its number of iterations.
 */
public class SamplingMappingFunctionFactory {
	private ISplittingProcedure split;
	private IComparator comparator;
	private RandomStream rnd;
	private HashSet<String> names = new HashSet<String>();

	/**
	 * The seed s seeds the random streams with s, 2s, ... 6s, and the central generator with a
	 * draw from them, as apps.BSS2 does.
	 */
	public SamplingMappingFunctionFactory(long seed, ISplittingProcedure split, IComparator comparator) {
		this.split = split;
		this.comparator = comparator;
		long[] seeds = new long[6];
		for (int i = 0; i < seeds.length; i++) {
			seeds[i] = (i + 1) * seed;
		}
		MRG32k3a.setPackageSeed(seeds);
		rnd = new MRG32k3a();
		RandomGeneratorFactory.setSeed(rnd.nextInt(0, 1000));
	}

	/**
	 * Names the function NAME(candidates,iterations), with a suffix #2, #3... when that name was
	 * built before. An unknown name throws IllegalArgumentException.
	 */
	public SamplingMappingFunction build(String name, int candidates, int iterations) {
		ParamSet params = new ParamSet();
		params.setParam(IntParam.CANDIDATES, candidates);
		IRoutingProcedure heuristic;
		if (name.equals("RNI")) {
			heuristic = new RandomizedGI(params, rnd, new NIFinder());
		} else if (name.equals("RNN")) {
			heuristic = new RandomizedNN(params, rnd);
		} else if (name.equals("RFI")) {
			heuristic = new RandomizedGI(params, rnd, new FIFinder(FIFinder.Strategy.MAX_MIN));
		} else if (name.equals("RBI")) {
			heuristic = new RandomizedGI(params, rnd, new BIFinder());
		} else if (name.equals("RCW")) {
			heuristic = new RandomizedSavingsHeuristic(params, new GeometricSavingsCalculator(), new TSPRouteMerger(),
					RandomGeneratorFactory.getFactory().getCentralGenerator());
		} else {
			throw new IllegalArgumentException("Unknown sampling mapping function: " + name);
		}
		ParamSet functionParams = new ParamSet();
		functionParams.setParam(IntParam.ITERATIONS, iterations);
		SamplingMappingFunction function = new SamplingMappingFunction(functionParams, heuristic, split, comparator);
		String functionName = name + "(" + candidates + "," + iterations + ")";
		for (int copy = 2; !names.add(functionName); copy++) {
			functionName = name + "(" + candidates + "," + iterations + ")#" + copy;
		}
		function.setName(functionName);
		return function;
	}
}
