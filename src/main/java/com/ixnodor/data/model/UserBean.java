/*
 * Profile data passed between screens in a Bundle. It is Serializable for that. Empty-string
 * defaults keep equals and isEmpty calls null-free on a fresh bean.
 */
package com.ixnodor.data.model;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String nickname = "";
    public String sex = "";
    public String province = "";
    public String city = "";
    public String area = "";
}
