package net.garledor;

import examples.OWLSValidator;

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

/**
 * 
 * <p>
 * Title: GARLEDOR
 * </p>
 * <p>
 * Description: WSRF to OWL-S translator using GARLEDOR
 * </p>
 * 
 */
public class GARLEDOR implements WSDLTranslatorInterface {

	private WSDLService wsdlService;
	private WSDLServiceExtension wsdlServiceExtension;
	private WSDLTranslator translator;
	private String namespace = null;
	private String serviceName = null;
	private String wsdlServiceName = null;
	private String outputDir = null;
	private Writer output = null;
	private String propertiesFile = null;
	private boolean ignoreImports = true;
	private Properties properties = null;
	private boolean dumpPropertiesFile = false;

	/**
	 * The WSDL is parsed twice: WSDLService supplies the operations, and WSDLServiceExtension
	 * supplies the service name and the SOAP locations. If createService fails, the error is
	 * printed and wsdlService stays null.
	 */
	public GARLEDOR(String locationUri) {
		try {
			this.wsdlService = WSDLService.createService(locationUri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		wsdlServiceExtension = new WSDLServiceExtension(locationUri);
		wsdlServiceExtension.parse();
		// This must be set before setServiceName(null) is called, because that method derives the
		// short service name from it.
		wsdlServiceName = wsdlServiceExtension.getServiceName();
	}

	private void processInputs(WSDLParameter param, String concept,
			String htmlForm) {
		URI uri = null;
		String paramName = URIUtils.getLocalName(param.getName());

		String type;
		if (concept != null) {
			type = concept;
		} else {
			QName parameterType = param.getType();
			// A missing type is treated as xsd:any, which falls through to owl:Thing.
			if (parameterType == null)
				parameterType = new QName("http://www.w3.org/2001/XMLSchema", "any");

			type = OWL.Thing.toString();
			if (parameterType.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/")
					|| ((parameterType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema"))
					&& (!parameterType.getLocalPart().equals("any"))))
				type = "http://www.w3.org/2001/XMLSchema#" + parameterType.getLocalPart();
		}
		String docs = "";
		// A concept that is not a valid URI is printed, and the parameter is then left out of the
		// OWL-S output.
		try {
			uri = new URI(type);
			translator.addInput(param, paramName, uri, docs, htmlForm);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a placeholder input named "void" with no WSDL parameter. Nothing is added when the
	 * property is null or empty.
	 */
	private void processVoidInput(String concept) {
		QName parameterType = new QName("http://www.w3.org/2001/XMLSchema", "any");
		URI uri;
		if ((concept == null) || concept.equals("")) {
			return;
		} else {
			concept = OWL.Thing.toString();
			if (parameterType.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/")
					|| ((parameterType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema"))
					&& (!parameterType.getLocalPart().equals("any"))))
				concept = "http://www.w3.org/2001/XMLSchema#" + parameterType.getLocalPart();
		}
		try {
			uri = new URI(concept);
			translator.addInput(null, "void", uri, "", "");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a placeholder output named "void". Nothing is added when the property is null or empty;
	 * otherwise the property value is used as the type URI.
	 */
	private void processVoidOutput(String concept) {
		QName parameterType;
		URI uri;
		parameterType = new QName("http://www.w3.org/2001/XMLSchema", "any");
		if ((concept == null) || concept.equals("")) {
			return;
		} else {
			if (parameterType.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/")
					|| ((parameterType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema"))
					&& (!parameterType.getLocalPart().equals("any"))))
				concept = "http://www.w3.org/2001/XMLSchema#" + parameterType.getLocalPart();
		}
		try {
			uri = new URI(concept);
			translator.addOutput(null, "void", uri, "");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	private void processOutputs(WSDLParameter param, String concept) {
		URI uri = null;
		String paramName = URIUtils.getLocalName(param.getName());

		String type;
		if (concept != null) {
			type = concept;
		} else {
			QName parameterType = param.getType();
			if (parameterType == null)
				parameterType = new QName("http://www.w3.org/2001/XMLSchema", "any");

			type = OWL.Thing.toString();
			if (parameterType.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/encoding/")
					|| ((parameterType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema"))
					&& (!parameterType.getLocalPart().equals("any"))))
				type = "http://www.w3.org/2001/XMLSchema#" + parameterType.getLocalPart();
		}
		String docs = "";
		try {
			uri = new URI(type);
			translator.addOutput(param, paramName, uri, docs);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	private void processWSDLInput(WSDLParameter param, String concept,
			String htmlForm) {
		int braceIndex = concept.indexOf("{");
		if (braceIndex != -1) {
			int endBraceIndex = concept.indexOf("}");
			String cdata = concept.substring(braceIndex + 1, endBraceIndex);
			concept = concept.substring(0, braceIndex).concat("object"
					+ concept.substring(endBraceIndex + 1, concept.length()));
		}
		String individualValues[] = concept.split("\\,");
		for (int i = 0; i < individualValues.length; i++) {
			String id = individualValues[i].split("\\|")[0].trim();
			this.processInputs(param, id, htmlForm);
		}
	}

	/**
	 * Same entry format and brace handling as processWSDLInput, producing outputs.
	 */
	private void processWSDLOutput(WSDLParameter param, String concept) {
		int braceIndex = concept.indexOf("{");
		if (braceIndex != -1) {
			int endBraceIndex = concept.indexOf("}");
			String cdata = concept.substring(braceIndex + 1, endBraceIndex);
			concept = concept.substring(0, braceIndex).concat("object"
					+ concept.substring(endBraceIndex + 1, concept.length()));
		}
		String individualValues[] = concept.split("\\,");
		for (int i = 0; i < individualValues.length; i++) {
			String id = individualValues[i].split("\\|")[0].trim();
			this.processOutputs(param, id);
		}
	}

	/**
	 * In dump mode, every parameter gets an empty property key, the keys are appended to
	 * propertiesFile, and no OWL-S is written. Otherwise, concepts are read from the properties
	 * and one OWL-S document is written per operation.
	 */
	public void translate() throws FileNotFoundException, IOException {
		// The file is loaded only when no Properties were given through setProperties. In dump
		// mode, a fresh empty set is filled instead.
		if ((propertiesFile != null) && (properties == null)) {
			properties = new Properties();
			if ((dumpPropertiesFile == false) && (properties != null))
				properties.load(new FileInputStream(propertiesFile));
		}

		List operations = wsdlService.getOperations();
		for (int i = 0; i < operations.size(); i++) {
			WSDLOperation op = (WSDLOperation) operations.get(i);

			try {
				// Each operation gets its own translator, so each document holds exactly one
				// operation.
				translator = new WSDLTranslator(namespace, op.getName() + "_"
						+ serviceName);
				translator.setIgnoreImports(ignoreImports);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			translator.addOperation(op, op.getName(), wsdlServiceExtension
					.getLocations());

			String concept = null;
			String htmlForm = null;
			// Key format: "<wsdlServiceName>.<operation>.voidRequest". For example, service
			// "NLCService" with op "run" gives "NLCService.run.voidRequest". Keys use the full
			// WSDL service name, not the shortened serviceName.
			if ((op.getInputs().size() == 0) && (properties != null)) {
				if (dumpPropertiesFile) {
					properties.setProperty(wsdlServiceName + "."
							+ op.getName() + ".voidRequest", "");
				} else {
					processVoidInput(properties.getProperty(wsdlServiceName
							+ "." + op.getName() + ".voidRequest"));
				}
			}
			for (Iterator iter = op.getInputs().iterator(); iter.hasNext();) {
				WSDLParameter param = (WSDLParameter) iter.next();

				System.out.println(wsdlServiceName + "___" + op.getName()
						+ "___" + param.getName());
				if (properties != null) {
					if (dumpPropertiesFile) {
						properties.setProperty(wsdlServiceName + "."
								+ op.getName() + "."
								+ URIUtils.getLocalName(param.getName()), "");
					} else {
						concept = properties.getProperty(wsdlServiceName + "."
								+ op.getName() + "."
								+ URIUtils.getLocalName(param.getName()));
						htmlForm = properties.getProperty(wsdlServiceName + "."
								+ op.getName() + "."
								+ URIUtils.getLocalName(param.getName())
								+ ".htmlForm");
					}
				}
				// A missing or empty concept falls back to mapping the WSDL type.
				if ((concept != null) && (!concept.equals("")))
					processWSDLInput(param, concept, htmlForm);
				else {
					processInputs(param, null, null);
				}
			}

			if ((op.getOutputs().size() == 0) && (properties != null)) {
				if (dumpPropertiesFile) {
					properties.setProperty(wsdlServiceName + "."
							+ op.getName() + ".voidResponse", "");
				} else {
					processVoidOutput(properties.getProperty(wsdlServiceName
							+ "." + op.getName() + ".voidResponse"));
				}
			}
			for (Iterator iter = op.getOutputs().iterator(); iter.hasNext();) {
				WSDLParameter param = (WSDLParameter) iter.next();

				System.out.println(wsdlServiceName + "__" + op.getName() + "__"
						+ param.getName());
				if (properties != null) {
					if (dumpPropertiesFile) {
						properties.setProperty(wsdlServiceName + "."
								+ op.getName() + "."
								+ URIUtils.getLocalName(param.getName()), "");
					} else {
						concept = properties.getProperty(wsdlServiceName + "."
								+ op.getName() + "."
								+ URIUtils.getLocalName(param.getName()));
					}
				}

				if ((concept != null) && (!concept.equals("")))
					processWSDLOutput(param, concept);
				else {
					processOutputs(param, null);
				}
			}
			if (dumpPropertiesFile != true)
				try {
					System.out.println("Nome arquivo: " + namespace + op.getName() + "_"
							+ serviceName);
					String[] teste = namespace.split("/");
					System.out.println("Namespace: " + teste);
					System.out.println("-----------------------------------------------------------------------");
					System.out.println("Gerado: " + namespace.replace(teste[teste.length-1], "") + op.getName() + "_"
							+ serviceName + ".owl");			
					
					System.out.println("wsdlname: "+wsdlServiceName);
					System.out.println("namespace: " + namespace);
					translator.baseURI = URIUtils.createURI(namespace.replace(teste[teste.length-1], "") + op.getName() + "_"
							+ serviceName + ".owl");
					System.out.println("URI: " + translator.baseURI.toString());
					
					// A writer given through setOutput receives every operation's document in
					// turn. Otherwise, each document goes to outputDir/<op>_<serviceName>.owl.
					if (output != null) {
						translator.writeOWLS(output);
					} else {
						translator.writeOWLS(new FileWriter(outputDir + "/"
								+ op.getName() + "_" + serviceName + ".owl"));
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		// The file is opened in append mode, so each dump adds a new block after the existing
		// content.
		if (dumpPropertiesFile) {
			properties
					.store(new FileOutputStream(propertiesFile, true), null);
		}
	}

	/**
	 * Validates the fixed file /tmp/service.owl, independent of what translate wrote.
	 */
	public void validate() throws Exception {
		OWLSValidator validator = new OWLSValidator();
		System.out.println("Valid: " + validator.validate("file:/tmp/service.owl"));
	}

	/**
	 * Command-line entry point.
	 * 
	 * @param args
	 */
	public static void main(String args[]) {
		String namespace = null;
		String serviceName = null;
		String inputURI = null;
		String outputDir = null;
		String propertiesFile = null;
		boolean ignoreImports = true;
		boolean dumpPropertiesFile = false;

		// Options with values read the next argument, which is not skipped. If an option repeats,
		// the later one wins.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-ns")) {
				if (i + 1 < args.length)
					namespace = args[i + 1];
			}
			if (args[i].equals("-n")) {
				if (i + 1 < args.length)
					serviceName = args[i + 1];
			}
			if (args[i].equals("-o")) {
				if (i + 1 < args.length)
					outputDir = args[i + 1];
			}
			if (args[i].equals("-i")) {
				if (i + 1 < args.length)
					inputURI = args[i + 1];
			}
			if (args[i].equals("-c")) {
				ignoreImports = false;
			}
			if (args[i].equals("-p")) {
				if (i + 1 < args.length)
					propertiesFile = args[i + 1];
			}
			if (args[i].equals("-d")) {
				dumpPropertiesFile = true;
			}
			if (args[i].equals("-help")) {
				System.out.println("garledor tool by maintainer@example.com");
				System.out
						.println("Usage: garledor [-i input_uri e.g. file:/home.../x_service.wsdl]");
				System.out
						.println("                 [-o output_dir] [-ns owl-s_namespace] [-help this_help]");
				System.out
						.println("\t\t\t\t [-p properties_file] [-n service_name - optional]");
				System.out
						.println("                 [-d dump_methods for given services into properties_file]");
				System.out
						.println("                 [-c process imports]");
				// Exits right after printing the usage text, ignoring the remaining options.
				System.exit(1);
			}
		}

		if ((namespace == null) || (inputURI == null)) {
			System.out
					.println("You have to specify namespace and inputURI, please see -help for details.");
			System.exit(-1);
		}

		// Dump mode needs a file to append the keys to.
		if ((dumpPropertiesFile) && (propertiesFile == null)) {
			System.err.println("Please specify a valid properties file.");
			System.exit(-1);
		}

		GARLEDOR translator = new GARLEDOR(inputURI);
		translator.setNamespace(namespace);
		translator.setServiceName(serviceName);
		translator.setOutputDir(outputDir);
		translator.setDumpPropertiesFile(dumpPropertiesFile);
		translator.setIgnoreImports(ignoreImports);
		translator.setPropertiesFile(propertiesFile);

		try {
			translator.translate();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setNamespace(String ns) {
		this.namespace = ns;
	}

	/**
	 * A null name is derived from the WSDL service name, cut at the first "Service". For example,
	 * "NLCService" gives "NLC" and "MyServiceImpl" gives "My". A name without "Service" is used
	 * whole.
	 */
	public void setServiceName(String name) {
		if (name != null) {
			this.serviceName = name;

		} else {
			int posServiceString = wsdlServiceName.indexOf("Service");
			if (posServiceString == -1) {
				this.serviceName = wsdlServiceName;
			} else {
				this.serviceName = wsdlServiceName.substring(0,
						posServiceString);
			}
		}
	}

	public void setOutput(Writer writer) {
		this.output = writer;

	}

	public boolean isIgnoreImports() {
		return ignoreImports;
	}

	public void setIgnoreImports(boolean ignoreImports) {
		this.ignoreImports = ignoreImports;
	}

	public Properties getProperties() {
		return properties;
	}

	/**
	 * Properties set here are used as given, and propertiesFile is not loaded.
	 */
	public void setProperties(Properties props) {
		this.properties = props;

	}

	public String getPropertiesFile() {
		return propertiesFile;
	}

	public void setPropertiesFile(String propertiesFile) {
		this.propertiesFile = propertiesFile;
	}

	public void setDumpPropertiesFile(boolean dumpPropertiesFile) {
		this.dumpPropertiesFile = dumpPropertiesFile;
	}

	public void setOutputDir(String outputDir) {
		this.outputDir = outputDir;
	}

}
