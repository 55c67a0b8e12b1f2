/*
 * Holds one mail account: address, password and receive and send server settings, keyed by a uuid
 * derived from the address. Server settings are kept as "protocol,host,port" strings and parsed
 * lazily into EmailSetting objects. save and delete write or remove the uuid-prefixed keys through
 * Preferences and register or unregister the uuid there, while the Preferences constructor reads
 * them back.
 */
package com.e3s3.email;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.e3s3.email.model.EmailSetting;

import java.io.Serializable;

public class Account implements Serializable{


    private static final long serialVersionUID =1L;

    public String uuid; //唯一标示
    public String email;

    /**
     * Each has the form "protocol,host,port", e.g. "imap,imap.example.com,143"; only these strings
     * are persisted.
     */
    private String receiveURL,sendURL;
    public String password;

    private EmailSetting receiveSet;
    private EmailSetting sendSet;

    public Account(String email){
        // The uuid is the Base64 form of the address bytes; trim drops the trailing line break
        // Base64.DEFAULT appends. Base64 output has no commas, so the uuid fits in the
        // comma-separated list kept by Preferences.
        uuid = Base64.encodeToString(email.getBytes(), Base64.DEFAULT).trim();
        this.email = email;
        Log.e("TAG","encode:"+uuid);
    }


    /**
     * 从保存的记录恢复帐户数据
     *
     * @param pre
     * @param uuid
     */
    public Account(Preferences pre, String uuid) {
        this.uuid = uuid;
        loadAccount(pre);
    }

    /**
     * Parses receiveURL on first use; it must hold three comma-separated parts, e.g.
     * "pop,pop.example.com,110" gives protocol "pop", host "pop.example.com" and port 110.
     */
    public EmailSetting getReceiveSet(){
       if (receiveSet==null){
           String[] strs=receiveURL.split(",");
           setReceiveSet(strs[0], strs[1], strs[2]);


       }
       return receiveSet;
    }

    public EmailSetting getSendSet(){
        if (sendSet==null){
            String[] strs=sendURL.split(",");
            setSendSet(strs[0],strs[1],strs[2]);
        }
        return sendSet;
    }

    public void setReceiveURL(String protocol, String textServer, String textPort){
        // The string is stored before parsing, so a non-numeric port makes Integer.valueOf throw
        // NumberFormatException after receiveURL is already set.
        receiveURL=protocol+","+textServer+","+textPort;
        setReceiveSet(protocol, textServer, textPort);
    }

    public void setSendURL(String textServer, String textPort){
        // The send protocol is fixed to "smtp"; only host and port come from the caller.
        sendURL="smtp,"+textServer+","+textPort;
        setSendSet("smtp", textServer, textPort);
    }

    private void  setReceiveSet(String protocol, String textServer, String textPort){
        receiveSet=new EmailSetting();
        receiveSet.protocol=protocol;
        receiveSet.host=textServer;
        receiveSet.port=Integer.valueOf(textPort);

    }

    private void setSendSet(String protocol, String textServer, String textPort){
        sendSet=new EmailSetting();
        sendSet.protocol=protocol;
        sendSet.host=textServer;
        sendSet.port=Integer.valueOf(textPort);
    }

    /**
     * Missing keys fall back to empty strings; server settings are parsed later, on the first
     * getter call.
     */
    public synchronized void loadAccount(Preferences pre){
        SharedPreferences share = pre.getSharePreferences();
        // 获取保存的记录
        this.email=share.getString(uuid+".email", "");
        this.password=share.getString(uuid+".password", "");

        this.receiveURL=share.getString(uuid+".receiveURL", "");
        this.sendURL=share.getString(uuid+".sendURL","");
        Log.e("TAG","email+ss:"+this.email+","+receiveURL+","+sendURL+","+uuid);

    }

    public void save(Preferences pre) {
        SharedPreferences share =pre.getSharePreferences();
        SharedPreferences.Editor editor;
        // Registers the uuid first, so loadAccounts can find the keys written below.
        pre.saveUuid(uuid);

        editor=share.edit();
        editor.putString(uuid + ".email", email);
        editor.putString(uuid + ".password", password);
        editor.putString(uuid+".receiveURL",receiveURL);
        editor.putString(uuid+".sendURL",sendURL);
        Log.e("TAG","email+save:"+this.email+","+receiveURL+","+sendURL+","+uuid);
        editor.commit();

    }



    public void delete(Preferences pre) {
        SharedPreferences share = pre.getSharePreferences();
        SharedPreferences.Editor editor;
        pre.deleteUuid(uuid);

        editor=share.edit();
        editor.remove(uuid + ".email");
        editor.remove(uuid+".receiveURL");
        editor.remove(uuid+".sendURL");
        editor.remove(uuid+".password");
        editor.commit();
    }
}
