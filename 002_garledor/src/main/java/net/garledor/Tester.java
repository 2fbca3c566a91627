package net.garledor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;

public class Tester {
	
	/**
	 * Translates a remote WSDL with the service name taken from the WSDL and collects all output
	 * in memory. The properties file path must exist, or translate throws.
	 */
	public void test() {
		GARLEDOR handler = new GARLEDOR("http://wsdl.example/schema4/kwfgrid/flood/NLCService_service.wsdl");
		handler.setNamespace("http://dummy.ns.org/test#");
		handler.setServiceName(null);
		StringWriter out = new StringWriter();
		handler.setOutput(out);
		handler.setDumpPropertiesFile(false); // change to dump
		handler.setIgnoreImports(true);
		handler.setPropertiesFile("/home/user/devel/wsrf2owl-s/test.properties");
		try {
			handler.translate();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		System.out.println(out.toString());
	}
	
	public static void main(String args[]) {
		new Tester().test();
	}
}
