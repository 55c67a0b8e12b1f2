/*
 * First protocol step of account setup: it receives the address, password and default flag, and a
 * tap on the POP3 or IMAP button forwards all three with "pop" or "imap" to the server settings
 * screen.
 */
package com.e3s3.email.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.e3s3.email.R;

public class AccountSetupTypeActivity extends Activity {

	private final static String EMAIL = "email";
	private final static String PASSWORD = "password";
    /**
     * The flag reaches the server screen as a method argument, not by copying this extra, so the
     * differing key names do not matter.
     */
    private static final String EXTRA_MAKE_DEFAULT="default";

	private String email;
	private String password;
    private boolean isDefault;


    public static void actionSelectAccountType(Context context, String email, String password,boolean makeDefault){
		Intent i=new Intent(context,AccountSetupTypeActivity.class);
		i.putExtra(EMAIL,email);
		i.putExtra(PASSWORD,password);
        i.putExtra(EXTRA_MAKE_DEFAULT,makeDefault);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_setup_type);

        setupView();
	}

	private void setupView(){
		Intent intent = getIntent();
		email = intent.getStringExtra(EMAIL);
		password = intent.getStringExtra(PASSWORD);
        isDefault=intent.getBooleanExtra(EXTRA_MAKE_DEFAULT,false);
	}

	/**
	 * Taps on any other view are ignored.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_pop3) {
			AccountSetupServerActivity.actionEditServerSetting(this,email,password,isDefault, "pop");
		} else if (id == R.id.btn_imap) {
			AccountSetupServerActivity.actionEditServerSetting(this,email,password,isDefault, "imap");
		}
	}

	
}
