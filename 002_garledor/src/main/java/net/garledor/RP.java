package net.garledor;

import javax.xml.namespace.QName;

/**
 * Parameter with id, concept and documentation, optionally parsed from a documentation tag
 */

public class RP {
	private QName name;
	private QName type;
	private String id;
	private String concept;
	private String documentation;
	
	public RP(QName name, QName type, String documentation) {
		this.documentation = documentation;
		this.name = name;
		this.type = type;
		id = null;
		concept = null;
		parseDocumentationTag();
	}
	
	private void parseDocumentationTag() {
		// documentation must be non-null. Only a value that splits into exactly five "|" fields is
		// parsed. Because split drops trailing empty fields, the last field must be non-empty. For
		// example, "x|id7|ns#C|text|y" gives id id7, concept ns#C and documentation text.
		String[] s = documentation.split("\\|");
		if(s.length != 5)
			return;
		id = s[1];
        concept = s[2];
        documentation = s[3];
	}
	
	
	public RP(QName name, QName type, String id, String concept, String documentation) {
		this.concept = concept;
		this.documentation = documentation;
		this.id = id;
		this.name = name;
		this.type = type;
	}
	
	public RP() {
		id = null;
		concept = null;
		documentation = null;
	}

	public String getConcept() {
		return concept;
	}

	public void setConcept(String concept) {
		this.concept = concept;
	}

	public String getDocumentation() {
		return documentation;
	}

	public void setDocumentation(String documentation) {
		this.documentation = documentation;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public QName getName() {
		return name;
	}

	public void setName(QName name) {
		this.name = name;
	}

	public QName getType() {
		return type;
	}

	public void setType(QName type) {
		this.type = type;
	}
}
