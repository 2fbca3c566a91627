/*
 * Loads a WSDL document with the Axis parser when constructed; parse() then takes a service and a
 * SOAP port from the parser's symbol table, records the port's address locations, and prints the
 * extension attributes and documentation text of each operation input in that port's binding.
 * parse() reads the symbol table filled by the constructor, and getServiceName needs the service
 * that parse() stores.
 */
package net.garledor;

import com.ibm.wsdl.extensions.soap.SOAPAddressImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Input;
import javax.wsdl.Operation;
import javax.wsdl.Service;
import javax.wsdl.Port;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.BindingEntry;
import org.apache.axis.wsdl.symbolTable.ServiceEntry;
import org.apache.axis.wsdl.symbolTable.SymTabEntry;
import org.w3c.dom.Node;

/**
 * 
 * <p>
 *      Title: WSDLServiceExtension
 * </p>
 * <p>
 *      Description: Extension of WSDLService functionality
 * </p>
 * 
 */
public class WSDLServiceExtension {

	/** Axis WSDL parser **/
	private Parser wsdlParser = null;
	
	/** WSDL service **/
	private Service service = null;

	/** WSDL port **/	
	private Port port = null;
	
	/** Location of the Service **/
	private ArrayList locations = null;

	/** 
	 * Constructor
	 * @param wsdlLocation
	 */
	public WSDLServiceExtension(String wsdlLocation) {
	  // Created before parsing, so getLocations returns an empty list rather than null until
	  // parse() adds addresses.
	  locations = new ArrayList();
	  
		this.wsdlParser = new Parser();
		try {
		  
			this.wsdlParser.run(wsdlLocation);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Selects the service and its SOAP port, collects the port locations
	 * and prints the extension attributes and documentation of operation inputs
	 */
	public void parse() {
	  // All three stay null, so the first service entry and the first port with a SOAP address are
	  // chosen.
	  String serviceName = null; 
	  String serviceNamespace = null;
	  String portName = null;
	  try {
	      service = selectService(serviceNamespace, serviceName);
	  } catch (Exception e2) {
	      e2.printStackTrace();
	  }
	  
	  try {
	    port = selectPort(service.getPorts(), portName);
	    List extList = port.getExtensibilityElements();
	    
	    for (Iterator iterator = extList.iterator(); iterator.hasNext();) {
	      // Each extensibility element is cast to SOAPAddressImpl; an element of another type
	      // throws ClassCastException, which the catch below prints, ending the loop with the
	      // locations gathered so far.
	      SOAPAddressImpl sa = (SOAPAddressImpl) iterator.next();
	      this.locations.add(sa.getLocationURI());
	    }
	  } catch (Exception e1) {
	    e1.printStackTrace();
	  }
	
	  
	  if (portName == null) {
	    portName = port.getName();
	  }
	  
	  Binding binding = port.getBinding();
	  BindingEntry be = this.wsdlParser.getSymbolTable().getBindingEntry(binding.getQName());
	  // The keys of this map are the binding's Operation objects, which the loop below walks.
	  Map opMap = be.getParameters();
	  for (Iterator it = opMap.keySet().iterator(); it.hasNext();) {
	    Operation curOp = (Operation) it.next();  
	    
	    Input input  = curOp.getInput();
	    System.out.println(input.getExtensionAttributes());

	    if (input.getDocumentationElement() != null) {
	    	// Only the first child of the documentation element is printed, such as its text node.
	    	Node child = input.getDocumentationElement().getFirstChild();
	    	if (child != null) {
	    		System.out.println("doc"+child.getNodeValue());
	    	}
	    }
	  }
	}
	  
	public String getServiceName() {
		// Reads the service that parse() stored, so parse() must run first.
		return this.service.getQName().getLocalPart();
	}
	
	public List getLocations() {
	  return this.locations;
	}
	
	/**
	 * Used for getting service part of WSDL 
	 */
	private Service selectService(String serviceNS, String serviceName) throws Exception {
		QName sQName;
		// A missing namespace or name leaves the QName null, meaning any service entry will do.
		if ((serviceNS == null) || (serviceName == null)) {
			sQName = null;
		} else {
			sQName = new QName(serviceNS, serviceName);
		}

		ServiceEntry sEntry = (ServiceEntry) getSymTabEntry(sQName,
				ServiceEntry.class);
		Service service = sEntry.getService();
		return service;
	}
	
	  
	    /**
	     * Returns the first symbol table entry that is an instance of the given class.
	     */
	    private SymTabEntry getSymTabEntry(QName qname, Class cls) {
	    	SymTabEntry entry = null;
	    	HashMap hmap = this.wsdlParser.getSymbolTable().getHashMap();
	    	for (Iterator i = hmap.entrySet().iterator(); i.hasNext();) {
	            Map.Entry curEntry = (Map.Entry) i.next();
	            Vector entriesVector = (Vector) curEntry.getValue();
	            // Since entryQName is the argument itself, this test passes for every entry, so
	            // the first instance of cls in the hash map's iteration order is returned whatever
	            // qname is.
	            QName entryQName = qname;
	            if ((entryQName == null) || (entryQName.equals(qname))) {
	                for (int k = 0; k < entriesVector.size(); k++) {
	                    SymTabEntry curSymTabEntry =
	                            (SymTabEntry) entriesVector.elementAt(k);
	                    if (cls.isInstance(curSymTabEntry)) {
	                        return curSymTabEntry;
	                    }
	                }
	            }
	        }
	        // Null when no entry is an instance of cls.
	        return entry;
	    }
	    
	    /**
	     * Returns the port with the given name, or the first port with a SOAP
	     * address if no name is given.
	     */
	    private Port selectPort(Map ports, String portName) throws Exception {
	    	
	        Port port;
	    	Iterator portItr = ports.keySet().iterator();
	        
	    	while (portItr.hasNext()) {
	            String curPortName = (String) portItr.next();
	            
	            // With no name given, the first port in the map's key order that has a SOAP
	            // address element is returned; otherwise the name must match exactly.
	            if ((portName == null) || (portName.length() == 0)) {
	            	port = (Port) ports.get(curPortName);
	                List extList = port.getExtensibilityElements();
	                for (int k = 0;
	                        (extList != null) && (k < extList.size());
	                        k++) {
	                    Object elem = extList.get(k);
	                    if (elem instanceof SOAPAddress) {
	                        return port;
	                    }
	                }
	            } else if ((curPortName != null) &&
	                    curPortName.equals(portName)) {
	            	port = (Port) ports.get(curPortName);
	                return port;
	            }
	        }
	        // Reached when no port qualifies.
	        return null;
	    }

	    public static void main(String args[]) {
	      // The first argument is the WSDL location passed to the parser.
	      WSDLServiceExtension wse = new WSDLServiceExtension(args[0]);
	      wse.parse();
	    }
}
