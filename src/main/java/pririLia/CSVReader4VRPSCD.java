/*
 * Reads a routing instance from CSV files whose paths come from a properties file, and writes it
 * into the shared Instance and DemandCorrelation state. instance(configFile) builds the singleton
 * once, loads the settings, then runs four readers in a fixed order. Distances create nodes and
 * arcs, demand attaches per-product demand objects and sets P, capacity sets the vehicle type, and
 * correlations are sized from Instance's N and P. loadSolution is called separately to read routes
 * into Solution. Each reader catches every exception and only logs it, so a bad file leaves the
 * instance partly filled rather than stopping the load, and killSingleton lets the next
 * instance(configFile) call rebuild and reread.
 */
package pririLia;

import LogBook.LogBook_2;

import com.Ostermiller.util.CSVParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;

import zenriDex.Arc;
import zenriDex.DemandCorrelation;
import zenriDex.ENodeAttribute;
import zenriDex.EVehicleAttribute;
import zenriDex.IDemand;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;
import zenriDex.VehicleType;

/**
 * Load input data: CSV files
 */
public class CSVReader4VRPSCD{
    private Properties settings;
    /**
     * Set once by instance(configFile) and cleared only by killSingleton.
     */
    private static CSVReader4VRPSCD instance = null;
    
    /**
     * Only the first call reads files. Later calls ignore configFile and return the cached reader.
     */
    public static CSVReader4VRPSCD instance(String configFile){
        if (instance == null){
            instance = new CSVReader4VRPSCD();
            instance.loadConfigFile(configFile);
            instance.loadInstance();
        }
        return instance;
    }
    
    /**
     * Returns null until instance(configFile) has run.
     */
    public static CSVReader4VRPSCD instance(){
        return instance;
    }
    
    private CSVReader4VRPSCD(){ 
    }
    
    /**
     * readCorrelations must come last, because it sizes its tables from getP, which readDemand
     * sets only after reading its whole file.
     */
    private void loadInstance(){
        this.readDistances();
        this.readDemand();
        this.readCapacity();
        this.readCorrelations();
    }
        
    private void readCorrelations(){
        try (FileInputStream correlationStream = new FileInputStream(getProperty("CORRELATION_FILE"))){
            CSVParser correlationParser = new CSVParser(correlationStream);
            // Lines starting with #, ; or ! are skipped, and the backslash escapes n, r, t and f
            // become control characters. Every reader here uses the same settings.
            correlationParser.setCommentStart( "#;!" );
            correlationParser.setEscapes("nrtf", "\n\r\t\f");  
            
            // The tables are initialized before any row is stored, so rows only fill entries that
            // already exist.
            DemandCorrelation.initCorrelations(Instance.instance().getN(),
                    Instance.instance().getP());
            boolean moreLines = true;
            while (moreLines){
                String[] line = correlationParser.getLine();
                if (line == null){
                    break;
                }
                // Columns 4 and 5 build the correlation value, and columns 0 to 3 are the four
                // integer indices it is stored under. A row with fewer than six fields throws and
                // ends the file.
                DemandCorrelation correlation = new DemandCorrelation(Integer.valueOf(line[4]),Double.valueOf(line[5]));
                DemandCorrelation.setCorrelation(Integer.valueOf(line[0]),
                        Integer.valueOf(line[1]),
                        Integer.valueOf(line[2]),
                        Integer.valueOf(line[3]), correlation);
            }
            
        } catch (Exception e){
            // Rows stored before a bad row remain. Only a warning is logged, with no stack trace.
            LogBook_2.getExeptionLog().log(Level.WARNING, "Problem while reading the correlations file");  
        }
    }

    /**
     * Each row is tail id, head id and distance. A node is created the first time either id
     * appears.
     */
    private void readDistances(){
        try (FileInputStream distanceStream = new FileInputStream(getProperty("DISTANCE_FILE"))){
            CSVParser distanceParser = new CSVParser(distanceStream);
            distanceParser.setCommentStart( "#;!" );
            distanceParser.setEscapes("nrtf", "\n\r\t\f");  
            boolean moreLines = true;
            while (moreLines){
                String[] line = distanceParser.getLine();
                if (line == null){
                    break;
                }
                //You can assume that the matrix is symmetric
                Node tailNode = Instance.instance().getNode(Integer.valueOf(line[0]));
                if (tailNode == null){
                    // Only id 0 becomes the depot, through isDepot.
                    tailNode = new Node(Integer.valueOf(line[0]),this.isDepot(Integer.valueOf(line[0])));
                    Instance.instance().setNode(tailNode);
                }
                Node headNode = Instance.instance().getNode(Integer.valueOf(line[1]));
                if (headNode == null){
                    headNode = new Node(Integer.valueOf(line[1]),this.isDepot(Integer.valueOf(line[1])));
                    Instance.instance().setNode(headNode);
                }
                Instance.instance().setArc(new Arc(tailNode, headNode,Double.valueOf(line[2])));
                // The same distance is stored in both directions, so listing each pair once yields
                // both arcs.
                Instance.instance().setArc(new Arc(headNode, tailNode,Double.valueOf(line[2])));
                
            }
            
        } catch (Exception e){
            LogBook_2.getExeptionLog().log(Level.WARNING, "Problem while reading the distance file");  
        }
    }
    
    private boolean isDepot(Integer nodeId){
        if (nodeId.intValue()==0){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Column 0 is either 0, marking the distance limit, or a product id whose capacity is in
     * column 1. All rows go into one VehicleType(1).
     */
    private void readCapacity(){
        try (FileInputStream capacityStream = new FileInputStream(getProperty("CAPACITY_FILE"))){
            CSVParser capacityParser = new CSVParser(capacityStream);
            capacityParser.setCommentStart( "#;!" );
            capacityParser.setEscapes("nrtf", "\n\r\t\f");  
            boolean moreLines = true;
            VehicleType vehicle = new VehicleType(1);
            while (moreLines){
                String[] line = capacityParser.getLine();      
                if (line == null){
                    break;
                }
                if (Integer.valueOf(line[0])==0){
                    // The limit is parsed as an integer, so a decimal such as 120.5 throws
                    // NumberFormatException and the vehicle type is never set. It is also kept as
                    // a Double under attribute L.
                    vehicle.setDistanceConstraint(Integer.valueOf(line[1]));
                    vehicle.setAttribute(EVehicleAttribute.L, new Double(Double.valueOf(line[1])));
                } else {
                    vehicle.setCapacity(Integer.valueOf(line[0]), Double.valueOf(line[1]));
                    // Capacity is recorded twice, through setCapacity and in the Q attribute map.
                    // The cast relies on Q already holding a HashMap.
                    HashMap<Integer,Double> capacities = (HashMap<Integer,Double>)vehicle.getAttribute(EVehicleAttribute.Q);
                    capacities.put(Integer.valueOf(line[0]), Double.valueOf(line[1]));
                    vehicle.setAttribute(EVehicleAttribute.Q, capacities);
                }
                
            }
            // Reached only when every row has parsed. Any exception skips it.
            Instance.instance().setVehicleType(vehicle);
        } catch (Exception e){
            LogBook_2.getExeptionLog().log(Level.WARNING, "Problem while reading the capacities file");  
        }
    }
        
    /**
     * Each row is node id, service time and product id, followed by any number of distribution
     * parameters from column 3 on.
     */
    private void readDemand(){
        try (FileInputStream demandStream = new FileInputStream(getProperty("DEMAND_FILE"))){
            
            String demandClassName = getProperty("DEMAND_TYPE");
            
            CSVParser demandParser = new CSVParser(demandStream);
            demandParser.setCommentStart( "#;!" );
            demandParser.setEscapes("nrtf", "\n\r\t\f"); 
            int products = 0;
            Node node;
            boolean moreLines = true;
            while (moreLines){
                String[] line = demandParser.getLine();
                if (line == null){
                    break;
                }
                node = Instance.instance().getNode(Integer.valueOf(line[0]));
                if (node == null){
                    node = new Node(Integer.valueOf(line[0]),this.isDepot(Integer.valueOf(line[0])));
                    Instance.instance().setNode(node);
                }
                ArrayList<Double> parameters = new ArrayList<Double>();
                for (int att = 3; att < line.length; att++){
                    parameters.add(Double.valueOf(line[att]));
                }
                Class demandClass = Class.forName(demandClassName);
                // DEMAND_TYPE must name an IDemand class with a public no-argument constructor. A
                // fresh object is built for each row.
                IDemand demand = (IDemand) demandClass.newInstance(); 
                demand.setParameters(parameters);
                node.setDemand(Integer.valueOf(line[2]), demand);
                // products tracks the largest product id seen, not a count. Ids 1 and 3 give P =
                // 3, and a file with only id 0 gives 0.
                if (Integer.valueOf(line[2]) >= products){
                    products = Integer.valueOf(line[2]);
                }
                HashMap<Integer,IDemand> nodeDemands = (HashMap<Integer,IDemand>)node.getAttribute(ENodeAttribute.DEMAND);
                // The demand is stored twice, through setDemand and in the DEMAND attribute map
                // keyed by product id.
                nodeDemands.put(Integer.valueOf(line[2]), demand);
                node.setAttribute(ENodeAttribute.DEMAND, nodeDemands);
                // A node listed for several products keeps the service time from its last row.
                node.setAttribute(ENodeAttribute.SERVICE_TIME, Double.valueOf(line[1]));
            }
            // Not reached if any row throws, so P is then never set by this reader.
            Instance.instance().setP(products);

        } catch (Exception e){
            LogBook_2.getExeptionLog().log(Level.WARNING, "Problem while reading the demand file");  
            e.printStackTrace();
        }
    }
    
    /**
     * Each row is a route id and a node id. Consecutive rows with the same route id extend one
     * Route, and each change of id starts a new Route that is added to Solution at once.
     */
    public void loadSolution(){
        try (FileInputStream solutionStream = new FileInputStream(getProperty("SOLUTION_FILE"))){
            CSVParser solutionParser = new CSVParser(solutionStream);
            solutionParser.setCommentStart( "#;!" );
            solutionParser.setEscapes("nrtf", "\n\r\t\f");  
            
            boolean moreLines = true;
            int currentRouteId;
            // This sentinel makes the first row always start a route. A route id that reappears
            // after another id becomes a second Route with the same id.
            int lastRouteId = Integer.MAX_VALUE;
            Route currentRoute = null;
            while(moreLines){
                String[] line = solutionParser.getLine();      
                if (line == null){
                    break;
                }
                currentRouteId = Integer.valueOf(line[0]);
                    
                if (currentRouteId != lastRouteId){
                    currentRoute = new Route(currentRouteId);
                    // Node ids are resolved against nodes already loaded by loadInstance.
                    currentRoute.addNode(Instance.instance().getNode(Integer.valueOf(line[1])));
                    Solution.instance().addRoute(currentRoute);
                    lastRouteId = currentRouteId;
                } else {
                    currentRoute.addNode(Instance.instance().getNode(Integer.valueOf(line[1])));
                }
                
            }
            
        } catch (Exception e) {
            LogBook_2.getExeptionLog().log(Level.WARNING, "Error while reading a solution file");
            e.printStackTrace();
        }
    }    
        
    /**
     * Returns null for a key absent from the settings.
     */
    public String getProperty(String key){
        return this.settings.getProperty(key);
    }

    /**
     * On a missing file the settings stay empty. getProperty then returns null, and each reader's
     * new FileInputStream(null) throws, which the reader logs as a warning.
     */
    private void loadConfigFile(String configFileName){
        this.settings = new Properties();
        try (FileInputStream sf = new FileInputStream(configFileName)) {
            this.settings.load(sf);
        }   catch (FileNotFoundException e){
                LogBook_2.getExeptionLog().log(Level.SEVERE, "File with initial settings: " + 
                configFileName + " not found.");
                e.printStackTrace();
        } catch (IOException e){
                LogBook_2.getExeptionLog().log(Level.SEVERE, "I/O exeption");
                e.printStackTrace();
        }
    }
    
    public static void killSingleton() {
        // Only the reader is dropped. Data already written to Instance, DemandCorrelation and
        // Solution stays.
        instance = null;
    }
}
