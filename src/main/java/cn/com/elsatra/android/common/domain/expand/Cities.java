/*
 * Holds a city name and its group letter. Unlike the reply beans it has setters, so the flattened
 * list can be built in code.
 */
package cn.com.elsatra.android.common.domain.expand;

/**
 * One city of CitiesBean's flattened list.
 */
public class Cities {

	private String name;
	/** Group of the city: HOT or its initial letter. */
	private String capital;

	public String getName() {
		return name;
	}

	public String getCapital() {
		return capital;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}
}
