/*
 * Sends SMS text to one or several numbers through the default SmsManager. It attaches broadcast
 * PendingIntents so that sent and delivered results arrive as SENT_SMS_ACTION and
 * SMS_DELIVERED_ACTION broadcasts. The list overload calls the single-number send for each entry
 * in order, and the inner receiver matches those two actions.
 */
package com.e3s3.framework.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

public class SmsUtil {
	private Context mContext;
	private SmsManager sManager;

	public SmsUtil(Context context) {
		mContext = context;
		sManager = SmsManager.getDefault();
	}

	public static final String SENT_SMS_ACTION = "SENT_SMS_ACTION";

	public static String SMS_DELIVERED_ACTION = "SMS_DELIVERED_ACTION";

	// 遍历手机号列表
	public void sendSms(List<String> phoneNos, String content) {
		for (int i = 0; i < phoneNos.size(); i++) {
			String number = phoneNos.get(i);
			sendSms(number, content);
		}
	}

	// 发送信息
	public void sendSms(String phoneNo, String content) {
		Intent itSend = new Intent(SENT_SMS_ACTION);
		Intent itDeliver = new Intent(SMS_DELIVERED_ACTION);
		// Request code 0 and flags 0 make getBroadcast return an existing matching PendingIntent,
		// so repeated sends reuse the same two.
		PendingIntent mSendPI = PendingIntent.getBroadcast(mContext, 0,
				itSend, 0);
		PendingIntent mDeliverPI = PendingIntent.getBroadcast(mContext, 0,
				itDeliver, 0);
		ArrayList<String> parts = sManager.divideMessage(content);
		// Content too long for one message is split, and each part gets the same pair of
		// PendingIntents, so one result broadcast arrives per part.
		if (parts.size() > 1) {
			ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
			ArrayList<PendingIntent> deliverIntents = new ArrayList<PendingIntent>();
			for (int i = 0; i < parts.size(); i++) {
				sentIntents.add(mSendPI);
				deliverIntents.add(mDeliverPI);
			}
			sManager.sendMultipartTextMessage(phoneNo, null, parts,
					sentIntents, deliverIntents);
			return;
		}
		sManager.sendTextMessage(phoneNo, null, content, mSendPI,

		mDeliverPI);
	}

	/**
	 * A non-static inner class, so an instance needs an enclosing SmsUtil; it must be registered
	 * for both actions to receive anything.
	 */
	public class mServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(SENT_SMS_ACTION)) {
				try {
					switch (getResultCode()) {
					default:
						break;
					}
				} catch (Exception e) {
					e.getStackTrace();
				}
			} else if (intent.getAction().equals(SMS_DELIVERED_ACTION)) {
				try {
					switch (getResultCode()) {
					default:
						break;
					}
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
		}
	}
}
