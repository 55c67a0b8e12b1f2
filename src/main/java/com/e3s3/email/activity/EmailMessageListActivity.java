/*
 * Lists recent inbox mail for the account passed in the intent under "account". Setup hands the
 * account to EmailHelp.receiveEmail with this activity as listener; start shows a progress dialog,
 * and success stores the messages, attaches the adapter and closes the dialog. Tapping a row opens
 * the detail screen for the message at that position.
 */
package com.e3s3.email.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.email.Account;
import com.e3s3.email.R;
import com.e3s3.email.common.EmailHelp;

import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

public class EmailMessageListActivity extends Activity implements EmailHelp.ISendOrReceiveEmailListener {
    private ListView lvMessages;
    private MessageAdapter mAdapter;
    private Message[] msgs;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        setupViews();
    }

    private void setupViews() {
        lvMessages = (ListView) findViewById(R.id.lv_messages);
        lvMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions map straight to array indexes, so rows keep the order of the
                // received array, newest sent first.
                Message msg = msgs[position];
                EmailMessageActivity.actionToEmailMessage(parent.getContext(), msg);

            }
        });
        EmailHelp.receiveEmail((Account) getIntent().getSerializableExtra("account"), this);
    }

    /**
     * Called by receiveEmail before its worker thread starts, so the dialog exists by the time
     * success or error dismisses it.
     */
    @Override
    public void start() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Delivered through a Handler built on the calling thread; receiveEmail is called from
     * onCreate, so this runs on the main thread and may touch the list.
     */
    @Override
    public void success(Message[] messages) {
        msgs = messages;
        mAdapter = new MessageAdapter();
        lvMessages.setAdapter(mAdapter);
        progressDialog.dismiss();
    }

    @Override
    public void error() {
        progressDialog.dismiss();
    }


    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until success has stored the messages.
            return msgs == null ? 0 : msgs.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is filled again below; a new one is inflated only when none is
            // offered.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.adapter_item_messages, null);
            }
            MimeMessage msg = (MimeMessage) msgs[position];
            TextView tvSubject = (TextView) convertView.findViewById(R.id.tv_subject);
            TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            try {
                // Only the first Subject header is shown, decoded by EmailHelp.decode; a missing
                // header gives empty text.
                String[] subjects = msg.getHeader("Subject");
                if (subjects != null && subjects.length > 0) {
                    tvSubject.setText(EmailHelp.decode(subjects[0]));
                } else {
                    tvSubject.setText("");
                }
                Date date = msg.getSentDate();
                if (date != null) {
                    tvDate.setText(date.toString());
                }
            } catch (MessagingException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

}
