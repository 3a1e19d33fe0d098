/*
 * Defines the SQLite schema for a database file holding one Account table. onCreate builds the
 * table inside a transaction. onUpgrade drops and rebuilds it only when the stored version is not
 * 1, so rows survive an upgrade from version 1.
 */
package com.brividex.wangfu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brividex.wangfu.util.DialogUtil;

/**  
 * DbHelper:是数据库的表结构Helper
 */
public final class DbHelper extends SQLiteOpenHelper {
	
	/**{DB | Table}
	 * DBNAME:数据库名 
	 * DBVERSION:数据库版本号
	 * TABLE_ACCOUNT:帐号表
	 */
	private static final String DBNAME ="EpayGlobalDB.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs; because of the
	 * check there, going from 1 to 2 leaves the Account table and its rows as they are.
	 */
	private static final int    DBVERSION = 1; 
	public   static final String TABLE_ACCOUNT 			 = "Account";
	
	public DbHelper(Context context) {
		this(context,DBNAME);
	}
	private DbHelper(Context context,String name) {
		super(context, name, null,DBVERSION);
	}
	
	/**{SQLCreate}
	 *  CreateAccountTableSql:
	 */
	private static String CREATEACCOUNTTABLESQL = "create table "+TABLE_ACCOUNT+" ( "+"ID integer PRIMARY KEY autoincrement,"
		+"AccountId nvarchar(100) null,"+"AccountPwd nvarchar(100) null,"+"PhoneNum nvarchar(100) null )";
	
	/**
	 * onCreate
	 * override
	 * @param db
	 * @return void  
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		
		// Begin Transaction for Tables
		try {
			try {
				if (db.isOpen()) {
					db.beginTransaction();
				}
				// Create Account Table
				try {
					db.execSQL(CREATEACCOUNTTABLESQL);
				}catch(Exception e){
					String message = "创建数据表"+TABLE_ACCOUNT+e.getMessage();
					DialogUtil.log();
				}
				// An execSQL failure is caught and logged just above, so the transaction is still
				// marked successful and committed.
				db.setTransactionSuccessful();
			}finally {
				db.endTransaction();
			}
		}catch(Exception e) {
			String message = "创建帐号表异常"+e.getMessage();
			DialogUtil.log();
		}
	}
	/**
	 * onUpgrade
	 * override
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 * @return void  
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 if(oldVersion != 1){
			 db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCOUNT);
			 onCreate(db);
		 }
	}
}
