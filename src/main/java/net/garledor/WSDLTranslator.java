/*
 * Builds an in-memory OWL-S ontology describing one service, then serializes it. The constructor
 * creates the service, profile, atomic process and grounding under a base URI, and reads a fixed
 * set of ontologies as imports. addOperation attaches a WSDL atomic grounding to that process.
 * addInput and addOutput then create parameters, register each on both the process and the
 * profile, and map them to WSDL message parts. Because that mapping looks up the grounding through
 * the process, addOperation must run before any addInput or addOutput call that passes a WSDL
 * parameter. writeOWLS emits the result.
 */
package net.garledor;

import java.io.FileNotFoundException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.List;

import org.mindswap.owl.OWLClass;
import org.mindswap.owl.OWLFactory;
import org.mindswap.owl.OWLKnowledgeBase;
import org.mindswap.owl.OWLOntology;
import org.mindswap.owl.OWLType;
import org.mindswap.owls.grounding.Grounding;
import org.mindswap.owls.grounding.WSDLAtomicGrounding;
import org.mindswap.owls.process.AtomicProcess;
import org.mindswap.owls.process.Input;
import org.mindswap.owls.process.Output;
import org.mindswap.owls.profile.Profile;
import org.mindswap.owls.service.Service;
import org.mindswap.utils.URIUtils;
import org.mindswap.wsdl.WSDLOperation;
import org.mindswap.wsdl.WSDLParameter;

/**
 * Translates WSDL meta-data into OWL-S
 */
public class WSDLTranslator {

  private Service service;

  private OWLOntology ont;
  
  private OWLKnowledgeBase kb;

  /**
   * Namespaces already handled by addImport, stored without fragment, so each one is read at most
   * once.
   */
  private HashSet imports;

  /**
   * True by default, so addImport does nothing until setIgnoreImports(false) is called.
   */
  private boolean ignoreImports = true;
  
  URI baseURI;

  public WSDLTranslator(String namespace, String serviceName)
    throws FileNotFoundException, URISyntaxException {

    imports = new HashSet();
    ont = OWLFactory.createOntology();
    kb = ont.getKB();

    baseURI = URIUtils.createURI(namespace + serviceName + ".owl");
    service = ont.createService(URIUtils.createURI(baseURI, serviceName + "Service"));
    Profile profile = ont.createProfile(URIUtils.createURI(baseURI, serviceName + "Profile"));
    AtomicProcess process = ont.createAtomicProcess(URIUtils.createURI(baseURI, serviceName + "AtomicProcess"));
    Grounding grounding = ont.createGrounding(URIUtils.createURI(baseURI, serviceName + "Grounding"));

    profile.setServiceName(serviceName);
    profile.setTextDescription(serviceName + " was automatically generated from WSDL with JAX-SA.");

    // Each read fetches an ontology into the knowledge base; a read failure propagates out of the
    // constructor as FileNotFoundException or URISyntaxException.
    ont.addImport(ont.getKB().read("http://www.daml.org/services/owl-s/1.1/Profile.owl"));
    ont.addImport(ont.getKB().read("http://www.daml.org/services/owl-s/1.1/Grounding.owl"));
    
    ont.addImport(ont.getKB().read("http://www.daml.org/rules/proposal/swrl.owl"));
    ont.addImport(ont.getKB().read("http://www.daml.org/rules/proposal/swrlb.owl"));
    ont.addImport(ont.getKB().read("http://ontologies.example/ontology/pddxml.owl"));
    ont.addImport(ont.getKB().read("http://ontologies.example/ontology/ws.owl"));

    service.setProfile(profile);
    service.setProcess(process);
    service.setGrounding(grounding);
  }

  public void addOperation(WSDLOperation wsdlOperation, String grName, List locations) {

    // The cast holds because the constructor installed an AtomicProcess.
    AtomicProcess process = (AtomicProcess) service.getProcess();
    WSDLAtomicGrounding apg =
      ont.createWSDLAtomicGrounding(URIUtils.createURI(baseURI, grName + "AtomicGrounding"));

    apg.setProcess(process);
    // URI.create throws IllegalArgumentException if a WSDL name is not valid URI syntax.
    apg.setOperation(URI.create(wsdlOperation.getOperationName()));
    apg.setWSDL(wsdlOperation.getService().getFileURI());
    apg.setPortType(URI.create(wsdlOperation.getPortName()));
    apg.setInputMessage(URI.create(wsdlOperation.getInputMessageName()));
    apg.setOutputMessage(URI.create(wsdlOperation.getOutputMessageName()));

    // The grounding is linked from both the process and the service grounding; addInput and
    // addOutput find it through the process.
    process.setGrounding(apg);
    service.getGrounding().addGrounding(apg);
  }

  /** Sets the service name */
  public void setServiceName(String name) {
    service.getProfile().setServiceName(name);
  }

  /** Sets the description of the service */
  public void setTextDescription(String desc) {
    service.getProfile().setTextDescription(desc);
    // Echoes the stored description to standard output.
    System.out.println(service.getProfile().getTextDescription());
  }

  public void addImport(URI uri) {

    if (ignoreImports)
      return;

    // create a uri with no fragment
    String ns = uri.getScheme() + ":" + uri.getSchemeSpecificPart();

    // if the namespace does not yet exist, create the import
    if (imports.contains(ns))
      return;
 
    // The namespace is recorded before reading, so one that fails to load is not tried again.
    System.out.println("Importing: " + ns);
    imports.add(ns);

    try {
      OWLOntology imported = kb.read(ns);
      ont.addImport(imported);
    }
    catch (FileNotFoundException fnfe) {
      fnfe.printStackTrace();
    }
    catch (URISyntaxException use) {
      use.printStackTrace();
    } 
  }

  /**
   * When wsdlParameter is given, the message map is added to the process's atomic grounding, so
   * addOperation must already have attached one.
   */
  public void addInput(
    WSDLParameter wsdlParameter,
    String paramName,
    URI paramType,
    String pddLocation,
    String htmlForms) {
    
    Profile profile = service.getProfile();
    AtomicProcess process = (AtomicProcess) service.getProcess();

    Input input = ont.createInput(URIUtils.createURI(baseURI, paramName));
    input.setLabel(paramName);
    
    // annotations: html form
    if (htmlForms != null) {
      // "a,b" yields two htmlForm annotations; parts are not trimmed, so "a, b" keeps the leading
      // space.
      String [] htmlFormsArr = htmlForms.split(",");
      
      for(int i = 0; i < htmlFormsArr.length ; i++) {
        input.addAnnotation(URIUtils.createURI(baseURI, "htmlForm"), htmlFormsArr[i]);
      }
    }
    

    // Importing first lets a class defined in the imported ontology be found; otherwise a new
    // class with that URI is created here.
    addImport(paramType);
    OWLClass type = kb.getClass(paramType);
    type = (type == null) ? ont.createClass(paramType) : type;
    input.setParamType(type);

    process.addInput(input);
    profile.addInput(input);

    WSDLAtomicGrounding apg =
      (WSDLAtomicGrounding) service.getGrounding().getAtomicGrounding(process);

    if (wsdlParameter != null) {
      apg.addMessageMap(input, wsdlParameter.getName(), pddLocation);
    }

  }

  public void addOutput(
    WSDLParameter wsdlParameter,
    String paramName,
    URI paramType,
    String pddLocation) {

    Profile profile = service.getProfile();
    AtomicProcess process = (AtomicProcess) service.getProcess();

    Output output = ont.createOutput(URIUtils.createURI(baseURI, paramName));
    output.setLabel(paramName);

    addImport(paramType);
    // Unlike addInput, this looks up any OWLType in this ontology rather than only a class in the
    // knowledge base.
    OWLType type = ont.getType(paramType);
    type = (type == null) ? ont.createClass(paramType) : type;
    output.setParamType(type);

    process.addOutput(output);
    profile.addOutput(output);

    WSDLAtomicGrounding apg =
      (WSDLAtomicGrounding) service.getGrounding().getAtomicGrounding(process);

    if (wsdlParameter != null) {
      apg.addMessageMap(output, wsdlParameter.getName(), pddLocation);
    }
  }

  public void writeOWLS(Writer out) {
    // Serialized relative to baseURI.
    ont.write(out, baseURI);
  }

  public void setIgnoreImports(boolean b) {
    this.ignoreImports = b;
  }
}
