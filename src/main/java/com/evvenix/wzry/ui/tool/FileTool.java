/*
 * Provides file helpers that save a string, read a whole file as UTF-8 text, delete one file or a
 * fixed json folder under external storage, and copy a folder tree. Failures come back through the
 * return value: false from the writer, deleters and copier, and an empty string from the reader.
 * Several paths are joined by plain concatenation, so callers control the separators.
 */
package com.evvenix.wzry.ui.tool;

import android.os.Environment;
import android.util.Log;

import com.evvenix.support.component.util.LogTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class FileTool {

	/**
	 * 写文件
	 * @param strDir 文件路径
	 * @param fileName 文件名
	 * @param dataStr 需要写入的文件信息
	 * @return true 写入成功 false 写入失败
	 */
	public boolean writeFile(String strDir, String fileName, String dataStr) {
		// Stays false unless every step, including the write and the close, finishes without an
		// exception.
		boolean flag = false;
        FileOutputStream out;
        try {
        	File Dir = new File(strDir);
        	 if(!Dir.exists()){
        		 // mkdir creates only the last level of strDir; any missing parents are created
        		 // below through the target file's parent.
        		 Dir.mkdir();
        	 }
        	 // The name is appended with no separator, so strDir must already end in one; for
        	 // example "data/" and "x.json" give "data/x.json".
        	 File targteFile = new File(strDir+fileName);
        	 if(!targteFile.exists())
        	 {
        		Log.d("TestFile", "Create the file:" + fileName);
        		targteFile.getParentFile().mkdirs();
				targteFile.createNewFile();
        	 } 
        	 
			out = new FileOutputStream(strDir+fileName);
			out.write(dataStr.getBytes());
			out.close();
	        flag = true;
		} catch (Exception e) {
			Log.i("wtu_123", "读取异常===="+e.toString());
			e.printStackTrace();
		}

        return flag;
	}

	/**
	 * 读取文件
	 * @param filePath 文件路径
	 */
	public String readSDFile(String filePath)  {
		// Returned unchanged when the file is missing or unreadable, so callers cannot tell an
		// empty file from a failure.
		String res = "";
		try {
			File file = new File(filePath);

			FileInputStream fin = new FileInputStream(file);

			int length = fin.available();

			byte[] buffer = new byte[length];
			fin.read(buffer);

			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} 
		catch (Exception e) {
			LogTool.e("");
		}
		return res;
	}

	/**
	 * 删除单个文件
	 * @param fileName
	 */
	public boolean deleteFile(String fileName) {
		boolean flag = false;
		try {
			String pathname =  Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.evvenix.wzry/files/json/";
			String filename = pathname + fileName; // 文件的绝对路径
			File file = new File(filename);
			// Only a regular file at that path is deleted; a directory or a missing file leaves
			// the result false.
			if (file.isFile() && file.exists()) {
				flag = file.delete();
			}
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * 删除目录执行完毕后退出目录
	 */
	public boolean deleteDirectory() {
		return deleteDirectory(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.evvenix.wzry/files/json/");
	}

	/**
	 * Deletes dir with everything in it, each subfolder by the same steps.
	 */
	private boolean deleteDirectory(String dir) {
		//如果dir不以文件分隔符结尾，自动添加文件分隔符
		if (!dir.endsWith(File.separator))
			dir = dir + File.separator;
		File dirFile = new File(dir);
		//如果dir对应的文件不存在，或者不是一个目录，则退出
		if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
			return false;
		}
		boolean flag = true;
		//删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// Stops at the first child that cannot be removed and returns false, leaving the remaining
		// children and this folder in place.
		for (int i = 0; i < files.length; i++) {
			//删除子文件
			if (files[i].isFile()) {
				flag = files[i].delete();
				if (!flag)
					break;
			} //删除子目录
			else {
				flag = deleteDirectory(files[i].getPath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		//删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/** 
	 * 复制整个文件夹内容 
	 * @param oldPath String 原文件路径
	 * @param newPath String 复制后路径
	 * @return boolean 
	 */
	public boolean copyFolder(String oldPath, String newPath) {
		boolean isok = false;
		try {
			(new File(newPath)).mkdirs(); //如果文件夹不存在 则建立新文件夹
			File oldDir = new File(oldPath);
			String[] file = oldDir.list();
			File temp = null;
			// A file entry is streamed across in 5 KB chunks, and a folder entry is copied by
			// recursion into a same-named folder under newPath.
			for (int i = 0; i < file.length; i++) {
				if (oldPath.endsWith(File.separator)) {
					temp = new File(oldPath + file[i]);
				} else {
					temp = new File(oldPath + File.separator + file[i]);
				}

				if (temp.isFile()) {
					FileInputStream input = new FileInputStream(temp);
					FileOutputStream output = new FileOutputStream(newPath + "/" + (temp.getName()).toString());
					byte[] b = new byte[1024 * 5];
					int len;
					while ((len = input.read(b)) != -1) {
						output.write(b, 0, len);
					}
					output.flush();
					output.close();
					input.close();
				}
				if (temp.isDirectory()) {//如果是子文件夹  		
					// A subfolder that fails to copy fails the whole copy.
					if (!copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i])) {
						return false;
					}
				}
			}
			// Reached only after every entry has been copied; an exception or a failed subfolder
			// leaves the result false.
			isok = true;
		} catch (Exception e) {
			System.out.println("复制整个文件夹内容操作出错");
			e.printStackTrace();

		}
		return isok;

	}
}
