/*
 * Shows one received mail: the caller stores the message in a static field and starts the
 * activity, whose setup walks the MIME tree to gather plain text and HTML. It then puts the From
 * and To headers plus the plain text in a text view and the HTML in a web view. If the static
 * message is null, the views stay empty.
 */
package com.e3s3.email.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.e3s3.email.R;

import java.io.IOException;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeUtility;

public class EmailMessageActivity extends Activity {
    private StringBuffer bodyText = new StringBuffer();
    private StringBuffer bodyHtml = new StringBuffer();
    private TextView tvContent;
    private WebView wvContent;
    /**
     * Set only by actionToEmailMessage and read in setupViews, so the last stored message is the
     * one shown.
     */
    private static Message msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_content);
        setupViews();
    }


    /**
     * The intent carries no data; the message travels through the static field, which must be set
     * before the activity starts.
     */
    public static void actionToEmailMessage(Context context, Message emailMsg) {
        msg = emailMsg;
        Intent intent = new Intent(context, EmailMessageActivity.class);
        context.startActivity(intent);
    }

    private void setupViews() {
        tvContent = (TextView) findViewById(R.id.tv_text);
        wvContent = (WebView) findViewById(R.id.wv_content);

        if (msg != null) {
            try {
                getMailContent(msg);
                // Only the first From value is used, with quotes stripped before encoded words are
                // decoded; a missing header gives an empty string. To follows the same rule.
                String from = msg.getHeader("From") == null ? "" : MimeUtility.decodeText(msg.getHeader("From")[0].replace("\"", ""));
                String to = msg.getHeader("To") == null ? "" : MimeUtility.decodeText(msg.getHeader("To")[0].replace("\"", ""));
                String content = from + "\n" + to + "\n" + bodyText.toString();
                Address[] tos = msg.getAllRecipients();
                StringBuffer sb = new StringBuffer();
                if (tos != null) {
                    for (Address addr : tos) {
                        InternetAddress interAddr = (InternetAddress) addr;
                        sb.append("," + interAddr.getPersonal());
                    }
                }
                tvContent.setText(content);
                wvContent.getSettings().setLoadsImagesAutomatically(false);
                wvContent.loadDataWithBaseURL("", bodyHtml.toString(), "text/html", "utf-8", null);
            } catch (MessagingException e) {
                e.printStackTrace();
                tvContent.setText(e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                tvContent.setText(e.toString());
            }
        }
    }

    /**
     * Walks a part recursively: plain text appends to bodyText, HTML to bodyHtml, an attached
     * message (message/rfc822) is walked as a part, and each multipart child is walked in order.
     * Each call catches its own exceptions, so a failing child is skipped while its siblings are
     * still read.
     */
    private void getMailContent(Part part) {
        try {
            String contentType = part.getContentType();
            int nameIndex = contentType.indexOf("name");
            boolean contanTextAttach = false;
            // A content type with "name" past its first character counts as an attachment; e.g.
            // "text/plain; name=a.txt" gives index 12, so that text is not shown as body.
            if (nameIndex > 0) {
                //有附件
                contanTextAttach = true;
            }
            if (part.isMimeType("text/plain") && !contanTextAttach) {
                bodyText.append(part.getContent().toString());
            } else if (part.isMimeType("text/html") && !contanTextAttach) {
                bodyHtml.append(part.getContent().toString());
            } else if (part.isMimeType("message/rfc822")) {
                getMailContent((Part) part.getContent());
            } else if (part.isMimeType("multipart/*")) {
                Multipart mp = (Multipart) part.getContent();
                int partCount = mp.getCount();
                Log.e("TAG", "partCount:" + partCount);
                for (int i = 0; i < partCount; i++) {
                    BodyPart bp = mp.getBodyPart(i);
                    getMailContent(bp);
                }
            }
        } catch (MessagingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
