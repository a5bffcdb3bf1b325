/*
 * Fetches an ID card document over HTTPS: the seven arguments groupId through cruNo are appended
 * to the given URL as query parameters P1 to P7. The URL is then sent as a GET request with Apache
 * HttpClient to the given domain on port 443. The user ID and password are registered as
 * credentials scoped to that host and port. The response body comes back as bytes.
 */
package com.welvalia.group.ga.mobile.member.service;

import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * <p>
 * Delegate for performing ID Card Requests to 
 * Adminisource internal site
 * 
 */
public class IDCardInternalService {
	
	public byte[] getPDF(String domain,String urlString,String userId,
			String pwd,String groupId,String covCode, String pmiCode,
			String covProNo,String idLevel,String fileName,String cruNo) throws Exception {
		
		
		// No separator is added before P1, so urlString must already end with '?' or '&'; values
		// are concatenated as given, so a null argument becomes the text null.
		urlString += "P1=" + groupId + "&P2=" + covCode + "&P3=" + pmiCode + "&P4=" + covProNo + "&P5="
				+ idLevel + "&P6=" + fileName + "&P7=" + cruNo;
		
		URL url = new URL(urlString);
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		
		 HttpGet httpget = new HttpGet(url.toURI());
		 
		 HttpHost targetHost = new HttpHost(domain, 443, "https");
		 
		 httpClient.getCredentialsProvider().setCredentials( 
                 new AuthScope(targetHost.getHostName(), targetHost.getPort()), 
                 new UsernamePasswordCredentials(userId, pwd));
		 
		 // The status code is not checked; the body of any response is returned.
		 HttpResponse response = httpClient.execute(targetHost,httpget);

		 // EntityUtils.toByteArray throws IllegalArgumentException if the response has no entity.
		 return EntityUtils.toByteArray(response.getEntity());

	}

}
