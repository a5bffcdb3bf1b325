/*
 * Holds the web service settings as mutable static fields that any caller reads or replaces at run
 * time: the namespace, host, port, path and SOAP action strings that GetPDFSoap reads on every
 * call, plus the ID card credentials and numeric IDs. Nothing is synchronized, so a setter affects
 * every later request in the process. setConfiguration changes only wsUrl, so moving the endpoint
 * also needs setWsHost, setWsPort and setWsUri.
 */
package com.welvalia.group.ga.mobile.member.service;

/**
 * The central point for storing Configuration property.
 * For example, WebService Url.
 */
public final class Configuration {

	/**
	 * The private constructor blocks instances, since all state and access is static.
	 */
	private Configuration() { }

	private static String wsUrl = "https://secure.adminisource.com/pdfwsv2/getpdf.asmx";
	
	private static String wsNameSpace = "https://secure.adminisource.com/PDFWSv2/getPDF";
	private static String wsHost = "secure.adminisource.com";
	/**
	 * These three are public and non-final, so any code may reassign them; GetPDFSoap passes them
	 * as the SOAPAction for each call.
	 */
	public static String GET_PDF_ACTION = "https://secure.adminisource.com/PDFWSv2/getPDF/GetPDF";
	public static String GET_PDFX_ACTION = "https://secure.adminisource.com/PDFWSv2/getPDF/GetPDFEx";
	public static String GET_HISTORY_ACTION = "https://secure.adminisource.com/PDFWSv2/getPDF/GetHistory";
	
	/**
	 * 443 is the standard HTTPS port, matching the HttpsTransportSE used with it.
	 */
	private static int wsPort = 443;
	
	/**
	 * Passed as the path argument to HttpsTransportSE by getPDF and getHistory: the path of wsUrl.
	 */
	private static String wsUri = "/pdfwsv2/getpdf.asmx";
	
	private static String IDCARD_SERVICE_ID = "YOUR_SERVICE_ID";
	private static String IDCARD_SERVICE_PWD = "YOUR_SERVICE_PASSWORD";
	
	private static int IDCARD_ORG_ID = 3034;
	private static int IDCARD_PRODUCT_ID = 393;
	
	/**
	 * A null argument is ignored and the previous URL kept; any non-null string, including an
	 * empty one, is stored.
	 */
	public static void setConfiguration(String wsUrl){
		if(wsUrl!=null){
			Configuration.wsUrl = wsUrl;
		}
	}

	public static String getWsUrl() {
		return wsUrl;
	}

	public static String getWsHost() {
		return wsHost;
	}

	/**
	 * Unlike setConfiguration, these setters store null as given.
	 */
	public static void setWsHost(String wsHost) {
		Configuration.wsHost = wsHost;
	}

	public static int getWsPort() {
		return wsPort;
	}

	public static void setWsPort(int wsPort) {
		Configuration.wsPort = wsPort;
	}

	public static String getWsUri() {
		return wsUri;
	}

	public static void setWsUri(String wsUri) {
		Configuration.wsUri = wsUri;
	}

	public static String getWsNameSpace() {
		return wsNameSpace;
	}

	public static void setWsNameSpace(String wsNameSpace) {
		Configuration.wsNameSpace = wsNameSpace;
	}

	public static String getIDCARD_SERVICE_ID() {
		return IDCARD_SERVICE_ID;
	}

	public static void setIDCARD_SERVICE_ID(String iDCARD_SERVICE_ID) {
		IDCARD_SERVICE_ID = iDCARD_SERVICE_ID;
	}

	public static String getIDCARD_SERVICE_PWD() {
		return IDCARD_SERVICE_PWD;
	}

	public static void setIDCARD_SERVICE_PWD(String iDCARD_SERVICE_PWD) {
		IDCARD_SERVICE_PWD = iDCARD_SERVICE_PWD;
	}

	public static int getIDCARD_ORG_ID() {
		return IDCARD_ORG_ID;
	}

	public static void setIDCARD_ORG_ID(int iDCARD_ORG_ID) {
		IDCARD_ORG_ID = iDCARD_ORG_ID;
	}

	public static int getIDCARD_PRODUCT_ID() {
		return IDCARD_PRODUCT_ID;
	}

	public static void setIDCARD_PRODUCT_ID(int iDCARD_PRODUCT_ID) {
		IDCARD_PRODUCT_ID = iDCARD_PRODUCT_ID;
	}
	
}
