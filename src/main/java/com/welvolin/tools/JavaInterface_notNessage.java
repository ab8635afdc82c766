/*
 * Stores the last banner id passed to showBanner in a static field; showInsert and closeBanner
 * only return 0.
 */
package com.welvolin.tools;

public class JavaInterface_notNessage {
    

    public static boolean needRewardCallback = false;

    public static boolean callbackAlready = false;
    
    public static int bannerid = 0;

    public static int showInsert()
    {
        return 0;
    }
    public static int showBanner(int id)
    {
        bannerid = id;
        return 0;
    }
    public static int closeBanner()
    {
        return 0;
    }
}
