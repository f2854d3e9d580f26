/*
 * Defines the shared constants for the report SDK. They include JSON and form field keys for
 * feedback uploads, status and error messages, size and timing limits for log capture,
 * SharedPreferences keys for logcat bookkeeping, and the separator strings that frame each section
 * of an assembled log. Sizes are in bytes: 51200 is 50 KB, 102400 is 100 KB, 512000 is 500 KB and
 * 1075200 is 1050 KB. Times are in milliseconds: 10000 is ten seconds and 3600000 is one hour.
 * LOGFILE_FRONT and LOGFILE_END are two ordering modes: logcat written first, or crash and native
 * files written first.
 */
package com.norlelor.report.sdk.config;

import androidx.annotation.Keep;

/**
 * Holds no instance state; every member is static. KEY_ID, CUSTOM_NET_ERROR_CODE and
 * NEW_FEEDBACK_RESPONSE_SUCCESS_CODE are the only ones not final, so they can be reassigned at
 * runtime.
 */
public class Constants {
	
	public static final String KEY_CONTENT = "content";//反馈内容
	public static final String KEY_PROBLEMS = "problems";//问题
	public static final String KEY_EMAIL = "email";//邮箱
	public static final String KEY_PHONE = "phone";//电话
	public static String KEY_ID = "id";
	public static final String KEY_ATTACHEDINFO = "attachedInfo";//附加信息
	public static final String KEY_CODE = "code";
	public static final String KEY_DATA = "data";
	public static final String KEY_MSG = "msg";
	@Keep
	public static final String KEY_AUTHCOOKIE = "authCookie";
	@Keep
	public static final String KEY_ENTRANCEID = "entranceId";
	public static final String KEY_PTID = "ptid";//passport pingback id
	public static final String KEY_QYID = "qyid";//device id
	public static final String KEY_AGENTTYPE = "agentType";
	public static final String KEY_PRODECTVERSION = "productVersion";
	public static final String KEY_FEEDBACKLOG = "feedbackLog";//附加数据
	public static final String KEY_IMAGEURLS = "imageURLs";//图片JSON
	public static final String KEY_DEVICEINFO = "deviceInfo";//设备信息JSON
	public static final String KEY_REFERER = "referer";//请求来源
	public static final String KEY_SHORT_FEEDBACK_ID = "shortCode";
	public static final String KEY_NETSTATE = "netState";//网络连接信息
	public static final String KEY_IP = "ip";
	/**
	 * All seven attachedInfo keys from here down to cpu also appear in
	 * KEY_ARRAY_ATTACHEDINFO_FILED. That array lists the names checked in SharedPreferences and
	 * removed when their value is empty.
	 */
	@Keep
	public static final String KEY_ATTACHEDINFO_UUID = "uuid";//deviceid
	@Keep
	public static final String KEY_ATTACHEDINFO_U = "u";//deviceid
	@Keep
	public static final String KEY_ATTACHEDINFO_ERRORCODE = "errorcode";//错误码
	@Keep
	public static final String KEY_ATTACHEDINFO_QPID = "qpid";//反馈用
	@Keep
	public static final String KEY_ATTACHEDINFO_PAYMARK = "paymark";//反馈用
	@Keep
	public static final String KEY_ATTACHEDINFO_SUBMODEL = "submodel";//反馈用
	@Keep
	public static final String KEY_ATTACHEDINFO_CPU = "cpu";//反馈用
	/**
	 * Chinese status texts for log recording started, stopped or failed, sending in progress, sent
	 * or failed, and module init or release success or failure. MSG_LASTSEND_NOTCOMPLETE asks the
	 * user to wait for the current feedback upload before recording starts again.
	 */
	public static final String MSG_STARTRECORD_SUCCESS = "日志记录启动成功";
	public static final String MSG_STOPRECORD_SUCCESS = "日志记录停止成功";
	public static final String MSG_STOPRECORD_FAIL = "日志记录停止失败";
	public static final String MSG_SENDREPORT_SENDING = "日志发送中";
	public static final String MSG_SENDREPORT_SUCCESS = "日志发送成功";
	public static final String MSG_LASTSEND_NOTCOMPLETE = "请等待本次反馈信息上传后，再开始记录，谢谢";
	public static final String MSG_INIT_SUCCESS = "LOG模块初始化成功";
	public static final String MSG_RELEASE_SUCCESS = "LOG模块释放成功";
	public static final String MSG_INIT_FAIL = "LOG模块初始化失败";
	public static final String MSG_RELEASE_FAIL = "LOG模块释放失败";
	public static final String MSG_SENDREPORT_FAIL = "日志发送失败";
	public static final String MSG_STARTRECORD_FAIL = "日志记录启动失败";
	public static final String MSG_FEEDBACK = "logRecored 上传";
	/**
	 * 51200 bytes is 50 KB. ErrorManager.writeDataToFile uses a requested log size only when it is
	 * larger than this; otherwise it falls back to DEFAULT_UPLOAD_TRACE_SIZE, which is 102400
	 * bytes.
	 */
	public static final int DEFAULT_BLOCK_SIZE = 51200;

	public static final int Interval_Time = 60;

	public static final int DEFAULT_TRACKER_MAX_TIMES = 10;

	/**maxSize单位为byte，默认 1.05M*/
	public final static int DEFAULT_UPLOAD_LOGCATFILE_SIZE = 1075200;
	/**maxSize单位为byte，最大100KB*/
	public final static int MAX_UPLOAD_LOGCATFILE_SIZE = 1024*100;

	/**logSize单位为byte，默认100KB*/
	public final static int DEFAULT_UPLOAD_TRACE_SIZE = 1024 * 100;
	/**检测日志文件大小是否溢出间隔 500KB*/
	public final static int WRITE_LOGCATFILE_CHECK = 1024*500;
	public final static String MMAP_UPLOAD_FILE_NAME = "log.txt";
	public final static String MMAP_UPLOAD_ZIP_FILT_PATH_SUFFIX = "uploadlog.zip";
	/** 优先写入全部Logcat，再写入崩溃文件和Native文件 */
	public final static int LOGFILE_FRONT = 0;
	/** 优先崩溃文件和Native文件，再写入Logcat（没有本地情况下，防止崩溃文件位置不够） */
	public final static int LOGFILE_END = 1;
	/** 写Logcat线程在读到网络文件的时候错误，超过此次数，会中断写logcat**/
	public final static int LOGCAT_RETRY_TIMES = 5;
	/** 写Logcat线程在读到网络文件的时候错误，中断后会延迟此时长再重启
	 * （目前会在读到网络文件的时候会空跑，延迟此时常再去检测）**/
	public final static int LOGCAT_DELAY_CLOSE_TIME = 10*1000;
	/** 写Logcat线程在跨天后定时kill 对应的应用进程-pid，以达到每天删除日志的目的,单位 : ms **/
	public final static int LOGCAT_READER_RESTART_TIME = 60*60*1000;
	/**logcat日志读取进程是否存在**/
	public final static String KEY_LOGCAT_READER_EXIST = "key_logcat_reader_exist";
	/**记录每天需要上传的异常Logcat日志总个数**/
	public final static String KEY_LOGCAT_ERROR_SENDNUM = "key_logcat_error_sendnum";
	/**记录逻辑日期，以方便处理跨天的问题**/
	public final static String KEY_LOGCAT_ERROR_DATE = "key_logcat_error_date";
	/**记录每天上次需要上传的异常Logcat日志时间**/
	public final static String KEY_LOGCAT_ERROR_PRETIME = "key_logcat_error_pretime";

	/**
	 * The marker and separator strings carry their own newlines, so each sits on its own line when
	 * concatenated into log text.
	 */
	public static final String LOGCAT_PROCESS_EXIST_UNUSUAL = ">>>>>>>>>>>>>>>>>>logcat_process_exist_unusual>>>>>>>>>>>>>>>>>>>> \n";

	/**
	 * ErrorManager.writeDataToFile frames extra info with text built inline that matches
	 * SEPARATOR_EXTRA_INFO_START and this end marker, except that it puts two extra newlines in
	 * front of the end marker.
	 */
	public static final String SPEARATOR_EXTRA_INFO_END = "*************************Extra Info End*************************\n\n";
	/**
	 * Default value of LogCoreConfig.logFileName.
	 */
	public final static String DEFAULT_LOG_FILE_NAME = "galalog.txt";
	/**
	 * The start marker ends with a newline and the end marker also begins with one, so the logcat
	 * body between them never shares a line with a marker.
	 */
	public final static String SEPARATOR_LOGCAT_START = "*************************Logcat Begin*************************\n";
	public final static String SEPARATOR_LOGCAT_END = "\n*************************Logcat End*************************\n\n";
	public final static String SEPARATOR_EXTRA_INFO_START = "*************************Extra Info Begin*************************\n\n";
	public final static String SEPARATOR_TRACE_START = "*************************Trace Begin*************************\n";
	public final static String SEPARATOR_TRACE_END = "\n*************************Trace End*************************\n";
	/** key附加字段,用于检查SharedPreference中是否有这些字段名，如果有且值为空，则删除此字段*/
	public static final String[] KEY_ARRAY_ATTACHEDINFO_FILED = new String[] {
			"errorCode", "errorMsg", "uuid",
			"u", "errorcode", "qpid", "paymark", "submodel", "cpu" };
	/**
	 * 服务端接口返回字段，如存在错误code，错误msg，不用写入文件
	 */
	public static final String KEY_ATTACHEDINFO_FILED_ERROR_CODE = "errorCode";
	/**
	 * Paired with KEY_ATTACHEDINFO_FILED_ERROR_CODE; both names are also in
	 * KEY_ARRAY_ATTACHEDINFO_FILED.
	 */
	@Keep
	public static final String KEY_ATTACHEDINFO_FILED_ERROR_MSG = "errorMsg";
	/**默认自定义的网络错误码*/
	public static String CUSTOM_NET_ERROR_CODE = "-100";
	/**HTTP响应码错误msg*/
	public static final String MSG_HTTP_RESPONSE_ERROR = "http response code error";
	/**服务端返回失败的msg*/
	public static final String MSG_UPLOAD_RESPONSE_ERROR_INFO = "response error info";
	/**表单为空*/
	public static final String MSG_UPLOAD_FROM_NULL = "report form is null";
	/**没有返回数据*/
	public static final String MSG_UPLOAD_RESPONSE_NULL = "report response is null";
	/**返回解析错误*/
	public static final String MSG_UPLOAD_RESPONSE_JSONEXCEPTION = "report json exception";
	/**内部崩溃code*/
	public static final String MSG_UPLOAD_RESPONSE_INTERNAL_EXCEPTION_CODE = "-300";
	/**返回数据表示成功，但是没有对应的id*/
	public static final String MSG_UPLOAD_RESPONSE_SUCCESS_WITHOUT_ID = "response success but id is not exist";
	/**网络非法错误msg*/
	public static final String MSG_NET_ERROR = "net error";
	/**新写接口 反馈成功*/
	public static String NEW_FEEDBACK_RESPONSE_SUCCESS_CODE = "20001";
	/**服务端返回成功的code*/
	public static final String MSG_UPLOAD_RESPONSE_SUCCESS_CODE = "A00000";
	/**
	 * Crash sections use arrow-style markers, not the asterisks of the other sections, so they
	 * stand out in a combined log.
	 */
	public static final String SEPARATOR_CRASH_START = ">>>>>>>>>>>>>>>>>>>>>>Crash File Info Begin>>>>>>>>>>>>>>>>>>>>>>>>\n";
	public static final String SEPARATOR_CRASH_END = "\n<<<<<<<<<<<<<<<<<<<<<<Crash File Info End<<<<<<<<<<<<<<<<<<<<<<\n";
	/**
	 * ErrorManager.uploadFileToTracker reads this key as an int from the dynamic config JSON. Any
	 * non-zero value enables snap upload, and a missing key counts as 0.
	 */
	public static final String DYNAMIC_snapUpload = "snapUpload";//errorXLog开关
	/**巡检推送**/
	public static final String MSG_NETDINOSE_PUSH = "网络诊断推送";
}
