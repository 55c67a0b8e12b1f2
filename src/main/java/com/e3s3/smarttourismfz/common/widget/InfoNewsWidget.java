/*
 * News list row with a title and a time. setTime reformats a server timestamp before showing it,
 * while setOldTime shows the given string unchanged.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 单条新闻的列表项
 * 
 */

public class InfoNewsWidget extends LinearLayout{

	private TextView tvTitle;
	private TextView tvTime;
	
	public InfoNewsWidget(Context context) {
		super(context);
		View.inflate(context, R.layout.item_infonews, this);
		findViews();
	}

	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTime = (TextView) findViewById(R.id.tv_time);
	}

	public void setTitle(String content) {
		tvTitle.setText(content);
	}
	
	public void setTime(String content) {
		tvTime.setText(ServerDateTimeToDate(content));
	}

	public void setOldTime(String content) {
		tvTime.setText(content);
	}

	public String getTitle() {
		return tvTitle.getText().toString();
	}

	/**
	 * 得到时间
	 * @return
	 */
	public String getTime() {
		// Returns the text on display, which is the bracketed form after setTime rather than the
		// string that was passed in.
		return tvTime.getText().toString();
	}
	
	
	/**
	 * Parses the "yyyy-MM-dd HH:mm:ss" pattern and reformats it as month, day and time in square
	 * brackets, dropping the year. An unparsable string prints the stack trace and returns null,
	 * so the time label ends up empty.
	 */
	private String ServerDateTimeToDate(String strDbStringDate) {
		 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 String strDisplayTime=null;
		 try {
			 Date date = sdf.parse(strDbStringDate);
			 SimpleDateFormat f = new SimpleDateFormat("[MM-dd HH:mm:ss]");		
			 strDisplayTime=f.format(date);
		 } catch (ParseException e) {
			e.printStackTrace();
		 }
		return strDisplayTime;
	}
}
