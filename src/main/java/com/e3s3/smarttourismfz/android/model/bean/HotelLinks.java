/*
 * Adds no fields; inherits the NAME and URL JSON mapping from TicketLinks.
 */
package com.e3s3.smarttourismfz.android.model.bean;

/**
 * 酒店相关链接：名称和购买预订页地址，同门票链接
 */
public class HotelLinks extends TicketLinks {

	private static final long serialVersionUID = 1L;
}
