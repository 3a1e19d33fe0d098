package com.brividex.wangfu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brividex.wangfu.util.DialogUtil;

/**  
 * DbManager:是数据库操作者,也是数据操作者{Singleton mode!}
 */
public final class DbManager {
	
	private DbHelper helper;
	private SQLiteDatabase mdb;
	private static DbManager instance = null;
	private DbManager(Context context) {
		
		// Create a SQLiteDatabase
		helper = new DbHelper(context);
		// The writable database is opened once here and held for the manager's lifetime. A failure
		// to open propagates out of getInstance.
		mdb = helper.getWritableDatabase();
	}
	/**  
	 * getInstance{Singleton mode!}
	 *
	 * @param context
	 * @return DbManager  
	 */
	public static DbManager getInstance(Context context) {
		// The context is used only on the first call. Later calls return the existing instance
		// whatever context they pass.
		if (instance == null) {
			instance = new DbManager(context);
		}
		return instance;
	}
	/**  
	 * update
	 * 1.更新
	 * @param tablename
	 * @param values
	 * @param whereClause
	 * @param whereArgs
	 * @return int  
	 */
	public final int update(String tablename, ContentValues values, String whereClause, 
			String[] whereArgs) {
		return mdb.update(tablename, values, whereClause, whereArgs);
	}
	/**  
	 * delete
	 * 2.删除
	 * @param tablename
	 * @param whereClause
	 * @param whereArgs
	 * @return int  
	 */
	public final int delete(String tablename, String whereClause, String[] whereArgs) {
		return mdb.delete(tablename, whereClause, whereArgs);
	}
	/**  
	 * insert
	 * 3.插入
	 * @param tablename
	 * @param values
	 * @return long 新插入行的row id,失败时返回-1
	 */
	public final long insert(String tablename, ContentValues values) {
		try {
			// Nothing is inserted while the database is closed, and insert errors are caught and
			// logged; in both cases -1 is returned.
			if (mdb.isOpen()) {
				String message = "插入数据表="+tablename;
				DialogUtil.log();
				return mdb.insert(tablename, null, values);
			}
		}catch(Exception e) {
			String message = "插入数据表"+tablename+",出现异常,异常信息为:"+e.getMessage();
			DialogUtil.log();
		 }
		return -1;
	}
	/**  
	 * query
	 * 4.查询
	 * @param sql
	 * @return Cursor  
	 */
	public final Cursor query(String sql) {
		try {
			// The caller owns the returned cursor and must close it. null is returned when the SQL
			// fails.
			Cursor cursor = mdb.rawQuery(sql, null);
			String message = "执行SQL语句="+sql;
			DialogUtil.log();
			return cursor;
		}catch(Exception e){
			String message = "执行SQL语句="+sql+"异常"+e.getMessage();
			DialogUtil.log();
		}
		return null;
	}
	
}
