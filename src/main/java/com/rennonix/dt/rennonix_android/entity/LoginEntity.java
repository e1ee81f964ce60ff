/*
 * Login result that Gson fills by field name. UserLocalManger keeps it as JSON and reads token
 * back from it, and toString prints all three fields.
 */
package com.rennonix.dt.rennonix_android.entity;

/**
 * The logged-in user; username is the phone number.
 */
public class LoginEntity extends BaseEntity {
    private int id;
    private String username;
    private String token;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginEntity{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
