/*
 * Observable int type; each setType stores it and notifies observers with the value.
 */
package com.pelvivel.fund.biz.home.fragment.observer;

import java.util.Observable;

public class HomeTabStatus extends Observable {

	private int type = 0;
	
	public void setType(int type){
		this.type = type;
		setChanged();
		notifyObservers(type);
	}
	public int getType(){
		return type;
	}
}
