package com.torrato.aomeijia;

/**
 * These URLs are built once, when the class loads. The helper only prepends a fixed prefix with no
 * slash handling, so a name starting with "/" would give a double slash.
 */
public class AppContancts {

    //这里为一个Activity的请求code码，当该页面在push了选择的国家数据回来后，页面的国家信息就要赋值,

    public final static int SELECTCOUNTRY = 1;

    //帮助与客服
    public final static String SERVICE = getAbsoluteHtmlUrl("service.html");
    public final static String ASKED = getAbsoluteHtmlUrl("asked.html");
    public final static String INSTRUCTION = getAbsoluteHtmlUrl("instruction.html");
    public final static String CALLCENTER = getAbsoluteHtmlUrl("callcenter.html");
    public final static String INVITATIONFX = getAbsoluteHtmlUrl("invitationfx.html");

    //关于我们
    public final static String MEMBER_ABOUTUS = getAbsoluteHtmlUrl("member_aboutus");

    //注册协议
    public final static String MEMBER_RULE = getAbsoluteHtmlUrl("member_rule");

    /**
     * Full URL used as is, not built through getAbsoluteHtmlUrl.
     */
    public final static String REGISTER = "https://m.jd.com/help/app/register.html";

    /**
     * 根据接口传递的相对路径参数，补全成H5页面的绝对路径URL
     *
     * @param url 接口提供的相对路径部分
     * @return 拼接后的完整路径
     */
    public static String getAbsoluteHtmlUrl(String url) {

        // url前缀地址拼写
        return getServerUrl() + "/Mobile/UserHelp/" + url;
    }

    /**
     * The server's address, with no trailing slash: the system property aomeijia.server when it is
     * set, else the address the app ships with.
     */
    public static String getServerUrl() {
        return System.getProperty("aomeijia.server", "http://203.0.113.5");
    }

}
