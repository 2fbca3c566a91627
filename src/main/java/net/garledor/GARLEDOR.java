/*
 * Translates a WSDL service into OWL-S descriptions, one document per operation. The constructor
 * parses the WSDL, setters configure namespace, service name and output, and translate walks each
 * operation, feeding its inputs and outputs to a fresh WSDLTranslator. Parameter concepts come
 * from a properties file keyed by WSDL service name, operation and parameter, and otherwise fall
 * back to XML Schema types or OWL Thing. In dump mode the same keys are written with empty values
 * to the properties file, and no OWL-S is produced. setServiceName must run after construction
 * because it reads the WSDL service name parsed there.
 */
package net.garledor;

import examples.OWLSValidator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.mindswap.owl.vocabulary.OWL;
import org.mindswap.utils.URIUtils;
import org.mindswap.wsdl.WSDLOperation;
import org.mindswap.wsdl.WSDLParameter;
import org.mindswap.wsdl.WSDLService;

public class GARLEDOR implements WSDLTranslatorInterface {
    private WSDLService wsdlService;
    private WSDLServiceExtension wsdlServiceExtension;
    private WSDLTranslator translator;
    /**
     * Base for each output's URI; translate keeps everything up to and including its last slash.
     */
    private String namespace = null;
    private String serviceName = null;
    /**
     * Name read from the WSDL extension; it prefixes every properties key and feeds the default
     * serviceName.
     */
    private String wsdlServiceName = null;
    private String outputDir = null;
    /**
     * When set, every operation's OWL-S is written to this one writer instead of to files.
     */
    private Writer output = null;
    private String propertiesFile = null; 
    private boolean ignoreImports = true;
    /**
     * Loaded by translate from propertiesFile unless already supplied through setProperties; while
     * null, no property lookups happen.
     */
    private Properties properties = null;
    private boolean dumpPropertiesFile = false;
    /**
     * GARLEDOR transformation tool for WSDL
     * @param uri location of the WSDL document
     */
    public GARLEDOR(String uri) {		
	// A failure here is only printed, so wsdlService stays null. The extension below is still parsed,
	// because the WSDL service name is needed by setServiceName.
	try {
	    wsdlService = WSDLService.createService(uri);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	wsdlServiceExtension = new WSDLServiceExtension(uri);
	wsdlServiceExtension.parse();
	wsdlServiceName = wsdlServiceExtension.getServiceName();
    }

    /**
     * Process all inputs, and fills new owls from wsdl parser
     * @param param WSDL parameter
     * @param concept concept URI, or null to derive it from the parameter type
     * @param form html form
     */
    private void processInputs(WSDLParameter param, String concept, String form) {
	String type = null;
	String paramName = URIUtils.getLocalName(param.getName());
	
	// An explicit concept wins; otherwise the type is derived from the parameter's XML type.
	if(concept != null)
	    type = concept;
	else {
	    QName paramType = (param.getType() == null) ? new QName("http://www.w3.org/2001/XMLSchema", "any") : param.getType();
	    type = OWL.Thing.toString();
	    // Example: xsd:int becomes the XML Schema namespace followed by '#int'; a missing type,
	    // xsd:any or a type in any other namespace stays OWL Thing.
	    if(paramType.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/") ||
	       (paramType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema") && !paramType.getLocalPart().equals("any")))
		type = "http://www.w3.org/2001/XMLSchema#" + paramType.getLocalPart();
	}
	
	// Always empty, so the translator receives no XSLT mapping for the parameter.
	String xsltTransformation = "";
	try {
	    // A concept that is not a valid URI makes new URI throw; the error is printed and the
	    // parameter is not added.
	    translator.addInput(param, paramName, new URI(type), xsltTransformation, form);
	} catch (URISyntaxException e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Adds an input named void when the voidRequest property is non-empty. The property's content
     * itself is discarded: with the fixed xsd:any type the schema test is false, so the type is
     * always OWL Thing.
     */
    private void processVoidInput(String type) {
	QName paramType =  new QName("http://www.w3.org/2001/XMLSchema", "any");
	if(type == null || type.equals(""))
	    return;
	else {
	    type = OWL.Thing.toString();
	    if(paramType.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/") ||
		       (paramType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema") && !paramType.getLocalPart().equals("any")))
		type = "http://www.w3.org/2001/XMLSchema#" + paramType.getLocalPart();
	}
	try {
	    // A null parameter with empty XSLT and form marks this input as having no WSDL
	    // counterpart.
	    translator.addInput(null, "void", new URI(type), "", "");
	} catch (URISyntaxException e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Unlike the input case, the property value itself becomes the output's type URI, since the
     * fixed xsd:any type never passes the schema test.
     */
    private void processVoidOutput(String type) {
	QName paramType =  new QName("http://www.w3.org/2001/XMLSchema", "any");
	if(type == null || type.equals(""))
	    return;
	else {
	    if(paramType.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/") ||
		       (paramType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema") && !paramType.getLocalPart().equals("any")))
		type = "http://www.w3.org/2001/XMLSchema#" + paramType.getLocalPart();
	}
	try {
	    translator.addOutput(null, "void", new URI(type), "");
	} catch (URISyntaxException e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Process all outputs, and fills new owls from wsdl parser
     * @param param WSDL parameter
     * @param concept concept URI, or null to derive it from the parameter type
     */
    private void processOutputs(WSDLParameter param, String concept) {
	String type = null;
	String paramName = URIUtils.getLocalName(param.getName());
	
	if(concept != null)
	    type = concept;
	else {
	    QName paramType = (param.getType() == null) ? new QName("http://www.w3.org/2001/XMLSchema", "any") : param.getType();
	    type = OWL.Thing.toString();
	    if(paramType.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/") ||
	       (paramType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema") && !paramType.getLocalPart().equals("any")))
		type = "http://www.w3.org/2001/XMLSchema#" + paramType.getLocalPart();
	}
	
	String xsltTransformation = "";
	try {
	    translator.addOutput(param, paramName, new URI(type), xsltTransformation);
	} catch (URISyntaxException e) {
	    e.printStackTrace();
	}
    }
    /**
     * Used to process Input from properties config file
     * Format: <Service-Name>.<Operation name>.<Parameter name> = comma separated list of concepts,
     * each optionally followed by "|" and further text; a "{...}" part is replaced by "object"
     * 
     * @param param WSDL parameter
     * @param concept property value
     * @param form html form
     */
    private void processWSDLInput(WSDLParameter param, String concept, String form) {
	// Example: "A,{B}|x,C" becomes "A,object|x,C", which splits into the concepts A, object and C.
	int braceIndex = concept.indexOf("{");
	String object = null;
	
	if(braceIndex != -1) {
	    int endBraceIndex = concept.indexOf("}");
	    object = concept.substring(braceIndex + 1, endBraceIndex);
	    concept = concept.substring(0, braceIndex).concat("object" + concept.substring(endBraceIndex + 1, concept.length()));
	}
	// Each comma-separated concept adds another input for the same parameter, so one WSDL
	// parameter can map to several OWL-S inputs.
	String[] individualValues = concept.split("\\,");

	for(int i = 0; i < individualValues.length; i++) {
	    // Only the text before the first '|' is used as the concept.
	    String[] valueParts = individualValues[i].split("\\|");
	    processInputs(param, valueParts[0].trim(), form);
	}		
    }
    
    /**
     * Used to process output from properties config file. Refer to processWSDLInput docs.
     * 
     * @param param WSDL parameter
     * @param concept property value
     */
    private void processWSDLOutput(WSDLParameter param, String concept) {
	// Same brace and list handling as processWSDLInput, with each concept passed to
	// processOutputs.
	int braceIndex = concept.indexOf("{");
	String object = null;
	
	if(braceIndex != -1) {
	    int endBraceIndex = concept.indexOf("}");
	    object = concept.substring(braceIndex + 1, endBraceIndex);
	    concept = concept.substring(0, braceIndex).concat("object" + concept.substring(endBraceIndex + 1, concept.length()));
	}
	
	String[] individualValues = concept.split("\\,");
	
	for(int i = 0; i < individualValues.length; i++) {
	    String[] valueParts = individualValues[i].split("\\|");
	    processOutputs(param, valueParts[0].trim());
	}
    }

    /**
     * Actually does the transformation to OWLS-S 
     */
    @Override
    public void translate() throws FileNotFoundException, IOException {
	// Properties are read from disk only when a file is named and none were supplied; in dump mode
	// an empty set is created so that keys can be collected.
	if(propertiesFile != null && properties == null) {
	    properties = new Properties();
	    if(!dumpPropertiesFile && properties != null)
		try (FileInputStream in = new FileInputStream(propertiesFile)) {
		    properties.load(in);
		}
	}

	List ops = wsdlService.getOperations();
	Iterator i = ops.iterator();
	while (i.hasNext()) {	
	    WSDLOperation op = (WSDLOperation) i.next();
	    try {
		// The translator name joins operation and service name, for example getTemp_Weather,
		// matching the output file name.
		translator = new WSDLTranslator(namespace, op.getName() + "_" + serviceName);
		translator.setIgnoreImports(ignoreImports);
	    } catch (FileNotFoundException e1) {
		e1.printStackTrace();
	    } catch (URISyntaxException e1) {
		e1.printStackTrace();
	    }
	
	    translator.addOperation(op, op.getName(), wsdlServiceExtension.getLocations());
	    String type = null;
	    String form = null;
	    // always set null - otherwise, if null is encountered, use former value
		    
	    if(op.getInputs().size() == 0 && properties != null) {
		if(dumpPropertiesFile)
		    properties.setProperty(wsdlServiceName + "." + op.getName() + ".voidRequest", "");
		else {
		    String voidType = properties.getProperty(wsdlServiceName + "." + op.getName() + ".voidRequest");
		    processVoidInput(voidType);
		}
	    }
	    
	    Iterator ins = op.getInputs().iterator();
	    while (ins.hasNext()) {
		WSDLParameter param = (WSDLParameter) ins.next();
		
		System.out.println(wsdlServiceName + "___" + op.getName() + "___" + param.getName());
		
		if(properties != null) {
		    if(dumpPropertiesFile)
			properties.setProperty(wsdlServiceName + "." + op.getName() + "." +
					       URIUtils.getLocalName(param.getName()), "");
		    else {
			// Keys look like '<wsdlService>.<operation>.<parameterLocalName>', with '.htmlForm'
			// appended for the form.
			type = properties.getProperty(wsdlServiceName + "." + op.getName() + "." +
						      URIUtils.getLocalName(param.getName()));
			form = properties.getProperty(wsdlServiceName + "." + op.getName() + "." +
				      URIUtils.getLocalName(param.getName()) + ".htmlForm");
		    }
		}
		// In dump mode type is never assigned, so parameters are added with derived types.
		if(type != null && !type.equals(""))
		    processWSDLInput(param, type, form); // form can be null
		else
		    processInputs(param, null, null); // form will be default
	    }
		
	    // An operation with no outputs may get an extra output from the '.voidResponse' key.
	    if(op.getOutputs().size() == 0 && properties != null) {
		if(dumpPropertiesFile)
		    properties.setProperty(wsdlServiceName + "." + op.getName() + ".voidResponse", "");
		else {
		    String voidType = properties.getProperty(wsdlServiceName + "." + op.getName() + ".voidResponse");
		    processVoidOutput(voidType);
		}
	    }
		
	    // The output lookup below replaces type only when properties are present; otherwise it
	    // keeps its value from the input loop.
	    Iterator outs = op.getOutputs().iterator();
	    while (outs.hasNext()) {
		WSDLParameter param = (WSDLParameter) outs.next();
		
		System.out.println(wsdlServiceName + "__" + op.getName() + "__" + param.getName());
		
		if(properties != null) {
		    if(dumpPropertiesFile)
			properties.setProperty(wsdlServiceName + "." + op.getName() + "." +
					       URIUtils.getLocalName(param.getName()), "");
		    else
			type = properties.getProperty(wsdlServiceName + "." + op.getName() + "." +
						      URIUtils.getLocalName(param.getName()));
		}
		if(type != null && !type.equals(""))
		    processWSDLOutput(param, type);
		else
		    processOutputs(param, null);
	    }

	    if(dumpPropertiesFile)
		continue; // don't do anything, we will write just properties into file
	    else {
		/**
		 * Process output finally to file, or simply write results to stream
		 */
		try {
		    
		    System.out.println("Nome arquivo: " + namespace + op.getName() + "_" + serviceName);
		    String[] namespaceSplit = namespace.split("/");
		    System.out.println("Namespace: " + namespaceSplit);
		    System.out.println("-----------------------------------------------------------------------");
		    System.out.println("Gerado: " + namespace.substring(0, namespace.lastIndexOf("/") + 1)
				       + op.getName() + "_" + serviceName
				       + ".owl");
	
		    System.out.println("wsdlname: " + wsdlServiceName);
		    System.out.println("namespace: " + namespace);
		    // Example: namespace 'a/b/c' with operation getTemp and service Weather gives
		    // 'a/b/getTemp_Weather.owl'; a namespace without a slash contributes nothing.
		    translator.baseURI = URIUtils.createURI(namespace.substring(0, namespace.lastIndexOf("/") + 1) + 
					op.getName() + "_" + serviceName + ".owl");
		    System.out.println("URI: " + translator.baseURI.toString());
		    // A shared writer receives every operation's document in turn and is not closed here.
		    if(output != null)
			translator.writeOWLS(output);
		    else {
			System.out.println("outputDir: " + outputDir);
			// mkdir creates only the last directory level; if a parent is missing, the FileWriter
			// throws, and the exception is caught and printed.
			File file = new File(outputDir == null ? "." : outputDir);
			if(!file.exists())
			    file.mkdir();
			System.out.println("DEBUG<JAX-SA>: Criando arquivos");
			// An existing file with the same name is overwritten.
			FileWriter fileWriter = new FileWriter(new File(file, op.getName() + "_" + serviceName + ".owl"));
			translator.writeOWLS(fileWriter);
			fileWriter.close();
		    }
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }
	}
	// After all operations, the collected keys are appended to the properties file, so repeated
	// dumps add further blocks rather than replacing earlier ones.
	if(dumpPropertiesFile)
	    try (FileOutputStream out = new FileOutputStream(propertiesFile, true)) {
		properties.store(out, null);
	    }
    }
	
    /**
     * Validates the OWL-S at a fixed file location, not the files this class writes, and prints
     * the result.
     */
    public void validate() throws Exception {
		OWLSValidator validator = new OWLSValidator();
		System.out.println("Valid: " + validator.validate("file:/tmp/service.owl"));
    }
    
    /**
     * Parses flags: -ns, -n, -o, -i and -p take the following argument when one exists, -c enables
     * imports, -d switches to dump mode, and -help prints usage and exits with status 1.
     */
    public static void main(String args[]) {
	String namespace = null;
	String serviceName = null;
	String inputURI = null;
	String output = null;
	String propertiesFile = null;
	boolean ignoreImports = true;
	boolean dumpPropertiesFile = false;

	for(int i = 0; i < args.length; i++) {
	    if(args[i].equals("-ns") && (i + 1) < args.length)
		namespace = args[i+1];
	    if(args[i].equals("-n") && (i + 1) < args.length)
		serviceName = args[i+1];
	    if(args[i].equals("-o") && (i + 1) < args.length)
		output = args[i+1];
	    if(args[i].equals("-i") && (i + 1) < args.length)
		inputURI = args[i+1];
	    if(args[i].equals("-c"))
		ignoreImports = false;
	    if(args[i].equals("-p") && (i + 1) < args.length)
		propertiesFile = args[i+1];
	    if(args[i].equals("-d"))
		dumpPropertiesFile = true;
	    if(args[i].equals("-help")) {
		System.out.println("garledor tool by John.Doe@mail.example");
		System.out.println("Usage: garledor [-i input_uri e.g. file:/home.../x_service.wsdl]");
		System.out.println("                 [-o output_dir] [-ns owl-s_namespace] [-help this_help]");
		System.out.println("\t\t\t\t [-p properties_file] [-n service_name - optional]");
		System.out.println("                 [-d dump_methods for given services into properties_file]");
		System.out.println("                 [-c process imports]");
		System.exit(1);
	    }
	}
	
	if(namespace == null || inputURI == null) {
	    System.out.println("You have to specify namespace and inputURI, please see -help for details.");
	    System.exit(-1);
	}
	if(dumpPropertiesFile && propertiesFile == null) {
	    System.err.println("Please specify a valid properties file.");
	    System.exit(-1);
	}
	
	// Setter order matters because setServiceName reads the WSDL service name parsed by the
	// constructor; -o names a directory, so output goes to files rather than a Writer.
	GARLEDOR handler = new GARLEDOR(inputURI);
	handler.setNamespace(namespace);
	handler.setServiceName(serviceName);
	handler.setOutputDir(output);
	handler.setDumpPropertiesFile(dumpPropertiesFile);
	handler.setIgnoreImports(ignoreImports);
	handler.setPropertiesFile(propertiesFile);
	try {
	    handler.translate();
	} catch (FileNotFoundException e1) {
	    e1.printStackTrace();
	} catch (IOException e1) {
	    e1.printStackTrace();
	}
    }

    @Override
    public void setNamespace(String namespace) {
	this.namespace = namespace;
    }

    @Override
    public void setServiceName(String serviceName) {
	// Without an explicit name, the WSDL name up to its first 'Service' is used: 'WeatherService'
	// gives 'Weather' and 'ServiceA' gives an empty name; a name without 'Service' is kept whole.
	if(serviceName != null)
	    this.serviceName = serviceName;
	else {
	    int posServiceString = wsdlServiceName.indexOf("Service");
	    if(posServiceString == -1)
		this.serviceName = wsdlServiceName;
	    else
		this.serviceName = wsdlServiceName.substring(0, posServiceString);
	}
    }

    /**
     * Specify a Writer used to write results
     */
    @Override
    public void setOutput(Writer output) {
	this.output = output;
    }

    public boolean isIgnoreImports() {
	return ignoreImports;
    }

    @Override
    public void setIgnoreImports(boolean ignoreImports) {
	this.ignoreImports = ignoreImports;
    }

    public Properties getProperties() {
	return properties;
    }

    /**
     * Supplying properties here stops translate from loading propertiesFile.
     */
    @Override
    public void setProperties(Properties properties) {
	this.properties = properties;
    }

    public String getPropertiesFile() {
	return propertiesFile;
    }

    public void setPropertiesFile(String propertiesFile) {
    	this.propertiesFile = propertiesFile;
    }

    @Override
    public void setDumpPropertiesFile(boolean dumpPropertiesFile) {
	this.dumpPropertiesFile = dumpPropertiesFile;
    }

	public void setOutputDir(String outputDir) {
		this.outputDir = outputDir;
	}
}
