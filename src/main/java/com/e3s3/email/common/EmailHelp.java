/*
 * Holds the mail helpers the screens call. receiveEmail calls the listener's start at once, then
 * on a worker thread connects to the account's receive server, searches the inbox for mail sent in
 * the last 20 days, sorts it newest first and posts the array to a Handler that calls success or
 * error on the calling thread's looper. sendEmail sends a plain-text mail from the default account
 * over SMTP on a worker thread and calls the listener from that thread. decode turns raw or
 * encoded header text into a string, and DateComparator supplies the sort order.
 */
package com.e3s3.email.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.e3s3.email.Account;
import com.e3s3.email.Preferences;
import com.e3s3.email.activity.AccountsActivity;
import com.e3s3.email.model.EmailSetting;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.search.ComparisonTerm;
import javax.mail.search.SentDateTerm;

/**
 * <p>详细描述：邮件共用类</p>
 */
public class EmailHelp {

    /**
     * 收邮件
     */
    public static void receiveEmail(final Account account, final ISendOrReceiveEmailListener receiveListener) {
        if (receiveListener != null)
            receiveListener.start();

        // Built on the calling thread, so listener callbacks run there; what 0 carries the message
        // array in obj, and -1 signals failure.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (receiveListener != null)
                            receiveListener.success((javax.mail.Message[]) msg.obj);
                        break;
                    case -1:
                        if (receiveListener != null)
                            receiveListener.error();
                        break;
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                Properties props = new Properties();
                EmailSetting receiveSet = account.getReceiveSet();
                Session session = Session.getDefaultInstance(props);
                try {
                    Store store;
                    // A stored protocol of "pop" is mapped to the "pop3" provider name; any other
                    // value is used as the provider name unchanged.
                    if ("pop".equals(receiveSet.protocol)) {
                        store = session.getStore("pop3");
                    } else {
                        store = session.getStore(receiveSet.protocol);
                    }
                    store.connect(receiveSet.host, receiveSet.port, account.email, account.password);
                    Folder folder = store.getFolder("INBOX");
                    // Opened read-only, then searched for messages whose sent date is after now
                    // minus 20 days. The 20L keeps that product in long arithmetic: 20 days is
                    // 1,728,000,000 ms, still within int range, but 25 days would reach
                    // 2,160,000,000 and overflow.
                    folder.open(Folder.READ_ONLY);
                    // Messages sent within the last 20 days
                    javax.mail.Message[] message = folder.search(new SentDateTerm(ComparisonTerm.GT, new Date(System.currentTimeMillis() - 20L * 24 * 60 * 60 * 1000)));

                    Arrays.sort(message, new DateComparator());

                    // android.os.Message is imported here, so mail messages are written as
                    // javax.mail.Message. The store and folder are not closed; the list and detail
                    // screens read the delivered messages later.
                    Message handlerMessage = Message.obtain();
                    handlerMessage.obj = message;
                    handlerMessage.what = 0;
                    handler.sendMessage(handlerMessage);
                } catch (NoSuchProviderException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);

                } catch (MessagingException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);

                }
            }
        }).start();
    }

    /**
     * 发送邮件
     *
     * @param context
     * @param contentStr
     * @param receiveEmail
     * @param sendListener
     */
    public static void sendEmail(final Context context, final String contentStr, final String receiveEmail, final ISendOrReceiveEmailListener sendListener) {
        final Preferences pre = Preferences.getPreferences(context);
        final Account defaultAccount = pre.getDefaultAccount();
        // With no default account, the accounts screen opens, and the listener is never called.
        if (defaultAccount == null) {
            Intent intent = new Intent(context, AccountsActivity.class);
            context.startActivity(intent);
        } else {
            if (sendListener != null) {
                sendListener.start();
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    EmailSetting sendSet = defaultAccount.getSendSet();
                    Properties props = new Properties();
                    props.put("mail.smtp.auth", true);
                    Session session = Session.getInstance(props, new MyAuthenticator(defaultAccount.email, defaultAccount.password));
                    MimeMessage msg = new MimeMessage(session);
                    try {
                        // The display name is fixed; this constructor can throw
                        // UnsupportedEncodingException, caught below.
                        Address from = new InternetAddress(defaultAccount.email, "Sample Sender");
                        Address[] recipients = new InternetAddress[1];
                        // Exactly one recipient; a malformed address throws AddressException.
                        recipients[0] = new InternetAddress(receiveEmail);
                        Multipart multipart = new MimeMultipart();
                        BodyPart html = new MimeBodyPart();
                        //设置邮件内容和编码方式
                        html.setContent("\ufffd@\ufffd\ufffd\u04bb\ufffdl\ufffdy\u0507\ufffd\ufffd\u03e2\ufffd\ufffd", "text/html;charset=utf-8");

                        msg.setText(contentStr);
                        msg.setFrom(from);
                        msg.addRecipients(javax.mail.Message.RecipientType.TO, recipients);
                        msg.setSubject("\ufffd\ufffd\ufffd\ufffd");
                        msg.saveChanges();

                        Transport transport = session.getTransport("smtp");
                        // Closing in finally runs even when sending fails; the failure then
                        // reaches the outer catches and the listener's error.
                        try {
                            transport.connect(sendSet.host, sendSet.port, defaultAccount.email, defaultAccount.password);
                            transport.sendMessage(msg, msg.getAllRecipients());
                        } finally {
                            transport.close();
                        }
                        if (sendListener != null) {
                            // There are no messages to report, so success gets null; this and
                            // error run on the worker thread, not the main thread.
                            sendListener.success(null);
                        }
                        Log.e("TAG", "send ok");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        if (sendListener != null) {
                            sendListener.error();
                        }
                        Log.e("TAG", "send error:" + e.getMessage());
                    } catch (AddressException e) {
                        e.printStackTrace();
                        if (sendListener != null) {
                            sendListener.error();
                        }
                        Log.e("TAG", "send error:" + e.getMessage());
                    } catch (MessagingException e) {
                        e.printStackTrace();
                        if (sendListener != null) {
                            sendListener.error();
                        }
                        Log.e("TAG", "send error:" + e.getMessage());
                    }
                }
            }).start();
        }
    }

    /**
     * 解码
     *
     * @param str
     * @return
     */
    public static String decode(String str) {
        // Returns null for null input or when a charset is unsupported.
        String decode = null;
        if (str != null) {
            // Text without an encoded-word marker is taken as raw bytes: each char becomes one
            // ISO-8859-1 byte, and the bytes are read as GB2312.
            if (!str.contains("=?")) {
                try {
                    decode = new String(str.getBytes("iso-8859-1"), "gb2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return decode;
            }
            // Prefix of the encoded word up to the encoding marker, e.g. "=?UTF-8?B?"
            int pos = str.indexOf("?") + 1;
            // For "=?UTF-8?B?..." pos is 2, pos2 is 8 and pos3 is 9, so sub1 is the first ten
            // characters.
            int pos2 = str.indexOf("?", pos) + 1;
            int pos3 = str.indexOf("?", pos2);
            String sub1 = str.substring(0, pos3 + 1);

            // Join folded lines into a single encoded word
            String strs[] = str.split("\r");
            // With more than one line, each piece is trimmed and joined, then every "?=" followed
            // by the prefix is removed, so "=?UTF-8?B?QUJD?=\r\n =?UTF-8?B?REVG?=" becomes
            // "=?UTF-8?B?QUJDREVG?=" and is decoded as one word. Only words sharing the first
            // word's prefix are merged.
            if (strs != null && strs.length > 1) {
                StringBuffer strBuffer = new StringBuffer();
                for (String mString : strs) {
                    strBuffer.append(mString.trim());
                }
                str = strBuffer.toString();
                str = str.replace("?=" + sub1, "");
            }

            try {
                decode = MimeUtility.decodeText(str);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return decode;
    }


    /**
     * Orders newest sent first; a pair with a missing date, or one whose date cannot be read,
     * compares as equal. E.g. times 2000 and 1000 give -1, so message1 sorts first.
     */
    public static class DateComparator implements Comparator<javax.mail.Message> {
        @Override
        public int compare(javax.mail.Message message1, javax.mail.Message message2) {
            int result = 0;
            try {
                // Newest sent date first
                Date date1 = message1.getSentDate();
                Date date2 = message2.getSentDate();

                if (date1 != null && date2 != null) {
                    long time1 = date1.getTime();
                    long time2 = date2.getTime();
                    if (time1 > time2) {
                        result = -1;
                    } else if (time1 != time2) {
                        result = 1;
                    }
                }
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Callbacks shared by sending and receiving: start before the work begins, success with the
     * found messages (null after a send), error on failure.
     */
    public interface ISendOrReceiveEmailListener {
        void start();

        void success(javax.mail.Message[] message);

        void error();
    }
}
