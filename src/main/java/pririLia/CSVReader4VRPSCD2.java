/*
 * Reads a routing instance from CSV files listed in a properties file, and fills the shared
 * Instance and DemandCorrelation state with nodes, two-way arcs, per-product demand objects, one
 * vehicle type and demand correlations. The first call to instance(configFile) creates the
 * singleton, loads the settings and runs the readers in order: distances, then demand (which also
 * sets P), then capacity, then correlations, which are sized from N and P. Nothing in this class
 * resets the singleton, so later calls return the same reader without rereading. loadSolution
 * reads routes into Solution on request, and every reader logs its exceptions instead of throwing.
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
import zenriDex.IDemand;
import zenriDex.Instance;
import zenriDex.Node;
import zenriDex.Route;
import zenriDex.Solution;
import zenriDex.VehicleType;

/**
 * Load input data: CSV files
 */
public class CSVReader4VRPSCD2{
    private Properties settings;
    /**
     * Assigned only inside instance(configFile) and never cleared, so the files are read at most
     * once.
     */
    private static CSVReader4VRPSCD2 instance = null;
    
    /**
     * Only the first call loads anything. configFile is ignored on later calls.
     */
    public static CSVReader4VRPSCD2 instance(String configFile){
        if (instance == null){
            instance = new CSVReader4VRPSCD2();
            instance.loadConfigFile(configFile);
            instance.loadInstance();
        }
        return instance;
    }
    
    /**
     * Returns null if instance(configFile) has not been called yet.
     */
    public static CSVReader4VRPSCD2 instance(){
        return instance;
    }
    
    private CSVReader4VRPSCD2(){
    }
    
    /**
     * The order matters: readCorrelations sizes its tables from getP, which readDemand sets only
     * after its whole file parses.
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
            // Lines beginning with #, ; or ! are treated as comments, and the backslash escapes n,
            // r, t and f decode to control characters.
            correlationParser.setCommentStart( "#;!" );
            correlationParser.setEscapes("nrtf", "\n\r\t\f");  
            
            // The tables are created before rows are read, so each row only fills an existing
            // slot.
            DemandCorrelation.initCorrelations(Instance.instance().getN(),
                    Instance.instance().getP());
            boolean moreLines = true;
            while (moreLines){
                String[] line = correlationParser.getLine();
                if (line == null){
                    break;
                }
                // Fields 4 and 5 give the correlation's integer and double values, and fields 0 to
                // 3 are the four indices passed to setCorrelation. A short row throws and stops
                // the file.
                DemandCorrelation correlation = new DemandCorrelation(Integer.valueOf(line[4]),Double.valueOf(line[5]));
                DemandCorrelation.setCorrelation(Integer.valueOf(line[0]),
                        Integer.valueOf(line[1]),
                        Integer.valueOf(line[2]),
                        Integer.valueOf(line[3]), correlation);
            }
            
        } catch (Exception e){
            LogBook_2.getExeptionLog().log(Level.WARNING, "Problem while reading the correlations file");  
            // Correlations already stored remain. The warning is followed by the stack trace.
            e.printStackTrace();
        }
    }

    private void readDistances(){
        // Rows are tail id, head id and distance. Nodes are created lazily the first time either
        // id is seen.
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
                    // isDepot marks only id 0 as the depot.
                    tailNode = new Node(Integer.valueOf(line[0]),this.isDepot(Integer.valueOf(line[0])));
                    Instance.instance().setNode(tailNode);
                }
                Node headNode = Instance.instance().getNode(Integer.valueOf(line[1]));
                if (headNode == null){
                    headNode = new Node(Integer.valueOf(line[1]),this.isDepot(Integer.valueOf(line[1])));
                    Instance.instance().setNode(headNode);
                }
                Instance.instance().setArc(new Arc(tailNode, headNode,Double.valueOf(line[2])));
                // Both directions get the same distance, so each node pair needs only one row.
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

    private void readCapacity(){
        // A row with 0 in column 0 carries the distance limit, and any other row maps a product id
        // to its capacity. Every row updates the single VehicleType(1).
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
                    // Parsed as an integer, so a decimal limit throws and the vehicle type is
                    // never stored.
                    vehicle.setDistanceConstraint(Integer.valueOf(line[1]));
                } else {
                    vehicle.setCapacity(Integer.valueOf(line[0]), Double.valueOf(line[1]));
                }
            }
            // Runs only if the whole file parsed. Otherwise Instance keeps no vehicle type from
            // this reader.
            Instance.instance().setVehicleType(vehicle);
        } catch (Exception e){
            LogBook_2.getExeptionLog().log(Level.WARNING, "Problem while reading the capacities file");  
        }
    }
        
    private void readDemand(){
        // Each row holds node id, a column 1 value that this reader skips, product id, and
        // distribution parameters from column 3 onward.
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
                // DEMAND_TYPE must name an IDemand class with a public no-argument constructor.
                // Each row gets its own instance.
                IDemand demand = (IDemand) demandClass.newInstance();    
                demand.setParameters(parameters);
                HashMap<Integer,IDemand> nodeDemands = (HashMap<Integer,IDemand>)node.getAttribute(ENodeAttribute.DEMAND);
                // Demand is kept only in the node's DEMAND attribute map keyed by product id. The
                // cast relies on that attribute already being a HashMap.
                nodeDemands.put(Integer.valueOf(line[2]), demand); 
                node.setAttribute(ENodeAttribute.DEMAND, nodeDemands);
                // products keeps the largest product id seen, not how many there are. Ids 2 and 5
                // give P = 5, and only id 0 gives 0.
                if (Integer.valueOf(line[2]) >= products){
                    products = Integer.valueOf(line[2]);
                }
            }
            // Skipped when any row throws, so P is then not set by this reader.
            Instance.instance().setP(products);
        } catch (Exception e){
            LogBook_2.getExeptionLog().log(Level.WARNING, "Problem while reading the demand file");  
            e.printStackTrace();
        }
    }
    
    /**
     * Each row is a route id and a node id. A run of consecutive rows with one route id forms one
     * Route, which is added to Solution when its first row is read.
     */
    public void loadSolution(){
        try (FileInputStream solutionStream = new FileInputStream(getProperty("SOLUTION_FILE"))){
            CSVParser solutionParser = new CSVParser(solutionStream);
            solutionParser.setCommentStart( "#;!" );
            solutionParser.setEscapes("nrtf", "\n\r\t\f");  
            
            boolean moreLines = true;
            int currentRouteId;
            // This sentinel makes the first row start a new route. An id seen again after a
            // different id starts a separate Route with that id.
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
                    // Nodes are looked up among those created by loadInstance, which
                    // instance(configFile) has already run.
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
     * Returns null when the key is missing from the settings.
     */
    public String getProperty(String key){
        return this.settings.getProperty(key);
    }

    /**
     * If the file is absent, every property is null, and the readers then fail on
     * new FileInputStream(null) and log a warning.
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
    
}
