/*
 * Creates a per-install user token as a random UUID, stores it, and reads it back. It also builds
 * text reports on whether the external, public Downloads and internal storage folders exist and
 * can be read or written. The token lives in two AccessToken.properties copies: a hand-built path
 * under the data directory and sgDataGlobal under getFilesDir. getUserToken reads the first copy,
 * falls back to the second, and makes a new UUID if neither holds one, then always rewrites both
 * through saveUserToken. The storage checks create their sgDataGlobal folders as a side effect,
 * and I/O errors throughout are printed and swallowed.
 */
package com.brinetor.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceUtil {
	/**
	 * Overwrites any stored token in both copies with a fresh UUID.
	 */
	public static String createUserToken(Context context){
		String userToken=UUID.randomUUID().toString();
		saveUserToken(context,userToken);
		return userToken;
	}
	/**
	 * Not persisted, unlike createUserToken.
	 */
	public static String generateUuid(){
		return UUID.randomUUID().toString();
	}
	/**
	 * Inner, non-static class. Pattern.matches needs the whole name to match, so "cpu0" through
	 * "cpu9" pass but "cpu10" and "cpufreq" do not.
	 */
	class CpuFilter implements FileFilter {   
	   
        @Override   
        public boolean accept(File pathname) {   
            //检查目录名是否是CPU+数字 

            if(Pattern.matches("cpu[0-9]", pathname.getName())) {   
                return true;   
            }   
            return false;   
        }      
	}
	/**
	 * Combines the four checks into one line tagged [1] to [4]. Calling it creates the
	 * sgDataGlobal folders in all three places.
	 */
	public static String getStorageDiagnostics(Activity context){
		String externalStatus=DeviceUtil.getExternalStorageStatus();
		String publicDirStatus=DeviceUtil.getPublicDirStatus();
		String sdcardState = Environment.getExternalStorageState();
		String internalStorage=DeviceUtil.getInternalStorageStatus(context);
		return " [1]="+"getExternalStorageStatus="+externalStatus+
				" [2]="+"getPublicDirectoryStatus="+publicDirStatus
				+" [3]="+"sdcardState="+sdcardState
				+" [4]="+"internalStorage="+internalStorage;
	}
	public static String getDeviceName(Context c) {
		// Only spaces in the model are replaced, so manufacturer "Acme" with model "X 2 Pro" gives
		// "Acme_X-2-Pro".
		String name = Build.MODEL.replaceAll(" ", "-");
		return Build.MANUFACTURER + "_" + name;
	}
	public static void saveUserToken(Context context,String userToken){
		FileOutputStream fos;   
		File file = Environment.getDataDirectory().getAbsoluteFile();
		// Builds the package's files path by hand from the data directory. The second copy below
		// uses getFilesDir instead.
		String tokenFolder=file.getAbsolutePath()+"/data/"+context.getPackageName()+"/files";
		File folder = new File(tokenFolder+File.separator);
		File keyFile = new File(tokenFolder+File.separator+"AccessToken.properties");
		if(!folder.exists()){
			folder.mkdirs();
		}
		Properties properties = new Properties();
		//判断用户信息持久化文件是否存在
		if(keyFile.exists()){
			// The existing properties are loaded before FileOutputStream truncates the file, so
			// other keys survive and only user_token changes.
			try (FileInputStream fis=new FileInputStream(keyFile)) {
				properties.load(fis);
				properties.setProperty("user_token", userToken);
				fos = new FileOutputStream(keyFile);
				try {
					properties.store(fos, "This value will be updated every time");
				} finally {
					fos.close();// 仍然不要忘记关闭
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			try {
				// A new file holds only user_token. If the folder could not be made, the exception
				// is printed and the second copy is still written.
				fos = new FileOutputStream(keyFile);
				properties.setProperty("user_token", userToken);
				try {
					properties.store(fos, "This value will be updated every time");
				} finally {
					fos.close();// 仍然不要忘记关闭
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Repeats the same load-or-create steps for the sgDataGlobal copy under getFilesDir.
		String root = context.getFilesDir().getAbsolutePath();
		keyFile = new File(root+File.separator+"sgDataGlobal"+File.separator+"AccessToken.properties");
		folder = new File(root+File.separator+"sgDataGlobal"+File.separator);
		if(!folder.exists()){
			folder.mkdirs();
		}
		properties = new Properties();
		//判断用户信息持久化文件是否存在
		if(keyFile.exists()){
			try (FileInputStream fis=new FileInputStream(keyFile)) {
				properties.load(fis);
				properties.setProperty("user_token", userToken);
				fos = new FileOutputStream(keyFile);
				try {
					properties.store(fos, "This value will be updated every time");
				} finally {
					fos.close();// 仍然不要忘记关闭
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			try {
				fos = new FileOutputStream(keyFile);
				properties.setProperty("user_token", userToken);
				try {
					properties.store(fos, "This value will be updated every time");
				} finally {
					fos.close();// 仍然不要忘记关闭
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates Downloads/sgDataGlobal when it is missing and reports whether mkdirs succeeded. Read
	 * and write flags are reported only when the folder already existed.
	 */
	public static String getPublicDirStatus(){
		String result = "";
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
		File file = new File(path+File.separator+"sgDataGlobal"+File.separator);
		if(!file.exists()){
			boolean b = file.mkdirs();
			if(b){
				result += "publicDir mkdirs return true"; 
			}else{
				result += "publicDir mkdirs return false"; 
			}
		}else{
			result += "publicDir was exist"; 
			result += " canRead = "+file.canRead();
			result += " canWrite = "+file.canWrite();
		}
		result += " FullPath="+file.getAbsolutePath(); 
		return result;
	}
	/***
	 * 检查外部存储目录能否创建并写入文件
	 */
	public static String getExternalStorageStatus(){
		// Each step overwrites result. After a successful mkdirs, opening girl.cfg creates or
		// truncates it as a write probe. A FileNotFoundException leaves the "open
		// FileNotFoundException" text in place.
		String result = "ExternalStorage no Dir";
		String packName = "girl";
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		File file = new File(root+File.separator+"sgDataGlobal"+File.separator+packName+".cfg");
		File folder = new File(root+File.separator+"sgDataGlobal"+File.separator);
		File rootFile = new File(root+File.separator);
		if(!folder.exists()){
			if(!folder.mkdirs()){
				result = "ExternalStorage mkdirs return false";
			}
		}
		if(folder.exists()){
			result ="ExternalStorage open FileNotFoundException";
			FileOutputStream outputStream=null;
			try {
				outputStream = new FileOutputStream(file);
				outputStream.close();
				result = "ExternalStorage open succ";
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
				result = "ExternalStorage open IOException";
			}
		}
		String status = " externalRootDir canRead = "+rootFile.canRead();
		status += " canWrite = "+rootFile.canWrite();
		status += " "+result;
		status += " FullPath ="+folder.getAbsolutePath();
		return status;
	}
	/**
	 * When mkdirs fails, the report gives the permissions of the parent files directory. Otherwise
	 * it gives the permissions of the sgDataGlobal folder.
	 */
	public static String getInternalStorageStatus(Activity context){
		String result = "";
		File file  =  context.getFilesDir();
		File folder  =  new  File(file.getAbsolutePath() + File.separator + "sgDataGlobal"+File.separator); 
		if(!folder.exists()){
			boolean b = folder.mkdirs();
			if(b){
				result += "internalStorage mkdirs return true"; 
			}else{
				result += "internalStorage mkdirs return false"; 
				result += ",internalStorage canRead = "+file.canRead();
				result += " canWrite = "+file.canWrite();
			}
		}else{
			result += "internalStorage was exist"; 
			result += " canRead = "+folder.canRead();
			result += " canWrite = "+folder.canWrite();
		}
		result += " FullPath="+folder.getAbsolutePath();
		return result;
	}
	/**
	 * Lookup order is the hand-built path, then sgDataGlobal, then a new UUID. Since both copies
	 * are rewritten at the end, a token found only in the second copy is copied into the first.
	 */
	public static String getUserToken(Context c) {
		File file = Environment.getDataDirectory().getAbsoluteFile();
		String userToken = null;
		String tokenFolder = file.getAbsolutePath() + "/data/"
				+ c.getPackageName() + "/files";
		File folder = new File(tokenFolder + File.separator);
		File keyFile = new File(tokenFolder + File.separator
				+ "AccessToken.properties");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		Properties properties = null;
		// 判断用户信息持久化文件是否存在
		if (keyFile.exists()) {
			try (FileInputStream fis = new FileInputStream(keyFile)) {
				properties = new Properties();
				properties.load(fis);
				// A missing key yields null, which sends the lookup on to the next source.
				userToken = properties.getProperty("user_token", null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (null == userToken) {
			String root = c.getFilesDir()
					.getAbsolutePath();
			keyFile = new File(root + File.separator + "sgDataGlobal"
					+ File.separator + "AccessToken.properties");
			if (keyFile.exists()) {
				try (FileInputStream fis = new FileInputStream(keyFile)) {
					properties = new Properties();
					properties.load(fis);
					userToken = properties.getProperty("user_token", null);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (null == userToken) {
			userToken=UUID.randomUUID().toString();
		}
		saveUserToken(c, userToken);
		return userToken;
	}
	
}
