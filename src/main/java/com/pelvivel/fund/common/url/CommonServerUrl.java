/*
 * Defines the string pieces from which the client's server addresses are assembled: path prefixes
 * for the version-one, version-two and unversioned APIs, the service segments that follow them,
 * and the production and test hosts. ServerUrl joins the Release addresses here with a service
 * segment and an action name to form each request address.
 */
package com.pelvivel.fund.common.url;

/**
 * Each base address is Scheme + host + path. The production host comes from the system property
 * fund.server when it is set, so the addresses built on it are fixed when this class loads.
 */
public class CommonServerUrl {
    public static final String Scheme = "https://";
    public static final String LoginSrv = "/login/";
    public static final String prod_tjhmfmsapp = "/hmfmsfd/v1";
    public static final String test_tjhmfmsapp = "/tjhmfmsapp/v1";
    public static final String prod_tjhmfmsapp_new = "/hmfmsfd/v2";
    public static final String test_tjhmfmsapp_new = "/tjhmfmsapp/v2";

    public static final String prod_tjhmfmsapp2 = "/hmfmsfd";
    public static final String test_tjhmfmsapp2 = "/tjhmfmsapp";
    public static final String registGetCode = "/regist/";
    public static final String Infoquery = "/infoquery/";
    public static final String Draw = "/draw/";
    public static final String tjhmfmsapp = "/tjhmfmsapp/";
    /**
     * This value comes from a method call, not a constant expression. So every address built on it
     * is computed at class initialization and is not inlined into other classes, unlike the ones
     * built only on TestServer.
     */
    public static final String ProdServer = System.getProperty("fund.server", "prod.server.example");
    public static final String TestServer = "203.0.113.10:8089";
    /**
     * ProdVersion is an alias of the v1 path, so ProdVersionPath and ProdReleasePath hold equal
     * strings. The same holds for the matching test pair and for both version-two pairs.
     */
    public static final String ProdVersion = prod_tjhmfmsapp;
    public static final String TestVersion = test_tjhmfmsapp;

    //appi新版本重构接口地址
    public static final String ProdVersionNew = prod_tjhmfmsapp_new;
    public static final String TestVersionNew = test_tjhmfmsapp_new;
    public static final String ProdVersionPathNew = Scheme+ProdServer+prod_tjhmfmsapp_new;
    public static final String TestVersionPathNew = Scheme+TestServer+test_tjhmfmsapp_new;
    public static final String ProdReleasePathNew = Scheme+ProdServer+prod_tjhmfmsapp_new;//正式版
    public static final String TestReleasePath_New = Scheme+TestServer+test_tjhmfmsapp_new;//测试版

    //预分户重构接口
    public static final String ProdReleasePath2 = Scheme+ProdServer+prod_tjhmfmsapp2;//正式版
    public static final String TestReleasePath2 = Scheme+TestServer+test_tjhmfmsapp2;//测试版

    public final static String ProdVersionPath = Scheme+ProdServer + ProdVersion;
    public final static String TestVersionPath = Scheme+TestServer + TestVersion;
    public final static String ProdReleasePath = Scheme+ProdServer + ProdVersion;//正式版
    public final static String TestReleasePath = Scheme+TestServer + TestVersion;//测试版

}
