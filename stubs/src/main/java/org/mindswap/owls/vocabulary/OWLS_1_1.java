// Stand-in for the OWL-S API 1.1 class of this name, which no registry serves (see README, stubs/).
package org.mindswap.owls.vocabulary;

import java.net.URI;

import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.ResourceFactory;
import org.apache.jena.shared.PrefixMapping;

/** The OWL-S 1.1 terms that the stand-in writes. */
public class OWLS_1_1 {
    public static final String SERVICE_NS = "http://www.daml.org/services/owl-s/1.1/Service.owl#";
    public static final String PROFILE_NS = "http://www.daml.org/services/owl-s/1.1/Profile.owl#";
    public static final String PROCESS_NS = "http://www.daml.org/services/owl-s/1.1/Process.owl#";
    public static final String GROUNDING_NS = "http://www.daml.org/services/owl-s/1.1/Grounding.owl#";
    public static final String EXPRESSION_NS = "http://www.daml.org/services/owl-s/1.1/generic/Expression.owl#";

    public static final PrefixMapping PREFIXES = PrefixMapping.Factory.create()
        .setNsPrefixes(PrefixMapping.Standard)
        .setNsPrefix("service", SERVICE_NS).setNsPrefix("profile", PROFILE_NS)
        .setNsPrefix("process", PROCESS_NS).setNsPrefix("grounding", GROUNDING_NS)
        .setNsPrefix("expr", EXPRESSION_NS).lock();

    public static class Service {
        public static final Resource Service = ResourceFactory.createResource(SERVICE_NS + "Service");
        public static final Property presents = ResourceFactory.createProperty(SERVICE_NS, "presents");
        public static final Property describedBy = ResourceFactory.createProperty(SERVICE_NS, "describedBy");
        public static final Property supports = ResourceFactory.createProperty(SERVICE_NS, "supports");
    }

    public static class Profile {
        public static final Resource Profile = ResourceFactory.createResource(PROFILE_NS + "Profile");
        public static final Property serviceName = ResourceFactory.createProperty(PROFILE_NS, "serviceName");
        public static final Property textDescription = ResourceFactory.createProperty(PROFILE_NS, "textDescription");
        public static final Property hasInput = ResourceFactory.createProperty(PROFILE_NS, "hasInput");
        public static final Property hasOutput = ResourceFactory.createProperty(PROFILE_NS, "hasOutput");
    }

    public static class Process {
        public static final Resource AtomicProcess = ResourceFactory.createResource(PROCESS_NS + "AtomicProcess");
        public static final Resource Input = ResourceFactory.createResource(PROCESS_NS + "Input");
        public static final Resource Output = ResourceFactory.createResource(PROCESS_NS + "Output");
        public static final Property hasInput = ResourceFactory.createProperty(PROCESS_NS, "hasInput");
        public static final Property hasOutput = ResourceFactory.createProperty(PROCESS_NS, "hasOutput");
        public static final Property parameterType = ResourceFactory.createProperty(PROCESS_NS, "parameterType");
    }

    public static class Grounding {
        public static final Resource WsdlGrounding = ResourceFactory.createResource(GROUNDING_NS + "WsdlGrounding");
        public static final Resource WsdlAtomicProcessGrounding =
            ResourceFactory.createResource(GROUNDING_NS + "WsdlAtomicProcessGrounding");
        public static final Resource WsdlOperationRef = ResourceFactory.createResource(GROUNDING_NS + "WsdlOperationRef");
        public static final Resource WsdlInputMessageMap = ResourceFactory.createResource(GROUNDING_NS + "WsdlInputMessageMap");
        public static final Resource WsdlOutputMessageMap = ResourceFactory.createResource(GROUNDING_NS + "WsdlOutputMessageMap");
        public static final Property hasAtomicProcessGrounding =
            ResourceFactory.createProperty(GROUNDING_NS, "hasAtomicProcessGrounding");
        public static final Property owlsProcess = ResourceFactory.createProperty(GROUNDING_NS, "owlsProcess");
        public static final Property wsdlOperation = ResourceFactory.createProperty(GROUNDING_NS, "wsdlOperation");
        public static final Property operation = ResourceFactory.createProperty(GROUNDING_NS, "operation");
        public static final Property portType = ResourceFactory.createProperty(GROUNDING_NS, "portType");
        public static final Property wsdlDocument = ResourceFactory.createProperty(GROUNDING_NS, "wsdlDocument");
        public static final Property wsdlInputMessage = ResourceFactory.createProperty(GROUNDING_NS, "wsdlInputMessage");
        public static final Property wsdlOutputMessage = ResourceFactory.createProperty(GROUNDING_NS, "wsdlOutputMessage");
        public static final Property wsdlInput = ResourceFactory.createProperty(GROUNDING_NS, "wsdlInput");
        public static final Property wsdlOutput = ResourceFactory.createProperty(GROUNDING_NS, "wsdlOutput");
        public static final Property owlsParameter = ResourceFactory.createProperty(GROUNDING_NS, "owlsParameter");
        public static final Property wsdlMessagePart = ResourceFactory.createProperty(GROUNDING_NS, "wsdlMessagePart");
        public static final Property xsltTransformationString =
            ResourceFactory.createProperty(GROUNDING_NS, "xsltTransformationString");
    }

    public static class Expression {
        public static final URI SWRL = URI.create(EXPRESSION_NS + "SWRL");
        public static final Resource Expression = ResourceFactory.createResource(EXPRESSION_NS + "Expression");
        public static final Property expressionLanguage = ResourceFactory.createProperty(EXPRESSION_NS, "expressionLanguage");
    }
}
