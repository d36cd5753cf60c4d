/*
 * Plain data holder that pairs an int icon and type with a title and description text.
 */
package com.lorvonix.cleanmaster.bean;

public class AuthPepairBean {
    public int icon;
    public String title;
    public String desc;
    public int type;
}
