package com.raldenia.doctor.api;

/**
 * Saves a customer. Per the id field notes, a passed id updates and an absent one creates.
 */
public class AddBookApi extends DoctorApi {
	/**
	 * int
	 * 客户ID
	 * 传值客户id更新，不传值创建
	 * 不要
	 */
	public int id;
	/**
	 * String
	 * 客户名称
	 */
	public String customerName;
	/**
	 * int(2)
	 * 性别
	 * 不要
	 */
	public int sex;
	/**
	 * int(2)
	 * 请求类型
	 * 2
	 */
	public int type;
	/**
	 * String
	 * 客户手机号
	 */
	public String customerMobile;
	/**
	 *int(2)
	 * 需求类型 1买房/2租房/3买新房
	 */
	public int propType;
	/**
	 * int(2)
	 * 意向程度
	 * 2
	 */
	public int intentStatus;
	/**
	 * String
	 * 意向城市ID
	 */
	public String cityRegionId;
	/**
	 *String
	 * 楼盘code
	 */
	public String houseType;
	/**
	 * String
	 * 面积
	 */
	public String area;
	/**
	 * String
	 * 意向城市名称
	 */
	public String cityRegionName;
	/**
	 * String
	 * "预算
	 * 单位万,例：50-100"
	 */
	public String budgetAmount;

	@Override
	protected String getPath() {
		return "/fdr/customer/save";
	}

	@Override
	public Method requestMethod() {

		return Method.POST;
	}
}
