/*
 * Builds, from a bridge class, both the JavaScript that defines the page-side object and the Java
 * dispatcher for its calls. The constructor indexes the qualifying methods and writes their names
 * into the inject script. Each page stub serializes its call into prompt(), and that text reaches
 * call. call finds the method by name and argument count, converts the JSON arguments, invokes it
 * statically and returns a JSON answer. The stub returns the result, or throws when the code is
 * not 200. JS functions passed as arguments are kept in the page under a number and reach Java as
 * JsCallback.
 */
package com.torravex.uiframework.view.webview.jsbridge;

import android.util.Log;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * JS 桥：把一个类的 public static 方法（第一个参数为 WebView）注入页面，成为 window[scopeName] 的同名方法。
 * 页面调用时以 prompt() 送来 {"scope","method","args"}，这里按方法名和参数个数找到方法、转换参数后调用，
 * 把 {"code","result"} 以 JSON 交回页面。function 参数变成 JsCallback。
 */
public class JsCallJava {
    private static final String TAG = "JsCallJava";

    private final String scopeName;
    /** 键为 方法名_参数个数（不算 WebView） */
    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final String injectJs;

    public JsCallJava(String scopeName, Class<?> bridgeClass) {
        this.scopeName = scopeName;
        JSONArray names = new JSONArray();
        // getMethods lists public methods only, inherited ones included. Overloads with the same
        // name and count share one key, so the one listed last is kept.
        for (Method method : bridgeClass.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && types.length > 0 && types[0] == WebView.class) {
                // Example: foo(WebView, String, int) is stored under foo_2.
                methods.put(method.getName() + "_" + (types.length - 1), method);
                names.put(method.getName());
            }
        }
        // quote turns the scope name into a JS string literal, quotes included.
        String scope = JSONObject.quote(scopeName);
        // The script returns early if window[scope] already has __callback, which leaves an
        // existing object and its stored functions untouched. Each stub stores function arguments
        // in cbs under an increasing seq and sends {__cb:seq} in their place, and undefined
        // becomes null. __callback(i,a) calls the stored function with a and deletes it, so each
        // one runs at most once.
        injectJs = "javascript:(function(){var b=" + scope + ";if(window[b]&&window[b].__callback)return;"
                + "var cbs={},seq=0,s={__callback:function(i,a){var f=cbs[i];delete cbs[i];if(f)f.apply(null,a);}};"
                + "var ns=" + names + ";for(var k=0;k<ns.length;k++){(function(n){s[n]=function(){var a=[];"
                + "for(var j=0;j<arguments.length;j++){var v=arguments[j];"
                + "if(typeof v=='function'){cbs[++seq]=v;a.push({__cb:seq});}else{a.push(v===undefined?null:v);}}"
                + "var r=JSON.parse(prompt(JSON.stringify({scope:b,method:n,args:a})));"
                + "if(r.code!=200)throw new Error(r.result);return r.result;};})(ns[k]);}"
                + "window[b]=s;})()";
    }

    public String getInjectJs() {
        return injectJs;
    }

    /**
     * message 不是发给本桥的调用时返回 null
     */
    public String call(WebView webView, String message) {
        JSONObject request;
        try {
            // prompt() text that is not JSON returns null, so the default prompt handling takes
            // it.
            request = new JSONObject(message);
        } catch (JSONException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
        // Messages for another scope also return null.
        if (!scopeName.equals(request.optString("scope"))) {
            return null;
        }
        JSONObject answer = new JSONObject();
        try {
            JSONArray args = request.getJSONArray("args");
            String name = request.getString("method");
            // Found by count: a call to foo with 2 arguments looks up foo_2. No match becomes a
            // 500 answer through the JSONException catch.
            Method method = methods.get(name + "_" + args.length());
            if (method == null) {
                throw new JSONException("no method " + name + " with " + args.length() + " arguments");
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            // The constructor's filter guarantees that parameter 0 is a WebView.
            values[0] = webView;
            for (int i = 1; i < types.length; i++) {
                // JSON arguments are shifted by one, because parameter 0 is the WebView.
                values[i] = convert(webView, types[i], args.get(i - 1));
            }
            answer.put("code", 200);
            // A null receiver, since only static methods were indexed.
            answer.put("result", method.invoke(null, values));
        } catch (InvocationTargetException e) {
            Log.e(TAG, "call failed", e.getCause());
            fail(answer, String.valueOf(e.getCause()));
        } catch (Exception e) {
            Log.e(TAG, "call failed", e);
            fail(answer, e.toString());
        }
        return answer.toString();
    }

    /**
     * Overwrites the code 200 that was put before invoking, so a failed call never reports
     * success.
     */
    private static void fail(JSONObject answer, String reason) {
        try {
            answer.put("code", 500);
            answer.put("result", reason);
        } catch (JSONException ignored) {
        }
    }

    private Object convert(WebView webView, Class<?> type, Object value) throws JSONException {
        // JSON null becomes Java null before conversion, so a String parameter receives null.
        if (value == JSONObject.NULL) {
            value = null;
        }
        if (type == JsCallback.class) {
            // The page sent {__cb:n} in place of a function; n goes to JsCallback together with
            // the WebView and the scope.
            return new JsCallback(webView, scopeName, ((JSONObject) value).getInt("__cb"));
        } else if (type == String.class) {
            return value == null ? null : String.valueOf(value);
        } else if (type == int.class || type == Integer.class) {
            // Numbers narrow as Number does: 3.7 passed to an int parameter gives 3.
            return ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        }
        // Any other type receives the raw value as org.json parsed it, such as a JSONObject,
        // JSONArray, Boolean or Number.
        return value;
    }
}
