/*
 * Single shared wrapper over the app's private shared preferences file, which stores a
 * comma-separated list of account uuids under "accountUUids" plus each account's own keys.
 * loadAccounts rebuilds the account map and ordered list from that list. saveUuid and deleteUuid,
 * called from Account.save and Account.delete, keep the list free of duplicates and empty entries.
 */
package com.e3s3.email;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 数据管理类
 * apk的数据存储
 */
public class Preferences {

    /**
     * Static, so every caller shares the store opened by the first getPreferences call.
     */
    private static SharedPreferences sharePreferences;

    private static HashMap<String,Account> accounts;
    private static List<Account> accountsInOrder;

    private static Preferences preferences=null;

    private Preferences(Context context) {
        sharePreferences = context.getApplicationContext().getSharedPreferences("com.e3s3.mail", Context.MODE_PRIVATE);
    }

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static Preferences getPreferences(Context context){
        if (preferences==null){
            preferences=new Preferences(context);
        }
        return preferences;
    }

    public SharedPreferences getSharePreferences(){
        return sharePreferences;
    }


    /**
     * Each call replaces both collections, so lists returned earlier are not updated. Accounts are
     * built in stored order, e.g. "a,b" gives a then b.
     */
    public synchronized void loadAccounts() {

        accounts = new HashMap<String,Account>();
        accountsInOrder = new LinkedList<Account>();
        //获取已保存帐户的uuids列表
        String uuids = sharePreferences.getString("accountUUids", null);
        Log.e("TAG","uuids+pre:"+uuids);
        if (uuids != null && uuids.length() != 0) {
            for (String uuid : uuids.split(",")) {
                Account newAccount = new Account(this,uuid);
                accounts.put(uuid, newAccount);
                accountsInOrder.add(newAccount);
            }
        }
    }

    public List<Account> getAccounts() {
        loadAccounts();
        return accountsInOrder;
    }

    /**
     * Loads only if nothing has been loaded yet; returns the first account in stored order, or
     * null when there are none.
     */
    public Account getDefaultAccount(){
        if (accountsInOrder==null) {
            loadAccounts();
        }
        return (accountsInOrder!=null&&accountsInOrder.size()!=0)?accountsInOrder.get(0):null;
    }


    public void saveUuid(String uuid){
        String uuids=sharePreferences.getString("accountUUids",null);
        if (uuids!=null){
            // An already listed uuid leaves the stored list unchanged.
            if (Arrays.asList(uuids.split(",")).contains(uuid)){
                return;
            }
            uuids=uuids+","+uuid;
        }
        else {
            uuids=uuid;
        }
        SharedPreferences.Editor editor=sharePreferences.edit();
        editor.putString("accountUUids", uuids);
        editor.commit();
    }

    public void deleteUuid(String uuid){
        String uuids=sharePreferences.getString("accountUUids",null);
        if (!TextUtils.isEmpty(uuids)){
            String[] ids=uuids.split(",");
            if (ids!=null){
                int size=ids.length;
                StringBuffer buffer=new StringBuffer();
                // Rebuilds the list without the given uuid, e.g. removing "b" from "a,b,c" yields
                // "a,c"; a comma is written only before kept entries after the first.
                for (int i=0;i<size;i++){
                    if (ids[i].equals(uuid)){
                        continue;
                    }
                    if (buffer.length()==0){
                        buffer.append(ids[i]);
                    }
                    else {
                        buffer.append("," + ids[i]);
                    }
                }

                uuids=buffer.toString();
            }
            SharedPreferences.Editor editor=sharePreferences.edit();
            // When nothing remains the key is removed, so loadAccounts reads null and loads no
            // accounts.
            if (TextUtils.isEmpty(uuids)){
                editor.remove("accountUUids");
            }
            else {
                editor.putString("accountUUids",uuids);
            }
            editor.commit();
        }
    }



}
