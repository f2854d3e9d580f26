/*
 * Maps a caught Exception to a fixed integer error code and tells whether a code counts as a
 * network connection failure. getExceptionCode walks an instanceof chain from narrow types to
 * broad ones and returns one of the public constants, or 999 when nothing matches.
 * isNetWorkConnectError then takes such a code, not the exception itself. Each constant has the
 * same simple name as its exception class. After instanceof the name means the class; in an
 * expression it means the int field.
 */
package com.ixraren.ottplayer.player.error;

import com.google.gson.JsonSyntaxException;
import com.ixraren.ottplayer.player.exception.PlayParameterErrorException;
import com.ixraren.ottplayer.player.exception.PlayXmlInvalidException;
import com.ixraren.ottplayer.player.exception.XmlParseException;

import java.io.CharConversionException;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.ObjectStreamException;
import java.io.SyncFailedException;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class ApiError {

    /** 服务器请求响应数据错误 */
    public static final int Server_data_error = 200;

    /** 空数据 的轮播列表 */
    public static final int EMPTY_DATA_LOOP_LIST=4000;
    /** IllegalStateException */
    public static final int IllegalStateException = 1;
    /** FileNotFoundException */
    public static final int FileNotFoundException = 2;
    /** InterruptedIOException */
    public static final int InterruptedIOException = 4;
    /** IOException */
    public static final int IOException = 5;
    /** NULL POINTER */
    public static final int NullPointerException = 14;
    /** IllegalArgumentException */
    public static final int IllegalArgumentException = 22;
    /** NumberFormatException */
    public static final int NumberFormatException = 23;
    /** JSON exception */
    public static final int JSONExcption = 24;

    /** SyncFailedException */
    public static final int SyncFailedException = 32;
    /** UnsupportedOperationException */
    public static final int UnsupportedOperationException = 38;
    /** ProtocolException */
    public static final int ProtocolException = 71;
    /** EOFException */
    public static final int EOFException = 71;
    /** socket 异常 */
    public static final int BindException = 98;
    /** ConnectException */
    public static final int ConnectException = 104;
    /** PortUnreachableException */
    public static final int PortUnreachableException = 104;
    /** SocketException */
    public static final int SocketException = 88;
    /** SocketTimeoutException */
    public static final int SocketTimeoutException = 110;
    /** TimeoutException */
    public static final int TimeoutException = 111;
    /** NoRouteToHostException */
    public static final int NoRouteToHostException = 113;

    /**
     * 单独构建的错误代码
     * **/
    /** httpretry */
    public static final int HttpRetryException = 512;

    /** MalformedURLException */
    public static final int MalformedURLException = 513;
    /** URISyntaxException */
    public static final int URISyntaxException = 514;
    /** CharConversionException */
    public static final int CharConversionException = 515;
    /** ObjectStreamException */
    public static final int ObjectStreamException = 516;
    /** UnsupportedEncodingException */
    public static final int UnsupportedEncodingException = 517;
    /** UTFDataFormatException */
    public static final int UTFDataFormatException = 518;

    /** UnknownHostException */
    public static final int UnknownHostException = 256;

    /**
     * Code for UnknownServiceException, an IOException subclass. Its branch in getExceptionCode
     * must come before the general IOException branch.
     */
    public static final int UnknownServiceException = 257;

    /** Exception */
    public static final int Exception = 999;

    /**
     * Codes for the player's own exception classes and for Gson's JsonSyntaxException. These
     * classes are tested only after every IOException branch, and a type matching none of them
     * gets 999.
     */
    public static final int PlayParameterErrorException = 1000;
    public static final int PlayXmlInvalidException = 2000;
    public static final int playXmlParseException= 3000;
    public static final int JsonSyntaxException=5001;

    /**
     * Returns the code of the first branch whose type e is an instance of, so a subclass must be
     * tested above its superclass or the broader code wins. For example, a SocketTimeoutException
     * is also an InterruptedIOException and an IOException, yet it returns 110 because its branch
     * comes first. A BindException returns 98, not the SocketException code 88. A null e fails
     * every instanceof test and returns 999.
     */
    public static int getExceptionCode(Exception e) {
        int code;
        if (e instanceof IllegalStateException) {
            code = IllegalStateException;
        } else if (e instanceof NumberFormatException) {
            // Tested before IllegalArgumentException, its superclass.
            code = NumberFormatException;
        } else if (e instanceof IllegalArgumentException) {
            code = IllegalArgumentException;
        } else if (e instanceof UnknownHostException) {
            code = UnknownHostException;
        } else if (e instanceof SocketTimeoutException) {
            // Must stay above the InterruptedIOException branch, because that class is its
            // superclass.
            code = SocketTimeoutException;
        } else if (e instanceof TimeoutException) {
            // java.util.concurrent.TimeoutException is not an IOException. It gets 111, which
            // isNetWorkConnectError counts as a connection error.
            code = TimeoutException;
        } else if (e instanceof UnknownServiceException) {
            code = UnknownServiceException;
        } else if (e instanceof URISyntaxException) {
            code = URISyntaxException;
        } else if (e instanceof CharConversionException) {
            code = CharConversionException;
        } else if (e instanceof EOFException) {
            // EOFException and ProtocolException share the value 71, so the returned code alone
            // does not say which of them was thrown.
            code = EOFException;
        } else if (e instanceof FileNotFoundException) {
            code = FileNotFoundException;
        } else if (e instanceof InterruptedIOException) {
            code = InterruptedIOException;
        } else if (e instanceof ObjectStreamException) {
            code = ObjectStreamException;
        } else if (e instanceof SyncFailedException) {
            code = SyncFailedException;
        } else if (e instanceof UnsupportedEncodingException) {
            code = UnsupportedEncodingException;
        } else if (e instanceof UnsupportedOperationException) {
            code = UnsupportedOperationException;
        } else if (e instanceof NullPointerException) {
            code = NullPointerException;
        } else if (e instanceof UTFDataFormatException) {
            code = UTFDataFormatException;
        } else if (e instanceof BindException) {
            // BindException, ConnectException, NoRouteToHostException and PortUnreachableException
            // all extend SocketException, so these branches must precede the SocketException one.
            code = BindException;
        } else if (e instanceof ConnectException) {
            code = ConnectException;
        } else if (e instanceof HttpRetryException) {
            code = HttpRetryException;
        } else if (e instanceof MalformedURLException) {
            code = MalformedURLException;
        } else if (e instanceof NoRouteToHostException) {
            code = NoRouteToHostException;
        } else if (e instanceof PortUnreachableException) {
            // Gets 104, the same value as ConnectException, so isNetWorkConnectError treats it as
            // a connection failure too.
            code = PortUnreachableException;
        } else if (e instanceof ProtocolException) {
            code = ProtocolException;
        } else if (e instanceof SocketException) {
            code = SocketException;
        } else if (e instanceof IOException) {
            // Catches the remaining IOException subclasses and must stay below every specific IO
            // branch. It yields 5, which isNetWorkConnectError counts as a connection failure.
            code = IOException;
        } else if (e instanceof PlayParameterErrorException) {
            code = PlayParameterErrorException;
        } else if (e instanceof PlayXmlInvalidException) {
            code = PlayXmlInvalidException;
        } else if (e instanceof XmlParseException) {
            code = playXmlParseException;
        } else if (e instanceof JSONException) {
            // org.json's JSONException and Gson's JsonSyntaxException are separate classes with
            // separate codes, 24 and 5001.
            code = JSONExcption;
        } else if (e instanceof JsonSyntaxException) {
            code = JsonSyntaxException;
        } else {
            // Anything unmatched gets 999, including null and every exception type without a
            // branch.
            code = Exception;
        }
        return code;
    }



    /**
     * Returns true only for 88, 110, 111, 104 and 5, the codes of SocketException,
     * SocketTimeoutException, TimeoutException, ConnectException and plain IOException.
     * PortUnreachableException also maps to 104, so it counts as well. An UnknownHostException
     * maps to 256 and gives false. A FileNotFoundException maps to 2 and gives false, even though
     * it is an IOException.
     */
    public static boolean isNetWorkConnectError(int errorCode) {
        boolean isConnectError = false;
        if (errorCode == SocketException) {
            isConnectError = true;
        } else if (errorCode == SocketTimeoutException) {
            isConnectError = true;
        } else if (errorCode == TimeoutException) {
            isConnectError = true;
        } else if (errorCode == ConnectException) {
            isConnectError = true;
        } else if (errorCode == IOException) {
            isConnectError = true;
        }
        return isConnectError;
    }

    
}
