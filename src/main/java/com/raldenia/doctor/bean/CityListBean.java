package com.raldenia.doctor.bean;

import com.raldenia.common.bean.ListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cities to choose from: {"status","message","data":{"topList":[{"id","cityName"}],"currPage","totalPage"}}.
 * The top list is never null, also for an empty bean.
 */
public class CityListBean extends ListBean<CityListBean.CityBean> {

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public List<CityBean> getTopList() {
		// Fills in an empty Data and list on first call, so callers never get null and can add to
		// the list; this changes the bean.
		if (data == null) {
			data = new Data();
		}
		if (data.topList == null) {
			data.topList = new ArrayList<>();
		}
		return data.topList;
	}

	@Override
	public int getCurrPage() {
		// 0 pages when there is no data, without creating Data here.
		return data == null ? 0 : data.currPage;
	}

	@Override
	public int getTotalPage() {
		return data == null ? 0 : data.totalPage;
	}

	@Override
	public List<CityBean> getDataList() {
		// ListBean's paging reads the top list, so an empty bean pages as an empty list.
		return getTopList();
	}

	public static class Data {
		public int currPage;
		public int totalPage;
		public List<CityBean> topList;
	}

	/**
	 * One city; kept in the settings and handed between screens as an extra.
	 */
	public static class CityBean implements Serializable {
		private int id;
		private String cityName;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}
	}
}
