/*
 * Keeps one shared list of boarding gate names, handed out live rather than copied, so every
 * caller sees the same list; SetBoardinggateList replaces it with the caller's own list object.
 */
package cn.com.galmetor.airport.infomanage;

import java.util.ArrayList;

public class BoardinggateBaseManager {

	private static BoardinggateBaseManager instance = null;
	private ArrayList<String> boardinggateList = null;
	
	private BoardinggateBaseManager(){
		boardinggateList = new ArrayList<String>();
	}
	
	public synchronized  static BoardinggateBaseManager getInstance(){
		
		if(instance == null){
			instance = new BoardinggateBaseManager();
		}
		return  instance;
	}
	
	/**
	 * 获取登机口列表
	 * @return
	 */
	public ArrayList<String> GetBoardinggateBaseList(){
		return boardinggateList;
	}
	
	public void SetBoardinggateList(ArrayList<String> boardinggateList) {
		this.boardinggateList = boardinggateList;
	}
	
	public void clearBoardinggateList(){
		// Clears the list in place, affecting any caller still holding it.
		boardinggateList.clear();
	}

}
