/*
 * Stand-in for the Appodeal SDK's user settings (see Appodeal.java in this folder): it only keeps
 * the values it is given.
 */
package com.appodeal.ads;

public class UserSettings {

    private int age;
    private String gender;

    public UserSettings setAge(int age) {
        this.age = age;
        return this;
    }

    public UserSettings setGender(String gender) {
        this.gender = gender;
        return this;
    }
}
