/*
 * JavaMail authenticator built with a fixed user name and password; whenever a mail session asks
 * for credentials, it returns a new PasswordAuthentication holding that same pair.
 */
package com.e3s3.email.common;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 邮箱帐号密码认证
 */
public class MyAuthenticator extends Authenticator {

    private String userName;
    private String password;

    public MyAuthenticator(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(userName, password);
    }
}
