/*
 * Holds the equipment state in one shared instance: the equipment record being worked on, the last
 * NFC tag handed in, and a separate snapshot of that record taken as the bound equipment.
 */
package cn.com.galmetor.airport.infomanage;

import android.nfc.Tag;

import cn.com.galmetor.airport.info.WlEquipmentInfo;

public class EquipmentManager {
    private static EquipmentManager instance = null;
    private WlEquipmentInfo equipmentInfo = null;
    /**
     * Last NFC tag passed to setCurrentTag; null until then.
     */
    private Tag currentTag;
    private WlEquipmentInfo currentBindEquipmentInfo;

    private EquipmentManager() {
    }

    public static synchronized EquipmentManager getInstance() {
        if (instance == null) {
            instance = new EquipmentManager();
        }
        return instance;
    }

    public WlEquipmentInfo getEquipmentInfo() {
        return equipmentInfo;
    }

    public void setEquipmentInfo(WlEquipmentInfo equipmentInfo) {
        this.equipmentInfo = equipmentInfo;
    }

    public void clearEquipmentInfo(){
        equipmentInfo = null;
    }

    /**
     * Copies four fields into a new record, so later changes to the current record's fields do not
     * reach the snapshot. If there is no current record, the previous snapshot stays.
     */
    public void setCurrentBindEquipmenInfo(){
        if(equipmentInfo!=null) {
            currentBindEquipmentInfo = new WlEquipmentInfo();
            currentBindEquipmentInfo.setEquipmentid(equipmentInfo.getEquipmentid());
            currentBindEquipmentInfo.setEquipmentname(equipmentInfo.getEquipmentname());
            currentBindEquipmentInfo.setEquipmentno(equipmentInfo.getEquipmentno());
            currentBindEquipmentInfo.setEquipmenttypeid(equipmentInfo.getEquipmenttypeid());
        }
    }
    public void cleanCurrentBindEquipmenInfo(){
        currentBindEquipmentInfo = null;
    }

    public WlEquipmentInfo getCurrentBindEquipmentInfo(){
        return currentBindEquipmentInfo;
    }
    public Tag getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(Tag currentTag) {
        this.currentTag = currentTag;
    }
}
