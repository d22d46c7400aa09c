package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pririLia.CSVReader4VRPSCD;
import zenriDex.Instance;

/** Starts the project's mains for the tests and reads back what they print. */
public final class Mains {
	private static final Pattern NODE_LINE = Pattern.compile("^Id: (\\d+)$", Pattern.MULTILINE);

	private Mains() {
	}

	/** Runs a main in this JVM on a freshly loaded model and returns what it printed. */
	public static String run(Class<?> main, String... args) throws Exception {
		CSVReader4VRPSCD.killSingleton();
		Instance.destroySingleton();
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			main.getMethod("main", String[].class).invoke(null, (Object) args);
		} finally {
			System.setOut(console);
		}
		return printed.toString();
	}

	/** Starts a main as its users do, with target/classes and target/lib, from the folder dir. */
	public static String start(File dir, Class<?> main, String... args) throws Exception {
		return start(0, dir, main, args);
	}

	/** Starts a main from the folder dir and asserts that it ends with exitCode. */
	public static String start(int exitCode, File dir, Class<?> main, String... args) throws Exception {
		String classPath = new File("target/classes").getAbsolutePath() + File.pathSeparator
				+ new File("target/lib").getAbsolutePath() + File.separator + "*";
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", classPath, main.getName()));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		String printed = new String(process.getInputStream().readAllBytes());
		assertEquals(printed, exitCode, process.waitFor());
		return printed;
	}

	/** The node ids of each route printed by Solution.printRoutes, in the order printed. */
	public static List<List<Integer>> routes(String printed) {
		List<List<Integer>> routes = new ArrayList<List<Integer>>();
		String[] blocks = printed.split("\\*\\*\\*\\*\\* Route Attributes \\*\\*\\*\\*\\*\\*");
		for (int b = 1; b < blocks.length; b++) {
			List<Integer> route = new ArrayList<Integer>();
			Matcher node = NODE_LINE.matcher(blocks[b]);
			while (node.find()) {
				route.add(Integer.valueOf(node.group(1)));
			}
			routes.add(route);
		}
		return routes;
	}

	/** Each route runs from the depot 0 back to it, and customers 1..customers are served once. */
	public static void assertServesEachCustomerOnce(List<List<Integer>> routes, int customers) {
		List<Integer> served = new ArrayList<Integer>();
		for (List<Integer> route : routes) {
			assertEquals(route.toString(), Integer.valueOf(0), route.get(0));
			assertEquals(route.toString(), Integer.valueOf(0), route.get(route.size() - 1));
			served.addAll(route.subList(1, route.size() - 1));
		}
		Collections.sort(served);
		List<Integer> expected = new ArrayList<Integer>();
		for (int customer = 1; customer <= customers; customer++) {
			expected.add(customer);
		}
		assertEquals(expected, served);
	}

	/** A solution on tests/debug1.ini: its 18 customers served once, each route within Q = 30. */
	public static void assertFeasibleOnDebug1(String printed) {
		assertServesEachCustomerOnce(routes(printed), 18);
		for (double load : values(printed, "LOAD ?")) {
			assertTrue(printed, load <= 30);
		}
	}

	/** The giant tour that a split cut into the printed routes: their customers in order. */
	public static List<Integer> tour(String printed) {
		List<Integer> tour = new ArrayList<Integer>();
		for (List<Integer> route : routes(printed)) {
			tour.addAll(route.subList(1, route.size() - 1));
		}
		return tour;
	}

	/** The distance between two nodes of the loaded instance. */
	public static double distance(int tail, int head) {
		return Instance.instance().getArc(tail + "," + head).getDistance();
	}

	/** The values printed on lines "NAME\tvalue" in the order printed. */
	public static List<Double> values(String printed, String name) {
		List<Double> values = new ArrayList<Double>();
		Matcher line = Pattern.compile("^" + name + "\t(\\S+)$", Pattern.MULTILINE).matcher(printed);
		while (line.find()) {
			values.add(Double.valueOf(line.group(1)));
		}
		return values;
	}
}
