/*
 * Request codes for screens opened to return a result, numbered 1100 through 1113 with no repeats.
 * They lie well above DataConfig's 0 to 2, so a result handler can tell every returning request
 * apart by its code; a new one would take 1114.
 */
package com.e3s3.smarttourismfz.common.config;

public class RequestcodeCofig {

	/** 我的收藏-攻略 */
	public static final int REQUESTCODE_MINE_STRATEGY = 1100;

	/** 上传 */
	public static final int REQUESTCODE_UPLOAD = 1101;

	/** 上传阶段 */
	public static final int REQUESTCODE_UPLOAD_STEP = 1102;

	/** 选择景点 */
	public static final int REQUESTCODE_CHOOSE_SCENIC = 1103;
	
	/** 拍照 */
	public static final int REQUESTCODE_CAPTURE = 1104;
	
	/** 订单详情 */
	public static final int REQUESTCODE_ORDER_DETAIL = 1105;

	/** 包车票 */
	public static final int REQUESTCODE_BUY_TICKET = 1106;
	
	/** 我的包车票 */
	public static final int REQUESTCODE_MY_TICKET = 1107;
	
	/** 无(地址搜索) **/
	public static final int REQUESTCODE_CHOOSE_ADDRESS_SEARCH = 1108;
	
	/** 起点 **/
	public static final int REQUESTCODE_CHOOSE_ADDRESS_START = 1109;
	
	/** 终点 **/
	public static final int REQUESTCODE_CHOOSE_ADDRESS_END = 1110;
	
	/** 汽车站列表 **/
	public static final int REQUESTCODE_BUS_LIST = 1111;
	
	/** 机票起点*/
	public static final int REQUESTCODE_FEIJI_START = 1112;
	
	/** 机票终点*/
	public static final int REQUESTCODE_FEIJI_END = 1113;
   
}
