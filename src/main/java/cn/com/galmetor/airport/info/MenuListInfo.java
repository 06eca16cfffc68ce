/*
 * Describes one menu entry with an int id, an int icon id and a name; the ints default to 0 and
 * the name to null until set.
 */
package cn.com.galmetor.airport.info;

public class MenuListInfo {
	// 菜单id
	private int menuId;

	// 菜单id
	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public int getMenuId() {
		return menuId;
	}

	// 菜单的图标
	private int menuDrawableId;

	public void setMenuDrawableId(int menuDrawableId) {
		this.menuDrawableId = menuDrawableId;
	}

	public int getMenuDrawableId() {
		return menuDrawableId;
	}

	// 菜单的名称
	private String menuName;

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getMenuName() {
		return menuName;
	}

}
