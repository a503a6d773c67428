/*
 * Static helpers that POST JSON to a URL and turn JSON text into Java objects with Jackson and
 * org.json. restCommunicator can supply the reply text that the convertListObjectToString methods
 * parse: they read its "resultList" array and map each entry through the instance method
 * convertJSONIntoObject of a helper whose type is Object. The HTTP call and each conversion method
 * catch their own exceptions, log them under code TSORGN1000, and return null or a partly filled
 * list. Callers therefore have to check the results, because nothing is thrown to them.
 */
package com.tt.ts.agent.util;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.agent.model.Agent;
import com.tt.ts.agent.model.Corporate;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class AgentHelperUtil<T> {
	private Class<T> type;
	
	/**
	 * Key of the JSON array that all three list converters read. A reply without this key makes
	 * getJSONArray throw, and the converter then returns an empty list.
	 */
	private static final String RESULTLIST = "resultList";

	public AgentHelperUtil() {
	}

	public AgentHelperUtil(Class<T> type) {
		setType(type);
	}
	
	public static List<Object> convertListObjectToString(String outputAgencydetailtJson,AgentHelperUtil<Object> fHelperUtil) {
		List<Object> listObj = new ArrayList<>();
		try {
			JSONObject jObject = new JSONObject(outputAgencydetailtJson);
			JSONArray corObject = jObject.getJSONArray(RESULTLIST);
			// Expects the first entry of resultList to be an array itself, as in
			// {"resultList":[[...]]}. If resultList is empty or its first entry is not an array,
			// this line throws and the method returns an empty list; otherwise the list holds
			// exactly one element.
			JSONArray jobj = (JSONArray) corObject.get(0);
			// Passing Object.class as the T argument works because T is Object for this helper.
			// Jackson then builds the inner array as a List of Maps.
			Object object = fHelperUtil.convertJSONIntoObject(jobj.toString(), Object.class);
			listObj.add(object);
		} catch (Exception e) {
			String errorCode = "TSORGN1000";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return listObj;
	}

	public Class<T> getType() {
		return type;
	}

	public void setType(Class<T> type) {
		this.type = type;
	}
	
	public static List<Corporate> convertListObjectToStringCorportae(String outputCompanyListJson,AgentHelperUtil<Object> fHelperUtil) {
		List<Corporate> listObj = new ArrayList<>();
		try {
			JSONObject jObject = new JSONObject(outputCompanyListJson);
			JSONArray corObject = jObject.getJSONArray(RESULTLIST);
			for (int i = 0; i <corObject.length(); i++) {
				// An entry that is not a JSON object throws here and stops the loop, but the
				// entries converted before it stay in the returned list.
				JSONObject obj = corObject.getJSONObject(i);
				// convertJSONIntoObject returns null instead of throwing when mapping fails. A bad
				// entry therefore adds null to the list and does not end the loop.
				Corporate corporate = (Corporate) fHelperUtil.convertJSONIntoObject(obj.toString(), Corporate.class);
				listObj.add(corporate);
			}
		} catch (Exception e) {
			String errorCode = "TSORGN1000";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return listObj;
	}

	public static List<Agent> convertListObjectToStringAgent(String resultJson,AgentHelperUtil<Object> fHelperUtil) {
		List<Agent> listObj = new ArrayList<>();
		try {
			JSONObject jObject = new JSONObject(resultJson);
			JSONArray corObject = jObject.getJSONArray(RESULTLIST);
			for (int i = 0; i <corObject.length(); i++) {
				JSONObject obj = corObject.getJSONObject(i);
				Agent agent = (Agent) fHelperUtil.convertJSONIntoObject(obj.toString(), Agent.class);
				listObj.add(agent);
			}
		} catch (Exception e) {
			String errorCode = "TSORGN1000";
			TTLog.printStackTrace(15, errorCode, e);
		}
		return listObj;
	}
	
	public static String restCommunicator(String urll, String requestData) {
		String output = null;
		String outputJson = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urll);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			String input = requestData;
			try (OutputStream os = conn.getOutputStream()) {
				if (input != null) {
					os.write(input.getBytes());
				}
				os.flush();
			}
			// HttpURLConnection throws from getInputStream for error statuses such as 404 or 500,
			// so those replies go to the catch block and the method returns null.
			try (BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())))) {
				// only the last line of the response is kept
				while ((output = br.readLine()) != null) {
					outputJson = output;
				}
			}
		} catch (Exception e) {
			String errorCode = "TSORGN1000";
			TTLog.printStackTrace(15, errorCode, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return outputJson;
	}
	
	 /**
	  * The Class argument arrives typed as T and is cast back without a check. Any non-Class
	  * argument fails that cast, which is caught, so the method returns null. A new ObjectMapper
	  * is built on every call.
	  */
	 public T convertJSONIntoObject(String json, T entity) {
		 T entity2 = null;
		 try {
			 ObjectMapper mapper = new ObjectMapper();
			 entity2 = mapper.readValue(json, (Class<T>) entity);
		 } catch (Exception e) {
			 String errorCode = "TSORGN1000";
				TTLog.printStackTrace(15, errorCode, e);
		 }
		 return entity2;
	   }
	 
	 public static String convertObjectIntoJson(Object object) {
		 String jsonString = null;
		 try {
			 ObjectMapper mapper = new ObjectMapper();
			 jsonString = mapper.writeValueAsString(object);
		 } catch (Exception e) {
			 String errorCode = "TSORGN1000";
				TTLog.printStackTrace(15, errorCode, e);
		 }
		 return jsonString;
	   }
	 
	 /**
	  * Reading into Object.class gives a Map, List, String, number, Boolean or null, depending on
	  * the top level of the JSON. A null result can also mean that parsing failed.
	  */
	 public static Object convertJSONIntoObject(String json) {
		 Object object=null;
		 try {
			 ObjectMapper mapper = new ObjectMapper();
			 object = mapper.readValue(json, Object.class);
		 } catch (Exception e) {
			 String errorCode = "TSORGN1000";
				TTLog.printStackTrace(15, errorCode, e);
		 }
		 return object;
	   }

}
