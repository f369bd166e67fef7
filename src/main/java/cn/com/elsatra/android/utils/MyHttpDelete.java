/*
 * Builds an Apache HttpClient DELETE request that can carry a request body, because it extends the
 * entity-enclosing base class.
 */
package cn.com.elsatra.android.utils;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class MyHttpDelete extends HttpEntityEnclosingRequestBase{
	public static final String METHOD_NAME = "DELETE";  
	@Override
	public String getMethod() {
		return METHOD_NAME;
	}

	public MyHttpDelete(final String uri) {  
		super();  
		// URI.create throws IllegalArgumentException when given a malformed string.
		setURI(URI.create(uri));  
	}  
	 
	public MyHttpDelete(final URI uri) {  
		super();  
		setURI(uri);  
	}  
	 
	public MyHttpDelete() {  
		super();  
	}  
}
