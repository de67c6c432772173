/*
 * Caches objects between runs by Java-serializing them into the app's private files, then reading
 * or deleting them by file name. Each name constant joins a fixed prefix with what
 * SharedPreferencesUtil.getData returns for the key "local", so each cache file is tied to that
 * value as read when the class loads. writeSerializableObject replaces a file's contents,
 * readSerializableObject returns the stored object or null, and deleteSerializableObject removes
 * the file. The write and read methods print I/O failures instead of throwing them.
 */
package com.dortatia.dortatia.utils;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 序列化工具类
 */
public class SerializableUtil {
    /**
     * These names are built once, at class initialization, so if the stored "local" value changes
     * later in the same process these constants keep the old suffix.
     */
    public static final String SERIALIZABLE_FILENAME_GET_HISTORY = "serializable_filename_get_historydata.out"+ SharedPreferencesUtil.getData("local",""); // 存储历史记录的缓存location
    public static final String SERIALIZABLE_FILENAME_MIGRATE_HISTORY = "serializable_filename_migrate_historydata.out"+ SharedPreferencesUtil.getData("local",""); // 存储历史记录的缓存remove
    public static final String SERIALIZABLE_FILENAME_GET_SEARCH = "serializable_filename_get_search.out"+ SharedPreferencesUtil.getData("local",""); // 存储热门搜索
    public static final String SERIALIZABLE_FILENAME_GET_COUNTRY = "serializable_filename_get_country.out"+ SharedPreferencesUtil.getData("local",""); // 国家
    public static final String SERIALIZABLE_FILENAME_GET_PRICE = "serializable_filename_get_price.out"+ SharedPreferencesUtil.getData("local",""); //价格
    public static final String SERIALIZABLE_FILENAME_GET_PURPOSE = "serializable_filename_get_purpose.out"+ SharedPreferencesUtil.getData("local",""); // 意向
    public static final String SERIALIZABLE_FILENAME_GET_LEIXING = "serializable_filename_get_lexing.out"+ SharedPreferencesUtil.getData("local",""); // 类型 1
    public static final String SERIALIZABLE_FILENAME_GET_TESE = "serializable_filename_get_tese.out"+ SharedPreferencesUtil.getData("local",""); // 特色 2
    public static final String SERIALIZABLE_FILENAME_GET_PAIXU = "serializable_filename_get_paixu.out"+ SharedPreferencesUtil.getData("local",""); // 排序 3
    public static final String SERIALIZABLE_FILENAME_GET_BED = "serializable_filename_get_bed.out"+ SharedPreferencesUtil.getData("local",""); // 床位 4
    public static final String SERIALIZABLE_FILENAME_GET_HOUSE_TYPE = "serializable_filename_get_house_type.out"+ SharedPreferencesUtil.getData("local",""); // 房型 5
    public static final String SERIALIZABLE_FILENAME_GET_SERVICE = "serializable_filename_get_service.out"+ SharedPreferencesUtil.getData("local",""); // service 6
    public static final String SERIALIZABLE_FILENAME_GET_VIDEO1 = "serializable_filename_get_video1.out"+ SharedPreferencesUtil.getData("local",""); // video分类数据
    public static final String SERIALIZABLE_FILENAME_GET_VIDEO2 = "serializable_filename_get_video2.out"+ SharedPreferencesUtil.getData("local",""); // video产品数据
    public static final String SERIALIZABLE_FILENAME_GET_VIDEO3 = "serializable_filename_get_video3.out"+ SharedPreferencesUtil.getData("local",""); // video产品概览数据
    public static final String SERIALIZABLE_FILENAME_GET_HOME = "serializable_filename_get_home.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_HOME0 = "serializable_filename_get_home0.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_HOME1 = "serializable_filename_get_home1.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_HOME2 = "serializable_filename_get_home2.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_HOME3 = "serializable_filename_get_home3.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_HOME4 = "serializable_filename_get_home4.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_HOME5 = "serializable_filename_get_home5.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_INVEST = "serializable_filename_get_hotproperty.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_USERDATA = "serializable_filename_get_users.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_USERINFO = "serializable_filename_get_userinfo.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_MAPCOUNTRY = "serializable_filename_get_mapcountry.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_MAPCITY = "serializable_filename_get_mapcity.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_TOP1 = "serializable_filename_get_top1.out"+ SharedPreferencesUtil.getData("local","");
    public static final String SERIALIZABLE_FILENAME_GET_TOP2 = "serializable_filename_get_top2.out"+ SharedPreferencesUtil.getData("local","");


    // 创建序列化数据缓存文件
    public static void writeSerializableObject(Context context,String serializableFilename,Object serializableObject){
        // Declared outside the try so the finally block can close it; it stays null if opening the
        // file fails, and then nothing is closed.
        ObjectOutputStream objectOutputStream = null;
        try {
            // MODE_PRIVATE truncates an existing file of this name, so a write that fails after
            // this point can leave an empty or partly written file, and reading that back makes
            // readSerializableObject return null.
            objectOutputStream = new ObjectOutputStream(context.openFileOutput(serializableFilename, Context.MODE_PRIVATE));
            // The object and everything it references must be Serializable; otherwise a
            // NotSerializableException, an IOException, is printed below and the method returns
            // with no signal to the caller.
            objectOutputStream.writeObject(serializableObject);
            objectOutputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Also catches runtime exceptions such as a null Context, so no Exception escapes to
            // the caller.
            e.printStackTrace();
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 读取序列化数据缓存文件
    public static <T> T readSerializableObject(Context context,String serializableFilename){
        ObjectInputStream objectInputStream = null;
        try {
            // Before anything has been written under this name, openFileInput throws
            // FileNotFoundException, which is caught below and leads to a null result.
            objectInputStream = new ObjectInputStream(context.openFileInput(serializableFilename));
            // The cast is unchecked because of erasure: an object of the wrong type is not caught
            // here but raises ClassCastException where the caller assigns the result.
            return (T)objectInputStream.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a caught exception; a cached null also comes back as null, so callers
        // cannot tell a missing or unreadable file from a stored null.
        return null;
    }

    // 删除序列化文件数据
    public static void deleteSerializableObject(Context context,String serializableFilename){
        // The boolean from deleteFile is ignored, so deleting a name with no file does nothing.
        context.deleteFile(serializableFilename);
    }

}
