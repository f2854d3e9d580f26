package com.norlelor.universalapi.wrapper.javawrapperforandroid;

public class JAPIInitializeDataType {

	/**
	 * Names the request kinds. The trailing comments give each method.
	 */
	public static enum APIRequestType {

		APIRequestType_GET, // GET type
		APIRequestType_POST, // POST type
		APIRequestType_PUT, // PUT type
		APIRequestType_DOWNLOAD, // DOWNLOAD type
		APIRequestType_UPLOAD, // UPLOAD type
		APIRequestType_HEAD, // HEAD type

	}

	/**
	 * Keys for download and upload settings.
	 */
	public static enum APIDownloadParameter {

		Download_File_Path, Download_File_Name, Download_Range_Start, Download_Range_End

	}

	public static enum APIUploadParameter {

		Upload_FilePath, Upload_UserName, Upload_PassWord, Upload_TargetFile

	}

}
