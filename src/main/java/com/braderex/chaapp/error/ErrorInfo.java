/*
 * Pairs an error message with an integer code, and neither can be changed after construction. The
 * one-argument constructor sets the code to 0, and toString shows only the message.
 */
package com.braderex.chaapp.error;

/**
 * 请求异常返回错误信息
 */
public class ErrorInfo {
	
	private int code;
	private String message;
	
	public ErrorInfo(String message) {
		this.code = 0;
		this.message = message;
	}
	
	public ErrorInfo(String message, int code) {
		this.code = code;
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public int getCode() {
		return code;
	}
	
	@Override
	public String toString() {
		return "errorMessage:" + message;
	}
}
