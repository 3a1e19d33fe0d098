/*
 * Starts RemoveRecordThread with the same position, passing itself so the new thread can reach the
 * list activity through the owner chain.
 */
package com.brividex.wangfu.ui.user;

/*
* 删除list记录
*/
final class DeleteThread extends Thread{
	
	private final int position;
	final DeleteConfirmClickListener owner;
	
	DeleteThread(DeleteConfirmClickListener instance,int i){
		owner = instance;
		this.position = i;
	}
	@Override
	public void run() {
		new RemoveRecordThread(DeleteThread.this, position).start();
	}
}
