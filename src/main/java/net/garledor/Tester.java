/*
 * Runs one translation of a fixed WSDL address through GARLEDOR, writing the result into an
 * in-memory writer and then printing it. Every setting is applied before translate(), and an I/O
 * failure is printed as a stack trace.
 */
package net.garledor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;

public class Tester {

	public Tester() {
	}

	public void test() {
		
		String wsdl = "http://services.example/schema4/kwfgrid/flood/NLCService_service.wsdl";

		GARLEDOR garledor = new GARLEDOR(wsdl);
		garledor.setNamespace("http://dummy.ns.org/test#");
		garledor.setServiceName(null);

		StringWriter out = new StringWriter();
		garledor.setOutput(out);
		garledor.setDumpPropertiesFile(false);
		garledor.setIgnoreImports(true);
		garledor.setPropertiesFile("/home/user/devel/wsrf2owl-s/test.properties");

		try {
			garledor.translate();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Still runs after a caught exception, printing whatever text reached the writer.
		System.out.println(out.toString());
	}

	public static void main(String args[]) {
		Tester tester = new Tester();
		tester.test();
	}
}
