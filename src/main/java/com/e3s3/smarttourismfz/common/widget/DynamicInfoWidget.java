/*
 * A LinearLayout that inflates a block of labelled live readings (title, traffic, parking, air,
 * oxygen, PM, crowding) and fills each TextView through its own setter. Each setter either writes
 * the value with any fixed label or unit, or hides the row when StUtil.isDyanamicCorrect rejects
 * the text or the int mapping gives empty text. The getters read the text back and cut off the
 * label or unit that the setter added. setAir keeps its raw text in airContent, and setOxgen and
 * setPM test that field for their colour, so setAir must be called before them to take effect.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.util.DataChangeUtil;
import com.e3s3.smarttourismfz.common.util.StUtil;

public class DynamicInfoWidget extends LinearLayout {
	
	/**
	 * Read once in the constructor from R.color.air_nice and shared by the air, oxygen and PM
	 * values.
	 */
	private int airNiceColor;
	private LinearLayout mLlytAir,mLlytOxygen,mLlytPm;
	private TextView mTvAirText,mTvPMText,mTvOxgenText;
	private TextView mTvPM,mTvCrowd,mTvTraffic,mTvParking,mTvOxgen,mTvAir,mTvTitle;
	private String airContent;

	public DynamicInfoWidget(Context context) {
		super(context);
		airNiceColor = context.getResources().getColor(R.color.air_nice);
		// The layout is inflated into this view itself, so findViews can only find the child views
		// after this call.
		inflate(context,R.layout.item_realnews,this);
		findViews();
	}
	private void findViews() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTraffic = (TextView) findViewById(R.id.tv_road);
		mTvParking = (TextView) findViewById(R.id.tv_parking);
		mLlytAir = (LinearLayout) findViewById(R.id.llyt_air);
		mTvAir = (TextView) findViewById(R.id.tv_air);
		mLlytOxygen = (LinearLayout) findViewById(R.id.llyt_oxygen);
		mTvOxgen = (TextView) findViewById(R.id.tv_oxygen);
		mLlytPm = (LinearLayout) findViewById(R.id.llyt_pm);
		mTvPM = (TextView) findViewById(R.id.tv_pm);
		mTvAirText = (TextView) findViewById(R.id.tv_airtext);
		mTvOxgenText = (TextView) findViewById(R.id.tv_oxygentext);
		mTvPMText = (TextView) findViewById(R.id.tv_pmtext);
		mTvCrowd = (TextView) findViewById(R.id.tv_crowd);
	}
	public void setTitle(String content) {
		// A rejected title hides the view but leaves its previous text, so getTitle still returns
		// that old text.
		if (StUtil.isDyanamicCorrect(content)) {
			mTvTitle.setText(content);
		} else {
			mTvTitle.setVisibility(GONE);
		}
	}
	public String getTitle() {
		return mTvTitle.getText().toString();
	}
	public void setTraffic(int traffic) {
		// The int is mapped to display text by DataChangeUtil; an empty result hides the row
		// instead of showing a bare label.
		String result = DataChangeUtil.toTrafficSituation(traffic);
		if (!StringUtil.isEmpty(result)) {
			mTvTraffic.setText("路况：" + result);
		} else {
			mTvTraffic.setVisibility(GONE);
		}
	}
	/**
	 * Takes text that is already formatted and only adds the label, unlike setTraffic, which
	 * converts an int code.
	 */
	public void setOldTraffic(String content) {
		if (StUtil.isDyanamicCorrect(content)) {
			mTvTraffic.setText("路况：" + content);
		} else {
			mTvTraffic.setVisibility(GONE);
		}
	}
	public String getTraffic() {
		String trafficText = mTvTraffic.getText().toString();
		// The comparison is strict, so text that is only the label, or shorter, returns "".
		// Example: "路况：畅通" has length 5 and the label has length 3, so the result is "畅通".
		if (trafficText.length() > "路况：".length()) {
			return trafficText.substring("路况：".length());
		} else {
			return "";
		}
	}

	public void setParking(String content) {
		if (StUtil.isDyanamicCorrect(content)) {
			mTvParking.setText("停车位：剩余" + content + "个");
		} else {
			mTvParking.setVisibility(GONE);
		}
	}
	public String getParking() {
		String parkingText = mTvParking.getText().toString();
		// Example: "停车位：剩余12个" has length 9, which is more than 6 + 1, so substring(6, 8) gives
		// "12". A hidden row that never got text returns "".
		if (parkingText.length() > "停车位：剩余".length() + "个".length()) {
			return parkingText.substring("停车位：剩余".length(),
					parkingText.length() - "个".length());
		} else {
			return "";
		}
	}
	public void setAir(String content) {
		airContent = content;
		if (StUtil.isDyanamicCorrect(content)) {
			mTvAir.setText(content);
			// The colour only changes when the air text passes isAirNice; otherwise the layout's
			// colour stays.
			if (StUtil.isAirNice(content)) {
				mTvAir.setTextColor(airNiceColor);
			}
		} else {
			mLlytAir.setVisibility(GONE);
			mTvAirText.setVisibility(GONE);
		}
	}
	public String getAir() {
		return mTvAir.getText().toString();
	}
	public void setOxgen(String content) {
		if (StUtil.isDyanamicCorrect(content)) {
			mTvOxgen.setText(content);
			// This uses airContent, not content. airContent is null until setAir runs.
			if(StUtil.isAirNice(airContent)) {
				mTvOxgen.setTextColor(airNiceColor);
			}
		} else {
			mLlytOxygen.setVisibility(GONE);
			mTvOxgenText.setVisibility(GONE);
		}

	}
	public String getOxgen() {
		return mTvOxgen.getText().toString();
	}
	public void setPM(String content) {
		if (StUtil.isDyanamicCorrect(content)) {
			mTvPM.setText(content+getContext().getString(R.string.pm25_unit));
			if (StUtil.isAirNice(airContent)) {
				mTvPM.setTextColor(airNiceColor);
			}
		} else {
			mLlytPm.setVisibility(GONE);
			mTvPMText.setVisibility(GONE);
		}
	}
	public String getPM() {
		String pmText = mTvPM.getText().toString();
		// strips the 5-character unit suffix appended in setPM
		if (pmText.length() > 5) {
			return pmText.substring(0,
					pmText.length() - 5);
		} else {
			return "";
		}
	}

	/**
	 * Like setTraffic, this maps an int and hides the row when the result is empty. setOldCrowd
	 * takes text that is already formatted.
	 */
	public void setCrowd(int crowd) {
		String result = DataChangeUtil.toCrowdSituation(crowd);
		if (!StringUtil.isEmpty(result)) {
			mTvCrowd.setText("拥挤指数：" + result);
		} else {
			mTvCrowd.setVisibility(GONE);
		}
	}
	public void setOldCrowd(String content) {
		if (StUtil.isDyanamicCorrect(content)) {
			mTvCrowd.setText("拥挤指数：" + content);
		} else {
			mTvCrowd.setVisibility(GONE);
		}
	}
	public String getCrowd() {
		String crowdText = mTvCrowd.getText().toString();
		// Example: "拥挤指数：较少" minus the 5-character label gives "较少".
		if(crowdText.length() > "拥挤指数：".length()) {
			return crowdText.substring("拥挤指数：".length());
		}else {
			return "";
		}
	}
}
