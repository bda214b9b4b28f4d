/*
 * Fixed key prefixes for contact fields, plus one public name field.
 */
package com.ixrimex.mysilhouette.model;

public class ContactInfo {
    public static final String NAME_PREFIX = "Name_";
    public static final String SURNAME_PREFIX="Surname_";
    public static final String EMAIL_PREFIX="email_";
    public String name;
}
