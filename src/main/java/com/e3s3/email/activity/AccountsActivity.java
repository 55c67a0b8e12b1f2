/*
 * Shows the stored mail accounts in a list: the add button opens AccountSetupBasicsActivity, and
 * tapping a row opens EmailMessageListActivity with that row's Account as the "account" extra. The
 * list is read again from Preferences in every onResume. The adapter and the row click handler
 * both read the shared accounts field, so rows and clicks always refer to the latest load.
 */
package com.e3s3.email.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.email.Account;
import com.e3s3.email.Preferences;
import com.e3s3.email.R;

import java.util.List;

/**
 * 已保存的邮箱帐户列表
 */
public class AccountsActivity extends Activity {
    private ListView lvAccount;
    /**
     * Null until the first onResume; onCreate only wires listeners, and they run after onResume
     * has filled it.
     */
    private List<Account> accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);
        lvAccount = (ListView) findViewById(R.id.lv_account);
        findViewById(R.id.btn_add_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountsActivity.this, AccountSetupBasicsActivity.class));
            }
        });
        lvAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(AccountsActivity.this, EmailMessageListActivity.class).putExtra("account", accounts.get(position)));
            }
        });
    }

    /** 添加帐户回来后重新读取 */
    @Override
    protected void onResume() {
        super.onResume();
        accounts = Preferences.getPreferences(this).getAccounts();
        // A new adapter is set on each resume instead of notifying the old one, so the list shows
        // the freshly read accounts.
        lvAccount.setAdapter(new AccountAdapter());
    }

    class AccountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the ListView has no recycled view to reuse; the email
            // text is set in both cases.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.adapter_item_accounts, null);
            }
            TextView tvEmail = (TextView) convertView.findViewById(R.id.tv_email);
            tvEmail.setText(accounts.get(position).email);
            return convertView;
        }
    }
}
