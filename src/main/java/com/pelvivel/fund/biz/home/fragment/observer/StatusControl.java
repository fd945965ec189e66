/*
 * Adds and removes observers on a HomeTabStatus. setStatusControl must be called first, because
 * every other method uses the stored status.
 */
package com.pelvivel.fund.biz.home.fragment.observer;

import java.util.Observer;

public class StatusControl {

	private HomeTabStatus status;
	
	public void setStatusControl(HomeTabStatus status){
		this.status = status;
	}
	
	// The second observer is registered first
	public void register(Observer observer, Observer observer1){
		status.addObserver(observer1);
		status.addObserver(observer);
	}
	public void register(Observer observer){
		status.addObserver(observer);
	}
	public void removeObserver(Observer observer){
		status.deleteObserver(observer);
	}
}
