/*
 * Maps each remote operation the client calls to a service segment and an action name, and builds
 * its full address on request. Each constant stores a segment from CommonServerUrl and an action.
 * getUrl and getNewUrl put the version-one or version-two base address in front of them, choosing
 * production or test by comparing Config.ENVIRONMENT with PROD at every call. A change of
 * environment therefore takes effect on the next call, while the hosts stay as they were when
 * CommonServerUrl loaded. Two static methods return bare base addresses with no segment or action.
 */
package com.pelvivel.fund.common.url;

import com.pelvivel.fund.common.Config;

import static com.pelvivel.fund.common.url.CommonServerUrl.Draw;
import static com.pelvivel.fund.common.url.CommonServerUrl.Infoquery;
import static com.pelvivel.fund.common.url.CommonServerUrl.LoginSrv;
import static com.pelvivel.fund.common.url.CommonServerUrl.registGetCode;
import static com.pelvivel.fund.common.url.CommonServerUrl.tjhmfmsapp;

/**
 * A constant's address depends only on its segment and action, never on its name or position.
 * Constants with equal pairs therefore build identical addresses.
 */
public enum ServerUrl {
    /**
     * With getUrl, the path part is /hmfmsfd/v1/login/loginSDO.do in production and
     * /tjhmfmsapp/v1/login/loginSDO.do in test.
     */
    Login(LoginSrv, "loginSDO.do"),
    /**
     * Pairs the same segment and action as checkCodeBmpSDO at the end of the list, so either
     * constant builds the same address.
     */
    getYanZhenMa(LoginSrv, "checkCodeBmpSDO.do"),
    SelectList(Infoquery, "getSectListSDO.do"),
    getSectInfoSDO(Infoquery, "getSectInfoSDO.do"),
    getHpbListSDO(Infoquery, "getHpbListSDO.do"),
    getHouListSDO(Infoquery, "getHouListSDO.do"),
    getHouInfoSDO(Infoquery, "getHouInfoSDO.do"),
    getHouListBySectSDO(Infoquery, "getHouListBySectSDO.do"),
    /**
     * The name and the action differ here; the address uses the action string
     * getSectListByHpbSectSDO.do, not the constant name.
     */
    getProjectListBySectSDO(Infoquery, "getSectListByHpbSectSDO.do"),
    getCode(registGetCode, "getCheckCodeSDO.do"),
    forgetPassword(registGetCode, "forgetPasswdSDO.do"),
    register(registGetCode, "registerOwnerSDO.do"),
    modifyPassword(registGetCode, "resetPasswdSDO.do"),
    myHouse(registGetCode, "getWebHouListSDO.do"),
    addHouse(registGetCode, "addWebHouInfoSDO.do"),
    getUserInfoByIdSDO(Infoquery, "getUserInfoByIdSDO.do"),
    getHouBaseInfoSDO(Infoquery, "getHouBaseInfoSDO.do"),
    getDrawItemListSDO(Infoquery, "getDrawItemListSDO.do"),
    getHouWaterInfoSDO(Infoquery, "getHouWaterInfoSDO.do"),
    getWorkSpaceListByInfoIdSDO(Infoquery, "getWorkSpaceListByInfoIdSDO.do"),
    getUrgentWorkSpaceListByInfoIdSDO(Infoquery, "getUrgentWorkSpaceListByInfoIdSDO.do"),
    getHouWorkSpaceSDO(Infoquery, "getHouWorkSpaceSDO.do"),
    getHouUrgentWorkSpaceSDO(Infoquery, "getHouUrgentWorkSpaceSDO.do"),
    submitVoteSDO(Infoquery, "submitVoteSDO.do"),
    hpbListInfoSDO(Infoquery, "hpbListInfoSDO.do"),
    getQuXianUserInfoSDO(Infoquery, "getQuXianUserInfoSDO.do"),
    getAreaListBydateSDO(Infoquery, "getAreaListBydateSDO.do"),
    getSreDetailsBySeSDO(Infoquery, "getSreDetailsBySeSDO.do"),
    getUrgentUnitListSDO(Infoquery, "getUrgentUnitListSDO.do"),
    getHouBaseInfoByCertSDO(Infoquery, "getHouBaseInfoByCertSDO.do"),
    saveHouBaseInfoByCertSDO(Infoquery, "saveHouBaseInfoByCertSDO.do"),
    getUserInfoByNameSDO(registGetCode, "getUserInfoByNameSDO.do"),
    updateHoudefineSDO(registGetCode, "updateHoudefineSDO.do"),
    delWebHouInfoSDO(registGetCode, "delWebHouInfoSDO.do"),
    getWorkSpaceListSDO(Draw, "getWorkSpaceListSDO.do"),
    getWorkSpaceInfoSDO(Draw, "getWorkSpaceInfoSDO.do"),
    toDoMatterSDO(Draw, "toDoMatterSDO.do"),
    selDBXTypeListSDO(Draw, "selDBXTypeListSDO.do"),
    getDrawInfoSDO(Draw, "getDrawInfoSDO.do"),
    drawChShouJianSDO(Draw, "drawChShouJianSDO.do"),
    drawChShouJianCheXiaoSDO(Draw, "drawChShouJianCheXiaoSDO.do"),
    drawChTuiHuiSDO(Draw, "drawChTuiHuiSDO.do"),
    drawChPassAuditSDO(Draw, "drawChPassAuditSDO.do"),
    getDrawFuHeInfoSDO(Draw, "getDrawFuHeInfoSDO.do"),
    drawFhTuiHuiSDO(Draw, "drawFhTuiHuiSDO.do"),
    drawFhPassAuditSDO(Draw, "drawFhPassAuditSDO.do"),
    drawemptSubmitShenHeSDO(Draw, "emptSubmitShenHeSDO.do"),
    getHouUpdateDetailSDO(Draw, "getHouUpdateDetailSDO.do"),
    editHousChTuiHuiSDO(Draw, "editHousChTuiHuiSDO.do"),
    getHouUpdateFuHeDetailSDO(Draw, "getHouUpdateFuHeDetailSDO.do"),
    getShouQiSubmitDrawSDO(Draw, "shouQiSubmitDrawSDO.do"),
    editHousFhTuiHuiSDO(Draw, "editHousFhTuiHuiSDO.do"),
    editHousFhSDO(Draw, "editHousFhSDO.do"),
    /**
     * Builds the same address as editHousChTuiHuiSDO above, since both pair the draw segment with
     * editHousChTuiHuiSDO.do.
     */
    editeditHousChTuiHuiSDO(Draw, "editHousChTuiHuiSDO.do"),
    editHousChSDO(Draw, "editHousChSDO.do"),
    getSectUpdateDetailSDO(Draw, "getSectUpdateDetailSDO.do"),
    tranSectTuiHuiSDO(Draw, "tranSectTuiHuiSDO.do"),
    tranSectSDO(Draw, "tranSectSDO.do"),
    empHouCancelSDO(Draw, "empHouCancelSDO.do"),
    emptSubmitTuiHuiSDO(Draw, "emptSubmitTuiHuiSDO.do"),
    projectNewBeiAnSDO(Draw, "projectNewBeiAnSDO.do"),
    beiAnTuiHuiSDO(Draw, "beiAnTuiHuiSDO.do"),
    finalProjectNewBeiAnSDO(Draw, "finalProjectNewBeiAnSDO.do"),
    finalBeiAnTuiHuiSDO(Draw, "finalBeiAnTuiHuiSDO.do"),
    projectNewBeiAnFuHeSDO(Draw, "projectNewBeiAnFuHeSDO.do"),
    beiAnPassAuditFhTuiHuiSDO(Draw, "beiAnPassAuditFhTuiHuiSDO.do"),
    beiAnPassAuditFhSDO(Draw, "beiAnPassAuditFhSDO.do"),
    finalProjectNewFuHeSDO(Draw, "finalProjectNewFuHeSDO.do"),
    finalFuHeTuiHuiSDO(Draw, "finalFuHeTuiHuiSDO.do"),
    submitOverseeQrSDO(Draw, "submitOverseeQrSDO.do"),
    /**
     * An action may carry its own subfolder after the segment. This path ends in
     * /draw/exeovers/submitOverseeQrSDO.do, while submitOverseeQrSDO ends in
     * /draw/submitOverseeQrSDO.do.
     */
    submitOverseeYJQrSDO(Draw, "exeovers/submitOverseeQrSDO.do"),
    addBidNewSDO(Draw, "addBidNewSDO.do"),
    finalPassAuditFuHeSDO(Draw, "finalPassAuditFuHeSDO.do"),
    getWorkSpaceTuiHuiSDO(Draw, "getWorkSpaceTuiHuiSDO.do"),
    getShouQiKuanDrawSDO(Draw, "getShouQiKuanDrawSDO.do"),
    getWeiKuanDrawSDO(Draw, "getWeiKuanDrawSDO.do"),
    weiKuanSubmitDrawSDO(Draw, "weiKuanSubmitDrawSDO.do"),
    shouQiSubmitDrawSDO(Draw, "shouQiSubmitDrawSDO.do"),
    beiAnSubmitAuditSDO(Draw, "beiAnSubmitAuditSDO.do"),
    geYuSuanEastreportSDO(Draw, "geYuSuanEastreportSDO.do"),
    addEastreportSDO(Draw, "addEastreportSDO.do"),
    addFinalEastreportSDO(Draw, "addFinalEastreportSDO.do"),
    geJuSuanEastreportSDO(Draw, "geJuSuanEastreportSDO.do"),
    getOverReportSDO(Draw, "getOverReportSDO.do"),
    addOverReportSDO(Draw, "addOverReportSDO.do"),
    addOverReportYJSDO(Draw, "exeovers/addOverReportSDO.do"),
    getUrgentWorkSpaceSDO(Draw, "getUrgentWorkSpaceSDO.do"),
    yjBeiAnDrawAuditTuiHuiSDO(Draw, "yjBeiAnDrawAuditTuiHuiSDO.do"),
    yjBeiAnDrawAuditSDO(Draw, "yjBeiAnDrawAuditSDO.do"),
    getUrgentWorkSpaceShenHeSDO(Draw, "getUrgentWorkSpaceShenHeSDO.do"),
    /**
     * Differs from the constant above only by the applyaudit subfolder, so the two reach different
     * server paths.
     */
    getUrgentWorkSpaceShenHeSDO2(Draw, "applyaudit/getUrgentWorkSpaceShenHeSDO.do"),
    urgentAuditShouJianCheXiaoSDO(Draw, "applyaudit/urgentAuditShouJianCheXiaoSDO.do"),
    urgentAuditShouJianSDO(Draw, "applyaudit/urgentAuditShouJianSDO.do"),
    yjModifyUrgProTuiHuiSDO(Draw, "yjModifyUrgProTuiHuiSDO.do"),
    yjModifyUrgProSDO(Draw, "yjModifyUrgProSDO.do"),
    getYanShouReportShenHeSDO(Draw, "getYanShouReportShenHeSDO.do"),
    getYanShouReportShenHeSDO2(Draw, "applyaudit/getYanShouReportShenHeSDO.do"),
    urgentReportShouJianCheXiaoSDO(Draw, "applyaudit/urgentReportShouJianCheXiaoSDO.do"),
    urgentReportShouJianSDO(Draw, "applyaudit/urgentReportShouJianSDO.do"),
    yjReportAuditTuiHuiSDO(Draw, "yjReportAuditTuiHuiSDO.do"),
    yjReportSubmitSDO(Draw, "yjReportSubmitSDO.do"),
    yjReportAuditSDO(Draw, "yjReportAuditSDO.do"),
    getYjEastReportSDO(Draw, "getYjEastReportSDO.do"),
    addUrgentEastreportSDO(Draw, "addUrgentEastreportSDO.do"),
    getYjWeiTuoEastReportSDO(Draw, "getYjWeiTuoEastReportSDO.do"),
    addWeiTuoEastReportSDO(Draw, "addWeiTuoEastReportSDO.do"),
    beiAnPassAuditSDO(Draw, "beiAnPassAuditSDO.do"),
    finalBeiAnPassAuditSDO(Draw, "finalBeiAnPassAuditSDO.do"),
    addOverseeContractViewSDO(Draw, "exeovers/addOverseeContractViewSDO.do"),
    addOverseeContractSDO(Draw, "exeovers/addOverseeContractSDO.do"),
    getSqBillListSDO(Draw, "tran/getSqBillListSDO.do"),
    getWorkSpaceInfoSDOS(Draw, "bill/getWorkSpaceInfoSDO.do"),
    getBillListSDO(Draw, "tran/getBillListSDO.do"),
    createDrawSDO(Draw, "tran/createDrawSDO.do"),
    createSqDrawSDO(Draw, "tran/createSqDrawSDO.do"),
    firstTimeAmtAppSDO(Draw, "bill/firstTimeAmtAppSDO.do"),
    addConstructViewSDO(Draw, "exepact/addConstructViewSDO.do"),
    addConstructSDO(Draw, "exepact/addConstructSDO.do"),
    editConstructSDO(Draw, "exepact/editConstructSDO.do"),
    getBidReportSDO(Draw, "getBidReportSDO.do"),
    getMessageListSDO(Infoquery, "getMessageListSDO.do"),
    getWuYeListByNameSDO(Infoquery, "getWuYeListByNameSDO.do"),
    getHocListByNameSDO(Infoquery, "getHocListByNameSDO.do"),
    getJuWeiHuiListByNameSDO(Infoquery, "getJuWeiHuiListByNameSDO.do"),
    getSectListByHpbSDO(Infoquery, "getSectListByHpbSDO.do"),
    getSectNameListSDO(Infoquery, "getSectNameListSDO.do"),
    getCertTypeListSDO(Infoquery, "getCertTypeListSDO.do"),
    getUserListSDO(Infoquery, "getUserListSDO.do"),
    delOverseeContractSDO(Draw, "exeovers/delOverseeContractSDO.do"),
    delConstructSDO(Draw, "exepact/delConstructSDO.do"),
    unFirstTimeAmtAppSDO(Draw, "bill/unFirstTimeAmtAppSDO.do"),
    finalDrawCancelSDO(Draw, "tran/finalDrawCancelSDO.do"),
    drawCancelSDO(Draw, "tran/drawCancelSDO.do"),
    getOverseeInfoJlSDO(Draw, "exeovers/getOverseeInfoJlSDO.do"),
    getOverseeInfoYJJlSDO(Draw, "exeovers/getOverseeInfoYJJlSDO.do"),
    /**
     * Unlike getOverseeInfoJlSDO, this action has no exeovers subfolder, giving a path ending in
     * /draw/getOverseeInfoJlSDO.do.
     */
    getOverseeInfoJlSDO_V1(Draw, "getOverseeInfoJlSDO.do"),
    submitOverseeSDO(Draw, "exeovers/submitOverseeSDO.do"),
    editOverseeContractSDO(Draw, "exeovers/editOverseeContractSDO.do"),
    cancelOverseeSDO(Draw, "exeovers/cancelOverseeSDO.do"),
    cancelDrawOtradeSDO(Draw, "tran/cancelDrawOtradeSDO.do"),
    logoutSDO(LoginSrv, "logoutSDO.do"),
    getCheckCertSDO(registGetCode, "getCheckCertSDO.do"),
    queryObjCheckCountSDO(Infoquery, "queryObjCheckCountSDO.do"),
    getJieCunDanSDO(Infoquery, "getJieCunDanSDO.do"),
    getHisSuggestionSDO(Infoquery, "getHisSuggestionSDO.do"),
    getChatContentSDO(Infoquery, "getChatContentSDO.do"),
    getVersionSDO(LoginSrv, "getVersionSDO.do"),
    addOverReportViewSDO(Draw, "exeovers/addOverReportViewSDO.do"),
    addOverProcessViewSDO(Draw, "exeovers/addOverProcessViewSDO.do"),
    addOverProcessReportSDO(Draw, "exeovers/addOverProcessReportSDO.do"),
    addEastProcessViewSDO(Draw, "ueastreport/addEastProcessViewSDO.do"),
    addEastProcessSDO(Draw, "ueastreport/addEastProcessSDO.do"),
    /**
     * With an empty action the address ends at the segment. In production, getUrl gives the path
     * part /hmfmsfd/v1/tjhmfmsapp/, which is the base followed by the segment and its trailing
     * slash.
     */
    PIC_URL(tjhmfmsapp, ""),
    getAttachInfoSDO(Draw, "attachcomms/getAttachInfoSDO.do"),
    queryMessageByContentListSDO(Infoquery, "queryMessageByContentListSDO.do"),
    checkCodeBmpSDO(LoginSrv, "checkCodeBmpSDO.do");

    /**
     * Every constant carries these four base addresses as fields, read from CommonServerUrl when
     * the constant is built. getImageUrl and getImageUrl2 are static, so they cannot use them.
     */
    private final String PROD_HOST = CommonServerUrl.ProdReleasePath;
    private final String TEST_HOST = CommonServerUrl.TestReleasePath;
    private final String PROD_HOST_NEW = CommonServerUrl.ProdReleasePathNew;
    private final String TEST_HOST_NEW = CommonServerUrl.TestReleasePath_New;

    /**
     * Every segment begins and ends with a slash and no action starts with one, so plain
     * concatenation puts exactly one slash between base, segment and action.
     */
    private String subUrl;
    private String action;

    /**
     * Both values are stored as given. A null here would be joined into the address as the text
     * null by getUrl and getNewUrl.
     */
    ServerUrl(String subUrl, String action) {
        this.subUrl = subUrl;
        this.action = action;
    }


    /**
     * 获取正式/测试服务器地址
     */
    private String getHost() {
        // Only PROD selects the production address; every other environment value falls through to
        // the test address. The check runs again on each call.
        if (Config.ENVIRONMENT == Config.Enviroment.PROD) {
            return PROD_HOST;
        }

        return TEST_HOST;
    }
    /**
     * 获取正式/测试服务器地址
     */
    private String getHostNew() {
        // Makes the same choice as getHost, but between the version-two addresses, so both switch
        // on the same environment setting.
        if (Config.ENVIRONMENT == Config.Enviroment.PROD) {
            return PROD_HOST_NEW;
        }

        return TEST_HOST_NEW;
    }
    /**
     * The result is the v1 base, then the segment, then the action. For getCode in test, the path
     * part is /tjhmfmsapp/v1/regist/getCheckCodeSDO.do.
     */
    public String getUrl() {
        return getHost() + subUrl + action;
    }

    /**
     * Keeps the segment and action of getUrl and swaps only the base version. For example, getCode
     * in production gives /hmfmsfd/v2/regist/getCheckCodeSDO.do.
     */
    public String getNewUrl() {
        return getHostNew() + subUrl + action;
    }

    /**
     * Returns the same version-one base that getUrl uses as its prefix, but needs no constant,
     * since it reads CommonServerUrl directly.
     */
    public static String getImageUrl() {
        if (Config.ENVIRONMENT == Config.Enviroment.PROD) {
            return CommonServerUrl.ProdReleasePath;
        }

        return CommonServerUrl.TestReleasePath;
    }
    /**
     * Returns the unversioned root with no segment: the path part is /hmfmsfd in production and
     * /tjhmfmsapp in test.
     */
    public static String getImageUrl2() {
        if (Config.ENVIRONMENT == Config.Enviroment.PROD) {
            return CommonServerUrl.ProdReleasePath2;
        }

        return CommonServerUrl.TestReleasePath2;
    }
}
