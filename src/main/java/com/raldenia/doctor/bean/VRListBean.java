/*
 * Paged list response that keeps page fields in paginationData and a vrStatus in data, and answers
 * the ListBean paging methods by delegating to paginationData.
 */
package com.raldenia.doctor.bean;

import com.raldenia.common.bean.ListBean;

import java.util.List;

public class VRListBean<T> extends ListBean {

	private PrimaryData data;

	/**
	 * When paginationData is null, the overrides report current page 0, total pages 0 and a null
	 * list instead of throwing.
	 */
	private Data<T> paginationData;

	public Data<T> getPaginationData() {
		return paginationData;
	}

	public void setPaginationData(final Data<T> paginationData) {
		this.paginationData = paginationData;
	}

	public PrimaryData getData() {
		return data;
	}

	public void setData(final PrimaryData data) {
		this.data = data;
	}

	@Override
	public int getCurrPage() {
		return paginationData == null ? 0 : paginationData.getCurrPage();
	}

	@Override
	public List<T> getDataList() {
		// Returns null, not an empty list, when paginationData is missing, so callers must check
		// for null before iterating.
		return paginationData == null ? null : paginationData.getDataList();
	}

	@Override
	public int getTotalPage() {
		return paginationData == null ? 0 : paginationData.getTotalPage();
	}

	public static class PrimaryData {
		private int vrStatus;

		public int getVrStatus() {
			return vrStatus;
		}

		public void setVrStatus(final int vrStatus) {
			this.vrStatus = vrStatus;
		}
	}

	/**
	 * Generic over T2 so it can nest inside VRListBean<T> as Data<T>; pageSize is stored, but none
	 * of the overrides reads it.
	 */
	public static class Data<T2> {
		private int pageSize;
		private int currPage;
		private int totalPage;
		private List<T2> dataList;

		public int getCurrPage() {
			return currPage;
		}

		public void setCurrPage(final int currPage) {
			this.currPage = currPage;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(final int pageSize) {
			this.pageSize = pageSize;
		}

		public int getTotalPage() {
			return totalPage;
		}

		public void setTotalPage(final int totalPage) {
			this.totalPage = totalPage;
		}

		public List<T2> getDataList() {
			return dataList;
		}

		public void setDataList(final List<T2> dataList) {
			this.dataList = dataList;
		}
	}
}
