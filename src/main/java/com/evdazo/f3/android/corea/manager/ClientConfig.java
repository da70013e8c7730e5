/*
 * Default server roots: AppStartTest expects Constants to start from ModuleServer and to fall back
 * to Global_ServerDomain.
 */
package com.evdazo.f3.android.corea.manager;

public class ClientConfig {

	/** 模块服务器（默认） */
	public static final String ModuleServer = "http://module.appvendor.example";

	/** 中心服务器（默认） */
	public static final String Global_ServerDomain = "http://central.appvendor.example";
}
