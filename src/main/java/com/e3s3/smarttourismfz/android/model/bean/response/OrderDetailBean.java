/*
 * Adds the FK_ORDERNO array, decoded as detail child beans, to the inherited order fields. Jackson
 * fills both the inherited fields and this list from one JSON object.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderDetailBean extends OrderItemParentBean implements Serializable {
private static final long serialVersionUID = 1L;
	//FK_ORDERNO为订单内各项目明细列表
	@JsonProperty("FK_ORDERNO")
	private List<OrderDetailChildBean> orderDetailChildBeanList;

	public List<OrderDetailChildBean> getOrderDetailChildBeanList() {
		return orderDetailChildBeanList;
	}

	public void setOrderDetailChildBeanList(List<OrderDetailChildBean> orderDetailChildBeanList) {
		this.orderDetailChildBeanList = orderDetailChildBeanList;
	}
}
