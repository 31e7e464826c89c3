package com.raldenia.doctor.bean;

import com.raldenia.common.bean.ListBean;

import java.util.List;

/**
 * A page of shops as SearchShopApi answers it, in the backend's list shape:
 * {"status","message","data":{"pageSize","currPage","totalPage","dataList":[...]}}.
 */
public class ShopListBean<T> extends ListBean<T> {

	private VRListBean.Data<T> data;

	public VRListBean.Data<T> getData() {
		return data;
	}

	public void setData(VRListBean.Data<T> data) {
		this.data = data;
	}

	/**
	 * Paging reads 0 pages and a null list until a page has been parsed, so callers must cope with
	 * a missing data block.
	 */
	@Override
	public int getCurrPage() {
		return data == null ? 0 : data.getCurrPage();
	}

	@Override
	public int getTotalPage() {
		return data == null ? 0 : data.getTotalPage();
	}

	@Override
	public List<T> getDataList() {
		return data == null ? null : data.getDataList();
	}
}
