package com.e3s3.smarttourismfz.common.config;

/**
 * These are coupon result codes 1 to 6. Only 1 means the coupon was received; each other code has
 * its own refusal message.
 */
public class CouponMsg {
	public static final int succeed = 1;// "领取成功随时去商家使用吧"
	public static final int yilingqu = 2;// "优惠券已领取, 现在就去使用"
	public static final int yiguoqi = 3;// "优惠券已过期, 不能领取"
	public static final int yilingquwan = 4;// "优惠券已领取完, 看看其他的吧"
	public static final int yitingyong = 5;// "优惠券已停用, 不能领取"
	public static final int bucunzai = 6;// "优惠券不存在, 不能领取"
}
