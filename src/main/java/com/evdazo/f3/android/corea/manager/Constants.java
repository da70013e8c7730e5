/*
 * Gathers the client's shared settings as static members: server path pieces and full URLs for
 * many modules, broadcast action strings, numeric status and type codes, and storage folders. Most
 * URL constants are built once, when the class initializes, by joining a base such as domainUrl or
 * ClientConfig.ModuleServer with a path, so later changes to those bases do not reach them. A few
 * fields are mutable state shared across the app: InitValue copies saved user, device and UDP
 * settings out of PreferencesManager, and the two server getters resolve a base address once and
 * cache it. hasUpdate and setUpdateStats share hasUpdateModleList to record, per activity class
 * and module type, that an update step happened. Loading the class reads App.CONTEXT and external
 * storage, so the application context must be set before any member here is touched.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.base.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and nested holder types, so callers read values as Constants.NAME
 * without an instance.
 */
public class Constants {

	/**
	 * A compile-time constant, so the next field can use it during static init; the result is
	 * "/Covera/GetCoverMessage", with the folder's slashes on both sides.
	 */
	static final String COVERA_INTERFACE_FOLDER = "/Covera/";
	public static String COVERA_INTERFACE_GETCOVERMESSAGE = COVERA_INTERFACE_FOLDER + "GetCoverMessage" ;

    /**
     * The folder pieces differ in slashes: Csa/, shellb/ and shelld/ have no leading slash and
     * suit appending to a base that ends in '/', such as domainUrl, while the others begin with
     * '/'.
     */
    static final String CSA_INTERFACE_FOLDER = "Csa/";
    static final String PUSHA_INTERFACE_FOLDER = "/PushA/";
    static final String PUSHB_INTERFACE_FOLDER = "/PushB/";
    static final String SENDA_INTERFACE_FOLDER = "/SendA/";
    static final String SHELLB_INTERFACE_FOLDER = "shellb/";
    static final String SHELLD_INTERFACE_FOLDER = "shelld/";

    /**
     * Bare method names with no folder or query; the caller adds those, e.g.
     * GetCsaUrl(CSA_SEND_MESSAGE, 3) gives domainUrl + "Csa/sendmessage?ModuleType=3".
     */
    public static final String CSA_GET_LEAVE_MESSAGE = "getmessage";

    public static final String CSA_GET_CUSTOM_SERVICE = "getcustomerservice";

    public static final String CSA_SEND_MESSAGE = "sendmessage";
    
    public static final String CSA_UPLOAD_File = "uploadfile";

    public static final String CSA_NOTIFY_TRANS = "NotifyTrans";

    public static final String CSA_PUSH_MESSAGE = "pushmessage";

	/**
	 * Method names only, with no folder or server, to be joined to an interface path by the
	 * caller.
	 */
	public static final String METHOD_GETCIRCLES = "GetCirclesList";
	public static final String JOIN_CIRCLE = "JoinCircles";
	public static final String QUIT_CIRCLE = "QuitCircle";
	public static final String METHOD_GETCONTACTS = "GetUsersByCID";
	public static final String METHOD_AUDIT_GETCONTACTS = "AuditUserList";
	public static final String METHOD_GETUSERBYID = "GetUserByUID";
	public static final String METHOD_GETCMTSBYMID = "GetCmtsByMID";
	public static final String METHOD_GETMESSAGES = "GetMessages";
	public static final String METHOD_UPDATEUSERBYUID = "UpdateUserByUID";
	public static final String METHOD_SENDMESSAGE = "SendMessage";
	public static final String METHOD_SENDVERIFYCODE = "SendVerifyCode";
	public static final String METHOD_USERREGCLIENT = "UserRegClient";

	public static final int platform = 5;

	/**
	 * Intent action strings; a sender and its receivers match only when both use exactly the same
	 * string, so a value changed here must match every place that registers for it.
	 */
	public static final String TT_BROADCAST_ACTION_SEND_MSG_DONE = "com.evdazo.tt.ec690821.android.braodcast_action_send_msg_done";
	public static final String TT_BROADCAST_ACTION_SEND_MSG_FAIL = "com.evdazo.tt.ec690821.android.braodcast_action_send_msg_fail";
	public static final String BROADCAST_APPWIDGET_UPWARD = "com.evdazo.tt.ec690821.android.service.UpwardService";
	public static final String BROADCAST_APPWIDGET_DOWNWARD = "com.evdazo.tt.ec690821.android.service.DownwardService";

	public static final String BROADCAST_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec690821.android.braodcast_action_received_new_message";
	public static final String TT_BROADCAST_ACTION_RECEIVENMS = "com.evdazo.tt.ec690821.android.braodcast_action_receive_msg";

	public static final String BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec690821.android.braodcast_pushb_action_received_new_message";
	public static final String BROADCAST_PUSHB_ACTION_RECEIVENMS = "com.evdazo.tt.ec690821.android.braodcast_pushb_action_receive_msg";

	public static final String BROADCAST_OPEN_CLIENT = "com.evdazo.tt.ec690821.android.braodcast_action_open_client";
	public static final String BROADCAST_OPEN_PUSHB = "com.evdazo.tt.ec690821.android.braodcast_action_open_pushb";
	public static final String UDP_BROADCAST_ACTION_ACTIVE_ESP = "com.evdazo.tt.ec690821.udp_braodcast_action_active_resp";
	public static final String UDP_BROADCAST_ACTION_BIND = "com.evdazo.tt.ec690821.udp_braodcast_action_bind";
	public static final String UDP_BROADCAST_ACTION_BIND_RESP = "com.evdazo.tt.ec690821.udp_braodcast_action_bind_resp";

	public static final String UDP_BROADCAST_ACTION_RECEIVENMS = "com.evdazo.tt.ec690821.udp_braodcast_action_receivenms";

	public static final String BROADCAST_CREATED_ACTIVITY = "com.evdazo.tt.ec690821.BROADCAST_CREATED_ACTIVITY";
	public static final String BROADCAST_TAB_CHANGE = "com.ddo.pet.BROADCAST_TAB_CHANGE";
	public static final String BROADCAST_ASYNC_USER_SUCCESS = "com.evdazo.tt.ec690821.ASYNC_USER_SUCCESS";
	public static final String BROADCAST_ASYNC_SERVERINFO_SUCCESS = "com.evdazo.tt.ec690821.broadcast_async_serverinfo_success";

	public static final String BROADCAST_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec690821broadcast_get_msgtype_success";
	public static final String BROADCAST_PUSHB_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec690821.pushb.broadcast_get_msgtype_success";
	public static final String BROADCAST_PUSHB_REFRESH_ICON = "com.evdazo.tt.ec690821.pushb.broadcast_refresh_icon";

	public static final String BROADCAST_PUSHB_REFRESH_NO_RECEIVER = "com.evdazo.tt.ec690821.pushb.broadcast_refresh_no_receiver";

	public static final String BROADCAST_REFRESH_SETTING_LIST = "com.evdazo.tt.ec690821.REFRESH_SETTING_LIST";
	public static final String BROADCAST_REFRESH_INBOX_LIST = "com.evdazo.tt.ec690821.REFRESH_INBOX_LIST";
	public static final String BROADCAST_REFRESH_COMPANYAPP_LIST = "com.evdazo.tt.ec690821.REFRESH_COMPANYAPP_LIST";

	public static final String BROADCAST_PUSHB_REFRESH_INBOX_LIST = "com.evdazo.tt.ec690821.pushb.refresh_inbox_list";
	public static final String BROADCAST_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec690821.refresh_inbox_list_byuser";
	public static final String BROADCAST_PUSHB_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec690821.pushb.refresh_inbox_progress";
	public static final String BROADCAST_PUSHB_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec690821.pushb.refresh_inbox_list_byuser";

	public static final String BROADCAST_REFRESH_OUTBOX_LIST = "com.evdazo.tt.ec690821.REFRESH_OUTBOX_LIST";
	public static final String BROADCAST_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec690821.REFRESH_INBOX_PROGRESS";
	public static final String BROADCAST_SETTING_CHANGED = "com.evdazo.tt.ec690821.BROADCAST_SETTING_CHANGED";
	public static final String BROADCAST_CHAT_ADD_SUCCESS = "BROADCAST_CHAT_ADD_SUCCESS";
	
	public static final String BROADCAST_REFRESH_NOFIGY = "com.evdazo.tt.ec690821.broadcast_refresh_nofigy";
	public static final String BROADCAST_PUSHB_REFRESH_NOFIGY = "com.evdazo.tt.ec690821.pushb.broadcast_refresh_nofigy";


    public static final String COMMAND_UPLOAD_ERROR_LOG = "CMD_UPLOAD_SYSTEM_LOG";
	
	public static final int DELETE_MSG_HOW_DATE = 15;
	public static final int DELETE_MSG_HOW_RECORDS = 100;

	public static final int TT_UDP_LOGIN_INTERVAL = 20;
	public static final int TT_UDP_DETECT_INNERVAL = 30;
	public static final int TT_UDP_DELAYTIME = 10;

	public static final String TEMPPIC = "temp.jpg";

	public static final int TT_UDPMSG_FORMAT_MESGRES = 2;
	public static final int TT_UDPMSG_FORMAT_IPPUSH = 3;

	/**
	 * Each response code is its request code with the top bit 0x80000000 set: BIND 0x00000001
	 * pairs with BIND_RESP 0x80000001, and likewise 2, 3 and 5. As Java ints the response values
	 * are negative, e.g. 0x80000001 is -2147483647, so widening one to long without masking with
	 * 0xFFFFFFFFL gives a negative number.
	 */
	public static final int TT_UDPCOMMAND_BIND = 0x00000001;
	public static final int TT_UDPCOMMAND_UNBIND_RESP = 0x80000002;
	public static final int TT_UDPCOMMAND_UNBIND = 0x00000002;
	public static final int TT_UDPCOMMAND_BIND_RESP = 0x80000001;
	public static final int TT_UDPCOMMAND_RECEIVE_MSG = 0x00000003;
	public static final int TT_UDPCOMMAND_RECEIVE_MSG_RESP = 0x80000003;
	public static final int TT_UDPCOMMAND_ACTIVE = 0x00000005;
	public static final int TT_UDPCOMMAND_ACTIVE_RESP = 0x80000005;
	
	public static final int IPPUSH_FLAG_OPEN = 1;
	public static final int IPPUSH_FLAG_CLOSE = 0;

	public static final int MSGTYPE_STATUS_OPEN = 0;
	public static final int MSGTYPE_STATUS_BLOCK = 1;
	public static final int MSGTYPE_STATUS_DELETE = 2;

	public static final String NativeTypeWeibo = "1";
	
	public static final int LIST_VIEW_TYPE_LIST = 0;
	public static final int LIST_VIEW_TYPE_ICON = 1;
	
	//收件箱对应下载条状态
	public static final int MSG_STATUS_WRITING = 10;
	/**
	 * Send states run from 20 to 45 and receive or download states from 50 to 90, with the failure
	 * codes 40 and 60 sitting between their neighbours rather than after them.
	 */
	public static final int MSG_STATUS_SENDING = 20;

	public static final int MSG_STATUS_SEND_DONE = 30;
	public static final int MSG_STATUS_SEND_ARRIVED = 35;
	public static final int MSG_STATUS_SEND_READED = 45;
	
	public static final int MSG_STATUS_DOWNLOADING = 50;
	public static final int MSG_STATUS_SEND_FAIL = 40;
	public static final int MSG_STATUS_DOWNLOAD_FAIL = 60;
	public static final int MSG_STATUS_DOWNLOAD_DONE_ERROR = 70;
	public static final int MSG_STATUS_DOWNLOAD_DONE = 80;
	public static final int MSG_STATUS_READED = 90;
	
	public static final int MSG_EDIT_TYPE_NEW = 0;
	public static final int MSG_EDIT_TYPE_DRAFT = 1;
	public static final int MSG_EDIT_TYPE_REPLY = 2;
	public static final int MSG_EDIT_TYPE_VIEW = 3;
	public static final int MSG_EDIT_TYPE_FORWARD = 4;
	
	public static final int NEW_EDIT_FILE_TYPE_PIC = 1;
	public static final int NEW_EDIT_FILE_TYPE_VOICE = 2;
	public static final int NEW_EDIT_FILE_TYPE_VIDEO = 3;
	public static final int NEW_EDIT_FILE_TYPE_ATTA = 4;
	
	public static final int SETTING_ITEM_RECOMMEND = 10;
	public static final int SETTING_ITEM_SUGGEST = 20;
	public static final int SETTING_ITEM_UPDATE = 30;
	public static final int SETTING_ITEM_HELP = 40;
	public static final int SETTING_ITEM_ABOUT = 50;
	
	public static final int TT_GET_MESSAGE_NOTIFY_INTERVAL = 60;
	public static final int TT_GET_MESSAGE_NOTIFY_DAYSPAN = 3;// 最大
	public static final int TT_CHECK_RECEIVE_MESSAGE_INTERVAL = 150;
	
	/*获取验证码 相关*/
	//发送短信后经过的时间  单位：秒 
	public static final int TEST_CODE_SEND_DISTANCE = 180;
	//手机类型
	public static int msisdnType = 0;
	/**
	 * msisdnType above is mutable and starts at 0, the same value as AllPhone; the carrier codes
	 * are 1, 2, 3 and 10.
	 */
	public static final int UnicomPhone = 2;
	public static final int MobilePhone = 1;
	public static final int AllPhone = 0;
	public static final int InnerPhone = 10;
	public static final int telecomPhone = 3;
	
	//登录类型
	public static int loginType = 0;
	/**
	 * loginType above is mutable and starts at 0, which matches none of the three login type codes
	 * 1 to 3.
	 */
	public static final int ForceLoginType = 1;
	public static final int AdviceLoginType = 2;
	public static final int WithoutLoginType = 3;
	
	public static final int REGISTER_STATUS_INVALID = 0;
	public static final int REGISTER_STATUS_VIRTUAL = 1;
	public static final int REGISTER_STATUS_SUCCESS = 9;
	
	public static final int REGISTER_TYPE_FORCE = 1;
	public static final int REGISTER_TYPE_ADVICE = 2;
	public static final int REGISTER_TYPE_VIRTUAL = 3;
	
	public static final int COMMON_MEG_EDIT = 0;
	public static final int MADE_NEW_EDIT = 1;

	/*获取应用 相关*/
	//应用获取状态
	public static final int COMPANY_APP_STATUS_NO_GET = 0;
	public static final int COMPANY_APP_STATUS_GOT = 10;
	
	public static final int COMPANYTYPE_ALL = 0;
	public static final int COMPANYTYPE_COMPANY = 1;
	public static final int COMPANYTYPE_PERSONAL = 2;

	//下载相关
	public static final String TT_DOWNLOADTHREADNAME = "download_ttmessage_thread";
	
	//私密IM 相关
	public static final int PACKAGETYPE_WITH_PICTURE = 2;
	public static final int PACKAGETYPE_WITHOUT_PICTURE = 5;
	
	public static final String TT_CACHE_FOLDER_NAME = "LocalCache";
	public static final String PROTOCOL_ADDRESS = "http://bo.appvendor.example/Mod/BackOffice/web/SNSA/Agreement.html";
	public static final String GET_SHORT_LINK = "http://t.appvendor.example/shorturl/create?";






    public static String getCentralInterfaceServer(Context context) {
        //跳转到获取服务器模块的地址

        if ( StringUtil.isNullOrEmpty(MAIN_INTERFACE_SERVER)) {
            //这里从本地 取到的服务器地址
            PreferencesManager pre = new PreferencesManager(context);
            // An empty saved value falls through to the built-in domain from ClientConfig; a
            // non-empty one is read a second time to store it.
            if ( !pre.getCentralServer().equalsIgnoreCase("") ) {
                MAIN_INTERFACE_SERVER = pre.getCentralServer();
                if (!MAIN_INTERFACE_SERVER.contains("http")) {
                    MAIN_INTERFACE_SERVER = "http://" + MAIN_INTERFACE_SERVER;
                }
            } else {
                //这里是项目的路径
                MAIN_INTERFACE_SERVER = ClientConfig.Global_ServerDomain;
            }
        }
        return MAIN_INTERFACE_SERVER;
    }

    /**
     * Builds a Csa endpoint from domainUrl as it is at call time, unlike the constants that copied
     * domainUrl at class init. Only ModuleTypeList[0] is used and extra arguments are ignored;
     * calling with no arguments throws ArrayIndexOutOfBoundsException. The element goes in by
     * string conversion, so a null element gives "ModuleType=null".
     */
    public static String GetCsaUrl(String url, Object... ModuleTypeList) {
        String interfaceUrl = domainUrl + "Csa/" + url + "?ModuleType=" + ModuleTypeList[0];
        return interfaceUrl;
    }

    /**
     * Same lazy-cache steps as getCentralInterfaceServer, but reads the saved HTTP main server,
     * falls back to ClientConfig.ModuleServer and caches in MODULE_INTERFACE_SERVER. InitValue
     * calls it so the cache is filled at start-up. domainUrl and the URL constants use
     * ClientConfig.ModuleServer directly, so a different saved server does not change them.
     */
    public static String getModuleInterfaceServer(Context context) {

        //跳转到获取服务器模块的地址

        if (StringUtil.isNullOrEmpty(MODULE_INTERFACE_SERVER)) {
            //这里从本地 取到的服务器地址
            PreferencesManager pre = new PreferencesManager(context);
            if ( !pre.getHttpMainServer().equalsIgnoreCase("") ) {
                MODULE_INTERFACE_SERVER = pre.getHttpMainServer();
                if (!MODULE_INTERFACE_SERVER.contains("http")) {
                    MODULE_INTERFACE_SERVER = "http://" + MODULE_INTERFACE_SERVER;
                }
            } else {
                //这里是项目的路径
                MODULE_INTERFACE_SERVER = ClientConfig.ModuleServer;
            }
        }

        return MODULE_INTERFACE_SERVER;
    }

    //最终的路径 需要加载具体注册的地址 需要处理
    public static String MODULE_INTERFACE_SERVER = "";
    /**
     * Caches for the two server getters; both start as "" and the getters re-resolve only when
     * StringUtil.isNullOrEmpty reports the cache empty, so resetting one to "" makes the next call
     * read preferences again.
     */
    public static String MAIN_INTERFACE_SERVER = "" ;
    /**
     * Non-final, but the path fields below copied its value at class init, so reassigning it later
     * changes none of them; INTERFACE_CHECKVERSION, for example, stays
     * "/FrameworkA/CheckClientVersion".
     */
    public static String MAIN_INTERFACE_FOLDER = "/FrameworkA";
    public static String PUSH_BAIDU_BINGING = MAIN_INTERFACE_FOLDER + "/UpdateBaiduPushParams";
    public static String GET_THIRD_PART_CONFIG =  MAIN_INTERFACE_FOLDER + "/GetThirdPartConfig";
    public static String INTERFACE_GET_CLIENTPARAM = MAIN_INTERFACE_FOLDER + "/GetAppConfig";
    public static String USER_CENTRE_NEW_INTERFACE_FOR_ECPARAMS =  MAIN_INTERFACE_FOLDER + "/GetECClientParams";
    /**
     * Unlike its neighbours, which are folder-relative paths needing a server in front, this one
     * already starts with ClientConfig.ModuleServer.
     */
    public static String USER_LOGIN_AUTHORIZE = ClientConfig.ModuleServer + MAIN_INTERFACE_FOLDER +"/LoginAuthorize";

	/**
	 * Base for most module URLs in this class, ending in '/'. Final fields built from it, such as
	 * MODULE_NEWS_INTERFACE_SERVER or SNSB_SERVER_DOMAIN, copy its value during class init,
	 * GetCsaUrl reads it at each call, and nested holders such as getPicA read it when they are
	 * first used.
	 */
	public static String domainUrl = ClientConfig.ModuleServer + "/";
	/**
	 * userId, password and imei stay "" until InitValue copies them in, so code reading them
	 * earlier sees empty strings.
	 */
	public static String userId = "";
	public static String password = "";
	public static String imei = "";

	public static String INTERFACE_ASYNC_USER = MAIN_INTERFACE_FOLDER + "/RegistMobileClient";
	public static String INTERFACE_GET_REG_VERIFICATIONCODE = MAIN_INTERFACE_FOLDER + "/GetRegVerificationCode";
	public static String INTERFACE_SSUBMITADVICETOECECC = MAIN_INTERFACE_FOLDER + "/SubmitAdviceToECECC";
	public static String INTERFACE_CHECKVERSION = MAIN_INTERFACE_FOLDER + "/CheckClientVersion";
	public static String INTERFACE_SUBMITSYSTEMLOG = MAIN_INTERFACE_FOLDER + "/SubmitSystemLog";
    public static String INTERFACE_SUBMITERRORLOG = MAIN_INTERFACE_FOLDER + "/AppLog";
    /**
     * Full URLs with ClientConfig.ModuleServer already in front; GET_AUTHORITY ends in '?' so
     * query parameters go straight after it.
     */
    public static final String UPDATEECCLIENTVISITINFO = ClientConfig.ModuleServer + "/FrameworkA/UpdateECClientVisitInfo";

    public static final String GET_AUTHORITY = ClientConfig.ModuleServer + "/frameworka/getecinfo?";


	/**
	 * TT_UDP_SERVER starts empty and TT_UDP_PORT at 8080; InitValue replaces each only when the
	 * saved value is non-empty or positive.
	 */
	public static String TT_UDP_SERVER = "";
	public static int TT_UDP_PORT = 8080;
	/**
	 * Server-relative paths; those ending in "fileid=" expect the id appended directly, e.g.
	 * INTERFACE_GETFILE + id.
	 */
	public static String INTERFACE_RECEIVENMS = "/PushA/ReceiveNMSContent";
	public static String INTERFACE_ReceiveNMS_XMLINFO = "/PushA/ReceiveNMS";
	public static String INTERFACE_GETFILE = "/PushA/File?fileid=";
	public static String INTERFACE_UPLOADUSERLOG = "/PushA/SubmitUserLog";
	public static String INTERFACE_ASYNC_MSGTYPE = "/PushA/SyncMsgType";
	public static String INTERFACE_ASYNC_COMAPP = "/PushA/SyncCompanyApp";
	public static String INTERFACE_GET_MSGTYPE = "/PushA/GetMsgTypeInfo";
	public static String INTERFACE_SET_MSGTYPE = "/PushA/MsgTypeSet";
	public static String INTERFACE_GET_UPLOADFILE_INFO = "/SendA/GetUploadFileInfo";
	public static String INTERFACE_UPLOADFILE_BREAKPOINT = "/SendA/UploadFileBreakPoint";
	public static String INTERFACE_SENDF3 = "/SendA/SendF3";
	//获取验证码
	public static String REGIST_SEND_MESSAGE_PHONENUM_CMCC = "106500000000000000";//短信端口号
	/**
	 * InitValue replaces these three defaults from preferences, all under the same test of a
	 * non-empty saved UDP server rather than of their own saved values.
	 */
	public static String REGIST_SEND_MESSAGE_PHONENUM_UNICOM = "106900000000";//短信端口号
	public static String REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = "106900000000";//短信端口号
	
	
	// 私密
	public static String PUSHB_INTERFACE_RECEIVENMS = "/PushB/ReceiveNMSContent";
	public static String PUSHB_INTERFACE_ReceiveNMS_XMLINFO = "/PushB/ReceiveNMS";
	public static String PUSHB_INTERFACE_GETFILE = "/PushB/File?fileid=";
	public static String PUSHB_INTERFACE_UPLOADUSERLOG = "/PushB/SubmitUserLog";
	public static String PUSHB_INTERFACE_ASYNC_MSGTYPE = "/PushB/SyncMsgType";
	public static String PUSHB_INTERFACE_ASYNC_COMAPP = "/PushB/SyncCompanyApp";
	public static String PUSHB_INTERFACE_GET_MSGTYPE = "/PushB/GetMsgTypeInfo";
	public static String PUSHB_INTERFACE_SET_MSGTYPE = "/PushB/MsgTypeSet";
	/**
	 * These /sys/notice paths carry no PushB folder, unlike the PushB fields around them.
	 */
	public static String PUSHB_GET_NEWEST_MESSAGE = "/sys/notice/message/newest";
	public static String PUSHB_GET_NEWEST_UNREAD= "/sys/notice/message/unread";
	public static String PUSHB_GET_NEWSET_UNRECEIVE = "/sys/notice/message/unReceive";
	public static String PUSHB_GET_NEWEST_IS_RECEIVE = "/sys/notice/message/setReceive";
	public static String PUSHB_GET_NEWEST_SET_READED = "/sys/notice/message/setread";
	public static String PUSHB_GET_MESSAGE_LIST = "/sys/notice/message/list";
	
	public static String PUSHB_INTERFACE_SyncPushNotification = "/PushB/SyncPushNotification";
	public static String PUSHB_INTERFACE_GetECParams = "/PushB/GetECParams";

    //获取Shellb的view
    public static final String SHELLB_GET_GETSHELLD = domainUrl + "shellb/getshellad";
    //获取Shelld的view
    public static final String SHELLD_GET_GETSHELLD = domainUrl + "shelld/getshellad";
    

	/**
	 * 手机系统部分
	 */
	public static String PRIVATE_CATCHE_DIR = App.CONTEXT.getCacheDir().toString() + File.separator;
	/**
	 * Class init evaluates App.CONTEXT.getCacheDir() for PRIVATE_CATCHE_DIR, so App.CONTEXT must
	 * be assigned before Constants is first touched; these two add subfolders to that cache path
	 * and end with a separator.
	 */
	public static String CATCHE_RECORD = PRIVATE_CATCHE_DIR + "snscRecord" + File.separator;
	public static String CATCHE_RECORD_VIDOE = PRIVATE_CATCHE_DIR + "snscRecordVidoe" + File.separator;

	/**
	 * F3 Client 目录结构
	 */
	public static String SDCARD = Environment.getExternalStorageDirectory().toString();
	/**
	 * TT_ROOT and every path built from it end with File.separator, so a caller appends a bare
	 * file name, e.g. TT_TEMP + TEMPPIC. SDCARD is read once at class init, and only strings are
	 * built here; no folder is created.
	 */
	public static final String TT_ROOT = SDCARD + File.separator + "F3" + File.separator + "ec690821v25" + File.separator;

	public static final String TT_STORE = TT_ROOT + "store" + File.separator;
	public static final String TT_CRASH = TT_ROOT + "crash" + File.separator;
	public static final String TT_TEMP = TT_ROOT + "temp" + File.separator;
	public static final String TT_VOICE = TT_ROOT + "audio" + File.separator;
	public static final String TT_APK = TT_ROOT + "apk" + File.separator;

	/**
	 * TT_DOWNLOAD_ROOT and YY_ROOT hold the same path, SDCARD + "/F3Download/", so
	 * VIDEOC_MP3_FILE, YY_FILE and YY_PICTURE share one parent folder.
	 */
	public static final String TT_DOWNLOAD_ROOT = SDCARD + File.separator + "F3Download" + File.separator;
	public static final String TT_COMPANY_APP_FOLDER = TT_ROOT + "com_app" + File.separator;
	public static final String TT_HELP_FOLDER = TT_ROOT + "help" + File.separator;

	public static final String VIDEOC_MP3_FILE = TT_DOWNLOAD_ROOT + "mp3File" + File.separator;
	public static final String TT_IMG_CACHE_FOLDER = TT_ROOT + "Cache" + File.separator;
	/**
	 * Nests the cache folder inside store, giving TT_ROOT + "store/LocalCache/" where the
	 * separator is '/'.
	 */
	public static final String TT_LOCAL_CACHE = TT_STORE + TT_CACHE_FOLDER_NAME + File.separator;

	public static final String NEW_VIDEO = TT_ROOT + "new_video" + File.separator;
	public static final String NEW_VOICE = TT_ROOT + "new_voice" + File.separator;
	public static final String NEW_PIC = TT_ROOT + "new_pic" + File.separator;

    public static final String TT_MUSIC = TT_ROOT + "music" + File.separator;
	/**
	 * news接口
	 */
	public static final String MODULE_NEWS_INTERFACE_SERVER = domainUrl + "newsa/";
	public static final String GET_NEWS_CATAGORY_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetCatagory";
	public static final String GET_NEWS_LIST_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetNewsList";
	public static final String GET_NEWS_GetNewsContent_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetNewsContent";
	public static final String GET_NEWS_GetFile_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetFile";

	/**
	 * 语音视频
	 */
	public static final String YY_ROOT = SDCARD + File.separator + "F3Download" + File.separator;// 语音视频
	public static final String YY_FILE = YY_ROOT + "file" + File.separator;
	public static final String YY_PICTURE = YY_ROOT + "picture" + File.separator;


    /**
	 * 圈子上传图片使用
	 */
	public static final String SNSB_SERVER_DOMAIN = domainUrl + "SNSa/api/";
	/**
	 * The ECID value is a literal in the query string, so these upload URLs do not follow any
	 * saved setting.
	 */
	public static final String SNSB_INTERFACE_UPLOAD = SNSB_SERVER_DOMAIN + "UploadFile?ECID=690821";
	public static final String SNSB_INTERFACE_UPLOADFILE = SNSB_SERVER_DOMAIN + "UploadVideo?ECID=690821";
	public static final String SNSB_SERVER_PORT = "80";

	
	public static final String SNSC_SERVER_DOMAIN = domainUrl + "SNSC/api/";
	public static final String SNSC_INTERFACE_UPLOAD = SNSC_SERVER_DOMAIN + "UploadFile?ECID=690821";
	public static final String SNSC_INTERFACE_UPLOADFILE = SNSC_SERVER_DOMAIN + "UploadVideo?ECID=690821";
	public static final String SNSC_SERVER_PORT = "80";
	/**
	 * A server-relative path, unlike the full SNSC URLs above it.
	 */
	public static String GET_SNSC_ALL_AT_LIST = "/snsc/api/GetUserRelations";


	/**
	 * Shared by all activities for the life of the process; entries are
	 * "canonicalClassName_moduleType" strings added by setUpdateStats and looked up by hasUpdate,
	 * and nothing in this class removes them. A plain ArrayList, so contains is a linear scan.
	 */
	public static List<String> hasUpdateModleList = new ArrayList<String>();

	/**
	 * Converts the int to its decimal string, so hasUpdate(a, 7) and hasUpdate(a, "7") check the
	 * same key.
	 */
	public static boolean hasUpdate(Activity context, int moduleType) {
		return hasUpdate(context, "" + moduleType);
	}

	/**
	 * True only after setUpdateStats ran for the same activity class and module type; an instance
	 * of com.x.MainActivity with "7" looks up "com.x.MainActivity_7". Two instances of one
	 * activity class share a flag. getCanonicalName returns null for anonymous and local classes,
	 * giving keys like "null_7" that all such classes share.
	 */
	public static boolean hasUpdate(Activity context, String moduleType) {
		boolean result = false;
		if (hasUpdateModleList.contains(context.getClass().getCanonicalName() + "_" + moduleType)) {
			result = true;
		}
		return result;
	}

	/**
	 * Copies saved settings into the static fields; call it after preferences hold the login and
	 * server data and before code reads userId, password, imei or the UDP settings, which
	 * otherwise keep their defaults. Each guard leaves the default when nothing usable is saved.
	 * It ends by filling the module server cache and discards the returned string.
	 */
	public static void InitValue(Context context) {
		PreferencesManager pre = new PreferencesManager(context);
		userId = pre.getUserId("");
		password = pre.getUserPassword("");
        imei = Engine.getIMEI(context);

		if ( !pre.getUDPMainServer().equalsIgnoreCase("") ) {
			TT_UDP_SERVER = pre.getUDPMainServer();
		}
		// A port of 0 or less counts as not saved, so 8080 stays.
		if ( pre.getUDPMainServerPort() > 0 ) {
			TT_UDP_PORT = pre.getUDPMainServerPort();
		}

		// All three SMS-number updates test getUDPMainServer, not the values being copied, so once
		// a UDP server is saved these fields take whatever the saved numbers are, empty or not.
		if(!pre.getUDPMainServer().equalsIgnoreCase("")) {
			REGIST_SEND_MESSAGE_PHONENUM_CMCC = pre.getRegToicpCMCC();
		}
		
		if(!pre.getUDPMainServer().equalsIgnoreCase("")) {
			REGIST_SEND_MESSAGE_PHONENUM_UNICOM = pre.getRegToicpUNICOM();
		}
		if(!pre.getUDPMainServer().equalsIgnoreCase("")) {
			REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = pre.getRegToicpTELECOM();
		}

        //获取 MODULE_INTERFACE_SERVER 地址
        getModuleInterfaceServer(context);
	}

	/**
	 * Turns the module type into a string so it shares keys with the String overload.
	 */
	public static void setUpdateStats(Activity context, int moduleType) {
		setUpdateStats(context, "" + moduleType);
	}

	/**
	 * Marks the class and module pair as updated; the contains check keeps each key in the list at
	 * most once, so repeated calls leave one entry.
	 */
	public static void setUpdateStats(Activity context, String moduleType) {
		if (!hasUpdateModleList.contains(context.getClass().getCanonicalName() + "_" + moduleType)) {
			hasUpdateModleList.add(context.getClass().getCanonicalName() + "_" + moduleType);
		}
	}
	
	/**
	 * 企业商城 ECA
	 */
	public static final String ECA_INTERFACE_PATH = domainUrl + "ecomA/";
	public static final String GET_ECA_CATAGORY_PATH = ECA_INTERFACE_PATH + "GetCategory";
	public static final String GET_ECA_Carousel_PATH = ECA_INTERFACE_PATH + "GetCarousel";
	public static final String GET_ECA_LIST_PATH = ECA_INTERFACE_PATH + "GetProductList";
	public static final String GET_ECA_DETAIL_PATH = ECA_INTERFACE_PATH + "GetProductDetail";
	public static final String GET_ECA_FILE_PATH = ECA_INTERFACE_PATH + "GetFile";
	/**
	 * Paths ending in "?ModuleType=" or "?orderid=" expect the value appended directly, e.g.
	 * GET_ECA_ORDER_NO_PATH + 3 ends in "AddOrder?ModuleType=3".
	 */
	public static final String GET_ECA_COLLECT_PATH = ECA_INTERFACE_PATH + "ManageFavorites?ModuleType=";
	public static final String GET_ECA_COLLECT_PRODUCT_PATH = ECA_INTERFACE_PATH + "GetFavorites";
	public static final String GET_ECA_ORDER_LIST_PATH = ECA_INTERFACE_PATH + "GetOrderList";
	public static final String REPORT_FALSE_PRODUCT_PATH = ECA_INTERFACE_PATH + "AddComplaints?ModuleType=";
	public static final String GET_ECA_ORDER_NO_PATH = ECA_INTERFACE_PATH + "AddOrder?ModuleType=";
	public static final String SUBMIT_ORDER_PATH = ECA_INTERFACE_PATH + "alipay/Trade?orderid=";
	public static final String GET_ORDER_DETAIL_PATH = ECA_INTERFACE_PATH + "GetOrderDetail";
	
	/**
	 * 企业商城 ECB
	 */
	public static class getEcb{
		
		/**
		 * As a nested class, getEcb initializes on its first use, separately from Constants, and
		 * builds its URLs from ClientConfig.ModuleServer rather than domainUrl. SHAREROOT is
		 * non-final and ends in '?' for query text.
		 */
		public static String SHAREROOT = ClientConfig.ModuleServer + "/EComB/detail.html?";
		/**
		 * Mutable shared state that starts at 0 until some caller assigns it.
		 */
		public static int ecb_moduleType;
		
		public static final String MODULE_ECB_BASE_URL = ClientConfig.ModuleServer + "/EComB/ashx/";
		public static final String MODULE_ECB_TRACK =  ClientConfig.ModuleServer + "/EComB/WuLiu.html?";
		public static final String MODULE_ECB_GET_COUNSLINGLIST = MODULE_ECB_BASE_URL + "Consultation.ashx";
		public static final String MODULE_ECB_UPDATE_ADDRESS = MODULE_ECB_BASE_URL + "AddAddress.ashx";
		public static final String MODULE_ECB_GET_HOME_SHOPLIST = MODULE_ECB_BASE_URL + "GetProductList.ashx";
		public static final String MODULE_ECB_GET_HOME_BANNERLIST = MODULE_ECB_BASE_URL + "GetBannerList.ashx";
		/**
		 * Several names here share one endpoint: both banner fields use GetBannerList.ashx,
		 * MODULE_ECB_SHOW_SHOPDETAIL and MODULE_ECB_CATEGORY_SHOPLIST use GetProductByID.ashx, and
		 * MODULE_ECB_ORDER_JIFENPAYALL and MODULE_ECB_GETGOODSANDMONEY use OrderSubmit.ashx.
		 */
		public static final String MODULE_ECB_SHOW_BANNERLIST = MODULE_ECB_BASE_URL + "GetBannerList.ashx";
		public static final String MODULE_ECB_SHOW_SHOPDETAIL = MODULE_ECB_BASE_URL + "GetProductByID.ashx";
		public static final String MODULE_ECB_CARD_DELETE = MODULE_ECB_BASE_URL + "ShoppingCarDelete.ashx";
		
		/**
		 * 根据分类id展现商品列表
		 */
		public static final String MODULE_ECB_CATEGORY_SHOPLIST = MODULE_ECB_BASE_URL + "GetProductByID.ashx";

		/**搜索*/
		public static final String MODULE_ECB_SEARCH_SHOPDLIST = MODULE_ECB_BASE_URL + "Search.ashx";
		public static final String MODULE_ECB_SHOW_WAPDETAIL = MODULE_ECB_BASE_URL + "GetProductinfoByID.ashx";
		public static final String MODULE_ECB_CATEGORY_LIST = MODULE_ECB_BASE_URL + "GetSortList.ashx";
		
		/**加入购物车*/
		public static final String MODULE_ECB_CARD_ADD = MODULE_ECB_BASE_URL + "AddProToCar.ashx";
		public static final String MODULE_ECB_CARD_GETCARDLIST = MODULE_ECB_BASE_URL + "GetShoppingCar.ashx";
		public static final String MODULE_ECB_SELECT_SHOP =  MODULE_ECB_BASE_URL + "GetAttribute.ashx";
		public static final String MODULE_ECB_ORDER_GETORDERLIST =  MODULE_ECB_BASE_URL + "GetMyOrder.ashx";
		public static final String MODULE_ECB_ORDER_GETDETAILLIST =  MODULE_ECB_BASE_URL + "GetOrderProductList.ashx";
		public static final String MODULE_ECB_LOGISTICS_PRICE=  MODULE_ECB_BASE_URL + "GetFreightTemplate.ashx";
		public static final String MODULE_ECB_ORDER_GETDETAILJIFEN=  MODULE_ECB_BASE_URL + "JiFenPay.ashx";
		public static final String MODULE_ECB_ORDER_JIFENPAYALL = MODULE_ECB_BASE_URL + "OrderSubmit.ashx";

		/**VIP支付*/
		public static final String MODULE_ECB_ORDER_VIP_PAY = MODULE_ECB_BASE_URL + "OrderSubmitAndVIP.ashx";
		public static final String MODULE_ECB_CARD_SUBMIT = MODULE_ECB_BASE_URL + "ShoppingCarSubmit.ashx";
		public static final String MODULE_ECB_ORDER_GETAMOUNT =  MODULE_ECB_BASE_URL + "GetOrder.ashx";
		public static final String MODULE_ECB_GETGOODSANDMONEY = MODULE_ECB_BASE_URL + "OrderSubmit.ashx";
		public static final String MODULE_ECB_PAY_ON_DELIVERY =   MODULE_ECB_BASE_URL + "OrderPayOnDelivery.ashx";
		public static final String MODULE_ECB_ALIPY = MODULE_ECB_BASE_URL + "AlipayTrade.ashx";
		public static final String MODUEL_ECB_YLZF =  ClientConfig.ModuleServer + "/EcomB/Order.html";
		public static final String MODUEL_ECB_QUIT_ORDER = ClientConfig.ModuleServer + "/EComB/ashx/CancelMyOrders.ashx";
	}

	/**
	 * picA接口
	 */
	public static class getPicA{
		/**
		 * getPicA reads Constants.domainUrl when getPicA is first initialized, not when Constants
		 * is, so a domainUrl change made before that first use is seen here but not by Constants'
		 * own final fields.
		 */
		public static final String module_pica_INTERFACE_SERVER = domainUrl + "pica/";
		public static final String GET_PICA_CATAGORY_PATH =	module_pica_INTERFACE_SERVER + "GetCategory";
				public static final String GET_PICA_LIST_PATH = module_pica_INTERFACE_SERVER + "GetList" ;
		public static final String GET_PICA_DETAIL_PATH = module_pica_INTERFACE_SERVER + "GetDetailList";
		public static final String GET_PICA_ADDCOUNT_PATH = module_pica_INTERFACE_SERVER + "AddCount";
	}
	
	/**
	 * newsb接口
	 */
	public static class getNewsB{
		public static final String module_newsb_INTERFACE_SERVER = domainUrl + "newsb/";
		public static final String GET_NEWSB_CATAGORY_PATH = module_newsb_INTERFACE_SERVER + "GetCatagory";
		public static final String GET_NEWSB_CAROUSEL_PATH = module_newsb_INTERFACE_SERVER + "GetCarousel";
		public static final String GET_NEWSB_LIST_PATH = module_newsb_INTERFACE_SERVER + "GetNewsListByPage";
		public static final String GET_NEWSB_CONTENT_PATH = module_newsb_INTERFACE_SERVER + "GetNewsContent";
		public static final String UPDATE_EXPLORE_NUM = module_newsb_INTERFACE_SERVER + "UpdateExploreNum";
		/**
		 * Built from domainUrl with a capitalized "NewsB" folder instead of the
		 * module_newsb_INTERFACE_SERVER base used above.
		 */
		public static final String NEWSB_SEARCH = domainUrl + "NewsB/GetSearchNews";
	}
	
	
	/**
	 * 视频B相关
	 */
	public static String VIDEOB_FIRST_PATH = domainUrl + "VideoB/";
	/**
	 * Non-final, but already computed from VIDEOB_FIRST_PATH at class init; changing
	 * VIDEOB_FIRST_PATH later leaves these two as they were.
	 */
	public static String INTERFACE_VIDEOB_GET_LIVE_LIST = VIDEOB_FIRST_PATH + "GetVideoList";
	public static String INTERFACE_VIDEOB_ADD_PLAYNUM = VIDEOB_FIRST_PATH + "SetVideoAction";
	
	/**
	 * 微博相关 
	 */
	public static String WEIBOA_INTERFACE_GET_WEIBOLIST = domainUrl + "WeiboA/Home/GetWeiboList";

	public static final String ARTICLEC_GET_MESSAGE_LIST = domainUrl + "ArticleC/GetMessageList";
	public static final String ARTICLED_GET_CONTENT = domainUrl + "ArticleD/GetSingleMessage";
	
	/**
	 * ShellC
	 */
	public static final String SHELLC_GET_CONTENT = domainUrl + "ShellC/GetShellAD";
	
	/**
	 * LBSA
	 */
	public static final String LBSA_INTERFACE_GETMAP = domainUrl + "lbsawap/list.htm?ecid=";
	
	/**
	 * ShakeA
	 */
	public static final String SHAKEA_GET_CONTENT = domainUrl + "ShakeA/GetMessageContent";
	public static final String SHAKEA_GET_MESSAGE = domainUrl + "ShakeA/GetShakeMessage";
	
	/**
	 * TDCodeA
	 */
	public static final String TDCODEA_GET_MESSAGE = domainUrl + "TDCodeA/GetSingleMessage?msgid=";
	
	/**
	 * Module 地址
	 */
	public interface Usercentre {
		/**
		 * Interface fields are implicitly public static final; these hosts are fixed and follow
		 * neither domainUrl nor the saved servers.
		 */
		String CG5_HOST_URL = "http://b5.appvendor.example/";
		String WECHAT_HOST_URL = "http://wechat.appvendor.example/";
		String WEWAP_HOST_URL = "http://wxwap.appvendor.example/";
		String base = "http://wxwap.appvendor.example/";
		/**
		 * Since base is a constant string, getCaptcha is base + "getCaptcha.action" worked out at
		 * compile time.
		 */
		String getCaptcha = base + "getCaptcha.action";
	}

	/**
	 * VideoC  接口     视频列表
	 */
	public interface Videoc {
		String HOME = "http://wxwap.appvendor.example/video/video!listLayOut.action";
		/**
		 * The qualified name Constants.Videoc.MODULE_VIDEOC_ROOT allows using the root before its
		 * declaration, and because that root is a constant string its value is inlined, so these
		 * two fields get the full address rather than a "null" prefix.
		 */
		String MODULE_VIDEOC_CATEGORY = Constants.Videoc.MODULE_VIDEOC_ROOT + "video/category!list.action?";
		String MODULE_VIDEOC_DETAIL = Constants.Videoc.MODULE_VIDEOC_ROOT + "video!getVideoDetail.action";
		String MODULE_VIDEOC_ROOT = "http://wxwap.appvendor.example/";
	}


}
