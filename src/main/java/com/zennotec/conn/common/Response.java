package com.zennotec.conn.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 响应类
 * 
 */

public class Response implements Parcelable {

	private Reason reason;
	private String message;
	private String exception;

	/**
	 * Creates a new {@link Response} with the given {@link Reason} and an additional
	 * detail message.
	 */
	public Response(Reason reason, String message) {
		this(reason, message, null);
		Reason reason1 = Reason.BLE_CONN_UNKNOW;
	}

	/**
	 * Creates a new {@link Response} with the given {@link Reason}, an additional
	 * detail message, and a reference to an exception that has occurred.
	 */
	public Response(Reason reason, String message, Throwable exception) {
		this.reason = reason;
		this.message = message;
		// A missing exception is stored as the text "null", so this constructor never leaves the
		// field null.
		if (exception != null) {
			this.exception = exception.toString();
		} else {
			this.exception = "null";
		}
	}

	/**
	 * 返回结果的引起的原因
	 */
	public enum Reason {
		DEVICE_CLOSED, BLE_CHARACTISTICS_NOT_FOUND, BLE_CONN_UNKNOW, BLE_DISCOVER_UNKNOW, NONE, CANCEL, PIN_FAIL
		;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return reason + "," + "subStr" + ":" + message + "," + "exception" + ":" + exception;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Write order must match the read order in Response(Parcel): reason, message, exception.
		out.writeSerializable(reason);
		out.writeString(message);
		out.writeString(exception);
	}

	/**
	 * Android finds the creator through this public static field named CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new ResponseCreator();

	Response(Parcel in) {
		// Reads in the same order writeToParcel writes.
		reason = (Reason) in.readSerializable();
		message = in.readString();
		exception = in.readString();
	}

	/**
	 * 返回错误字符串
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 返回响应结果类型
	 */
	public Reason getReason() {
		return reason;
	}

	/**
	 * 返回错误
	 */
	public String getException() {
		return exception;
	}
}
