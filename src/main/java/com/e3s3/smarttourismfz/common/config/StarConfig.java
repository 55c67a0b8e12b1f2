package com.e3s3.smarttourismfz.common.config;

/**
 * 文件名称：StarConfig.java
 * 类 功 能：用于标记 等级对应的编号
 */
public class StarConfig {

    //酒店等级对应编号
    public static final int HOTEL_STAR_CODE_FIVE = 5;//五星级
    public static final String HOTEL_STAR_MSG_FIVE="五星级";//五星级

    public static final int HOTEL_STAR_CODE_FOUR = 4;//四星级
    public static final String HOTEL_STAR_MSG_FOUR="四星级";//四星级

    public static final int HOTEL_STAR_CODE_THREE = 3;//三星级
    public static final String HOTEL_STAR_MSG_THREE="三星级";//三星级

    /**
     * The other hotel code is 51, not 0 or 6, so it does not fall in any range test over the star
     * codes.
     */
    public static final int HOTEL_STAR_CODE_OTHER = 51;//其他
    public static final String HOTEL_STAR_MSG_OTHER="其他";//其他

    //景区等级对应编号
    public static final int SCENIC_STAR_CODE_OTHER = 0;//其他
    public static final String SCENIC_STAR_MSG_OTHER="其他";//其他

    /**
     * Scenic codes do not equal the number of A's: AAA is 1, AAAA is 2, AAAAA is 3, and 0 is
     * other.
     */
    public static final int SCENIC_STAR_CODE_THREE = 1;//三A级
    public static final String SCENIC_STAR_MSG_THREE="AAA";//三A级

    public static final int SCENIC_STAR_CODE_FOUR = 2;//四A级
    public static final String SCENIC_STAR_MSG_FOUR="AAAA";//四A级

    public static final int SCENIC_STAR_CODE_FIVE = 3;//五A级
    public static final String SCENIC_STAR_MSG_FIVE="AAAAA";//五A级

}
