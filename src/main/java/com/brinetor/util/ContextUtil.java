/*
 * Static holder for the application Context and a main-thread Handler. It gives access to the
 * "config" SharedPreferences file, the default country code, process kill and delayed restart.
 * init must run first, because the other methods use the context or handler it sets. init also
 * registers a listener on MessageDispatcher, so the messages "requestRestart" and
 * "getCurrentCountry" reach restartApp and getCountryCode.
 */
package com.brinetor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.brinetor.scene.MessageDispatcher;

import java.util.Locale;

public class ContextUtil {
	public static Context context;
	/**
	 * Until init runs, this handler is tied to the looper of the thread that loaded the class. Its
	 * handleMessage ignores messages, so it serves only for posted runnables.
	 */
	private static Handler mainHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
	
		}
	};
	/**
	 * commit writes synchronously before returning, so a value is on disk once this call ends.
	 */
	public static void setConfigString(String key, String string){
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.edit().putString(key, string).commit();
	}
	public static String getConfigString(String key, String defaultVal){
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		return sp.getString(key, defaultVal);
	}
	public static void setConfigBoolean(String key, boolean value){
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, value).commit();
	}
	public static boolean getConfigBoolean(String key, boolean defaultVal){
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultVal);
	}
	
	public static void exitProcess(){
		Process.killProcess(Process.myPid());
	}
	public static void restartApp() {
		AlarmManager mgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// An RTC alarm fires one second from now and launches the runtime class of the stored
		// context. The process is then killed so that the alarm performs the restart.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(context, 0, new Intent(context, context.getClass()),
				0));
		Process.killProcess(Process.myPid());
	}
	/**
	 * 获取国家代号
	 */
	public static String getCountryCode(){
		// Lower-cases the locale's country, so "US" becomes "us". A locale with no country gives
		// an empty string.
		return Locale.getDefault().getCountry().toLowerCase();
	}
	public static void init(Context c){
		context = c;
		mainHandler = new Handler(c.getMainLooper());
		// The method names match the two message keys registered below. Each takes the message
		// text and returns a reply, which is null for a restart because the process is killed
		// first.
		new MessageDispatcher.Listener() {
			
			@Override
			public void register() {
				MessageDispatcher.getInstance().addListener("requestRestart", this);
				MessageDispatcher.getInstance().addListener("getCurrentCountry", this);
			}
			
			public String getCurrentCountry(String msg){
				return getCountryCode();
			}
			public String requestRestart(String msg){
				restartApp();
				return null;
			}
		}.register();
	}
	/**
	 * Runs on the main thread once init has replaced the handler.
	 */
	public static void postDelayed(Runnable r,long delayed){
		mainHandler.postDelayed(r, delayed);
	}
}
