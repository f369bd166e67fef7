// Stand-in for dhroid's Response (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: the body of one answer as the app's NetTasks read it.
package net.duohuo.dhroid.net;

import org.json.JSONObject;

import com.google.gson.Gson;

public class Response {

	/** Raw body text, or the error JSON when the request failed. */
	public String result;

	/** True when the body came from the cache rather than the network. */
	public boolean isCache;

	Response(String result, boolean isCache) {
		this.result = result;
		this.isCache = isCache;
	}

	public <T> T model(Class<T> cls) {
		return new Gson().fromJson(result, cls);
	}

	/** The JSON object under key, or null when the body or the key is not one. */
	public JSONObject jSONFrom(String key) {
		try {
			return new JSONObject(result).optJSONObject(key);
		} catch (Exception e) {
			return null;
		}
	}
}
