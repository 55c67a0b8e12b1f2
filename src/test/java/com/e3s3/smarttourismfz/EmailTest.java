/*
 * Drives the app's e-mail module through Robolectric against a GreenMail server that is started on
 * free ports before each test and stopped after it. setUpAccount walks the account screens with
 * next, which builds whichever activity the previous screen started, and it waits for the account
 * check's toast. opensTheOnlyMail goes from the account list to one inbox and opens its single
 * mail. Tests then read the saved default account, the listed accounts and mails, or GreenMail's
 * received messages. setUpAccount returns on any toast, so tests that set up two accounts reset
 * the toasts in between.
 */
package com.e3s3.smarttourismfz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.email.Preferences;
import com.e3s3.email.R;
import com.e3s3.email.activity.AccountSetupServerActivity;
import com.e3s3.email.activity.AccountsActivity;
import com.e3s3.email.common.EmailHelp;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mail module against GreenMail, a real SMTP/POP3/IMAP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {

	private static final String USER = "tester@mail.example";
	private GreenMail mail;
	private GreenMailUser user;
	private AppHost host;

	@Before
	public void startMailServer() throws Exception {
		// free ports, so that another build's tests on this machine can run at the same time
		mail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3_IMAP));
		mail.start();
		// The address doubles as login, with password secret; the tests pass or fail the account
		// check against it.
		user = mail.setUser(USER, USER, "secret");
		host = new AppHost();
	}

	@After
	public void stopMailServer() {
		mail.stop();
	}

	/** Accounts → add → e-mail and password → IMAP → this machine's server settings; returns the last screen. */
	private Activity setUpAccount(String email, String password) throws Exception {
		// The controller is kept so the list can be paused and resumed once setup ends.
		ActivityController<AccountsActivity> list = Robolectric.buildActivity(AccountsActivity.class).setup();
		Activity accounts = list.get();
		accounts.findViewById(R.id.btn_add_email).performClick();
		Activity basics = next(accounts);
		((EditText) basics.findViewById(R.id.et_email)).setText(email);
		((EditText) basics.findViewById(R.id.et_password)).setText(password);
		basics.findViewById(R.id.btn_next).performClick();
		Activity type = next(basics);
		type.findViewById(R.id.btn_imap).performClick();
		Activity server = next(type);
		// For an address at mail.example the form offers imap.mail.example; it and the ports are
		// replaced with GreenMail's local ones.
		assertEquals("imap.mail.example", ((TextView) server.findViewById(R.id.et_server_receive)).getText().toString());
		((EditText) server.findViewById(R.id.et_server_receive)).setText("127.0.0.1");
		((EditText) server.findViewById(R.id.et_port_receive)).setText(String.valueOf(mail.getImap().getPort()));
		((EditText) server.findViewById(R.id.et_server_send)).setText("127.0.0.1");
		((EditText) server.findViewById(R.id.et_port_send)).setText(String.valueOf(mail.getSmtp().getPort()));
		// The submit control is found as the last child of the send-server field's parent, not by
		// id.
		ViewGroup form = (ViewGroup) server.findViewById(R.id.et_server_send).getParent();
		form.getChildAt(form.getChildCount() - 1).performClick();
		// the check talks to the server off the main thread and ends in a toast
		host.until("toast of the account check", () -> ShadowToast.getTextOfLatestToast() != null);
		list.pause().resume(); // back on the account list, which loads the accounts again
		return server;
	}

	/**
	 * Builds the class named in the intent that from last started and passes that intent on; it
	 * fails if from started nothing or a non-activity.
	 */
	private static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	@Test
	public void anAccountIsCheckedAgainstTheServerThenSaved() throws Exception {
		setUpAccount(USER, "secret");
		assertEquals("It's OK!", ShadowToast.getTextOfLatestToast());
		assertEquals(USER, Preferences.getPreferences(RuntimeEnvironment.getApplication()).getDefaultAccount().email);
	}

	@Test
	public void theSameAccountSetUpTwiceIsListedOnce() throws Exception {
		setUpAccount(USER, "secret");
		// Without the reset, the second setUpAccount would return at once on the first check's
		// toast.
		ShadowToast.reset();
		setUpAccount(USER, "secret");
		Activity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
		assertEquals(1, ((ListView) accounts.findViewById(R.id.lv_account)).getAdapter().getCount());
	}

	@Test
	public void aWrongPasswordIsToldAndNotSaved() throws Exception {
		setUpAccount(USER, "wrong");
		assertEquals("It's wrong!", ShadowToast.getTextOfLatestToast());
		// A password GreenMail rejects must leave no default account.
		assertEquals(null, Preferences.getPreferences(RuntimeEnvironment.getApplication()).getDefaultAccount());
	}

	@Test
	public void aClearedPortIsToldAndNotSaved() throws Exception {
		// The screen is built directly from the extras earlier screens pass; the toast is asserted
		// straight after the click with no wait, and the screen stays open.
		Activity server = Robolectric.buildActivity(AccountSetupServerActivity.class,
				new Intent().putExtra("email", USER).putExtra("type", "imap")).setup().get();
		((EditText) server.findViewById(R.id.et_port_receive)).setText("");
		ViewGroup form = (ViewGroup) server.findViewById(R.id.et_server_send).getParent();
		form.getChildAt(form.getChildCount() - 1).performClick();
		assertEquals("It's wrong!", ShadowToast.getTextOfLatestToast());
		assertFalse(server.isFinishing());
		assertEquals(null, Preferences.getPreferences(RuntimeEnvironment.getApplication()).getDefaultAccount());
	}

	@Test
	public void theInboxListsTheMailsAndOpensOne() throws Exception {
		setUpAccount(USER, "secret");
		GreenMailUtil.sendTextEmail(USER, "friend@mail.example", "Trip to Gushan", "Meet at nine.",
				mail.getSmtp().getServerSetup());
		assertTrue(opensTheOnlyMail(0, "Trip to Gushan").contains("Meet at nine."));
	}

	@Test
	public void aMailWithNoSubjectOrAddresseeIsListedAndOpens() throws Exception {
		setUpAccount(USER, "secret");
		// Delivered straight into the mailbox, skipping SMTP, with only a sender and text, so the
		// list must show an empty subject.
		MimeMessage bare = new MimeMessage(GreenMailUtil.getSession(mail.getSmtp().getServerSetup()));
		bare.setFrom("friend@mail.example");
		bare.setText("Meet at nine.");
		user.deliver(bare);
		assertTrue(opensTheOnlyMail(0, "").contains("Meet at nine."));
	}

	/** Accounts → this row's inbox, which must list one mail with this subject; returns the text that mail opens to. */
	private String opensTheOnlyMail(int row, String subject) throws Exception {
		Activity accounts = Robolectric.buildActivity(AccountsActivity.class).setup().get();
		ListView rows = (ListView) accounts.findViewById(R.id.lv_account);
		rows.performItemClick(null, row, row);
		Activity inbox = next(accounts);
		// The inbox is read only after host time, and getView builds row 0 to read its subject.
		host.run(3000);
		ListView list = host.rows((ListView) inbox.findViewById(R.id.lv_messages));
		assertEquals(1, list.getAdapter().getCount());
		TextView shown = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_subject);
		assertEquals(subject, shown.getText().toString());
		list.performItemClick(null, 0, 0);
		return ((TextView) next(inbox).findViewById(R.id.tv_text)).getText().toString();
	}

	@Test
	public void eachAccountOpensItsOwnInbox() throws Exception {
		String other = "other@mail.example";
		// The test expects row 1 to be the second account set up, opening only that address's
		// mail.
		mail.setUser(other, other, "secret");
		setUpAccount(USER, "secret");
		ShadowToast.reset();
		setUpAccount(other, "secret");
		GreenMailUtil.sendTextEmail(USER, "friend@mail.example", "To the first", "One.", mail.getSmtp().getServerSetup());
		GreenMailUtil.sendTextEmail(other, "friend@mail.example", "To the other", "Two.", mail.getSmtp().getServerSetup());
		assertTrue(opensTheOnlyMail(1, "To the other").contains("Two."));
	}

	@Test
	public void aMailSentWithTheDefaultAccountArrives() throws Exception {
		setUpAccount(USER, "secret");
		// Goes through the default account's GreenMail SMTP port; waitForIncomingEmail waits up to
		// 5000 ms for one message.
		EmailHelp.sendEmail(RuntimeEnvironment.getApplication(), "See you there", "friend@mail.example", null);
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		MimeMessage sent = mail.getReceivedMessages()[0];
		assertEquals("friend@mail.example", sent.getRecipients(Message.RecipientType.TO)[0].toString());
		assertTrue(GreenMailUtil.getBody(sent).contains("See you there"));
	}
}
