/*
 * Typed reply wrapper for the server's success, message and data JSON; it has getters only, and
 * the flag's getter is success().
 */
package com.evdazo.f3.android.corea.entity;

/**
 * 服务器返回：{"success": true|false, "message": "...", "data": T}
 */
public class Response4Java<T> {

	private boolean success;
	private String message;
	private T data;

	public boolean success() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
