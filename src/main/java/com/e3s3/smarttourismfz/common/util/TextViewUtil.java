/*
 * Helpers that style text in a TextView. One colours a range of characters; the other renders HTML
 * and swaps each link span for MyURLSpan, so clicks are routed by URL scheme. The Context given to
 * the constructor is handed to every MyURLSpan for toasts and browsing.
 */
package com.e3s3.smarttourismfz.common.util;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.ToastUtil;

public class TextViewUtil {
	
	private Context mContext;
	
	public TextViewUtil(Context context) {
		mContext = context;
	}

	/** 
	  * 设置TextView中特定位置的文字颜色 
	  *  */   
	 public void setTextColor(TextView tv,String str,int color,int start,int end){   
	  SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);   
	  // start and end index into str. EXCLUSIVE_INCLUSIVE means text later inserted at end takes
	  // the colour, while text inserted at start does not.
	  spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end,   
	    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
	  tv.setText(spannableStringBuilder);   
	 }
	 
	 /** 处理link事件 **/
	 public void dealLink(TextView tv,String content) {
		 tv.setText(Html.fromHtml(content));
		 // LinkMovementMethod is what makes clickable spans respond to touches; without it onClick
		 // would never fire.
		 tv.setMovementMethod(LinkMovementMethod.getInstance());
		 CharSequence text = tv.getText();  
		
	        // If the TextView returns text that is not Spannable, the original URLSpans from the
	        // HTML stay in place and clicks are not rerouted.
	        if (text instanceof Spannable ){  
	            int end = text.length();  
	            Spannable sp = (Spannable)tv.getText();  
	            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);   
	            SpannableStringBuilder style = new SpannableStringBuilder(text);  
	            // clearSpans removes every span from the copy, including styling from the HTML, so
	            // only the rebuilt link spans remain. Each new span keeps the start and end of the
	            // URLSpan it replaces.
	            style.clearSpans();//should clear old spans  
	            for(URLSpan url : urls){    
	            	MyURLSpan myURLSpan = new MyURLSpan(mContext, url.getURL());    
	                style.setSpan(myURLSpan, sp.getSpanStart(url),   
	                        sp.getSpanEnd(url),   
	                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);    
	            }  
	            tv.setText(style); 
	        }  
	 }
	 
	 class MyURLSpan extends ClickableSpan {    
		 	private String mUrl; 
		 	private Context mContext;
		    MyURLSpan(Context context, String url) {        
		        mUrl = url;    
		        mContext = context;
		    }
		    @Override    
		    public void onClick(View widget) { 
		    	 // tel: and mailto: links only show a toast with the URL. http and https links
		    	 // open through AppUtils.browse, and any other scheme does nothing.
		    	 if (mUrl.startsWith("tel:")) {
			         ToastUtil.showToast(mContext, "打电话：" + mUrl); 
		    	 } else if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
			    	 AppUtils.browse(mContext, mUrl);
		    	 } else if (mUrl.startsWith("mailto:")) {
		    		 ToastUtil.showToast(mContext, "发邮件：" + mUrl); 
		    	 }
		    }    
		}    
}
