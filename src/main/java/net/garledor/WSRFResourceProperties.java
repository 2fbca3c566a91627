package net.garledor;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

import org.apache.axis.wsdl.gen.Parser;
import org.apache.axis.wsdl.symbolTable.BindingEntry;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.ServiceEntry;
import org.apache.axis.wsdl.symbolTable.SymTabEntry;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class will parse the WSDL file of a WSRF service. Its goal is find the
 * resource property definitions in the WSDL types sections
 */
public class WSRFResourceProperties {

  private Parser wsdlParser = null;

  private List resourceProperties = new ArrayList();

  // Methods that can be used to access particular RPs
  private List rpMethods = new ArrayList();

  /**
   * Every exception from parsing or reading is printed and swallowed. The object then holds
   * whatever lists were filled before the failure, which may be empty.
   */
  public WSRFResourceProperties(String wsdlDocUri) {
    wsdlParser = new Parser();

    try {
      wsdlParser.run(wsdlDocUri);
      readTypes();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public List getResourceProperties() {
    return resourceProperties;
  }

  public List getRpMethods() {
    return rpMethods;
  }

  private void readTypes() throws Exception {

    // All three are null, so the first service entry in the symbol table is used, and within it
    // the first port that has a SOAP address.
    String namespaceURI = null;
    String serviceName = null;
    String portName = null;
    Port port = selectPort(selectService(namespaceURI, serviceName).getPorts(), portName);

    if (portName == null)
      portName = port.getName();

    // Get binding
    Binding binding = port.getBinding();

    // Get portType
    //
    // <wsdl:portType name="MathService"
    // wsrp:ResourcePropertyDocument="mns:MathServiceType">

    Map portTypeMap = binding.getPortType().getExtensionAttributes();
    // Only the value of the last extension attribute iterated is kept. The portType is expected to
    // carry just the ResourcePropertyDocument attribute.
    QName resourcePropertyQName = null;

    Iterator keyIter = portTypeMap.keySet().iterator();
    while (keyIter.hasNext()) {
      QName key = (QName) keyIter.next();
      resourcePropertyQName = (QName) portTypeMap.get(key);
    }

    // With no extension attribute, no properties or methods are collected.
    if (resourcePropertyQName == null) {
      System.err.println("Unable to parse extension attributes");
      return;
    }

    //
    // Find the properties type of the resource
    // by matching resourcePropertyQName with TypeEntry qname

    SymbolTable st = wsdlParser.getSymbolTable();
    Collection types = st.getElementIndex().values();

    // If the document name is itself an element, its contained elements are the properties.
    // Otherwise the element that refers to the document is used instead.
    boolean containsPropertyId = containsPropertyId(types, resourcePropertyQName);

    // For a portType such as:
    //
    // <wsdl:portType name="GlobusJobRProvider"
    // wsrp:ResourcePropertyDocument="mns:GlobusJobPropertyType">
    //
    // the document is found through the element referencing it, e.g. "wrap2:PropertyId"
    if (!containsPropertyId) {
      // When no element refers to it, this becomes null. Then no type matches below and no methods
      // are found.
      resourcePropertyQName = findReferencedId(types, resourcePropertyQName);
    }

    Iterator typesIterator = types.iterator();
    while (typesIterator.hasNext()) {
      TypeEntry type = (TypeEntry) typesIterator.next();

      // Every matching entry is processed, so duplicate entries add their properties more than
      // once.
      if (type.getQName().equals(resourcePropertyQName)) {

        TypeEntry propertiesType = type.getRefType();
        String elementNamesNS = propertiesType.getQName().getNamespaceURI();

        Vector v = propertiesType.getContainedElements();

        for (Iterator iterator = v.iterator(); iterator.hasNext();) {
          ElementDecl elementDecl = (ElementDecl) iterator.next();

          //
          // Ak WRAP
          //
          if (containsPropertyId) {
            resourceProperties.add(
              new RP(
                elementDecl.getType().getQName(),
                elementDecl.getType().getRefType().getQName(),
                elementDecl.getDocumentation()));
          }
          else {
            // the property name follows the '>' in the local part
            String rpName =
              elementDecl.getQName().getLocalPart().split("\\>")[1];

            QName rpQName = new QName(elementNamesNS, rpName);

            resourceProperties.add(
              new RP(rpQName, elementDecl.getType().getQName(), elementDecl.getDocumentation()));
          }
        }
      }
    }

    //
    // Find properties user methods
    //
    readRPMethods(st.getBindingEntry(binding.getQName()), resourcePropertyQName);
    System.out.println(rpMethods);

  }

  /**
   * Prints only the siblings that follow the given node, never the node itself.
   */
  public void readDOMTree(Node node) {
    // Now go the next sibling
    while (node != null) {
      node = node.getNextSibling();
      if (node != null) {
        print(node, System.out);
      }
    }
  }

  /**
   * Only these five node types are written; comments, document nodes and all others produce
   * nothing. Names, values and text are written without escaping.
   */
  public void print(Node node, PrintStream out) {

    //
    // Ref: Node - Document - Element - Attr - NamedNodeMap - NodeList
    //

    switch (node.getNodeType()) {
      case Node.ELEMENT_NODE :
        out.print('<' + node.getNodeName());

        NamedNodeMap attrs = node.getAttributes();
        int len = attrs.getLength();
        for (int i = 0; i < len; i++) {
          Attr attr = (Attr) attrs.item(i);
          out.print(' ' + attr.getNodeName() + "=\"" + attr.getNodeValue() + '"');
        }

        out.print('>');

        NodeList children = node.getChildNodes();
        len = children.getLength();
        for (int i = 0; i < len; i++) {
          print(children.item(i), out);
        }

        out.print("</" + node.getNodeName() + '>');
        break;

      case Node.ENTITY_REFERENCE_NODE :
        out.print('&' + node.getNodeName() + ';');
        break;

      case Node.CDATA_SECTION_NODE :
        out.print("<![CDATA[" + node.getNodeValue() + "]]>");
        break;

      case Node.TEXT_NODE :
        out.print(node.getNodeValue());
        break;

      case Node.PROCESSING_INSTRUCTION_NODE :
        {
          out.print("<?" + node.getNodeName());
          String data = node.getNodeValue();
          if (data != null && data.length() > 0) {
            out.print(' ' + data);
          }
          out.println("?>");
          break;
        }
    }

  }

  /**
   * Find user methods(operations) affected by particular properties
   * 
   * @param bindingEntry
   * @param rpQName
   */
  private void readRPMethods(BindingEntry bindingEntry, QName rpQName) {
    //<wsdl:portType name="GlobusJobRProvider"
    //wsrp:ResourcePropertyDocument="mns:GlobusJobPropertyType">
    //<wsdl:operation name="getResourceProperty">
    //<wsdl:input message="mns:GetResourcePropertyRequest" />
    //<wsdl:output message="mns:GetResourcePropertyResponse" />
    //</wsdl:operation>
    //
    //<wsdl:message name="GetResourcePropertyRequest">
    //<wsdl:part name="ResourceProperty" element="wrap10:ResourceProperty" />
    //</wsdl:message>

    Iterator operatorsIter = bindingEntry.getParameters().keySet().iterator();
    while (operatorsIter.hasNext()) {
      System.out.println(rpQName);
      Operation inputOperation = (Operation) operatorsIter.next();
      Message inputMessage = inputOperation.getInput().getMessage();
      Collection parts = inputMessage.getParts().values();
      for (Iterator iter = parts.iterator(); iter.hasNext();) {
        Part part = (Part) iter.next();
        if (part != null && part.getElementName() != null && part.getElementName().equals(rpQName)) {
          System.out.println(inputMessage);
          System.out.println(inputMessage.getDocumentationElement());
          System.out.println(part.getName());
          rpMethods.add(inputOperation.getName());
        }
      }
    }
  }

  /**
   * Linear search for an exact QName match among the element entries.
   */
  public boolean containsPropertyId(Collection types, QName resourcePropertyQName) {
    Iterator typesIterator = types.iterator();
    while (typesIterator.hasNext()) {
      TypeEntry type = (TypeEntry) typesIterator.next();

      if (type.getQName().equals(resourcePropertyQName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Ak WRAP, vráti RP referencovaný v <wsdl:portType ...
   * wsrp:ResourcePropertyDocument="...">
   * 
   * @param types
   * @param resourcePropertyQName
   */
  public QName findReferencedId(Collection types, QName resourcePropertyQName) {
    Iterator typesIterator = types.iterator();
    while (typesIterator.hasNext()) {
      TypeEntry type = (TypeEntry) typesIterator.next();

      if (type.getRefType().getQName().equals(resourcePropertyQName)) {
        return type.getQName();
      }

    }
    return null;
  }

  public List getPropertiesIndex() {
    return this.resourceProperties;
  }

  /**
   * If either argument is null, no name is used and the first service entry found is returned.
   */
  private Service selectService(String namespace, String serviceName) throws Exception {

    QName qname = null;
    if (namespace != null && serviceName != null)
      qname = new QName(namespace, serviceName);

    ServiceEntry serv = (ServiceEntry) getSymTabEntry(qname, ServiceEntry.class);

    return serv.getService();
  }

  /**
   * Returns the first entry of class cls in the symbol table map's iteration order. When several
   * services exist, this code does not fix which one comes first.
   */
  private SymTabEntry getSymTabEntry(QName qname, Class cls) {
    // Search the HashMap to determine if we have a match base on the desired
    // cls.
    // If we do, then save the first symtab entry in vector (entries may or
    // may
    // not have the same qname).

    Map map = wsdlParser.getSymbolTable().getHashMap();
    Iterator it = map.entrySet().iterator();

    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      Vector v = (Vector) entry.getValue();

      // The qname is compared with itself, so no entry is skipped here
      if (qname != null && !qname.equals(qname))
        continue;

      for (int i = 0; i < v.size(); ++i) {
        SymTabEntry s = (SymTabEntry) v.elementAt(i);

        if (cls.isInstance(s)) {
          return s;
        }
      }
    }

    return null;
  }

  /**
   * With an empty name, the first port in key order that has a SOAP address is returned. A named
   * port is returned whether or not it is SOAP. Returns null when nothing matches.
   */
  private Port selectPort(Map ports, String portName) throws Exception {
    Object keys[] = ports.keySet().toArray();

    // Get the first port with a soap extension
    for (int i = 0; i < keys.length; ++i) {
      String pname = (String) keys[i];

      // If there is a port name, see if we have a match. Warning: duplicate
      // qnames
      // in the symtab will cause problems here !!
      if (portName == null || portName.length() == 0) {
        Port port = (Port) ports.get(pname);

        List extElements = port.getExtensibilityElements();

        for (int j = 0; extElements != null && j < extElements.size(); ++j) {
          if (extElements.get(j) instanceof SOAPAddress) {
            // This is a SOAP port
            return port;
          }
        }
      }
      else if (pname != null && pname.equals(portName)) {
        return (Port) ports.get(pname);
      }
    }

    return null;
  }

  /**
   * args[0] is the WSDL location. Without it, the ArrayIndexOutOfBoundsException is caught and
   * printed.
   */
  public static void main(String[] args) {
    try {
      new WSRFResourceProperties(args[0]);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
