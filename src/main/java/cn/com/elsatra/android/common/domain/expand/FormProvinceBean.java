/*
 * Parses the province and city tree in one call. The nested static Province and City classes
 * mirror the JSON shape, and the result is read-only afterwards.
 */
package cn.com.elsatra.android.common.domain.expand;

import com.google.gson.Gson;

import java.util.List;

/**
 * The provinces and their cities for the form's address pickers, read from the provinces.xml
 * asset, which holds JSON: {"provinces":[{"id":..,"name":..,"cities":[{"id":..,"name":..}]}]}.
 */
public class FormProvinceBean {

	private List<Province> provinces;

	public List<Province> getProvinces() {
		return provinces;
	}

	/**
	 * Parses the asset's text. Malformed JSON throws from fromJson.
	 */
	public static FormProvinceBean getFormProvinceBean(String json) {
		// A new Gson is made per call. A null or empty string gives null rather than a bean, and
		// keys missing from the JSON leave ids at 0 and lists null.
		return new Gson().fromJson(json, FormProvinceBean.class);
	}

	public static class Province {

		private int id;
		private String name;
		private List<City> cities;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public List<City> getCities() {
			return cities;
		}
	}

	public static class City {

		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
