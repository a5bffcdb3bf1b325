/*
 * Calls three operations of a SOAP 1.1 PDF service with ksoap2: each method builds a SoapObject
 * under Configuration's namespace, wraps it in a fresh envelope, and posts it through a new
 * HttpsTransportSE with a 60000 ms timeout. The only shared state is Configuration's static
 * settings, read on every call. Transport and SOAP errors propagate to the caller as exceptions.
 * CallWebService instead posts a ready-made envelope string over HttpsURLConnection, and
 * getEnvelope builds one such GetPDFEx envelope as literal XML.
 */
package com.welvalia.group.ga.mobile.member.service;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpsTransportSE;

/**
 * <p>
 * Delegate for performing GetPDF Requests to the 
 * PDF Web Service.
 * 
 */
public final class GetPDFSoap {
	
	/**
	 * Returns the bytes of the response text, encoded with the platform default charset.
	 */
	public byte[] getPDF(String user,String password,String CCode,
			String PCode,String UID,String PType) throws Exception {
		
		SoapObject _client = new SoapObject(Configuration.getWsNameSpace(), "getPDF");
		_client.addProperty("user", user);
		_client.addProperty("password", password);
		_client.addProperty("CCode", CCode);
		_client.addProperty("PCode", PCode);
		_client.addProperty("UID", UID);
		// ksoap2 writes properties as child elements in the order they are added.
		_client.addProperty("PType", PType);

		SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		_envelope.bodyOut = _client;

		// The last argument is the transport timeout in milliseconds: 60*1000 = 60000.
		HttpsTransportSE _ht = new HttpsTransportSE( Configuration.getWsHost(),
				Configuration.getWsPort(),Configuration.getWsUri(),
				60*1000); 

		// Blocks until the response arrives or the timeout expires.
		_ht.call(Configuration.GET_PDF_ACTION,_envelope);
		
		// The response arrives as a String or a SoapPrimitive; toString gives its text either way.
		Object result = _envelope.getResponse();
		
		// A null response makes toString throw a NullPointerException here, whereas getHistory
		// returns null in that case.
		return result.toString().getBytes();

	}
	
	
	
	/**
	 * Same flow as getPDF, with five properties and no PType, returning the response as text.
	 */
	public String getHistory(String user,String password,String CCode,
			String PCode,String UID) throws Exception {
		
		SoapObject _client = new SoapObject(Configuration.getWsNameSpace(), "getHistory");
		_client.addProperty("user", user);
		_client.addProperty("password", password);
		_client.addProperty("CCode", CCode);
		_client.addProperty("PCode", PCode);
		_client.addProperty("UID", UID);

		SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		_envelope.bodyOut = _client;

		HttpsTransportSE _ht = new HttpsTransportSE(Configuration.getWsHost(),
				Configuration.getWsPort(),Configuration.getWsUri(),
				60*1000); 
		

		_ht.call(Configuration.GET_HISTORY_ACTION,_envelope);
		
		Object result = _envelope.getResponse();
		
		return (result == null ? null : result.toString());

	}
	
	
	
	
	/**
	 * orgID and productID are added as ints and serialize as integer elements; the ten UID strings
	 * and PType are sent as given.
	 */
	public byte[] getPDFEx(String userID,String validation,
			int orgID,int productID,
			String UID1,String UID2,String UID3,String UID4,
			String UID5,String UID6,String UID7,
			String UID8,String UID9,String UID10,String PType) throws Exception {
		
		SoapObject _client = new SoapObject(Configuration.getWsNameSpace(), "GetPDFEx");
		
		_client.addProperty("UserID",userID);
		_client.addProperty("Validation",validation);
		_client.addProperty("OrgID",orgID);
		_client.addProperty("ProductID",productID);
		_client.addProperty("UID1",UID1);
		_client.addProperty("UID2",UID2);
		_client.addProperty("UID3",UID3);
		_client.addProperty("UID4",UID4);
		_client.addProperty("UID5",UID5);
		_client.addProperty("UID6",UID6);
		_client.addProperty("UID7",UID7);
		_client.addProperty("UID8",UID8); 
		_client.addProperty("UID9",UID9);
		_client.addProperty("UID10",UID10);
		_client.addProperty("PType",PType);
        

		SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		_envelope.setOutputSoapObject(_client);
		// Switches ksoap2 to its .NET-compatible serialization, which getPDF and getHistory leave
		// off.
		_envelope.dotNet=true;

		// The path here is a literal, not Configuration.getWsUri, so setWsUri does not affect this
		// call.
		HttpsTransportSE _ht = new HttpsTransportSE(Configuration.getWsHost(),
				Configuration.getWsPort(),"/PDFWSv2/getPDF.asmx",
				60*1000);
		  // With debug on, ksoap2 keeps the raw request and response text on the transport.
		  _ht.debug = true;

		_ht.call(Configuration.GET_PDFX_ACTION,_envelope);
		
		// The cast needs a SoapPrimitive response; any other type throws ClassCastException, and a
		// null response fails at toString below.
		SoapPrimitive result = (SoapPrimitive) _envelope.getResponse();
		
		return result.toString().getBytes();
		

	}
	
	
	
	/**
	 * Posts the envelope string as an HTTPS POST and returns the raw response body.
	 */
	String CallWebService(String url,String soapAction,String envelope) throws IOException{
	 // Create the connection the envelope is posted to.
	 URL address = new URL(url);	 
	 URLConnection connection = address.openConnection();
	 // The cast throws ClassCastException unless the URL opens an HTTPS connection.
	 HttpsURLConnection post = (HttpsURLConnection) connection;
	 // Set the appropriate HTTP parameters.
	 post.setDoInput(true);
	 post.setDoOutput(true);
	 post.setRequestMethod("POST");
	 post.setRequestProperty ("SOAPAction",	  Configuration.GET_PDFX_ACTION);
	 post.setRequestProperty("Content-type", "text/xml; charset=utf-8");
	 // The length is the envelope's character count.
	 post.setRequestProperty("Content-Length",	 String.valueOf(envelope.length()));
	 // The read fails with a timeout exception if no data arrives within 4000 ms.
	 post.setReadTimeout(4000);
	 
	 // Everything's set up; send the envelope.
	 OutputStream outStream = post.getOutputStream();
	 Writer out = new OutputStreamWriter(outStream);
	 out.write(envelope);
	 out.flush();
	 // Closing sends the body; getInputStream below then waits for the response.
	 out.close();
	 
	 // Read the response.
	 InputStream inStream = post.getInputStream();
	 // Reads at most 4 bytes per call into buffArray; c is how many were read.
	 BufferedInputStream in = new BufferedInputStream(inStream, 4);
	 int c;
	 StringBuffer buff = new StringBuffer();
	 byte buffArray[] = new byte[4];
	 // Continues until read returns -1 at end of stream, appending each byte as one char.
	 while((c = in.read(buffArray)) != -1) {
	  for(int i = 0;i < c;i++)
	   buff.append((char) buffArray[i]);
	 }
	 return buff.toString();
	}
	
	 /**
	  * Takes no arguments: every field value is fixed in the literal, and the result is the same
	  * string on every call.
	  */
	 private static String getEnvelope()
	 {
	  String xmlSOAP = new String();
	  
	  xmlSOAP ="<?xml version='1.0' encoding='utf-8'?>" 
	  		+"<soapEnvelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" " +
	  				"xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">" 
	  		+ "<soapHeader /><soapBody><GetPDFEx xmlns=\"https://test.adminisource.com/PDFWSv2/getPDF\" id=\"o0\" c:root=\"1\">" 
	  		+ "<userID i:type=\"d:string\">YOUR_SERVICE_ID</userID>" 
	  		+ "<validation i:type=\"d:string\">YOUR_SERVICE_PASSWORD</validation>" 
	  		+ "<orgID i:type=\"d:int\">3034</orgID>" 
	  		+ "<productID i:type=\"d:int\">393</productID>" 
	  		+ "<UID1 i:type=\"d:string\">00028181</UID1>" 
	  		+ "<UID2 i:type=\"d:string\">YOUR_SERVICE_ID</UID2>" 
	  		+ "<UID3 i:type=\"d:string\">01</UID3>" 
	  		+ "<UID4 i:type=\"d:string\"> </UID4>" 
	  		+ "<UID5 i:type=\"d:string\"> </UID5>" 
	  		+ "<UID6 i:type=\"d:string\"> </UID6>" 
	  		+ "<UID7 i:type=\"d:string\"> </UID7>" 
	  		+ "<UID8 i:type=\"d:string\"> </UID8>" 
	  		+ "<UID9 i:type=\"d:string\"> </UID9>" 
	  		+ "<UID10 i:type=\"d:string\"> </UID10>" 
	  		+ "<PType i:type=\"d:string\">P</PType>" 
	  		+ "</GetPDFEx></soapBody></soapEnvelope>";
	  return xmlSOAP;
	 }
}
