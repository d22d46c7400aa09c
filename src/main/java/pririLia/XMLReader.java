package pririLia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import zenriDex.Arc;
import zenriDex.DeterministicDemand;
import zenriDex.EArcAttribute;
import zenriDex.ENodeAttribute;
import zenriDex.EVehicleAttribute;
import zenriDex.GammaDemand;
import zenriDex.IDemand;
import zenriDex.Instance;
import zenriDex.NormalDemand;
import zenriDex.PoissonDemand;
import zenriDex.VehicleType;

public class XMLReader {
	
	public int nbProduct = 0;
	public int countAttr = 0;
	Document xmlParse = null;
	
	
	public static void main(String args[]) {	
		
		// The file name is taken from the first argument, so one argument is required.
		@SuppressWarnings("unused")
		XMLReader monXMLReader = new XMLReader(args[0]);

	}
	
	
	/**
	 * Constructeur qui parse un document xml
	 * dont le nom est connu 
	 * 
	 * @param xmlFileName Nom du fichier xml
	 * @category constructeur
	 */
	public XMLReader (String xmlFileName) {
		xmlParse = parserXmlToDOM(xmlFileName);
	}
	
	
	/**
	 * Grande fonction qui va se charger de parser les noeuds, les arcs
	 * et les vehicules de notre document XML
	 * 
	 * @category Usine du projet
	 */
	public void createVRPInstance() {
		// Nodes must be created before arcs, because instArcs finds its tail and head nodes
		// through searchNode in the instance.
		instNodes(xmlParse);
		instArcs(xmlParse);
		instVehicles(xmlParse);
	}

	/**
	 * fonction qui va parser les noeuds
	 * 
	 * @param xmlParse le document DOM
	 * @category paseur
	 */	
	public void instNodes (Document xmlParse) {
		
		Node currentNode = null;
		zenriDex.Node newNode = null;
		
		boolean is_Depot = false;
		
		NodeList node_iterator = xmlParse.getElementsByTagName("Node");
		
		for (int i=0; i<node_iterator.getLength();i++) {
			//on enregistre le <node -> 
			//on va parser les other node
			currentNode = node_iterator.item(i);
									
			NamedNodeMap attr_node = node_iterator.item(i).getAttributes();			
			
			// A node is a depot only when its second attribute in the map is exactly "1"; any
			// other value makes it a customer.
			if (attr_node.item(1).getNodeValue().equals("1")) {
				is_Depot = true;
			}
			else is_Depot = false;
			
			
			// The model id is the position of the element among all "Node" elements in document
			// order, not a value read from the file. Arc ids are matched against these positions.
			newNode = new zenriDex.Node (i,is_Depot);

			Instance.instance().setNode(newNode);
			
			instProducts(currentNode, newNode);
			
		}
	}

	
	
	/**
	 * Fonciton qui parse en boucle les produits des
	 * noeuds
	 * 
	 * @param currentNode le noeud dans lequel sont les produits
	 * @param newNode le noeud du modele qui recoit les demandes
	 * @category parser
	 */
	public void instProducts (Node currentNode, zenriDex.Node newNode) {
		try {
			int id_Product = 0;
			int nbProduct = 0;
			NodeList listOfProducts = currentNode.getChildNodes();
			IDemand demand;
			
			for (int j=0; j<listOfProducts.getLength();j++) {
				//we create/re-initialise an array in which 
				//to put the Double parameters
				currentNode = listOfProducts.item(j);
				
				if (estElement(currentNode)) {
				
					
					ArrayList<Double> parameters = new ArrayList<Double>();
					NamedNodeMap attributsProduct = currentNode.getAttributes();
					
					// Product id taken from the first attribute, e.g. "product_2" gives 2.
					id_Product = this.string_to_int_id(attributsProduct.item(0).getNodeValue());
					
					NodeList parameterList = currentNode.getChildNodes();
					
					int x=0;
		
					for (x=0; x<parameterList.getLength();x++) {
						if (estElement(parameterList.item(x))) {
							// Parameters are kept in the document order of the child elements.
							// Each child must hold text that parses as a double.
							parameters.add(Double.parseDouble(parameterList.item(x).getFirstChild().getNodeValue()));
						}	
					}

					//we have now all the parameters of the demand of a certain product

					String demandClassName = "zenriDex." + currentNode.getNodeName();
					// The demand type comes from the element name, e.g. <PoissonDemand> becomes
					// zenriDex.PoissonDemand. The class needs a public no-argument constructor. An
					// unknown name throws, which stops the loading.
					Class<?> demandClass = Class.forName(demandClassName);
					demand = (IDemand)demandClass.newInstance();
					demand.setParameters(parameters);
					newNode.setDemand(id_Product, demand);
					
					
					// The demand is also kept in the DEMAND attribute map under the same product
					// id. The cast expects that attribute to be a HashMap.
					HashMap<Integer, IDemand> nodeDemands = (HashMap<Integer,IDemand>)newNode.getAttribute(ENodeAttribute.DEMAND);
					nodeDemands.put(id_Product, demand);
					newNode.setAttribute(ENodeAttribute.DEMAND, nodeDemands);
					nbProduct++;
					
					
				}
			}
			
			// Only raises the field, so it ends as the largest product count seen on any single
			// node.
			this.setNbProduct(nbProduct);
		}
		catch (Exception e) {
			// A product that cannot be read stops the loading, which would leave the node with
			// only the demands added before it.
			throw new IllegalArgumentException("Cannot read the products of node " + newNode.getId(), e);
		}
	}
	
	
	
	
	/**
	 * Function which parse the arc
	 * For each arc parsed, instanciate the arc in both
	 * directions and add them to the instance.
	 *  
	 *  
	 *  @param xmlParse the DOM document parsed 
	 *	@category parser
	 */
	@SuppressWarnings("unused")
	public void instArcs (Document xmlParse) {
		
		Node currentNode = null;
		zenriDex.Node tailNode = null;
		zenriDex.Node headNode = null;
		int idNode = 0;
		double distance = 0.0;
		String travelTime = "";
		
		NodeList arc_iterator = xmlParse.getElementsByTagName("Arc");
		for (int i=0; i<arc_iterator.getLength();i++) {
			/*
			 * On parse dans la liste des arc
			 * on va parser les information de cette facon là :
			 * 	- on récupe un a un les attributs
			 *  - on regarde si ce sont des element
			 *  - si oui selon leur nom
			 *  	- on récupère la value et on la stocke dans une variable correspondante.
			 * */
			currentNode = arc_iterator.item(i);
			
			if (estElement(currentNode)) {
				//on va récuperer les info de l'arc
				NodeList listChildArc = currentNode.getChildNodes();
			
				for (int j=0; j<listChildArc.getLength();j++) {
					currentNode = listChildArc.item(j);
					
					if (estElement(currentNode)) {
						
						if(currentNode.getNodeName().equals("tailNode")){
							NamedNodeMap attrTail = currentNode.getAttributes();
							// The attribute's text child holds its value, e.g. "node_3" resolves
							// to node 3.
							idNode = string_to_int_id(attrTail.item(0).getFirstChild().getNodeValue());
							// Gives null when no node has this id.
							tailNode = searchNode(idNode);
							countAttr++;
						}
						if(currentNode.getNodeName().equals("headNode")){
							NamedNodeMap attrHead = currentNode.getAttributes();
							idNode = string_to_int_id(attrHead.item(0).getFirstChild().getNodeValue());
							headNode = searchNode(idNode);
							countAttr++;
						}
						if(currentNode.getNodeName().equals("distance")){
							distance = Double.parseDouble(currentNode.getFirstChild().getNodeValue());
							countAttr++;
						}
						if(currentNode.getNodeName().equals("travelTime")){
							travelTime = currentNode.getFirstChild().getNodeValue();
							countAttr++;
						}
						
						//quand on a toutes les info sur l'arc on le creé
						if(countAttr==4){
							// One file arc yields two model arcs, tail to head and head to tail,
							// both with the same distance.
							Arc arc1 = new Arc(tailNode,headNode);
							Arc arc2 = new Arc(headNode,tailNode);
							arc1.setAttribute(EArcAttribute.DISTANCE, new Double(distance));
							arc2.setAttribute(EArcAttribute.DISTANCE, new Double(distance));
							Instance.instance().setArc(arc1);
							Instance.instance().setArc(arc2);
							countAttr=0;
						}
					}
				}			
			}
		}
	}
	
	public void instVehicles (Document xmlParse) {
		
		Node currentNode = null;
		int type = 0;//id of the vehicle type
		double maxDistance = 0.0;
		double quantity = 0.0;
		double capacity = 0.0;
		int idProduct = 0;//we know the capacity and to which product it belongs
		
		NodeList vehicle_iterator = xmlParse.getElementsByTagName("VehicleType");
		for (int i=0; i<vehicle_iterator.getLength();i++) {
			/*
			 * On parse dans la liste des types de vehicule
			 * */
			currentNode = vehicle_iterator.item(i);

			if (estElement(currentNode)) {
				//on va récuperer les info de notre vehicle
				NamedNodeMap attrType = currentNode.getAttributes();
				type = string_to_int_id(attrType.item(0).getFirstChild().getNodeValue());
				VehicleType vehicle = new VehicleType(type);
				
				NodeList ElemVehicle = currentNode.getChildNodes();
				
				for (int j=0; j<ElemVehicle.getLength();j++) {
					currentNode = ElemVehicle.item(j);
					
					if (estElement(currentNode)) {
						
						if(currentNode.getNodeName().equals("maxDistance")){
							maxDistance = Double.parseDouble(currentNode.getFirstChild().getNodeValue());
							countAttr++;
						}
						if(currentNode.getNodeName().equals("quantityOfVehicle")){
							quantity = Double.parseDouble(currentNode.getFirstChild().getNodeValue());
							countAttr++;
						}
						
						if(currentNode.getNodeName().equals("Products")){
							NodeList products = currentNode.getChildNodes();
							for (int c=0; c<products.getLength();c++) {
								currentNode = products.item(c);
								
								if (estElement(currentNode)) {
									NamedNodeMap attrProduct = currentNode.getAttributes();
									// Capacity is read from the first attribute and the product id
									// from the second.
									capacity = Double.parseDouble(attrProduct.item(0).getFirstChild().getNodeValue());
									idProduct = string_to_int_id(attrProduct.item(1).getFirstChild().getNodeValue());
									// Each product's capacity is stored as it is read.
									vehicle.setCapacity(idProduct,capacity);
									HashMap<Integer,Double> capacities = (HashMap<Integer, Double>) vehicle.getAttribute(EVehicleAttribute.Q);
									capacities.put(idProduct, capacity);
									vehicle.setAttribute(EVehicleAttribute.Q, capacities);
								}
							}							
							countAttr++;
						}
						
						//quand on a toutes les info sur le vehicle booker on le instance
						if(countAttr==3){
							// K receives the number of vehicles and L the maximum distance, as attributes and fields.
							vehicle.setAttribute(EVehicleAttribute.K,quantity);
							vehicle.setAttribute(EVehicleAttribute.L,maxDistance);
							vehicle.setNumberOfVehicles((int) quantity);
							vehicle.setDistanceConstraint(maxDistance);
							Instance.instance().setVehicleType(vehicle);
							countAttr=0;
						}
					}
				}			
			}
		}
	}
	
	/**
	 * Function which updates the number of products,
	 * keeping the highest value
	 * 
	 * @param nbProducts the number of products parsed
	 * @category set
	 */
	public void setNbProduct (int nbProducts) {
		// The stored value never decreases.
		if (nbProduct < nbProducts) {
			nbProduct = nbProducts;
		}
	}
	/**
	 * Function which push a Xml document into a DOM document
	 * 
	 * @param xmlFileName file to parse
	 * @return DomParse the Document parse
	 * @catergory DOM
	 */
	public Document parserXmlToDOM (String xmlFileName) {
		CSVReader4VRPSCD.instance();
		//access factory class so it can give us a parser
		DocumentBuilder domparser;
		Document DomParse = null;
		try {
			//we prepare the DOM document in which we will
			//push the parsed XML file
	
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			
			//we set the factory to parse Namespace and in validating mode
			dbfactory.setNamespaceAware(true);
			dbfactory.setValidating(true);
			//external entities are not resolved
			dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			//we create the parser
			domparser = dbfactory.newDocumentBuilder();
			
			DomParse = domparser.parse(new File(xmlFileName));
		}
		catch (ParserConfigurationException e1) {
			throw new IllegalStateException(e1);
		} catch (SAXException e) {
			throw new IllegalArgumentException("Cannot parse " + xmlFileName, e);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read " + xmlFileName, e);
		}
		
		// Any parse or configuration failure is thrown, so no document is ever null.
		return DomParse;
	}
	
	
	
	/**
	 * Method which test if the node is an element node
	 * 
	 * @param currentNode the Node tested
	 * @return true if the node is an element,
	 * 			 false else
	 */
	public boolean estElement (Node currentNode) {
		return currentNode.getNodeType() == Node.ELEMENT_NODE;
	}
	
	/**
	 * Function which transform String ID in int
	 * 
	 * @param id the String which contains the ID
	 * @String_id : type_id
	 * 
	 * @return ID
	 */
	public int string_to_int_id(String id) {
		int ID = 0;
		int indiceParcours = 0;
		String token="";
		// The value is split on "_" and only the second token is used. "node_12" gives 12, "a_3_b"
		// gives 3, and a string without "_" gives 0. A second token that is not a number throws
		// NumberFormatException.
		StringTokenizer t = new StringTokenizer(id,"_");
		while (t.hasMoreTokens()) {
			token = t.nextToken();
			if (indiceParcours == 1) {
				ID = Integer.parseInt(token);
			}
			indiceParcours++;
		}
		return ID;
	}
			
	/**
	 * Function which search a node in the Instance
	 * 
	 * @param id
	 * @return temp2 node searched
	 */
	public zenriDex.Node searchNode(int id) {
		// Scans every node and keeps the last match. Returns null if none matches.
		zenriDex.Node temp,temp2 = null;
		Iterator<zenriDex.Node> itNode  =  Instance.instance().getNodeIterator();
		while(itNode.hasNext()) {
			temp = itNode.next();
			if (temp.getId() == id) {
				temp2 = temp;
			}
		}
		return temp2;
	}
	
	/**
	 * function which describes each node of the instance
	 * and its demands
	 * 
	 * @return temp which contain the string of the print
	 */
	public String toStringNode () {
		String temp = "";
		Iterator<zenriDex.Node> itNode  =  Instance.instance().getNodeIterator();
		while (itNode.hasNext()) {
			zenriDex.Node actualNode = itNode.next();
			Iterator<IDemand> itdemand = actualNode.getDemandIterator();
			temp += "Le node "+actualNode.getId()+" de depot "+actualNode.isDepot()+" possede comme demande : \n";
			while (itdemand.hasNext()) {
				IDemand actualDemand = itdemand.next();
				if (actualDemand instanceof DeterministicDemand) {
					DeterministicDemand dd = (DeterministicDemand)actualDemand;
					temp += dd.getClass().getName()+" a une value de "+dd.getValue()+"\n";
				}
				
				if (actualDemand instanceof PoissonDemand) {
					PoissonDemand pd = (PoissonDemand)actualDemand;
					temp += pd.getClass().getName()+" a un lambda de "+pd.getExpectedValue()+"\n";
				}
				
				if (actualDemand instanceof NormalDemand) {
					NormalDemand nd = (NormalDemand)actualDemand;
					temp += nd.getClass().getName()+" a un mean de "+nd.getExpectedValue()+" et une variance de "+nd.getVariance()+"\n";
				}
				
				if (actualDemand instanceof GammaDemand) {
					GammaDemand gd = (GammaDemand)actualDemand;
					temp += gd.getClass().getName()+" a un alpha de "+gd.getExpectedValue()+" et un lambda de "+gd.getVariance()+"\n";
				}
			}
		}
		return temp;
	}
	
	public String toStringArc () {
		String temp = "";
		Iterator<Arc> itArc  =  Instance.instance().getArcIterator();
		int i = 0;
		while (itArc.hasNext()) {
			Arc actualArc = itArc.next();
			temp+="Arc "+i+" de tailNode "+actualArc.getTailNode().getId()+" et de headNode "+actualArc.getHeadNode().getId()+" a une distance de "+actualArc.getDistance()+"\n";
			i++;
		}
		return temp;
	}
	
	public String toStringVehicle () {
		String temp = "Vehicle \n";
		// Capacities are printed for product ids 0 to P-1. An id with no capacity entry prints as
		// "null".
		int nbProduct = Instance.instance().getP();
		
		Iterator<VehicleType> itVehicle  =  Instance.instance().getVehicleIterator();
		while (itVehicle.hasNext()) {
			VehicleType vehicle = itVehicle.next();
			temp+="Vehicle "+vehicle.getKey()+" de distance max "+vehicle.getMaximumDistance()+" et de quantity "+vehicle.getNumberOfVehicles()+" : \n";
			for(int i = 0;i<nbProduct;i++){
				String capacityValue = ((HashMap<Integer,Double>)vehicle.getAttribute(EVehicleAttribute.Q)).get(i)+"";
				
				temp+="Product "+i+" a une capacite de "+capacityValue+"\n";
			}		
		}
		return temp;
	}
}
