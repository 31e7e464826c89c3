package com.raldenia.doctor.api;

/**
 * Registers a client and reports them in one request. Per the clientId notes, passing clientId
 * edits and omitting it adds.
 */
public class AddReportApi extends DoctorApi {
	/**
	 * int(8)
	 * 客户id
	 * 传值修改，不传值新增
	 */
	public int clientId;
	/**
	 * String
	 * 项目Code
	 */
	public String projectId;
	/**
	 * String
	 * 客户姓名
	 */
	public String name;
	/**
	 * int(1)
	 * 性别
	 * 1男/2女
	 */
	public int sex;
	/**
	 * String
	 * 客户手机
	 */
	public String mobile;
	/**
	 * String
	 * 预算
	 * 单位万,例：50-100
	 */
	public String budgetType;
	/**
	 * String
	 * 购买类型
	 * 已购房0购房1租房2
	 */
	public String buyType;
	/**
	 * String
	 * 目标城市
	 * 440400
	 */
	public String targetCity;
	/**
	 * String
	 * 目标板块
	 * 440402
	 */
	public String targetRegion;
	/**
	 * int
	 * 目标楼盘
	 * 1
	 */
	public int[] targetHouseType;
	/**
     *int(4)
     * 需求类型 1买房/2租房/3买新房
     */
	public int intentProperty;

	/**
	 * String
	 * 意向面积
	 */
	public String intentArea;

	/**
	 * int(2)
	 * 意向程度
	 * 2
	 */
	public int intentStatus;

	/**
	 * String
	 * 城市ID
	 */
	public String targetCodes;

	@Override
	protected String getPath() {
		return "/fdr/client/registerAndReport";
	}

	@Override
	public Method requestMethod() {

		return Method.POST;
	}
}
