/*
 * Holds a list of areas, each with a display name and a city id.
 */
package com.dorravo.feiba.dialog.model.bean;

import java.util.List;

public class AreaBean extends ICityPickerBean{
	private List<Area> arealist ;

	public List<Area> getArealist() {
		return arealist;
	}
	/**
	 * Non-static inner class, so each Area needs an enclosing AreaBean instance.
	 */
	public  class Area{
		private String DisName;
		private String CityID;
		public String getCityID() {
			return CityID;
		}
		public void setCityID(String cityID) {
			CityID = cityID;
		}
		public String getDisName() {
			return DisName;
		}
		public void setDisName(String disName) {
			DisName = disName;
		}
	}
}
