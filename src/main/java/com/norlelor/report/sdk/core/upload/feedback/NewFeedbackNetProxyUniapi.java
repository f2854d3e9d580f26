/*
 * Packs log data into in-memory zip archives and posts them, along with feedback forms and plain
 * GET requests, through UniversalApiHttpUtils. Each upload writes its zip entries into a
 * ByteArrayOutputStream and gives the finished bytes to a FeedbackContentCallback. It passes that
 * callback, plus a UniApiUploadCallback that describes the multipart file part, to
 * UniversalApiHttpUtils.upload, and the content callback then hands out the bytes in chunks
 * through onReadContent until none remain. In uploadNormalFeedbackLogFile the callback builds its
 * own archive through prepareData instead of taking bytes from setSourceData.
 */
package com.norlelor.report.sdk.core.upload.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.norlelor.report.logs.SimpleDataStream;
import com.norlelor.report.logs.XLog;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.core.error.ErrorManager;
import com.norlelor.report.sdk.core.log.LogRecordPingbackParam;
import com.norlelor.report.sdk.core.log.LogRecordPingbackType;
import com.norlelor.report.sdk.core.log.XLogCore;
import com.norlelor.report.sdk.core.upload.ResponseEntity;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfoImpl;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.core.upload.config.UploadOptionImpl;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.FileHelper;
import com.norlelor.report.sdk.helper.TraceHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.report.sdk.network.HttpUtils;
import com.norlelor.report.sdk.network.NetworkUtils;
import com.norlelor.report.sdk.network.UniversalApiHttpUtils;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIReadContentCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFeedbackNetProxyUniapi extends NewFeedbackNetProxy {
	@Override
	public String getTAG() {
		// Appending the hex identity hash lets log lines from different proxy instances be told
		// apart.
		return "NewFeedbackNetProxyUniapi@" + Integer.toHexString(hashCode());
	}

	@Override
	public String sendForm(String url, Map<String, String> params) {
		// The destination comes from NewFeedbackConfig.getFeedbackSaveUrl(), and params are sent
		// as a JSON body built by NewFeedbackHttpUtil.getJsonContent.
		HttpResult result = UniversalApiHttpUtils.post(NewFeedbackConfig.getFeedbackSaveUrl(), new HashMap<String, String>() {
			{
				put("Content-Type", "application/json;charset=UTF-8");
			}
		}, NewFeedbackHttpUtil.getJsonContent(params));
		if (result.success) {
			return result.getStringData();
		} else {
			GalaLogUtils.e(TAG, result.toString());
			// On failure the error message is returned in place of a body, so a caller that parses
			// the result as JSON, like NewFeedbackSender.sendForm, takes its JSON-exception branch
			// unless the message itself is valid JSON.
			return result.getErrMsg();
		}
	}

	@Override
	public String requestByGet(String url) {
		HttpResult result = UniversalApiHttpUtils.get(url);
		if (result.success) {
			return result.getStringData();
		} else {
			// Unlike sendForm, a failed GET yields null rather than the error text.
			return null;
		}
	}

	/**
	 * A fresh map is built per call; every archive upload in this class sends these headers,
	 * including the gzip content-encoding declaration.
	 */
	private Map<String, String> getHeader() {
		return new HashMap<String, String>() {
			{
				put("Content-Type", "multipart/form-data");
				put("Connection", "Keep-Alive");
				put("Charset", "UTF-8");
				put("Content-Encoding","gzip");
				put("Accept","application/json");
			}
		};
	}

	/**
	 * Describes the multipart file part to UniversalApiHttpUtils; the bytes themselves come from a
	 * separate content callback.
	 */
	public static class UniApiUploadCallback implements UniversalApiHttpUtils.UploadCallback {

		public final String fileName;

		public UniApiUploadCallback(String fileName) {
			this.fileName = fileName;
		}

		@Override
		public void orgFile(Map<String, String> map) {
			// The logFiles field holds a JSON string: part name, file name (uploadlog.zip when the
			// given name is null or empty), needReadCallback set to true, and a nested header JSON
			// carrying the zip content type.
			map.put("logFiles", new JSONObject() {
				{
					try {
						put("name", "logFiles");
						put("filename", TextUtils.isEmpty(fileName) ? "uploadlog.zip" : fileName);
						put("needReadCallback", true);
						put("header", new JSONObject() {
							{
								put("Content-Type", HttpUtils.FileType.ZIP.getValue());
							}
						}.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.toString());
		}
	}

	@Override
	public HttpResult uploadMultiDiskFile(String feedbackId, ResponseEntity info, UploadExtraInfo extraInfo, UploadOption uploadOption) {
		XLogManager.sync();
		UploadExtraInfoImpl extraInfoImpl = (UploadExtraInfoImpl) extraInfo;
		UploadOptionImpl uploadOptionImpl = (UploadOptionImpl) uploadOption;
		// The CDN value is looked up only when absent, so a value the caller supplied is kept; it
		// is set before extraInfo is written into the archive.
		if (TextUtils.isEmpty(extraInfoImpl.getCDNInfo())) {
			String cdn = NetworkUtils.getCDNInfo();
			extraInfoImpl.setCDNInfo(cdn);
		}
		Map<String, String> params = new HashMap<>();
		// The id sent is info.getInfo(), which NewFeedbackSender.sendForm sets to the server's
		// feedbackId on success; the feedbackId argument only selects the disk files.
		params.put("id", info.getInfo());
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final ZipOutputStream zipOutputStream = new ZipOutputStream(baos);
		try {
			// The first entry, otherInfo, holds raw XLog info followed by a compressed block of
			// timestamp, XLog info and extra info.
			writeBaseInfoToFile(zipOutputStream, "otherInfo", extraInfo);
			if (uploadOptionImpl.isUploadTrace()) {
				writeTraceToFile(zipOutputStream);
			}
			File[] files = getMultiDiskFile(feedbackId);
			// A null or empty file array falls back to streaming the in-memory log into one
			// randomly named entry.
			if (files != null && files.length > 0) {
				for (File file : files) {
					writeDiskFileToFile(zipOutputStream, file);
				}
			} else {
				GalaLogUtils.i(TAG, "multi disk file is empty,use memory data");
				zipOutputStream.putNextEntry(new ZipEntry(UUID.randomUUID().toString().replace("-", "")));
				// 2097152 is 2 MiB; prepareData computes the same parameter as a byte budget.
				XLog.getLogStream(2097152, new byte[128], new SimpleDataStream() {
					public void readDatas(byte[] array, int len) throws IOException {
						zipOutputStream.write(array, 0, len);
					}
				});
			}
			// closeEntry closes whichever entry is still open from either branch, and finish
			// writes the zip directory, so baos holds a complete archive before toByteArray copies
			// it.
			zipOutputStream.closeEntry();
			zipOutputStream.flush();
			zipOutputStream.finish();
			final FeedbackContentCallback callback = new FeedbackContentCallback();
			callback.setSourceData(baos.toByteArray());
			return UniversalApiHttpUtils.upload(NewFeedbackConfig.getFeedbackUploadFileUrl(), getHeader(), params, callback, new UniApiUploadCallback("uploadlog.zip"));
		} catch (IOException e) {
			// Any IOException while building or uploading becomes a failed HttpResult carrying the
			// message; the finally block then closes both streams and ignores close errors.
			return HttpResult.create().appendErrorMsg(e.getMessage());
		} finally {
			try {
				baos.close();
			} catch (IOException e1) {
			}
			try {
				zipOutputStream.close();
			} catch (IOException e1) {
			}
		}
	}

	@Override
	public HttpResult uploadNormalFeedbackLogFile(String feedbackId, UploadExtraInfo extraInfo, UploadOption uploadOption, String contentHint) {
		HttpResult result = null;
		GalaLogUtils.i(TAG, "uploadLogFile new UniApi->", feedbackId);
		UploadExtraInfoImpl extraInfoImpl = (UploadExtraInfoImpl) extraInfo;
		UploadOptionImpl uploadOptionImpl = (UploadOptionImpl) uploadOption;
		if (TextUtils.isEmpty(extraInfoImpl.getCDNInfo())) {
			String cdn = NetworkUtils.getCDNInfo();
			extraInfoImpl.setCDNInfo(cdn);
		}
		Map<String, String> params = new HashMap<>();
		params.put("id", feedbackId);
		final FeedbackContentCallback callback = new FeedbackContentCallback();
		// upTimes 1 gives prepareData its full budget of 1048576 bytes minus the header and trace
		// bytes already counted.
		callback.prepareData(1, extraInfo, uploadOption);
		// contentHint becomes the part's file name; if it is null or empty, uploadlog.zip is used.
		result = UniversalApiHttpUtils.upload(NewFeedbackConfig.getFeedbackUploadFileUrl(), getHeader(), params, callback, new UniApiUploadCallback(contentHint));
		GalaLogUtils.i(TAG, "upload file result=", result.success, ",msg=", result.getErrMsg());
		GalaLogUtils.i(TAG, "upload file data=", result.getStringData());
		return result;
	}

	@Override
	public HttpResult uploadNormalFeedbackLogFileOld(Context context, String entry, String feedbackId, UploadExtraInfo extraInfo, UploadOption uploadOption, String contentHint) {
		GalaLogUtils.i(TAG, "uploadLogFile old");
		UploadExtraInfoImpl extraInfoImpl = (UploadExtraInfoImpl) extraInfo;
		UploadOptionImpl uploadOptionImpl = (UploadOptionImpl) uploadOption;
		ZipOutputStream zos = null;
		HttpResult result = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			if (TextUtils.isEmpty(extraInfoImpl.getCDNInfo())) {
				String cdn = NetworkUtils.getCDNInfo();
				extraInfoImpl.setCDNInfo(cdn);
			}

			byteArrayOutputStream = new ByteArrayOutputStream();
			zos = new ZipOutputStream(byteArrayOutputStream);
			// Everything goes into a single log.txt entry: the extra info text first, then the log
			// file and trace output written into the same stream.
			zos.putNextEntry(new ZipEntry("log.txt"));
			FileHelper.writeStringToOutputStream(extraInfo.toString(), zos);
			String filePath = null;
			// The additional-feedback entry uploads the last temporary log file; every other entry
			// uses the current log file path.
			if (TextUtils.equals(entry, NewFeedbackEntry.ADDTIONAL_FEEDBACK.toString())) {
				filePath = ConfigHelper.sLastLogTempFilePath;
			} else {
				filePath = ConfigHelper.sLogFilePath;
			}
			if (uploadOptionImpl.isUploadLogcat()) {
				FileHelper.writeLogFileToOutputStream(context, zos, filePath);
			}
			if (uploadOptionImpl.isUploadTrace()) {
				GalaLogUtils.i(TAG, "writeTraceFileToOutputStream ");
				FileHelper.writeTraceFileToOutputStream(context, zos);
			}

			zos.flush();
			zos.closeEntry();
			// Closing the zip stream also closes the byte stream, which has no effect on a
			// ByteArrayOutputStream, so toByteArray still returns the full archive.
			zos.close();
			byte[] bytes = byteArrayOutputStream.toByteArray();
			byteArrayOutputStream.close();
			FeedbackContentCallback callback = new FeedbackContentCallback();
			callback.setSourceData(bytes);
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", feedbackId);
			result = UniversalApiHttpUtils.upload(NewFeedbackConfig.getFeedbackUploadFileUrl(), getHeader(), params, callback, new UniApiUploadCallback(contentHint));
		} catch (Exception e) {
			GalaLogUtils.e(TAG, "uploadLogFile exception ", e.toString());
			result = HttpResult.create();
			result.appendErrorMsg(e.getMessage());
		} finally {
			if (zos != null) {
				try {
					// On the success path the stream is already closed, so these calls may throw,
					// and the empty catch blocks swallow that.
					zos.closeEntry();
				} catch (IOException e) {
				}
				try {
					zos.close();
				} catch (IOException e) {
				}
			}
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	@Override
	public HttpResult uploadErrorFile(String feedbackId, NewFeedbackEntry entry) {
		HttpResult result = HttpResult.create();
		final ZipOutputStream zipOutputStream;
		ByteArrayOutputStream baos = null;
		try {
			List<File> list = new ArrayList<>();
			// Files are collected from the external root first and then from the internal root
			// into one list.
			orgFileList(list, ErrorManager.getFile(ErrorManager.FileType.ExternalRoot, null));
			orgFileList(list, ErrorManager.getFile(ErrorManager.FileType.InternalRoot, null));
			// With nothing to upload it returns a failure without any network call, but the outer
			// finally still sends the pingback.
			if (list.size() <= 0) {
				result.success = false;
				result.setErrorMsg("error File size is 0");
				GalaLogUtils.i(TAG, "error File size is 0");
				return result;
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", feedbackId);
			baos = new ByteArrayOutputStream();
			zipOutputStream = new ZipOutputStream(baos);
			// Set only once the upload has succeeded. Deletion therefore depends on the upload
			// result, not only on the archive being built.
			boolean delete = false;
			try {
				for (File file : list) {
					writeNormalFileToZipFile(zipOutputStream, file);
				}
				zipOutputStream.closeEntry();
				zipOutputStream.flush();
				zipOutputStream.finish();
				final FeedbackContentCallback callback = new FeedbackContentCallback();
				callback.setSourceData(baos.toByteArray());
				HttpResult uploadResult = UniversalApiHttpUtils.upload(NewFeedbackConfig.getFeedbackUploadFileUrl(), getHeader(), params, callback, new UniApiUploadCallback("errorlog.zip"));
				delete = uploadResult != null && uploadResult.success;
				return uploadResult;
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				if (delete) {
					// Only menu and click feedback entries delete the uploaded files; for any
					// other entry the files stay on disk after a successful upload.
					if (entry == NewFeedbackEntry.MENU_FEEDBACK || entry == NewFeedbackEntry.CLICK_FEEDBACK) {
						for (File file : list) {
							file.delete();
							// After each file is deleted, its parent directory is also removed if
							// that leaves it empty.
							if (file.getParentFile() != null && file.getParentFile().list() != null && file.getParentFile().list().length == 0) {
								file.getParentFile().delete();
							}
						}
					}
				}
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
					}
				}
				if (zipOutputStream != null) {
					try {
						zipOutputStream.close();
					} catch (IOException e) {
					}
				}
			}
			GalaLogUtils.i(TAG, "upload file result=", result.success, ",msg=", result.getErrMsg());
			GalaLogUtils.i(TAG, "upload file data=", (result.getData() == null ? "data is null" : new String(result.getData(), "utf-8")));
		} catch (Throwable e) {
			GalaLogUtils.e(TAG, e.getMessage());
			result.success = false;
			result.setErrorMsg(e.getMessage());
		} finally {
			// This runs on every path, including the early return for no files and the return of
			// uploadResult.
			XLogCore.getInstanceInner().pingback(LogRecordPingbackParam.create(LogRecordPingbackType.FEEDBACK_SNAP_ERROR_LOG)
				.fbid(feedbackId).result(result.success).errorReason(result.getErrMsg()).feedbackType(entry.getType()));
		}
		return result;
	}

	/**
	 * The entry is left open; a later putNextEntry or closeEntry by the caller closes it.
	 */
	private void writeBaseInfoToFile(ZipOutputStream zipOutputStream, String fileName, UploadExtraInfo extraInfo) throws IOException {
		zipOutputStream.putNextEntry(new ZipEntry(fileName));
		zipOutputStream.write(XLog.getXLoginfo().getBytes());
		zipOutputStream.write(
			XLog.compressAllData(("Time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + "\n" + XLog.getXLoginfo() + extraInfo.toString())
				.getBytes()));
	}

	/**
	 * Holds one archive as mByteArray with a read cursor mStartPos and serves it in chunks. The
	 * cursor is never reset, so each instance supplies its data once.
	 */
	public static class FeedbackContentCallback extends JAPIReadContentCallback {
		public final String TAG = "FeedbackContentCallback";
		public byte[] mByteArray = null;
		public final java.io.ByteArrayOutputStream mBaos = new java.io.ByteArrayOutputStream();
		public final ZipOutputStream mZipOutputStream = new ZipOutputStream(mBaos);
		public int mStartPos = 0;

		public FeedbackContentCallback() {
			super();
		}


		@Override
		public int onReadContent(String files, byte[] cache, int size) {
			// Returning -1 signals that there is no data or that the end has been reached.
			if (mByteArray == null || mByteArray.length == 0) {
				return -1;
			}
			if (cache == null) {
				return -1;
			}
			// Example: with 300 bytes and a 128-byte cache, successive calls return 128, 128 and
			// 44, and the fourth call finds len 0 and returns -1.
			int len = mByteArray.length - mStartPos;
			if (len > cache.length) {
				len = cache.length;
			} else if (len == 0) {
				return -1;
			}
			System.arraycopy(mByteArray, mStartPos, cache, 0, len);
			mStartPos += len;
			GalaLogUtils.e(TAG, "onReadContent ", cache.length, ",len=", len);
			return len;
		}

		public void prepareData(int upTimes, UploadExtraInfo extraInfo, UploadOption uploadOption) {
			UploadOptionImpl uploadOptionImpl = (UploadOptionImpl) uploadOption;
			try {
				mZipOutputStream.putNextEntry(new ZipEntry(UUID.randomUUID().toString().replace("-", "")));
				byte[] info = XLog.getXLoginfo().getBytes();
				mZipOutputStream.write(info);
				// byteWriteCount adds up the header and the compressed trace so the log stream
				// gets only the remaining budget.
				int byteWriteCount = info.length;
				byte[] bytes = XLog.compressAllData(("upTimes:" + upTimes + "\nTime:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + "\n" + extraInfo.toString()).getBytes());
				mZipOutputStream.write(bytes);
				byteWriteCount += bytes.length;
				byte[] traceByte = null;
				if (uploadOptionImpl.isUploadTrace()) {
					String traceInfo = new StringBuilder().append("*************************Trace Begin*************************\n").append(TraceHelper.getTraceString()).append("\n").append("*************************Trace End*************************\n").toString();
					byte[] traceInfoByte = traceInfo.getBytes();
					traceByte = XLog.compressData(traceInfoByte, traceInfoByte.length);
					byteWriteCount += traceByte.length;
				}
				if (uploadOptionImpl.isUploadLogcat()) {
					final ZipOutputStream finalZipOutputStream = mZipOutputStream;
					// Example: with upTimes 1 and 2000 counted bytes the budget is 1048576 - 2000
					// = 1046576; with upTimes 2 it becomes 524288 - 2000.
					XLog.getLogStream(1048576 / upTimes - byteWriteCount, new byte[128], new SimpleDataStream() {
						public void readDatas(byte[] array, int len) throws java.io.IOException {
							finalZipOutputStream.write(array, 0, len);
						}
					});
				}
				if (traceByte != null) {
					// The trace is written after the log data, even though its size was counted
					// before the log budget was set.
					mZipOutputStream.write(traceByte);
				}
				mZipOutputStream.closeEntry();
				mZipOutputStream.flush();
				mZipOutputStream.finish();
				// mByteArray is assigned only when the build completes, so after a failure
				// onReadContent returns -1 at once.
				mByteArray = mBaos.toByteArray();
				GalaLogUtils.e(TAG, "byteArray length=", mByteArray.length);
				mBaos.close();
			} catch (Throwable e) {
				GalaLogUtils.e(TAG, e.getMessage());
				try {
					mZipOutputStream.putNextEntry(new ZipEntry(UUID.randomUUID().toString().replace("-", "")));
					// String.valueOf keeps a null exception message from throwing here; it is
					// written as the text null.
					mZipOutputStream.write(String.valueOf(e.getMessage()).getBytes());
					mZipOutputStream.closeEntry();
					mZipOutputStream.flush();
					mZipOutputStream.finish();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

		public void setSourceData(byte[] byteArray) {
			// The array is stored as given, and mStartPos is not reset.
			this.mByteArray = byteArray;
		}
	}

}
