package net.garledor;

import javax.xml.namespace.QName;

/**
 * 
 * <p>Title: RP - Resource Property Holder</p>
 * <p>Description: Resource Property holder</p>
 *
 */
public class RP {

  /** ResourceProperty name **/
  private QName name;
  
  /** ResourceProperty type **/
  private QName type;

  /** Owl-S concept id **/
  private String id;

  /** Owl-S concept **/
  private String concept;

  /** Documentation **/
  private String documentation;
  
  /**
   * doc must be non-null, since it is parsed immediately.
   */
  public RP(QName name, QName type, String doc) {
    this.documentation = doc;
    this.name = name;
    this.type = type;

    this.id = null;
    this.concept = null;
    
    parseDocumentationTag();
  }

  /**
   *  READ CONCEPT IF PRESENT
   *  The documentation string is expected to have five fields separated by '|':
   *  RP|org_id.id|concept|form|other-documentation
   *  Fields 1, 2 and 4 become the id, the concept and the documentation;
   *  otherwise nothing changes.
   */
  private void parseDocumentationTag() {
    String data[] = this.documentation.split("\\|");
    if (data.length != 5) {
      return;
    }

    this.id = data[1];
    this.concept = data[2];
    this.documentation = data[4];
  }
  
  /**
   * Values are taken as given; the documentation is not parsed.
   */
  public RP(QName qname, QName type, String id, String rpClass, String docs) {
    this.concept = rpClass;
    this.documentation = docs;
    this.id = id;
    this.name = qname;
    this.type = type;
  }
  
  public RP() {
    this.id = null;
    this.concept = null;
    this.documentation = null;
  }

  public void setConcept(String concept) {
    this.concept = concept;
  }

  public String getConcept() {
    return this.concept;
  }

  public String getDocumentation() {
    return this.documentation;
  }

  public void setDocumentation(String documentation) {
    this.documentation = documentation;
  }

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public QName getName() {
    return this.name;
  }

  public void setName(QName name) { 
    this.name = name;
  }
  
  public QName getType() {
    return this.type;
  }

  public void setType(QName type) { 
    this.type = type;
  }


}
