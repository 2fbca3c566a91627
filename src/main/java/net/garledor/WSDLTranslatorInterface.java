/*
 * A contract for translators that are configured through setters and then run with translate,
 * which may fail with file or I/O errors.
 */
package net.garledor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

public interface WSDLTranslatorInterface {
  public void setNamespace(String namespace);

  public void setServiceName(String serviceName);

  public void setOutput(Writer out);

  public void setDumpPropertiesFile(boolean bool);

  public void setIgnoreImports(boolean bool);

  public void setProperties(Properties prop);

  public void translate() throws FileNotFoundException, IOException;
}
