/*
 * Has the same shape as the order detail bean but decodes FK_ORDERNO into item child beans, so the
 * same key yields a different element type depending on which bean a response is read into.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderItemBean extends OrderItemParentBean implements Serializable {
	private static final long serialVersionUID = 1L;

	// FK_ORDERNO为订单内各项目明细列表
	@JsonProperty("FK_ORDERNO")
	private List<OrderItemChildBean> orderItemChildBeanList;

	public List<OrderItemChildBean> getOrderItemChildBeanList() {
		return orderItemChildBeanList;
	}

	public void setOrderItemChildBeanList(List<OrderItemChildBean> orderItemChildBeanList) {
		this.orderItemChildBeanList = orderItemChildBeanList;
	}
}
