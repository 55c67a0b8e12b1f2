/*
 * Second setup step for a mail account: it pre-fills receive and send server fields from the
 * address's domain and the chosen protocol, then checks the settings by logging in to both servers
 * before storing the account. A tap handler builds an Account from the fields,
 * checkoutAndSaveAccount connects a POP3 or IMAP store and an SMTP transport on a worker thread,
 * and hidenDialog returns to the UI thread to dismiss progress, save on success and show a toast.
 * The SSL checkboxes switch the port fields between plain and SSL defaults.
 */
package com.e3s3.email.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.e3s3.email.Account;
import com.e3s3.email.Preferences;
import com.e3s3.email.R;
import com.e3s3.email.common.MyAuthenticator;
import com.e3s3.email.model.EmailSetting;
import com.sun.mail.imap.IMAPSSLStore;
import com.sun.mail.imap.IMAPStore;
import com.sun.mail.pop3.POP3SSLStore;
import com.sun.mail.pop3.POP3Store;
import com.sun.mail.smtp.SMTPSSLTransport;
import com.sun.mail.smtp.SMTPTransport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class AccountSetupServerActivity extends Activity implements CompoundButton.OnCheckedChangeListener{

	private final static String EMAIL = "email";
	private final static String SERVER_TYPE = "type";
	private final static String PASSWORD = "password";
	private final static String EXTRA_MAKE_DEFAULT="makeDefault";

	private EditText etRecevieServer;
	private EditText etSendServer;
	private EditText etReceviePort;
	private EditText etSendPort;
	private CheckBox cbRecevie;
	private CheckBox cbSend;

	private String email;
	private String password;
	private String recevieType;
	private boolean isDefault;

	private Account mAccount;

	/**
	 * Set in onDestroy and read by hidenDialog, so a result arriving after the screen is gone does
	 * not dismiss the dialog.
	 */
	private boolean mDestroyed = false;
	private boolean mCanceled = false;

    private ProgressDialog dialog;

	/**
	 * Started by the type-selection screen; recevieType "pop" selects POP3 and any other value
	 * selects IMAP.
	 */
	public static void actionEditServerSetting(Context context, String email, String password, boolean isDefault, String recevieType){
		Intent intent = new Intent(context, AccountSetupServerActivity.class);
		intent.putExtra(EMAIL, email);
		intent.putExtra(PASSWORD, password);
		intent.putExtra(EXTRA_MAKE_DEFAULT, isDefault);
		intent.putExtra(SERVER_TYPE, recevieType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_setup_server);
		setupView();
	}

	@Override
	protected void onDestroy() {
		mDestroyed = true;
		super.onDestroy();
	}

	private void setupView(){
        dialog=new ProgressDialog(this);
		etRecevieServer = (EditText) findViewById(R.id.et_server_receive);
		etReceviePort = (EditText) findViewById(R.id.et_port_receive);
		etSendServer = (EditText) findViewById(R.id.et_server_send);
		etSendPort = (EditText) findViewById(R.id.et_port_send);
		cbRecevie = (CheckBox) findViewById(R.id.cb_ssl_receive);
		cbSend = (CheckBox) findViewById(R.id.cb_ssl_send);
		cbRecevie.setOnCheckedChangeListener(this);
		cbSend.setOnCheckedChangeListener(this);

		//get data from intent
		Intent intent = getIntent();
		email = intent.getStringExtra(EMAIL);
		password = intent.getStringExtra(PASSWORD);
		isDefault = intent.getBooleanExtra(EXTRA_MAKE_DEFAULT, false);
		recevieType = intent.getStringExtra(SERVER_TYPE);
        String[] splits = splitEmail(email);

		if ("pop".equals(recevieType)) {
			etRecevieServer.setText("pop." + splits[1]);
			etReceviePort.setText("110");
        }else{
            etRecevieServer.setText("imap."+splits[1]);
            etReceviePort.setText("143");
        }

        etSendServer.setText("smtp."+splits[1]);
        etSendPort.setText("25");

	}

	public void onClick(View v){

        // A fresh Account is built on every tap from the current field text, so edits made after a
        // failed check are used.
        mAccount = new Account(email);
        try {
            mAccount.setReceiveURL(recevieType, etRecevieServer.getText().toString(), etReceviePort.getText().toString());
            mAccount.setSendURL(etSendServer.getText().toString(), etSendPort.getText().toString());
        } catch (NumberFormatException e) {
            // A non-numeric port reports failure at once, without starting any connection.
            hidenDialog(false);
            return;
        }
        mAccount.password = password;
        checkoutAndSaveAccount();

	}

	private void checkoutAndSaveAccount(){
        // The dialog stays up until the worker calls hidenDialog, on both the success and the
        // MessagingException path.
        dialog.show();

		new Thread() {
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				Properties pro = new Properties();
				pro.put("mail.smtp.auth", "true");
				// The session authenticator is given the same address and password that connect
				// passes below.
				Session session = Session.getInstance(pro, new MyAuthenticator(email,password));
                session.setDebug(true);
				try {
					Store store;
					// Store class follows the protocol and the receive SSL checkbox: POP3 or IMAP,
					// each plain or SSL.
					if("pop".equals(recevieType)){
						if(cbRecevie.isChecked()){
							store = new POP3SSLStore(session, null);
						}else {
							store =new POP3Store(session,null);
						}
					}else{
						if(cbRecevie.isChecked()){
							store = new IMAPSSLStore(session, null);
						}else {
							 store = new IMAPStore(session,null);
						}

					}

                    //connect Store
                    EmailSetting receive = mAccount.getReceiveSet();
                    // A failed login or connection throws MessagingException, which skips the SMTP
                    // check and goes to the failure branch.
                    store.connect(receive.host, receive.port, mAccount.email, mAccount.password);
                    try {

					//connect Transport
                    EmailSetting send = mAccount.getSendSet();
                    // The transport only proves that login works; it is closed right after
                    // connecting and nothing is sent.
                    Transport tran =cbSend.isChecked() ? new SMTPSSLTransport(session,null) : new SMTPTransport(session,null);
                    tran.close();
                    tran.connect(send.host,send.port, mAccount.email, mAccount.password);
                    tran.close();
                    } finally {
                    // Closes the store even when the SMTP check throws.
                    store.close();
                    }

                    // Success is reported only after both servers accepted the credentials.
                    hidenDialog(true);
				} catch (MessagingException e) {
                    hidenDialog(false);

                    Log.e("TAG","error:"+e.getMessage());

					e.printStackTrace();
				}
			}
		}.start();
	}

    private void sendMessage(Session session,Transport tran) throws AddressException, UnsupportedEncodingException {
        MimeMessage msg = new MimeMessage(session);
        Address from=new InternetAddress("sender@mail.example","Sender");
        Address[] to={new InternetAddress("receiver@mail.example")};
        try {
            getAssets().open("ic_launcher.png").close();
            MimeMultipart mp=new MimeMultipart();
            MimeBodyPart mbp=new MimeBodyPart();

            mbp.setContent("\ufffd\ufffd\u00e3\ufffd\ufffd\ufffd\ufffd\ufffd\u04bb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "text/html;charset=utf-8");
            mp.addBodyPart(mbp);
            File file=new File(getFilesDir().getAbsolutePath(), "test.png");
            if (!file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), com.e3s3.email.R.drawable.ic_launcher);
                FileOutputStream fos=new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }


            FileDataSource fds=new FileDataSource(file);
            DataHandler dh=new DataHandler(fds);
            MimeBodyPart multPart=new MimeBodyPart();
            multPart.setDataHandler(dh);
            multPart.setFileName(fds.getName());
            mp.addBodyPart(multPart);
            msg.setContent(mp);
            msg.setFrom(from);
            msg.addRecipients(Message.RecipientType.TO,to);
            msg.setSubject("\ufffd\ufffd\ufffd\ufffd");
            msg.saveChanges();
            Transport.send(msg);
            tran.close();
            Log.d("TAG", "It's ok");
            
        } catch (MessagingException e) {
            e.printStackTrace();
            Log.d("TAG", "It's ok");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void  hidenDialog(final boolean isOk){
        // Both outcomes run on the UI thread; on success the account and its uuid are written
        // through the shared Preferences instance.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After onDestroy the dismiss is skipped, but the save and toast still run.
                if (!mDestroyed) {
                    dialog.dismiss();
                }
                if (isOk){
                    mAccount.save(Preferences.getPreferences(AccountSetupServerActivity.this));
                    Toast.makeText(AccountSetupServerActivity.this,"It's OK!",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(AccountSetupServerActivity.this,"It's wrong!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

	/**
	 * Always returns two parts, local part and domain, with "" for a missing part, e.g. "name"
	 * alone gives ["name", ""].
	 */
	private String[] splitEmail(String email){
		String[] retParts = new String[2];
        String[] emailParts = email.split("@");
        retParts[0] = (emailParts.length > 0) ? emailParts[0] : "";
        retParts[1] = (emailParts.length > 1) ? emailParts[1] : "";
		return retParts;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int checkedId = buttonView.getId();
		if(checkedId == R.id.cb_ssl_receive){
			// Ports follow the checkbox: POP3 995 with SSL and 110 without, IMAP 993 and 143, SMTP
			// 465 and 25.
			if("pop".equals(recevieType)){
				if(isChecked){
					etReceviePort.setText("995");
				}else {
					etReceviePort.setText("110");
				}
			}else{
				if(isChecked){
					etReceviePort.setText("993");
				}else{
					etReceviePort.setText("143");
				}
			}
		}else if (checkedId == R.id.cb_ssl_send){
			if(isChecked){
				etSendPort.setText("465");
			}else {
				etSendPort.setText("25");
			}
		}
	}

}
