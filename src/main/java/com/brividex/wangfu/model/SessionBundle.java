/*
 * Pairs a ResponseHeader with a BatchResult, so one object carries both the reply header and its
 * account-binding body. Both start as null until their setters run.
 */
package com.brividex.wangfu.model;

public final class SessionBundle {
	private ResponseHeader session;
	private BatchResult batch;
	
	public final ResponseHeader getSession() {
		return session;
	}
	
    public final void setBatch(BatchResult batch) {
            this.batch = batch;
    }

    public final void setSession(ResponseHeader session) {
            this.session = session;
    }

    public final BatchResult getBatch() {
            return batch;
    }

}
